/*
 * Serializable update record: an id, a description, a download URL, an int version number and an
 * int forced-update flag. isMustUpdate turns the flag into a boolean for callers, and toString
 * prints the fields other than id.
 */
package com.obvolio.Crewhealth.bean;

import java.io.Serializable;

public class VersionBean implements Serializable {
    /**
     * id - 更新标识<,desciption: 更新描述/,down_url: 下载地址,versionno: 版本号,isUpdate:是否强制更新  0 否 1 是
     */
    private int id;
    private String desciption;
    private String down_url;
    /**
     * versionno is an int, so versions compare as numbers rather than as text.
     */
    private int versionno;
    private int isUpdate;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDesciption() {
        return desciption;
    }

    public void setDesciption(String desciption) {
        this.desciption = desciption;
    }

    public String getDown_url() {
        return down_url;
    }

    public void setDown_url(String down_url) {
        this.down_url = down_url;
    }

    public int getVersionno() {
        return versionno;
    }

    public void setVersionno(int versionno) {
        this.versionno = versionno;
    }

    public int getIsUpdate() {
        return isUpdate;
    }

    /**
     * True only when isUpdate is exactly 1; 0 or any other value, such as 2, gives false.
     */
    public boolean isMustUpdate() {
        return isUpdate == 1;
    }

    public void setIsUpdate(int isUpdate) {
        this.isUpdate = isUpdate;
    }

    @Override
    public String toString() {
        // id is left out, and versionno is wrapped in quotes although it is an int, so versionno
        // 12 prints as versionno='12'.
        return "VersionBean{" +
                "desciption='" + desciption + '\'' +
                ", down_url='" + down_url + '\'' +
                ", versionno='" + versionno + '\'' +
                ", isUpdate=" + isUpdate +
                '}';
    }
}
