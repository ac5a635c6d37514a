/*
 * Defines the contract between a login screen and its presenter for four server calls: requesting
 * an SMS code, logging in by SMS code, logging in by password, and changing the phone number. The
 * presenter takes each request as a Map and answers through the paired success and failure
 * callbacks on the view.
 */
package com.obvolio.Crewhealth.model.login;

import com.obvolio.Crewhealth.bean.LoginInfoBean;
import com.obvolio.Crewhealth.common.base.BaseModel;
import com.obvolio.Crewhealth.common.base.BasePresenter;
import com.obvolio.Crewhealth.common.base.BaseView;
import com.obvolio.Crewhealth.common.bean.CommonResult;

import java.util.ArrayList;
import java.util.Map;

public interface PhoneLoginContract {

    /**
     * Adds nothing to BaseModel; it only fills the Model slot of BasePresenter.
     */
    interface Model extends BaseModel {

    }

    interface View extends BaseView {

        //获取验证码
        void getSmsCodeSuccess(CommonResult<String> commonResult);

        void getSmsCodeFailure(CommonResult commonResult);

        //手机验证码登录部分
        void phoneLoginSuccess(LoginInfoBean loginInfoBean);

        void phoneLoginFailure();

        //更新手机号码
        void updatePhoneSuccess(CommonResult<String> commonResult);

        void updatePhoneFailure(CommonResult commonResult);

        //密码登录
        void passwordLoginSuccess(LoginInfoBean loginInfoBean);

        void passwordLoginFailure();

    }

    abstract class Presenter extends BasePresenter<View, Model> {

        //手机登录
        public abstract void phoneLogin(Map map);

        //密码登录
        public abstract void passwordLogin(Map map);

        //获取验证码
        public abstract void getSmsCode(Map map);

        //更新手机号码
        public abstract void updatePhone(Map map);
    }

}
