/*
 * Holds one appointment entry as plain fields: a data type, a record id, a status, a date string,
 * a name and a user id, stored through MedicalApplyBeanDbDao. getInstance builds one from a
 * MedicalApplyBean. The six-argument constructor is the one the DAO's readEntity calls, with its
 * arguments in column order.
 */
package com.obvolio.Crewhealth.bean.db;

import com.obvolio.Crewhealth.bean.MedicalApplyBean;

/**
 * 体检申请的列表类
 */
public class MedicalApplyBeanDb {
    /**
     * 设置此预约信息类型，1 个人建档 2 体检 3 医疗
     */
    private int dataType;
    /**
     * 医疗体检 =0 个人建档信息 =0
     */
    private int medical_id;

    /**
     * 设置是否已预约
     *
     * @param appoStatus 0 更改申请 1 --申请 2---已预约 3 --已检查未上传 4 数据未查 5 ---未预约过
     */
    private int appoStatus;

    /**
     * 设置申请的日期 yyyy-MM-dd
     */
    private String appoDate;

    /**
     * 体检名称或者是医院名称设置
     */
    private String appoName;
    /**
     * The DAO stores this in the NOT NULL USER_ID column; as a primitive it is never null and
     * defaults to 0.
     */
    private int userId;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public int getMedical_id() {
        return medical_id;
    }

    public void setMedical_id(int medical_id) {
        this.medical_id = medical_id;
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

    /**
     * Leaves userId at its default of 0, so inserting such an object without calling setUserId
     * stores USER_ID 0.
     */
    public MedicalApplyBeanDb(int dataType, int medical_id, int appoStatus, String appoDate, String appoName) {
        this.dataType = dataType;
        this.medical_id = medical_id;
        this.appoStatus = appoStatus;
        this.appoDate = appoDate;
        this.appoName = appoName;
    }

    public MedicalApplyBeanDb() {
    }

    public MedicalApplyBeanDb(int dataType, int medical_id, int appoStatus, String appoDate, String appoName, int userId) {
        this.dataType = dataType;
        this.medical_id = medical_id;
        this.appoStatus = appoStatus;
        this.appoDate = appoDate;
        this.appoName = appoName;
        this.userId = userId;
    }

    public static MedicalApplyBeanDb getInstance(MedicalApplyBean mab){
        // Copies the source's id into medical_id and uses the five-argument constructor, so the
        // result's userId is 0 until it is set.
        return new MedicalApplyBeanDb(mab.getDataType(),mab.getId(),mab.getAppoStatus(),mab.getAppoDate(),mab.getAppoName());
    }
}
