/*
 * Holds one test record as eight String fields: the six of DetectionTb888 plus imagePath and
 * route_id. It is Serializable, which lets VirusDetectionActivity pass an item to another Activity
 * as an Intent extra. It is Comparable, so Collections.sort puts records in descending numeric id
 * order.
 */
package com.obvolio.Crewhealth.activity.detection;

import java.io.Serializable;

//Collections.sort(list)默认排序
public class DetectionTb999 implements Serializable ,Comparable<DetectionTb999> {

    /**
     * id is kept as text, but compareTo parses it, so it must hold a decimal integer wherever
     * records are sorted.
     */
    private String id;
    private String consumNo;
    private String userName;
    private String happen_time;
    private String servicebook_num;
    private String consumResult;
    private String imagePath;
    private String route_id;

    public String getRoute_id() {
        return route_id;
    }

    public void setRoute_id(String route_id) {
        this.route_id = route_id;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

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
     * Argument order is id, consumNo, userName, happen_time, servicebook_num, consumResult,
     * imagePath, route_id; all are Strings, so a swapped pair still compiles.
     */
    public DetectionTb999(String id, String consumNo, String userName, String happen_time, String servicebook_num, String consumResult, String imagePath,  String route_id) {
        this.id = id;
        this.consumNo = consumNo;
        this.userName = userName;
        this.happen_time = happen_time;
        this.servicebook_num = servicebook_num;
        this.consumResult = consumResult;
        this.imagePath = imagePath;
        this.route_id = route_id;
    }

    // CompareTo方法实现，按 id 降序
    @Override
    public int compareTo(DetectionTb999 o) {
        // Both ids are parsed on every comparison, so a null or non-numeric id throws
        // NumberFormatException in the middle of a sort. Returning the other id minus this one
        // puts larger ids first: comparing "3" with "7" gives 7 - 3 = 4, which is positive, so "3"
        // sorts after "7".
        return  Integer.parseInt(o.getId()) - Integer.parseInt(this.getId());
    }

}
