/*
 * Plain data holder for one health value: it pairs a type id and a user id with a string value and
 * a date string, plus an optional Long id.
 */
package com.obvolio.Crewhealth.bean.db;

public class HealthTypeBean {

    /**
     * Stays null when the four-argument constructor is used, until setId is called.
     */
    private Long id;
    private int typeId;
    private int userId;
    private String healthValue;
    private String appoDate;


    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getHealthValue() {
        return healthValue;
    }

    public HealthTypeBean() {
    }
    /**
     * Leaves id null, which suits a record that has not yet been given its key.
     */
    public HealthTypeBean(int typeId, int userId, String healthValue, String appoDate) {
        this.typeId = typeId;
        this.userId = userId;
        this.healthValue = healthValue;
        this.appoDate = appoDate;
    }

    /**
     * Sets every field, including id.
     */
    public HealthTypeBean(Long id, int typeId, int userId, String healthValue,
            String appoDate) {
        this.id = id;
        this.typeId = typeId;
        this.userId = userId;
        this.healthValue = healthValue;
        this.appoDate = appoDate;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setHealthValue(String healthValue) {
        this.healthValue = healthValue;
    }

    public String getAppoDate() {
        return appoDate;
    }

    public void setAppoDate(String appoDate) {
        this.appoDate = appoDate;
    }
}
