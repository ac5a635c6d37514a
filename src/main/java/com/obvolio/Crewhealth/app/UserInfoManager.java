package com.obvolio.Crewhealth.app;

import com.obvolio.Crewhealth.bean.LoginInfoBean;
import com.obvolio.Crewhealth.bean.UserInfoBean;
import com.obvolio.Crewhealth.common.ConfigInfoManager;

/**
 * Holds the signed-in user for this process. getmUserInfoBean never returns null: with nobody
 * signed in it returns an empty bean whose userId is 0, which callers treat as "not logged in".
 */
public class UserInfoManager {
    private static volatile UserInfoManager instance;

    private UserInfoBean mUserInfoBean;

    private UserInfoManager() {
    }

    public static UserInfoManager getInstance() {
        if (instance == null) {
            synchronized (UserInfoManager.class) {
                if (instance == null) {
                    instance = new UserInfoManager();
                }
            }
        }
        return instance;
    }

    public UserInfoBean getmUserInfoBean() {
        if (mUserInfoBean == null) {
            mUserInfoBean = new UserInfoBean();
        }
        return mUserInfoBean;
    }

    public void setmUserInfoBean(UserInfoBean userInfoBean) {
        this.mUserInfoBean = userInfoBean;
    }

    /**
     * Takes the login answer as the current user and hands its token, chat token and id, phone
     * and role to ConfigInfoManager. A missing token leaves ConfigInfoManager to make one.
     */
    public void updateUserInfo(LoginInfoBean bean) {
        this.mUserInfoBean = bean;
        ConfigInfoManager config = ConfigInfoManager.getInstance();
        config.setToken(bean.getToken());
        config.setRYToken(bean.getRYToken());
        config.setRYUserId(bean.getRYUserId());
        config.setmPhone(bean.getUserPhone());
        config.setUser_role(bean.getUser_role());
    }

    /**
     * Forgets the user and the values updateUserInfo handed to ConfigInfoManager.
     */
    public void clearUserInfo() {
        this.mUserInfoBean = null;
        ConfigInfoManager config = ConfigInfoManager.getInstance();
        config.setToken(null);
        config.setRYToken(null);
        config.setRYUserId(null);
        config.setmPhone(null);
        config.setUser_role(null);
    }
}
