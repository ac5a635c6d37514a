/*
 * Implements the report presenter by passing each request to the ApiManager singleton, with a
 * callback that turns the server's string payload into a bean for the view. Both methods follow
 * the same path. start shows a loading dialog, and failure or success dismisses it. success then
 * parses getData() with ToolUtil.stringToObject and falls back to the failure method when the data
 * or the parsed bean is null. Every callback checks mView first, so a response that arrives while
 * mView is null changes no UI.
 */
package com.obvolio.Crewhealth.model.report;

import com.obvolio.Crewhealth.bean.MarineBean;
import com.obvolio.Crewhealth.bean.ReportSuccessBean;
import com.obvolio.Crewhealth.common.base.BasePresenter;
import com.obvolio.Crewhealth.common.bean.CommonResult;
import com.obvolio.Crewhealth.network.ApiManager;
import com.obvolio.Crewhealth.network.BaseRequestBody;
import com.obvolio.Crewhealth.utils.ToolUtil;

import java.util.Map;

public class ReportMaritimeBureauPresenter extends ReportMaritimeBureauContact.Presenter {


    /**
     * 获取海事局联系方式列表
     */
    @Override
    public void getMarList() {

        // The service call is built before doRequest runs, because it is an argument; getMarList
        // sends no body.
        ApiManager.getInstance().doRequest(new AbsHttpCallBack<CommonResult<String>>() {

            @Override
            public void start() {
                if(mView !=null){
                    mView.showLoadingDialog();
                }
            }

            @Override
            public void failure(CommonResult<String> stringCommonResult) {
                if (mView == null) {
                    return;
                }
                mView.dismissDialog();
                mView.getMarListFailure();
            }

            @Override
            public void success(CommonResult<String> stringCommonResult) {
                if (mView == null) {
                    return;
                }
                mView.dismissDialog();
                // A successful request with null data still counts as failure, so the view
                // receives exactly one of getMarListSuccess or getMarListFailure.
                if (stringCommonResult.getData() == null) {
                    mView.getMarListFailure();
                    return;
                }
                MarineBean marineBean = ToolUtil.stringToObject(stringCommonResult.getData(), MarineBean.class);
                // stringToObject can return null, for example when the data does not map to
                // MarineBean; that case also ends in getMarListFailure.
                if (marineBean != null) {
                    mView.getMarListSuccess(marineBean);
                } else {
                    mView.getMarListFailure();
                }
            }
        }, ApiManager.getInstance().getApiSercive().getMarList());
    }



    @Override
    public void uploadAbordReport(Map map) {
        // The caller's map is wrapped by BaseRequestBody.create and sent as the upload body; its
        // keys are not checked here.
        ApiManager.getInstance().doRequest(new AbsHttpCallBack<CommonResult<String>>() {

            @Override
            public void start() {
                if(mView !=null){
                    mView.showLoadingDialog();
                }
            }

            // A request failure dismisses the dialog and calls uploadAbordReportFailure, as does
            // data that cannot be parsed.
            @Override
            public void failure(CommonResult<String> commonResult) {
                if (mView == null) {
                    return;
                }
                mView.dismissDialog();
                mView.uploadAbordReportFailure();
            }

            @Override
            public void success(CommonResult<String> commonResult) {
                if (mView == null) {
                    return;
                }
                mView.dismissDialog();
                // Null data is reported like a failed request.
                if (commonResult.getData() == null) {
                    mView.uploadAbordReportFailure();
                    return;
                }
                // A null parse result falls through to uploadAbordReportFailure, so
                // uploadAbordReportSuccess never receives a null bean.
                ReportSuccessBean bean = ToolUtil.stringToObject(commonResult.getData(), ReportSuccessBean.class);
                if(bean != null){
                    mView.uploadAbordReportSuccess(bean);
                }else {
                    mView.uploadAbordReportFailure();
                }
            }
        }, ApiManager.getInstance().getApiSercive().uploadAbordReport(BaseRequestBody.create(map)));
    }

}
