/*
 * Holds one test record as six plain String fields, with a getter and setter for each and a
 * constructor that fills all of them. It implements Serializable, so instances can go through Java
 * serialization.
 */
package com.obvolio.Crewhealth.activity.detection;

import java.io.Serializable;

public class DetectionTb888 implements Serializable {

    /**
     * All fields are Strings, including happen_time, so nothing here parses, formats or checks
     * their contents.
     */
    private String id;
    private String consumNo;
    private String userName;
    private String happen_time;
    private String servicebook_num;
    private String consumResult;

    public String getConsumResult() {
        return consumResult;
    }

    public void setConsumResult(String consumResult) {
        this.consumResult = consumResult;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getConsumNo() {
        return consumNo;
    }

    public void setConsumNo(String consumNo) {
        this.consumNo = consumNo;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getHappen_time() {
        return happen_time;
    }

    public void setHappen_time(String happen_time) {
        this.happen_time = happen_time;
    }

    public String getServicebook_num() {
        return servicebook_num;
    }

    public void setServicebook_num(String servicebook_num) {
        this.servicebook_num = servicebook_num;
    }

    /**
     * There is no no-argument constructor; every field comes from these six positional Strings, so
     * swapped arguments still compile.
     */
    public DetectionTb888(String id, String consumNo, String userName, String happen_time, String servicebook_num, String consumResult) {
        this.id = id;
        this.consumNo = consumNo;
        this.userName = userName;
        this.happen_time = happen_time;
        this.servicebook_num = servicebook_num;
        this.consumResult = consumResult;
    }


}
