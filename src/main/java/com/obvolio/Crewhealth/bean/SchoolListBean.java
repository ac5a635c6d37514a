/*
 * Carries one school's server fields through plain getters and setters. No field is checked or
 * defaulted, so every string may be null and id reads 0 until it is set.
 */
package com.obvolio.Crewhealth.bean;

/**
 * One school or hospital from the server list. SchoolListBeanDb.generateData turns it into a
 * cached row, with id as school_id.
 */
public class SchoolListBean {
    private int id;
    private String schName;
    private String schAddr;
    /**
     * On the cached row, SchoolAdapter joins city and address with one space and drops whichever
     * is empty. For example, city "X" with address "Y" shows "X Y", and city "X" with an empty
     * address shows "X".
     */
    private String schTel;
    /**
     * On the cached row, SchoolAdapter shows this picture and falls back to schPhoto only when it
     * is null or empty.
     */
    private String schPic;
    private String schCity;
    /**
     * Its counterpart on the cached row fills the working-time line of each school row, unchanged.
     */
    private String sch_wordtime;
    private String schPhoto;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSchName() {
        return schName;
    }

    public void setSchName(String schName) {
        this.schName = schName;
    }

    public String getSchAddr() {
        return schAddr;
    }

    public void setSchAddr(String schAddr) {
        this.schAddr = schAddr;
    }

    public String getSchTel() {
        return schTel;
    }

    public void setSchTel(String schTel) {
        this.schTel = schTel;
    }

    public String getSchPic() {
        return schPic;
    }

    public void setSchPic(String schPic) {
        this.schPic = schPic;
    }

    public String getSchCity() {
        return schCity;
    }

    public void setSchCity(String schCity) {
        this.schCity = schCity;
    }

    public String getSch_wordtime() {
        return sch_wordtime;
    }

    public void setSch_wordtime(String sch_wordtime) {
        this.sch_wordtime = sch_wordtime;
    }

    public String getSchPhoto() {
        return schPhoto;
    }

    public void setSchPhoto(String schPhoto) {
        this.schPhoto = schPhoto;
    }
}
