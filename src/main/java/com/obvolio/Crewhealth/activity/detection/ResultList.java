/*
 * Holds one person's travel record as nine String fields: name, phone, departure port and time,
 * arrival port and time, nationality, agent and identity code. Each field has a getter and setter,
 * and one constructor fills all nine. It implements Serializable, so instances can go through Java
 * serialization.
 */
package com.obvolio.Crewhealth.activity.detection;

import java.io.Serializable;

public class ResultList implements Serializable {

    /**
     * Every field is a String, times included, so this class does no parsing or validation;
     * callers own the format of each value.
     */
    private String user_name ;
    private String user_phone;
    private String out_port;
    private String out_time;
    private String arrive_port;
    private String arrive_time;
    private String nationality;
    private String agent_people;
    private String identity_code;

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getUser_phone() {
        return user_phone;
    }

    public void setUser_phone(String user_phone) {
        this.user_phone = user_phone;
    }

    public String getOut_port() {
        return out_port;
    }

    public void setOut_port(String out_port) {
        this.out_port = out_port;
    }

    public String getOut_time() {
        return out_time;
    }

    public void setOut_time(String out_time) {
        this.out_time = out_time;
    }

    public String getArrive_port() {
        return arrive_port;
    }

    public void setArrive_port(String arrive_port) {
        this.arrive_port = arrive_port;
    }

    public String getArrive_time() {
        return arrive_time;
    }

    public void setArrive_time(String arrive_time) {
        this.arrive_time = arrive_time;
    }

    public String getNationality() {
        return nationality;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public String getAgent_people() {
        return agent_people;
    }

    public void setAgent_people(String agent_people) {
        this.agent_people = agent_people;
    }

    public String getIdentity_code() {
        return identity_code;
    }

    public void setIdentity_code(String identity_code) {
        this.identity_code = identity_code;
    }


    /**
     * There is no no-argument constructor. All nine parameters are Strings, so they must be passed
     * in field order: arguments out of order still compile and silently land in the wrong fields.
     */
    public ResultList(String user_name, String user_phone, String out_port, String out_time, String arrive_port, String arrive_time, String nationality, String agent_people, String identity_code) {
        this.user_name = user_name;
        this.user_phone = user_phone;
        this.out_port = out_port;
        this.out_time = out_time;
        this.arrive_port = arrive_port;
        this.arrive_time = arrive_time;
        this.nationality = nationality;
        this.agent_people = agent_people;
        this.identity_code = identity_code;
    }
}
