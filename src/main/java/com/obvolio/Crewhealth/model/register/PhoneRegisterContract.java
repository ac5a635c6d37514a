/*
 * Declares the contract for phone registration and password reset: each presenter method takes a
 * request map, registration success carries the parsed LoginInfoBean, and the password reset
 * callbacks carry no data.
 */
package com.obvolio.Crewhealth.model.register;

import com.obvolio.Crewhealth.bean.LoginInfoBean;
import com.obvolio.Crewhealth.common.base.BaseModel;
import com.obvolio.Crewhealth.common.base.BasePresenter;
import com.obvolio.Crewhealth.common.base.BaseView;

import java.util.Map;

public interface PhoneRegisterContract {

    abstract class Presenter extends BasePresenter<View, Model> {

        public abstract void phoneRegister(Map map);
        public abstract void forgetpwd(Map map);
    }

    interface Model extends BaseModel {

    }

    interface View extends BaseView {
        void phoneRegisterSuccess(LoginInfoBean loginInfoBean);
        void phoneRegisterFailure();

        void forgetpwdFailure();
        void forgetpwdSuccess();

    }
}
