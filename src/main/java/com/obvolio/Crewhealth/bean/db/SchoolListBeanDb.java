/*
 * Plain data holder for one school's record: a school_id plus name, address, telephone, picture,
 * city, sch_wordtime and photo strings, with a getter and setter for each. generateData builds one
 * from a SchoolListBean. The all-field constructor is the form SchoolListBeanDbDao uses when
 * reading a row.
 */
package com.obvolio.Crewhealth.bean.db;

import com.obvolio.Crewhealth.bean.SchoolListBean;

public class SchoolListBeanDb {

    private String schName;
    private String schAddr;
    private String schTel;
    private String schPic;
    private String schCity;
    private String sch_wordtime;
    private String schPhoto;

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
    /**
     * school_id is a primitive int, so a new instance holds 0 until set; it is the only field the
     * table stores as NOT NULL.
     */
    private int school_id;

    public int getSchool_id() {
        return school_id;
    }

    public void setSchool_id(int school_id) {
        this.school_id = school_id;
    }


    /**
     * Leaves every string null and school_id at 0.
     */
    public SchoolListBeanDb() {
    }

    public SchoolListBeanDb(int school_id, String schName, String schAddr,
            String schTel, String schPic, String schCity, String sch_wordtime,
            String schPhoto) {
        this.school_id = school_id;
        this.schName = schName;
        this.schAddr = schAddr;
        this.schTel = schTel;
        this.schPic = schPic;
        this.schCity = schCity;
        this.sch_wordtime = sch_wordtime;
        this.schPhoto = schPhoto;
    }


    /**
     * Copies field by field, storing the source's getId() value as school_id; beans must not be
     * null, since the first getter call would throw NullPointerException.
     */
    public static SchoolListBeanDb generateData(SchoolListBean beans) {
        return new SchoolListBeanDb(beans.getId(), beans.getSchName(),beans.getSchAddr(),beans.getSchTel(),
                beans.getSchPic(),beans.getSchCity(),beans.getSch_wordtime(),beans.getSchPhoto());
    }
}
