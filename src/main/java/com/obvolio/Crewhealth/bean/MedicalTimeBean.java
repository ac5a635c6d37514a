/*
 * Serializable appointment time slot: a time String, an int status and an int id, with plain
 * accessors.
 */
package com.obvolio.Crewhealth.bean;

import java.io.Serializable;

public class MedicalTimeBean implements Serializable {
    private String appoTime;
    /**
     * appoTimeStatus stays 0 until it is set, and no range is enforced here.
     */
    private int appoTimeStatus;
    private int appoTimeid;

    public String getAppoTime() {
        return appoTime;
    }

    public void setAppoTime(String appoTime) {
        this.appoTime = appoTime;
    }

    public int getAppoTimeid() {
        return appoTimeid;
    }

    public void setAppoTimeid(int appoTimeid) {
        this.appoTimeid = appoTimeid;
    }

    public int getAppoTimeStatus() {
        return appoTimeStatus;
    }

    public void setAppoTimeStatus(int appoTimeStatus) {
        this.appoTimeStatus = appoTimeStatus;
    }
}
