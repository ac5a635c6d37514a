/*
 * Plain data holder for one row of the health type table: a type id and name, the normal range,
 * the chart's Y range and a mark text. The full constructor fills all seven fields at once, and
 * each setter stores its value unchecked, so nothing here keeps metL at or below metH, or ymin
 * below ymax.
 */
package com.obvolio.Crewhealth.bean.db;

/**
 * A health metric type with its normal range (metL..metH) and the chart's Y range
 * (ymin..ymax). Table HEALTH_TYPE_LIST_BEAN has no primary key.
 */
public class HealthTypeListBean {
    /**
     * An ordinary column, not a key: with no primary key on the table, CommonDaoUtils can rewrite
     * one of these rows only through updateAt, by its place in queryAll.
     */
    private int typeId;
    private String typeName;
    private float metL;
    private float metH;
    private float ymin;
    private float ymax;
    private String typeMark;

    /**
     * Leaves every number at 0 and both strings null until the setters run.
     */
    public HealthTypeListBean() {
    }

    /**
     * Parameter order is the column order HealthTypeListBeanDao.readEntity uses.
     */
    public HealthTypeListBean(int typeId, String typeName, float metL, float metH, float ymin, float ymax, String typeMark) {
        this.typeId = typeId;
        this.typeName = typeName;
        this.metL = metL;
        this.metH = metH;
        this.ymin = ymin;
        this.ymax = ymax;
        this.typeMark = typeMark;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public float getMetL() {
        return metL;
    }

    public void setMetL(float metL) {
        this.metL = metL;
    }

    public float getMetH() {
        return metH;
    }

    public void setMetH(float metH) {
        this.metH = metH;
    }

    public float getYmin() {
        return ymin;
    }

    public void setYmin(float ymin) {
        this.ymin = ymin;
    }

    public float getYmax() {
        return ymax;
    }

    public void setYmax(float ymax) {
        this.ymax = ymax;
    }

    public String getTypeMark() {
        return typeMark;
    }

    public void setTypeMark(String typeMark) {
        this.typeMark = typeMark;
    }
}
