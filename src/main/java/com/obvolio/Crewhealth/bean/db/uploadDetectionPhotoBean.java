/*
 * Holds one string, Pics, behind a getter and setter.
 */
package com.obvolio.Crewhealth.bean.db;

public class uploadDetectionPhotoBean {

    /**图片*/
    private String Pics;

    public String getPics() {
        return Pics;
    }

    public void setPics(String pics) {
        Pics = pics;
    }
}
