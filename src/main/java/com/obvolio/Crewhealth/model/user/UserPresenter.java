/*
 * Concrete user presenter; getUserInfo sends no request and updates nothing.
 */
package com.obvolio.Crewhealth.model.user;

public class UserPresenter extends UserContact.Presenter  {
    // 获取用户信息
    @Override
    void getUserInfo() {
    }
}
