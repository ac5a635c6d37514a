/*
 * Declares the contract for the account-request screen. The view receives the outcome of three
 * network calls: a state fetch, an account change and a license upload. The presenter is typed
 * over this view and an empty model, so implementations reach the screen only through these
 * callbacks.
 */
package com.obvolio.Crewhealth.model.askaccount;

import com.obvolio.Crewhealth.bean.ShipCompanyBean;
import com.obvolio.Crewhealth.common.base.BaseModel;
import com.obvolio.Crewhealth.common.base.BasePresenter;
import com.obvolio.Crewhealth.common.base.BaseView;
import com.obvolio.Crewhealth.common.bean.CommonResult;

import java.util.Map;

import okhttp3.MultipartBody;

public interface AskAccountContact {

    interface Model extends BaseModel {

    }
    interface View extends BaseView {

        void getAskAccountStatesSuccess(ShipCompanyBean bean);

        void getAskAccountStatesFailure();

        void ModifyAccountInfoSuccess();

        void ModifyAccountInfoFailure();

        /**
         * Receives the whole result wrapper rather than a parsed bean, so the view reads the
         * payload itself.
         */
        void uploadUserLicenseSuccess(CommonResult<String> userCertifiedBean);

        void uploadUserLicenseFailure();
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getAskAccountStates(Map map);

        public abstract void ModifyAccountInfo(Map map);

        public abstract void uploadUserLicense(MultipartBody.Part imageFile, int userId, String appId, int versionNo);
    }
}
