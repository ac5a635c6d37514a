/*
 * Holds one family contact in six mutable fields. A contact is filled either through the
 * six-argument constructor all at once or from empty through the setters. userId is a primitive
 * int and reads 0 until set, while the five string fields stay null.
 */
package com.obvolio.Crewhealth.bean.db;

/**
 * A family contact for a remote accompany call; RYUserId is the contact's RongCloud id. Table
 * FAMILY_BEAN has no primary key.
 */
public class FamilyBean {
    private String userPhoto;
    private String userName;
    private String familyName;
    /**
     * The RongCloud id and userId are separate identifiers, and nothing here links one to the
     * other.
     */
    private String RYUserId;
    /**
     * The phone is stored as text with no format check.
     */
    private String userPhone;
    private int userId;

    /**
     * This constructor lets a contact be built empty and filled field by field.
     */
    public FamilyBean() {
    }

    /**
     * Parameter order is the column order FamilyBeanDao.readEntity uses.
     */
    public FamilyBean(String userPhoto, String userName, String familyName, String RYUserId, String userPhone, int userId) {
        // Arguments are stored exactly as given, with no null or format check.
        this.userPhoto = userPhoto;
        this.userName = userName;
        this.familyName = familyName;
        this.RYUserId = RYUserId;
        this.userPhone = userPhone;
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

    public String getFamilyName() {
        return familyName;
    }

    public void setFamilyName(String familyName) {
        this.familyName = familyName;
    }

    public String getRYUserId() {
        return RYUserId;
    }

    public void setRYUserId(String RYUserId) {
        this.RYUserId = RYUserId;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
