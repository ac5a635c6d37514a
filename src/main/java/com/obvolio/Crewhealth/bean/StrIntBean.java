/*
 * Serializable carrier for a String, with either an int id or a service code beside it, depending
 * on the constructor used.
 */
package com.obvolio.Crewhealth.bean;

import java.io.Serializable;

/**
 * String和Id传递实体类
 */
public class StrIntBean implements Serializable {
    private int Uid;
    private String Str;
    private String serviceCode;

    /**
     * Sets Uid and Str only; serviceCode stays null.
     */
    public StrIntBean(int Uid, String str) {
        this.Uid = Uid;
        Str = str;
    }
    /**
     * Sets Str and serviceCode only; Uid stays 0.
     */
    public StrIntBean(String str,String serviceCode) {
        Str = str;
        this.serviceCode=serviceCode;
    }
    /**
     * Empty constructor: Uid is 0, and Str and serviceCode are null until set.
     */
    public StrIntBean() {
    }
    public int getUid() {
        return Uid;
    }

    public void setUid(int uid) {
        Uid = uid;
    }

    public String getStr() {
        return Str;
    }

    public void setStr(String str) {
        Str = str;
    }

    public String getServiceCode() {
        return serviceCode;
    }

    public void setServiceCode(String serviceCode) {
        this.serviceCode = serviceCode;
    }
}
