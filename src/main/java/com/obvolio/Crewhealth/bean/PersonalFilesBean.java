package com.obvolio.Crewhealth.bean;

/**
 * One personal health-file row, same shape as a booking row: type, status, date and name.
 */
public class PersonalFilesBean {
    private int id;
    private int dataType;
    private int appoStatus;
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
