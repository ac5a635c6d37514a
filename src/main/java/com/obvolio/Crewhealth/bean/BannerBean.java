/*
 * Serializable holder for one banner entry. Every field can be filled at once by the constructor
 * and changed later through its setter. The getters and setters only read and write fields and do
 * no checks.
 */
package com.obvolio.Crewhealth.bean;

import java.io.Serializable;

public class BannerBean implements Serializable {
    /**
     * imgurl is an int while imgUrls is a String; they are separate fields and nothing here fills
     * one from the other.
     */
    private int imgurl;
    private String imgUrls;
    private String bannerJumpName;
    //bannerpath 路径  isclick 是否可点击
    private int isclick;
    private String bannerPath;
    private int id;
    /**
     * Arguments run imgurl, imgUrls, bannerJumpName, isclick, bannerPath, id, and three Strings
     * sit close together, so a swapped argument still compiles.
     */
    public BannerBean(int imgurl, String imgUrls, String bannerJumpName, int isclick, String bannerPath, int id) {
        this.imgurl = imgurl;
        this.imgUrls = imgUrls;
        this.bannerJumpName = bannerJumpName;
        this.isclick = isclick;
        this.bannerPath = bannerPath;
        this.id = id;
    }

    public int getIsclick() {
        return isclick;
    }

    public void setIsclick(int isclick) {
        this.isclick = isclick;
    }

    public String getBannerPath() {
        return bannerPath;
    }

    public void setBannerPath(String bannerPath) {
        this.bannerPath = bannerPath;
    }

    public int getImgurl() {
        return imgurl;
    }

    public void setImgurl(int imgurl) {
        this.imgurl = imgurl;
    }

    public String getBannerJumpName() {
        return bannerJumpName;
    }

    public void setBannerJumpName(String bannerJumpName) {
        this.bannerJumpName = bannerJumpName;
    }

    public String getImgUrls() {
        return imgUrls;
    }

    public void setImgUrls(String imgUrls) {
        this.imgUrls = imgUrls;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
