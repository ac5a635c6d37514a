/*
 * Sends the profile screen's requests (user info, photo upload, the deluser call, the service
 * number update and problem reports) through ApiManager and routes each result back to the
 * attached view. Each method wraps one service call in its own callback: start shows a loading
 * dialog, success and failure close it when mView is non-null, and failure always runs the
 * inherited handling first. Three of the methods build the body from a caller's Map. outDeluser
 * builds its own from the stored user id, and uploadUserPhoto passes a multipart part and plain
 * arguments.
 */
package com.obvolio.Crewhealth.model.me;

import android.text.TextUtils;

import com.obvolio.Crewhealth.app.UserInfoManager;
import com.obvolio.Crewhealth.bean.ReportSuccessBean;
import com.obvolio.Crewhealth.bean.UserInfoBean;
import com.obvolio.Crewhealth.common.bean.CommonResult;
import com.obvolio.Crewhealth.network.ApiManager;
import com.obvolio.Crewhealth.network.BaseRequestBody;
import com.obvolio.Crewhealth.utils.ToolUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MultipartBody;

public class MePresenter extends MeContract.Presenter {

    @Override
    public void getUserInfo(Map map) {
        ApiManager.getInstance().doRequest(new AbsHttpCallBack<CommonResult<String>>() {
            @Override
            public void start() {
                if (mView != null) {
                    mView.showLoadingDialog();
                }
            }

            @Override
            public void success(CommonResult<String> commonResult) {
                if (mView != null) {
                    mView.dismissDialog();
                    // Empty or null data returns after dismissing the dialog, so neither user info
                    // callback fires.
                    if (TextUtils.isEmpty(commonResult.getData())) {
                        return;
                    }
                    UserInfoBean userInfoBean = ToolUtil.stringToObject(commonResult.getData(), UserInfoBean.class);
                    mView.getUserInfoSuccess(userInfoBean);
                }
            }

            @Override
            public void failure(CommonResult<String> commonResult) {
                super.failure(commonResult);
                if (mView != null) {
                    mView.dismissDialog();
                    mView.getUserInfoFailure(commonResult);
                }
            }
        }, ApiManager.getInstance().getApiSercive().getUserInfo(BaseRequestBody.create(map)));
    }

    @Override
    public void uploadUserPhoto(MultipartBody.Part photoPart, int userId, String appId, int versionNo) {
        ApiManager.getInstance().doRequest(new AbsHttpCallBack<CommonResult<String>>() {
            @Override
            public void start() {
                if (mView != null) {
                    mView.showLoadingDialog();
                }
            }

            @Override
            public void success(CommonResult<String> commonResult) {
                if (mView != null) {
                    mView.dismissDialog();
                    // The raw result reaches the view unparsed; the upload call takes the photo
                    // part and the three ids directly rather than a request body.
                    mView.uploadUserPhotoSuccess(commonResult);
                }
            }

            @Override
            public void failure(CommonResult<String> commonResult) {
                super.failure(commonResult);
                if (mView != null) {
                    mView.dismissDialog();
                    mView.uploadUserPhotoFailure(commonResult);
                }
            }
        }, ApiManager.getInstance().getApiSercive().uploadUserPhoto(photoPart, userId, appId, versionNo));
    }

    @Override
    public void outDeluser() {
        // The body is built here from the user held by UserInfoManager, so getmUserInfoBean must
        // return a non-null bean before this is called; the id is read once, when the request is
        // built.
        Map map = new HashMap();
        map.put("userId", UserInfoManager.getInstance().getmUserInfoBean().getUserId());
        ApiManager.getInstance().doRequest(new AbsHttpCallBack<CommonResult<String>>() {
            @Override
            public void start() {
                if (mView != null) {
                    mView.showLoadingDialog();
                }
            }

            @Override
            public void success(CommonResult<String> commonResult) {
                if (mView != null) {
                    mView.dismissDialog();
                    // No data is read from the response; any success reaches the view as
                    // outDeluserSuccess.
                    mView.outDeluserSuccess();
                }
            }

            @Override
            public void failure(CommonResult<String> commonResult) {
                super.failure(commonResult);
                if (mView != null) {
                    mView.dismissDialog();
                    mView.outDeluserFailure();
                }
            }
        }, ApiManager.getInstance().getApiSercive().deluser(BaseRequestBody.create(map)));
    }

    /**
     * number is final so the callback can capture it; it is sent back to the view unchanged on
     * success and is not added to the request map here.
     */
    @Override
    public void updateservicenum(Map map, final String number) {
        ApiManager.getInstance().doRequest(new AbsHttpCallBack<CommonResult<String>>() {
            @Override
            public void start() {
                if (mView != null) {
                    mView.showLoadingDialog();
                }
            }

            @Override
            public void success(CommonResult<String> commonResult) {
                if (mView != null) {
                    mView.dismissDialog();
                    // Only a retCode of 0 counts as success: a response arriving here with, say,
                    // code 1 closes the dialog but calls neither updateservicenumSuccess nor
                    // updateservicenumFailure.
                    if (commonResult.getRetCode() == 0) {
                        mView.updateservicenumSuccess(number);
                    }
                }
            }

            @Override
            public void failure(CommonResult<String> commonResult) {
                super.failure(commonResult);
                if (mView != null) {
                    mView.dismissDialog();
                    // Failure carries no result to the view, unlike getUserInfoFailure.
                    mView.updateservicenumFailure();
                }
            }
        }, ApiManager.getInstance().getApiSercive().updateservicenum(BaseRequestBody.create(map)));
    }

    @Override
    public void uploadAbordReport(Map map) {
        ApiManager.getInstance().doRequest(new AbsHttpCallBack<CommonResult<String>>() {
            @Override
            public void start() {
                if (mView != null) {
                    mView.showLoadingDialog();
                }
            }

            // A failed report request runs the base failure handling, closes the dialog and
            // reports the failure to the view.
            @Override
            public void failure(CommonResult<String> commonResult) {
                super.failure(commonResult);
                if (mView == null)
                    return;
                mView.dismissDialog();
                mView.uploadAbordReportFailure();
            }

            @Override
            public void success(CommonResult<String> commonResult) {
                // With no view attached the result is dropped before the dialog or parsing is
                // touched.
                if (mView == null)
                    return;
                mView.dismissDialog();
                // Only null data stops here; an empty string still goes on to stringToObject,
                // unlike the isEmpty checks in the other methods.
                if (commonResult.getData() == null)
                    return;
                ReportSuccessBean reportSuccessBean = ToolUtil.stringToObject(commonResult.getData(), ReportSuccessBean.class);

                // A conversion that yields null is reported as a failure, so the view always hears
                // back once data is non-null.
                if (reportSuccessBean != null) {
                    mView.uploadAbordReportSuccess(reportSuccessBean);
                } else {
                    mView.uploadAbordReportFailure();
                }
            }
        }, ApiManager.getInstance().getApiSercive().uploadAbordReport(BaseRequestBody.create(map)));
    }

}
