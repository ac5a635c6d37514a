package com.obvolio.Crewhealth.bean;

/**
 * One banner from the server: image URL, title, whether it can be tapped (isclick), the page it
 * opens and its id.
 */
public class BannerListBean {
    private int id;
    private String imgurl;
    private String title;
    private int isclick;
    private String bannerPath;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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
}
