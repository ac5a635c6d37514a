package com.obvolio.Crewhealth.bean;

/**
 * The login and registration answer: the user's profile fields plus the session token and the
 * chat (RongCloud) token and user id.
 */
public class LoginInfoBean extends UserInfoBean {
    private String token;
    private String RYToken;
    private String RYUserId;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getRYToken() {
        return RYToken;
    }

    public void setRYToken(String RYToken) {
        this.RYToken = RYToken;
    }

    public String getRYUserId() {
        return RYUserId;
    }

    public void setRYUserId(String RYUserId) {
        this.RYUserId = RYUserId;
    }
}
