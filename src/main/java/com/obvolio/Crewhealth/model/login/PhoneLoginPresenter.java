/*
 * Sends each login-screen request through the shared ApiManager and passes the outcome to the
 * attached view. Every method turns its Map into a request body, picks the matching service call
 * and hands it to doRequest with an anonymous callback. That callback checks mView for null before
 * touching the view, closes the dialog, then calls the paired success or failure method. Both
 * login calls convert the returned data string into a LoginInfoBean before handing it over.
 */
package com.obvolio.Crewhealth.model.login;

import android.text.TextUtils;

import com.obvolio.Crewhealth.bean.LoginInfoBean;
import com.obvolio.Crewhealth.common.bean.CommonResult;
import com.obvolio.Crewhealth.network.ApiManager;
import com.obvolio.Crewhealth.network.BaseRequestBody;
import com.obvolio.Crewhealth.utils.ToolUtil;

import java.util.ArrayList;
import java.util.Map;

public class PhoneLoginPresenter extends PhoneLoginContract.Presenter {
    @Override
    public void phoneLogin(Map map) {
        // Unlike the other three methods, start() here is empty, so no loading dialog is shown
        // when this request begins, though success and failure still call dismissDialog.
        ApiManager.getInstance().doRequest(new AbsHttpCallBack<CommonResult<String>>() {
            @Override
            public void success(CommonResult<String> commonResult) {
                // mView is null when no view is attached, and then the result is dropped; the same
                // guard wraps every callback below.
                if (mView != null) {
                    mView.dismissDialog();
                    // An empty or null data string ends here after the dialog is closed, so the
                    // view receives neither phoneLoginSuccess nor phoneLoginFailure.
                    if (TextUtils.isEmpty(commonResult.getData())) {
                        return;
                    }
                    LoginInfoBean loginInfoBean = ToolUtil.stringToObject(commonResult.getData(), LoginInfoBean.class);
                    mView.phoneLoginSuccess(loginInfoBean);
                }
            }

            @Override
            public void failure(CommonResult<String> commonResult) {
                // The inherited failure handling runs first, even when no view is attached.
                super.failure(commonResult);
                if (mView != null) {
                    mView.dismissDialog();
                    mView.phoneLoginFailure();
                }
            }

            @Override
            public void start() {

            }

        }, ApiManager.getInstance().getApiSercive().phoneLogin(BaseRequestBody.create(map)));
    }

    @Override
    public void getSmsCode(Map map) {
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
                    // The whole CommonResult is passed on unparsed, so the view reads any data or
                    // code itself.
                    mView.getSmsCodeSuccess(commonResult);
                }
            }

            @Override
            public void failure(CommonResult<String> commonResult) {
                super.failure(commonResult);
                if (mView != null) {
                    mView.dismissDialog();
                    mView.getSmsCodeFailure(commonResult);
                }
            }
        }, ApiManager.getInstance().getApiSercive().getSmsCode(BaseRequestBody.create(map)));
    }

    @Override
    public void updatePhone(Map map) {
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
                    mView.updatePhoneSuccess(commonResult);
                }
            }

            @Override
            public void failure(CommonResult<String> commonResult) {
                super.failure(commonResult);
                if (mView != null) {
                    mView.dismissDialog();
                    // The failure result is handed over so the view can inspect why the number
                    // change failed.
                    mView.updatePhoneFailure(commonResult);
                }
            }
        }, ApiManager.getInstance().getApiSercive().updateUserPhone(BaseRequestBody.create(map)));
    }

    @Override
    public void passwordLogin(Map map) {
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
                    // Same rule as phoneLogin: empty data closes the dialog and stops without
                    // telling the view.
                    if (TextUtils.isEmpty(commonResult.getData())) {
                        return;
                    }
                    LoginInfoBean loginInfoBean = ToolUtil.stringToObject(commonResult.getData(), LoginInfoBean.class);
                    mView.passwordLoginSuccess(loginInfoBean);
                }
            }

            @Override
            public void failure(CommonResult<String> commonResult) {
                super.failure(commonResult);
                if (mView != null) {
                    mView.dismissDialog();
                    mView.passwordLoginFailure();
                }
            }
        }, ApiManager.getInstance().getApiSercive().loginByPwd(BaseRequestBody.create(map)));
    }
}
