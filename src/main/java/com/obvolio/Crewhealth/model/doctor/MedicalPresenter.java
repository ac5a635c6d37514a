/*
 * Implements the medical-record presenter with three requests sent through the singleton request
 * manager. Each call turns its parameter map into a request body, shows a loading dialog on start
 * and dismisses it on every outcome. The two fetches parse the string payload into typed lists
 * before passing them on, while the submit forwards the raw wrapper. Failures go to the matching
 * failure callback after the base failure handling.
 */
package com.obvolio.Crewhealth.model.doctor;

import android.text.TextUtils;

import com.obvolio.Crewhealth.bean.MedicalApplyBean;
import com.obvolio.Crewhealth.bean.MedicalTimeBean;
import com.obvolio.Crewhealth.common.base.BasePresenter;
import com.obvolio.Crewhealth.common.bean.CommonResult;
import com.obvolio.Crewhealth.network.ApiManager;
import com.obvolio.Crewhealth.network.BaseRequestBody;
import com.obvolio.Crewhealth.utils.ToolUtil;

import java.util.List;
import java.util.Map;

public class MedicalPresenter extends MedicalContract.Presenter {
    @Override
    public void getHealthTimeList(Map map) {
        ApiManager.getInstance().doRequest(new AbsHttpCallBack<CommonResult<String>>() {
            @Override
            public void start() {
                // Every callback returns at once when mView is null, since the reply can arrive
                // when no view is set.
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
                // TextUtils.isEmpty covers both null and the empty string. For data "", the dialog
                // closes and neither the success nor the failure callback is called.
                if (TextUtils.isEmpty(data.getData())) {
                    return;
                }
                // ToolUtil.stringToList turns the payload into MedicalTimeBean items. The result
                // is passed on without a null or size check.
                List<MedicalTimeBean> lists = ToolUtil.stringToList(data.getData(), MedicalTimeBean.class);
                mView.getHealthTimeListSuccess(lists);
            }

            @Override
            public void failure(CommonResult<String> error) {
                // super.failure is called before the view check, so it runs even when no view is
                // set.
                super.failure(error);
                if (mView == null) {
                    return;
                }
                mView.dismissDialog();
                mView.getHealthTimeListFailure(error);
            }
        }, ApiManager.getInstance().getApiSercive().getHealthTimeList(BaseRequestBody.create(map)));
    }

    @Override
    public void getHealthList(Map map) {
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
                // Same empty-payload rule as the time list: null or empty data produces no view
                // callback.
                if (TextUtils.isEmpty(data.getData())) {
                    return;
                }
                List<MedicalApplyBean> lists = ToolUtil.stringToList(data.getData(), MedicalApplyBean.class);
                mView.getHealthListSuccess(lists);
            }

            @Override
            public void failure(CommonResult<String> error) {
                super.failure(error);
                if (mView == null) {
                    return;
                }
                mView.dismissDialog();
                mView.getHealthListFailure(error);
            }
        }, ApiManager.getInstance().getApiSercive().getHealthList(BaseRequestBody.create(map)));
    }

    @Override
    public void addHealthList(Map map) {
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

                // There is no payload check here, so the wrapper is forwarded even when its data
                // is null or empty.
                mView.addHealthListSuccess(data);
            }

            @Override
            public void failure(CommonResult<String> error) {
                super.failure(error);
                if (mView == null) {
                    return;
                }
                mView.dismissDialog();
                mView.addHealthListFailure(error);
            }
        }, ApiManager.getInstance().getApiSercive().addHealth(BaseRequestBody.create(map)));
    }


}
