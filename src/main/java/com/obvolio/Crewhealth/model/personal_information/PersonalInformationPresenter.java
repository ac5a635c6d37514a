/*
 * Posts the profile fields to updateuserinfo and reports the outcome to the view, showing a
 * loading dialog on start and dismissing it when either callback arrives. No response data is
 * parsed, and success is judged only by the return code.
 */
package com.obvolio.Crewhealth.model.personal_information;

import com.obvolio.Crewhealth.common.bean.CommonResult;
import com.obvolio.Crewhealth.network.ApiManager;
import com.obvolio.Crewhealth.network.BaseRequestBody;

import java.util.Map;

public class PersonalInformationPresenter extends PersonalInformationContract.Presenter {

    @Override
    public void updateuserinfo(Map map) {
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
                            // Only a return code of 0 counts as success. For example, a response
                            // with code 1 reaching this callback closes the dialog but calls
                            // neither updateuserinfoSuccess nor updateuserinfoFailure.
                            if (response.getRetCode() == 0) {
                                mView.updateuserinfoSuccess();
                            }
                        }
                    }

                    @Override
                    public void failure(CommonResult<String> response) {
                        super.failure(response);
                        if (mView != null) {
                            mView.dismissDialog();
                            mView.updateuserinfoFailure();
                        }
                    }
                },
                ApiManager.getInstance().getApiSercive().updateuserinfo(BaseRequestBody.create(map))
        );
    }
}
