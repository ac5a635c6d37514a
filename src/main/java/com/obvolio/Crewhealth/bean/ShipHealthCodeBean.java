/*
 * Holds a department name, an image code, an int data value and a route id. The fields are
 * package-private, so classes in this package can read them directly as well as through the
 * accessors.
 */
package com.obvolio.Crewhealth.bean;

public class ShipHealthCodeBean {
    //dept_name,img_code ,data
    String dept_name;
    String img_code;
    /**
     * data is an int here, not a nested object, and stays 0 until set.
     */
    int data;
    /**
     * routeId is camelCase while the other fields use underscores; it is set only through
     * setRouteId.
     */
    int routeId;

    public int getRouteId() {
        return routeId;
    }

    public void setRouteId(int routeId) {
        this.routeId = routeId;
    }

    public String getImg_code() {
        return img_code;
    }

    public void setImg_code(String img_code) {
        this.img_code = img_code;
    }

    public int getData() {
        return data;
    }

    public void setData(int data) {
        this.data = data;
    }

    public String getDept_name() {
        return dept_name;
    }

    public void setDept_name(String dept_name) {
        this.dept_name = dept_name;
    }
}
