/*
 * Drives the two health record calls through the ApiManager instance. The list fetch runs with no
 * loading dialog, turns the data string into PersonalFilesBean entries and reports an empty
 * response as a null list. The upload shows a loading dialog, sends the multipart parts and form
 * values straight to the service, and forwards the raw response to the view on either outcome.
 */
package com.obvolio.Crewhealth.model.personalfiles;

import android.text.TextUtils;

import com.obvolio.Crewhealth.bean.PersonalFilesBean;
import com.obvolio.Crewhealth.common.bean.CommonResult;
import com.obvolio.Crewhealth.network.ApiManager;
import com.obvolio.Crewhealth.network.BaseRequestBody;
import com.obvolio.Crewhealth.utils.ToolUtil;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

public class PersonalFilesPresenter extends PersonalFilesContract.Presenter {

    @Override
    public void getHealthDataList(Map map) {
        ApiManager.getInstance().doRequest(
                new AbsHttpCallBack<CommonResult<String>>() {
                    // No loading dialog is shown for the list fetch, which is why neither callback
                    // below dismisses one.
                    @Override
                    public void start() {

                    }

                    @Override
                    public void success(CommonResult<String> response) {
                        if (mView != null) {
                            // Empty data is reported as success with a null list rather than an
                            // empty one, so the view has to accept null here.
                            if (TextUtils.isEmpty(response.getData())) {
                                mView.getHealthDataSuccess(null);
                                return;
                            }
                            List<PersonalFilesBean> personalFilesBeanList =
                                    ToolUtil.stringToList(response.getData(), PersonalFilesBean.class);
                            mView.getHealthDataSuccess(personalFilesBeanList);
                        }
                    }

                    @Override
                    public void failure(CommonResult<String> response) {
                        super.failure(response);
                        if (mView != null) mView.getHealthDataFailure(response);
                    }
                },
                ApiManager.getInstance().getApiSercive().getHealthDataList(BaseRequestBody.create(map))
        );
    }

    @Override
    public void addHealthData(List<MultipartBody.Part> parts, String hosName,
                              String appoDate, int userId, String appId, int versionNo) {
        ApiManager.getInstance().doRequest(
                new AbsHttpCallBack<CommonResult<String>>() {
                    @Override
                    public void start() {
                        if (mView != null) mView.showLoadingDialog();
                    }

                    @Override
                    public void success(CommonResult<String> response) {
                        // The response goes to the view unchecked: neither its return code nor its
                        // data is inspected here.
                        if (mView != null) {
                            mView.dismissDialog();
                            mView.addHealthDataSuccess(response);
                        }
                    }

                    @Override
                    public void failure(CommonResult<String> response) {
                        // Base failure handling runs before the dialog is closed and the view is
                        // informed.
                        super.failure(response);
                        if (mView != null) {
                            mView.dismissDialog();
                            mView.addHealthDataFailure(response);
                        }
                    }
                },
                ApiManager.getInstance().getApiSercive().addHealthData(parts, hosName, appoDate, userId, appId, versionNo)
        );
    }
}
