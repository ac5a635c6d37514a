/*
 * Holds one row of the BANNER_BEAN_DB table as plain mutable fields. BannerBeanDbDao reads these
 * through the getters when binding a write, and fills them through the six-argument constructor or
 * the setters when reading a cursor row.
 */
package com.obvolio.Crewhealth.bean.db;

/**
 * 描述:向导图数据表映射
 */
public class BannerBeanDb {
    private int banner_id;
    private String imgurl;
    private int isclick;
    private String bannerPath;
    private String title;
    /**
     * The DAO stores this as INTEGER 1 or 0. It stays false when the object is built with the
     * no-argument constructor.
     */
    private boolean showRedDot;
    public BannerBeanDb(int banner_id, String imgurl, int isclick,
            String bannerPath, String title, boolean showRedDot) {
        this.banner_id = banner_id;
        this.imgurl = imgurl;
        this.isclick = isclick;
        this.bannerPath = bannerPath;
        this.title = title;
        this.showRedDot = showRedDot;
    }
    public BannerBeanDb() {
    }
    public boolean isShowRedDot() {
        return showRedDot;
    }
    public void setShowRedDot(boolean showRedDot) {
        this.showRedDot = showRedDot;
    }
    public int getBanner_id() {
        return banner_id;
    }
    public void setBanner_id(int banner_id) {
        this.banner_id = banner_id;
    }
    public String getImgurl() {
        return imgurl;
    }
    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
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
    public String getTitle() {
        return title;
    }
    public void setTitle(String title) {
        this.title = title;
    }
    /**
     * Returns the same field as isShowRedDot. The DAO calls this getter when binding, so both
     * getters must keep reading showRedDot.
     */
    public boolean getShowRedDot() {
        return this.showRedDot;
    }
}
