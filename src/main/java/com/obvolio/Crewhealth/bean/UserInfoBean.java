/*
 * Serializable user record with identity, contact, ship and role fields. The fields are split into
 * two groups with accessors between them, which Java treats the same as one block. The getters and
 * setters only read and write fields and do no checks. Sex, captain flag, age and type are ints;
 * the role string user_role is stored apart from userType, and neither is derived from the other.
 */
package com.obvolio.Crewhealth.bean;

import java.io.Serializable;

/**
 * 用户信息实体类
 */
public class UserInfoBean implements Serializable {
    /**
     * userId is an int and reads 0 until set.
     */
    private int userId;
    private String userPhoto;
    private String userName;
    /**
     * One service book number is held here as a String, while ReportInfoBean holds a list of such
     * numbers.
     */
    private String servicebook_num;
    private String identityCard;//身份证
    /**
     * activeTime is kept as a String, and no format is checked here.
     */
    private String activeTime;
    private String user_email;
    /**
     * user_role is a String kept apart from the int userType declared below.
     */
    private String user_role;

    public String getServicebook_num() {
        return servicebook_num;
    }

    public void setServicebook_num(String servicebook_num) {
        this.servicebook_num = servicebook_num;
    }

    public String getUser_email() {
        return user_email;
    }

    public void setUser_email(String user_email) {
        this.user_email = user_email;
    }

    public String getActiveTime() {
        return activeTime;
    }

    public void setActiveTime(String activeTime) {
        this.activeTime = activeTime;
    }

    public String getIdentityCard() {
        return identityCard;
    }

    public void setIdentityCard(String identityCard) {
        this.identityCard = identityCard;
    }

    /**
     * Declared after the first accessors; field order in the source has no effect.
     */
    private String userBirthday;

    /**
     * The ship id, full name and short name are three separate fields, and setting one does not
     * change the others.
     */
    private int userDeptid;//所在船的id
    private String userDeptName;//所在船的船名
    private String userDeptNickName;//所在船的简称
    /**
     * Kept as a String, so leading zeros or a plus sign are preserved.
     */
    private String userPhone;//手机号
    private String userEmpcode;//船员工号
    private String userDept;//所属部门
    private int userSex;  //1，女 0，男
    /**
     * is_captain is an int flag, not a boolean, and no range is enforced here.
     */
    private int is_captain;//用于服务端判断（是否是船长）
    /**
     * userAge is stored on its own and is not computed from userBirthday.
     */
    private int userAge;
    //        userRole  用户角色  0:默认级别,1:船员操作级别,2:邮轮分公司级别
    private int userType;

    public int getUserDeptid() {
        return userDeptid;
    }

    public void setUserDeptid(int userDeptid) {
        this.userDeptid = userDeptid;
    }

    public String getUserDeptName() {
        return userDeptName;
    }

    public void setUserDeptName(String userDeptName) {
        this.userDeptName = userDeptName;
    }

    public String getUserDeptNickName() {
        return userDeptNickName;
    }

    public void setUserDeptNickName(String userDeptNickName) {
        this.userDeptNickName = userDeptNickName;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public String getUserEmpcode() {
        return userEmpcode;
    }

    public void setUserEmpcode(String userEmpcode) {
        this.userEmpcode = userEmpcode;
    }

    public String getUserDept() {
        return userDept;
    }

    public void setUserDept(String userDept) {
        this.userDept = userDept;
    }

    public int getUserSex() {
        return userSex;
    }

    public void setUserSex(int userSex) {
        this.userSex = userSex;
    }

    public int getUserAge() {
        return userAge;
    }

    public void setUserAge(int userAge) {
        this.userAge = userAge;
    }

    /**
     * Returns the int userType as stored, with no range check; the String user_role has its own
     * accessors.
     */
    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getUserPhoto() {
        return userPhoto;
    }

    public void setUserPhoto(String userPhoto) {
        this.userPhoto = userPhoto;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserBirthday() {
        return userBirthday;
    }

    public void setUserBirthday(String userBirthday) {
        this.userBirthday = userBirthday;
    }

    public String getUser_role() {
        return user_role;
    }

    public void setUser_role(String user_role) {
        this.user_role = user_role;
    }

    public int getIs_captain() {
        return is_captain;
    }

    public void setIs_captain(int is_captain) {
        this.is_captain = is_captain;
    }
}
