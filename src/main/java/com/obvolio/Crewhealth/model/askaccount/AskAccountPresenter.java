/*
 * Implements the account-request presenter. Each method builds a call from the shared API service
 * and hands it, with an anonymous callback, to the singleton request manager. The callbacks share
 * one pattern: show a loading dialog on start, dismiss it on success or failure, and skip all UI
 * work when no view is set. Each response carries its payload as a string inside a result wrapper,
 * which is parsed, checked or forwarded depending on the call.
 */
package com.obvolio.Crewhealth.model.askaccount;

import com.obvolio.Crewhealth.bean.ShipCompanyBean;
import com.obvolio.Crewhealth.common.base.BasePresenter;
import com.obvolio.Crewhealth.common.bean.CommonResult;
import com.obvolio.Crewhealth.network.ApiManager;
import com.obvolio.Crewhealth.network.BaseRequestBody;
import com.obvolio.Crewhealth.utils.ToolUtil;

import java.util.Map;

import okhttp3.MultipartBody;

public class AskAccountPresenter extends AskAccountContact.Presenter {

    @Override
    public void getAskAccountStates(Map map) {
        ApiManager.getInstance().doRequest(new AbsHttpCallBack<CommonResult<String>>() {
            @Override
            public void start() {
                // Every callback checks mView first, since the reply can arrive when no view is
                // set; calling the dialog methods on a null view would throw.
                if (mView == null) {
                    return;
                }
                mView.showLoadingDialog();
            }

            @Override
            public void failure(CommonResult<String> error) {
                if (mView == null) {
                    return;
                }
                mView.dismissDialog();

            }

            @Override
            public void success(CommonResult<String> data) {
                if (mView == null) {
                    return;
                }
                mView.dismissDialog();
                // Only null is filtered here, so an empty string still reaches the parser. A null
                // payload ends the call with the dialog closed and no view callback at all.
                if (data.getData()==null){
                    return;
                }
                // The string payload is converted into a ShipCompanyBean by
                // ToolUtil.stringToObject.
                ShipCompanyBean bean = ToolUtil.stringToObject(data.getData(), ShipCompanyBean.class);
                // A null result from the parser is reported through the failure callback.
                if (bean!=null){
                    mView.getAskAccountStatesSuccess(bean);
                }else {
                    mView.getAskAccountStatesFailure();
                }
            }
        }, ApiManager.getInstance().getApiSercive().askAccountStates(BaseRequestBody.create(map)));
    }

    @Override
    public void ModifyAccountInfo(Map map) {
        ApiManager.getInstance().doRequest(new AbsHttpCallBack<CommonResult<String>>() {
            @Override
            public void start() {
                if (mView == null) {
                    return;
                }
                mView.showLoadingDialog();
            }

            @Override
            public void failure(CommonResult<String> error) {
                if (mView == null) {
                    return;
                }
                mView.dismissDialog();

            }

            @Override
            public void success(CommonResult<String> data) {
                if (mView == null) {
                    return;
                }
                mView.dismissDialog();
                // Success is reported only when the payload is non-null; its contents are not
                // inspected.
                if (data.getData()==null){
                    return;
                }
                mView.ModifyAccountInfoSuccess();
            }
        }, ApiManager.getInstance().getApiSercive().modifyAskAccountinfo(BaseRequestBody.create(map)));
    }

    @Override
    public void uploadUserLicense(MultipartBody.Part imageFile, int userId, String appId, int versionNo) {
        ApiManager.getInstance().doRequest(new AbsHttpCallBack<CommonResult<String>>() {
            @Override
            public void start() {
                if (mView == null) {
                    return;
                }
                mView.showLoadingDialog();
            }

            @Override
            public void success(CommonResult<String> data) {
                if (mView == null) {
                    return;
                }
                mView.dismissDialog();
                // The whole wrapper is forwarded unparsed, and no payload check is made before it.
                mView.uploadUserLicenseSuccess(data);
            }

            @Override
            public void failure(CommonResult<String> error) {
                // super.failure runs before the view check, so the base failure handling happens
                // even when no view is set.
                super.failure(error);
                if (mView == null) {
                    return;
                }
                mView.dismissDialog();
            }
        }, ApiManager.getInstance().getApiSercive().uploadUserLicense(imageFile,userId,appId,versionNo));
    }


}
