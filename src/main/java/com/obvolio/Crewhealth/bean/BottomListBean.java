package com.obvolio.Crewhealth.bean;

/**
 * One home function tile: its label and its icon drawable.
 */
public class BottomListBean {
    private String value;
    private int imgRes;

    public BottomListBean(String value, int imgRes) {
        this.value = value;
        this.imgRes = imgRes;
    }

    public String getValue() {
        return value;
    }

    public int getImgRes() {
        return imgRes;
    }
}
