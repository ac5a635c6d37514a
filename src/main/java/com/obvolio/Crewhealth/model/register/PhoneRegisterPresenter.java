/*
 * Sends the registration and password reset requests through the ApiManager instance, showing a
 * loading dialog when each starts and dismissing it when it ends. Registration parses the data
 * string into a LoginInfoBean and treats a null result as failure. Password reset judges success
 * only by the return code. The two calls are independent apart from sharing the inherited view.
 */
package com.obvolio.Crewhealth.model.register;

import android.text.TextUtils;

import com.obvolio.Crewhealth.bean.LoginInfoBean;
import com.obvolio.Crewhealth.common.bean.CommonResult;
import com.obvolio.Crewhealth.network.ApiManager;
import com.obvolio.Crewhealth.network.BaseRequestBody;
import com.obvolio.Crewhealth.utils.ToolUtil;

import java.util.Map;

public class PhoneRegisterPresenter extends PhoneRegisterContract.Presenter {

    @Override
    public void phoneRegister(Map map) {
        ApiManager.getInstance().doRequest(
                new AbsHttpCallBack<CommonResult<String>>() {
                    @Override
                    public void start() {
                        if (mView != null) mView.showLoadingDialog();
                    }

                    @Override
                    public void success(CommonResult<String> response) {
                        if (mView != null) {
                            mView.dismissDialog();
                            // Empty data returns here with the dialog closed and no callback, so
                            // the view is told neither success nor failure.
                            if (TextUtils.isEmpty(response.getData())) return;
                            LoginInfoBean loginInfoBean = ToolUtil.stringToObject(response.getData(), LoginInfoBean.class);
                            // A null bean from the conversion is reported through
                            // phoneRegisterFailure, the same callback used for a failed request.
                            if (loginInfoBean == null) {
                                mView.phoneRegisterFailure();
                                return;
                            }
                            mView.phoneRegisterSuccess(loginInfoBean);
                        }
                    }

                    @Override
                    public void failure(CommonResult<String> response) {
                        super.failure(response);
                        if (mView != null) {
                            mView.dismissDialog();
                            mView.phoneRegisterFailure();
                        }
                    }
                },
                ApiManager.getInstance().getApiSercive().register(BaseRequestBody.create(map))
        );
    }

    @Override
    public void forgetpwd(Map map) {
        ApiManager.getInstance().doRequest(
                new AbsHttpCallBack<CommonResult<String>>() {
                    @Override
                    public void start() {
                        if (mView != null) mView.showLoadingDialog();
                    }

                    @Override
                    public void success(CommonResult<String> response) {
                        if (mView != null) {
                            mView.dismissDialog();
                            // Only return code 0 triggers forgetpwdSuccess. Any other code, such
                            // as 1, leaves the view with just the dialog closed.
                            if (response.getRetCode() == 0) {
                                mView.forgetpwdSuccess();
                            }
                        }
                    }

                    @Override
                    public void failure(CommonResult<String> response) {
                        // Base failure handling runs first, and then the view is told.
                        super.failure(response);
                        if (mView != null) {
                            mView.dismissDialog();
                            mView.forgetpwdFailure();
                        }
                    }
                },
                ApiManager.getInstance().getApiSercive().forgetpwd(BaseRequestBody.create(map))
        );
    }
}
