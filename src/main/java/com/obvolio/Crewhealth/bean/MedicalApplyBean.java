/*
 * Holds one booking row as five mutable fields with plain getters and setters. Nothing is checked,
 * so a status outside 0 to 5 or a date in another format is stored as given.
 */
package com.obvolio.Crewhealth.bean;

/**
 * One medical booking row: type (1 personal file, 2 check-up, 3 medical), status (0-5), date
 * yyyy-MM-dd and the check or hospital name.
 */
public class MedicalApplyBean {
    private int id;
    private int dataType;
    private int appoStatus;
    /**
     * The date stays a string; nothing here parses or validates it.
     */
    private String appoDate;
    private String appoName;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public int getAppoStatus() {
        return appoStatus;
    }

    public void setAppoStatus(int appoStatus) {
        this.appoStatus = appoStatus;
    }

    public String getAppoDate() {
        return appoDate;
    }

    public void setAppoDate(String appoDate) {
        this.appoDate = appoDate;
    }

    public String getAppoName() {
        return appoName;
    }

    public void setAppoName(String appoName) {
        this.appoName = appoName;
    }
}
