/*
 * Serializable row holding a user name, photo, appointment date and appointment status, with plain
 * accessors.
 */
package com.obvolio.Crewhealth.bean;

import java.io.Serializable;

public class HealthListBean implements Serializable {
    //UserPhoto 用户头像,userName:用户名,appoStatus:预约状态,appoDate:预约时间
    private String userName;
    /**
     * The field starts with an upper-case letter, unlike its accessors, so setUserPhoto assigns it
     * without "this." because the parameter name differs in case.
     */
    private String UserPhoto;
    private String appoDate;
    /**
     * appoStatus is an int and stays 0 until it is set.
     */
    private int appoStatus;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
    public String getUserPhoto() {
        return UserPhoto;
    }

    public void setUserPhoto(String userPhoto) {
        UserPhoto = userPhoto;
    }

    public String getAppoDate() {
        return appoDate;
    }

    public void setAppoDate(String appoDate) {
        this.appoDate = appoDate;
    }

    public int getAppoStatus() {
        return appoStatus;
    }

    public void setAppoStatus(int appoStatus) {
        this.appoStatus = appoStatus;
    }
}
