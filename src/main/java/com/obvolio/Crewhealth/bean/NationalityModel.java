/*
 * Public number and name pair. It can be built empty or with both values set.
 */
package com.obvolio.Crewhealth.bean;

public class NationalityModel {
    /**
     * number : 1
     * name : 中国
     */

    public int number;
    public String name;

    public NationalityModel() {
    }

    public NationalityModel(int number, String name) {
        this.number = number;
        this.name = name;
    }
}
