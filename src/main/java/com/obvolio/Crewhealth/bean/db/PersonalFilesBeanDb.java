/*
 * Holds one personal-file appointment entry: an optional Long id, a data type, a status, a date
 * string, a name, a file id and a user id. The constructors set different subsets of these fields,
 * and getInstance builds one from a PersonalFilesBean.
 */
package com.obvolio.Crewhealth.bean.db;

import com.obvolio.Crewhealth.bean.PersonalFilesBean;

/**
 * 个人档案的列表类
 */
public class PersonalFilesBeanDb {
    /**
     * Stays null unless it is set through the seven-argument constructor or either setId overload.
     */
    private Long id;
    /**
     * 设置此预约信息类型，1 个人建档 2 体检 3 医疗
     */
    private int dataType;

    public Long getId() {
        return this.id;
    }
    /**
     * Takes a primitive, so it cannot clear the id; setId(Long) at the end of the class accepts
     * null.
     */
    public void setId(long id) {
        this.id = id;
    }

    public PersonalFilesBeanDb() {
    }

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }
    /**
     * 设置是否已预约
     *
     * @param appoStatus 0 更改申请 1 --申请 2---已预约 3 --已检查未上传 4 数据未查 5 ---未预约过 6 -- 已查看未预约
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
     * 个人档案的id 为0表示未申请过个人档案--需要申请
     */
    private int files_id;
    /**
     * 用户id
     */
    private int userId;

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

    public int getFiles_id() {
        return files_id;
    }

    public void setFiles_id(int files_id) {
        this.files_id = files_id;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    /**
     * Leaves id null and userId at 0; the parameter order is dataType, then files_id.
     */
    public PersonalFilesBeanDb(int dataType, int files_id, int appoStatus, String appoDate, String appoName) {
        this.dataType = dataType;
        this.files_id = files_id;
        this.appoStatus = appoStatus;
        this.appoDate = appoDate;
        this.appoName = appoName;
    }

    /**
     * The order here differs from the five-argument constructor: files_id comes first, so
     * switching a call between the two constructors swaps the two values.
     */
    public PersonalFilesBeanDb(int files_id, int dataType, int appoStatus, String appoDate, String appoName, int userId) {
        this.files_id = files_id;
        this.dataType = dataType;
        this.appoStatus = appoStatus;
        this.appoDate = appoDate;
        this.appoName = appoName;
        this.userId = userId;
    }

    public PersonalFilesBeanDb(Long id, int files_id, int dataType, int appoStatus, String appoDate, String appoName, int userId) {
        this.id = id;
        this.files_id = files_id;
        this.dataType = dataType;
        this.appoStatus = appoStatus;
        this.appoDate = appoDate;
        this.appoName = appoName;
        this.userId = userId;
    }
    public static PersonalFilesBeanDb getInstance(PersonalFilesBean pfb){
        // Passes the source's data type and id in the five-argument order, so the source's id
        // becomes files_id; the result has no id and a userId of 0.
        return new PersonalFilesBeanDb(pfb.getDataType(),pfb.getId(),pfb.getAppoStatus(),pfb.getAppoDate(),pfb.getAppoName());
    }
    public void setId(Long id) {
        this.id = id;
    }

}
