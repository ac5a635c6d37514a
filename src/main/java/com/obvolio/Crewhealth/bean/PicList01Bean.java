package com.obvolio.Crewhealth.bean;

/**
 * One photo waiting for upload: the record id(s) it belongs to, its local path and whether it is
 * done. The field names are what Gson stores in SharedPreferences.
 */
public class PicList01Bean {
    private String ids;
    private String imgPaths;
    private boolean datas;

    public PicList01Bean(String ids, String imgPaths, boolean datas) {
        this.ids = ids;
        this.imgPaths = imgPaths;
        this.datas = datas;
    }

    public String getIds() {
        return ids;
    }

    public String getImgPaths() {
        return imgPaths;
    }

    public boolean getDatas() {
        return datas;
    }

    public void setDatas(boolean datas) {
        this.datas = datas;
    }
}
