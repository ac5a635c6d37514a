/*
 * Declares a user contract whose presenter has one package-private abstract method, getUserInfo.
 * Its view offers only the argument-less success and failed callbacks.
 */
package com.obvolio.Crewhealth.model.user;

import com.obvolio.Crewhealth.common.base.BaseModel;
import com.obvolio.Crewhealth.common.base.BasePresenter;
import com.obvolio.Crewhealth.common.base.BaseView;

public interface UserContact {
    interface UserModel extends BaseModel {
    }

    abstract class Presenter extends BasePresenter<UserView, UserModel> {
        // 获取用户信息
        abstract void getUserInfo();
    }

    interface UserView extends BaseView {
        void success();
        void failed();
    }
}
