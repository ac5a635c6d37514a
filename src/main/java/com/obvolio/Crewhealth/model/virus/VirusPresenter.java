/*
 * Sends CISD uploads and queries through ApiManager and handles networkFailure apart from failure,
 * so work can go on without a connection. A detail upload that hits a network failure goes back to
 * the view with the record for it to keep. Disposal uploads are written through NativeDataManager
 * in both outcomes: the last constructor argument is 1 after a server success and 0 after a
 * network failure. Disposal reads fall back to NativeDataManager.getCisdProcess. None of the
 * callbacks override start, and each networkFailure handler brackets its local work with
 * showLoadingDialog and dismissDialog.
 */
package com.obvolio.Crewhealth.model.virus;

import com.blankj.utilcode.util.ToastUtils;
import com.obvolio.Crewhealth.R;
import com.obvolio.Crewhealth.app.MyApplication;
import com.obvolio.Crewhealth.bean.HistoryResult;
import com.obvolio.Crewhealth.bean.VirusDisposeResult;
import com.obvolio.Crewhealth.bean.db.CrisisReportTb;
import com.obvolio.Crewhealth.bean.db.VirusDisposeTb;
import com.obvolio.Crewhealth.common.base.BasePresenter;
import com.obvolio.Crewhealth.common.bean.CommonResult;
import com.obvolio.Crewhealth.model.NativeDataManager;
import com.obvolio.Crewhealth.network.ApiManager;
import com.obvolio.Crewhealth.utils.ToolUtil;

public class VirusPresenter extends VirusContact.Presenter {

    /**
     * 上传CISD详细信息，网络失败时交由界面处理
     */
    @Override
    public void uploadCisdDetail(CrisisReportTb crisisReportTb, int userId, int cisdId) {

        // Only five getters of the record are sent, as separate arguments; userId and cisdId are
        // not sent and are only handed back to the view.
        ApiManager.getInstance().doRequest(new AbsHttpCallBack<CommonResult<String>>() {

            @Override
            public void failure(CommonResult<String> commonResult) {
                if (mView == null) {
                    return;
                }
                // A server-side failure only dismisses the dialog and does not call
                // uploadCisdDetailFailure, so the record returns to the view only on
                // networkFailure.
                mView.dismissDialog();
            }

            @Override
            public void success(CommonResult<String> commonResult) {
                if (mView == null) {
                    return;
                }
                mView.dismissDialog();
                mView.uploadCisdDetailSuccess(userId, cisdId);
            }

            @Override
            public void networkFailure() {
                // showLoadingDialog and showSaving run before uploadCisdDetailFailure, so the view
                // stores the record while the dialog is up; the second null check then dismisses
                // it.
                if(mView != null){
                    mView.showLoadingDialog();
                    mView.showSaving();
                    mView.uploadCisdDetailFailure(crisisReportTb, userId, cisdId);
                }
                if(mView != null){
                    mView.dismissDialog();
                }
            }
        }, ApiManager.getInstance().getApiSercive().addCisdDetail(crisisReportTb.getCisd_title(), crisisReportTb.getCisd_desc(), crisisReportTb.getCisd_scope(), crisisReportTb.getHappen_time(),crisisReportTb.getCisd_deptid()));
    }

    /**
     * 获取CISD上传历史
     */
    @Override
    public void getCisdList(int year, int page, int pageSize) {
        // With no failure override, only networkFailure reaches getCisdListFailure, and other
        // failures go to the AbsHttpCallBack base handler.
        ApiManager.getInstance().doRequest(new AbsHttpCallBack<CommonResult<String>>() {

            @Override
            public void success(CommonResult<String> commonResult) {
                if (mView == null) {
                    return;
                }
                mView.dismissDialog();
                // Null data shows a toast from the app's string resources instead of calling
                // getCisdListFailure, and a null dataDTO makes no view call at all.
                if (commonResult.getData() != null) {
                    HistoryResult.DataDTO dataDTO = ToolUtil.stringToObject(commonResult.getData(), HistoryResult.DataDTO.class);
                    if (dataDTO != null) {
                        mView.getCisdListSuccess(dataDTO.getList());
                    }
                } else {
                    ToastUtils.showShort(MyApplication.getInstance().getString(R.string.failed_to_get_data));
                }
            }

            @Override
            public void networkFailure() {
                if (mView == null) {
                    return;
                }
                mView.showLoadingDialog();
                mView.getCisdListFailure();
                mView.dismissDialog();
            }
        }, ApiManager.getInstance().getApiSercive().getCisdList(page, pageSize));
    }

    /**
     * 获取CISD处置记录，网络失败时读取本地数据
     */
    @Override
    public void getCisdProcess(int userId, int cisdId) {
        ApiManager.getInstance().doRequest(new AbsHttpCallBack<CommonResult<String>>() {
            @Override
            public void failure(CommonResult<String> commonResult) {
                // Only delegates to the base class, so a server-side failure touches neither the
                // view nor the local store here.
                super.failure(commonResult);
            }

            @Override
            public void success(CommonResult<String> commonResult) {
                if (mView == null) {
                    return;
                }
                mView.dismissDialog();
                if (commonResult.getData() != null) {
                    // The data is parsed as a list of VirusDisposeResult.Result and passed
                    // straight to the same view method used for local records.
                    mView.getCisdProcess(ToolUtil.stringToList(commonResult.getData(), VirusDisposeResult.Result.class));
                }
            }

            @Override
            public void networkFailure() {
                if (mView == null) {
                    return;
                }
                mView.showLoadingDialog();
                // Reads the locally saved records for this userId and cisdId, including those
                // written by uploadCisdProcess in either outcome.
                mView.getCisdProcess(NativeDataManager.getCisdProcess(userId, cisdId));
                mView.dismissDialog();
            }
        }, ApiManager.getInstance().getApiSercive().getCisdProcess(cisdId));
    }

    /**
     * 上传CISD处置信息  上传到服务器失败 存到数据库
     */
    @Override
    public void uploadCisdProcess(int userId, int cisdId, String disposal_desc) {

        ApiManager.getInstance().doRequest(new AbsHttpCallBack<CommonResult<String>>() {

            @Override
            public void success(CommonResult<String> commonResult) {
                if (mView == null) {
                    return;
                }
                mView.dismissDialog();
                mView.uploadCisdProcessSuccess();
                // Runs after the mView check, so nothing is saved locally when mView is null. When
                // it runs, the record is stored with 1 as its last argument, unlike the 0 used in
                // networkFailure.
                NativeDataManager.saveCisdProcess(null, new VirusDisposeTb(0, userId, cisdId, disposal_desc, System.currentTimeMillis(), 1));
            }

            @Override
            public void networkFailure() {
                if(mView != null){
                    mView.showLoadingDialog();
                    mView.showSaving();
                }
                // Saved whether or not mView is null, with the timestamp taken when the network
                // failure is handled.
                NativeDataManager.saveCisdProcess(null, new VirusDisposeTb(0, userId, cisdId, disposal_desc, System.currentTimeMillis(), 0));
                if(mView != null){
                    mView.dismissDialog();
                }
            }
        }, ApiManager.getInstance().getApiSercive().addCisdProcess(cisdId, disposal_desc));
    }
}
