/*
 * Implements the family presenter. It sends three requests through the singleton request manager,
 * two built from a parameter map and one as a multipart upload with a photo. The list and add
 * calls show a loading dialog on start and dismiss it on either outcome; the type-list call never
 * shows one. String payloads are parsed into typed lists, while the add call forwards the raw
 * wrapper. Each failure runs the base failure handling before reaching the view's matching failure
 * callback.
 */
package com.obvolio.Crewhealth.model.family;

import android.text.TextUtils;

import com.obvolio.Crewhealth.bean.FamilyTypeBean;
import com.obvolio.Crewhealth.bean.db.FamilyBean;
import com.obvolio.Crewhealth.common.base.BasePresenter;
import com.obvolio.Crewhealth.common.bean.CommonResult;
import com.obvolio.Crewhealth.common.utils.LogUtil;
import com.obvolio.Crewhealth.network.ApiManager;
import com.obvolio.Crewhealth.network.BaseRequestBody;
import com.obvolio.Crewhealth.utils.ToolUtil;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

public class FamilyPresenter extends FamilyContract.Presenter {
    @Override
    public void getFamilyList(Map map) {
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
                // Logs the raw payload before any check, so empty and null replies are visible in
                // the log too.
                LogUtil.d("==fimaly list===="+ data.getData());
                // Unlike the medical fetches, a null or empty payload is still reported as
                // success, with a null list. getFamilyListSuccess must therefore handle null.
                if (TextUtils.isEmpty(data.getData())){
                    mView.getFamilyListSuccess(null);
                    return;
                }
                // A non-empty payload is parsed into FamilyBean items by ToolUtil.stringToList.
                List<FamilyBean> lists = ToolUtil.stringToList(data.getData(), FamilyBean.class);
                mView.getFamilyListSuccess(lists);
            }

            @Override
            public void failure(CommonResult<String> error) {
                super.failure(error);
                if (mView == null) {
                    return;
                }
                mView.dismissDialog();
                mView.getFamilyListFailure(error);
            }
        }, ApiManager.getInstance().getApiSercive().getFamilyList(BaseRequestBody.create(map)));
    }

    @Override
    public void addFamilyUser(MultipartBody.Part photoPart, String familyUsername, String familyUserPhone, String familyId, int userId, String appId, int versionNo) {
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

                // The wrapper is forwarded unparsed, with no check on its data.
                mView.addFamilyUserSuccess(data);
            }

            @Override
            public void failure(CommonResult<String> error) {
                // super.failure runs before the view check, so it happens even when no view is
                // set.
                super.failure(error);
                if (mView == null) {
                    return;
                }
                mView.dismissDialog();
                mView.addFamilyUserFailure(error);
            }
        }, ApiManager.getInstance().getApiSercive().addFamilyList(photoPart,familyUsername,familyUserPhone,familyId,userId,appId,versionNo));
    }

    @Override
    public void getFamilyTypeList(Map map) {
        ApiManager.getInstance().doRequest(new AbsHttpCallBack<CommonResult<String>>() {
            // No loading dialog is shown for the type list, so success and failure do not dismiss
            // one either.
            @Override
            public void start() {
                if (mView == null) {
                    return;
                }
            }

            @Override
            public void success(CommonResult<String> data) {
                if (mView == null) {
                    return;
                }
                // There is no emptiness check here, so the payload goes straight to stringToList
                // whatever it holds.
                List<FamilyTypeBean> lists = ToolUtil.stringToList(data.getData(), FamilyTypeBean.class);
                mView.getFamilyTypeListSuccess(lists);
            }

            @Override
            public void failure(CommonResult<String> error) {
                super.failure(error);
                if (mView == null) {
                    return;
                }
                // The error wrapper goes to the view as is, with no dialog to close first.
                mView.getFamilyTypeListFailure(error);
            }
        }, ApiManager.getInstance().getApiSercive().getFamilyTypeList(BaseRequestBody.create(map)));
    }


}
