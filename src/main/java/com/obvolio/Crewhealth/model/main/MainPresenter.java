/*
 * Asks the server for the latest version through ApiManager and gives the view a VersionBean whose
 * update flag is set from the response code. The request Map becomes the request body, and the
 * callback shows the loading dialog when the call starts and closes it when the result arrives.
 */
package com.obvolio.Crewhealth.model.main;

import android.text.TextUtils;

import com.obvolio.Crewhealth.bean.VersionBean;
import com.obvolio.Crewhealth.common.bean.CommonResult;
import com.obvolio.Crewhealth.network.ApiManager;
import com.obvolio.Crewhealth.network.BaseRequestBody;
import com.obvolio.Crewhealth.utils.ToolUtil;

import java.util.Map;

public class MainPresenter extends MainContract.Presenter {


    @Override
    public void getVersion(Map map) {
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
                    // Empty data stops after closing the dialog, so the view gets no version
                    // callback.
                    if (TextUtils.isEmpty(commonResult.getData())) {
                        return;
                    }
                    VersionBean versionBean = ToolUtil.stringToObject(commonResult.getData(), VersionBean.class);
                    // 1006: a newer version is available
                    if (commonResult.getRetCode() == 1006) {
                        // The flag comes from the response code, not from the parsed data: a
                        // retCode of 1006 sets isUpdate to 1, while any other code, such as 0,
                        // sets it to 0.
                        versionBean.setIsUpdate(1);
                    } else {
                        versionBean.setIsUpdate(0);
                    }
                    mView.getVersionSuccess(versionBean);
                }
            }

            @Override
            public void failure(CommonResult<String> commonResult) {
                super.failure(commonResult);
                if (mView != null) {
                    mView.dismissDialog();
                    mView.getVersionFailure(commonResult);
                }
            }
        }, ApiManager.getInstance().getApiSercive().getVersion(BaseRequestBody.create(map)));
    }
}
