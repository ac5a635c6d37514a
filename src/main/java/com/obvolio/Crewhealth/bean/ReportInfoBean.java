/*
 * Serializable report data with public fields: ports and times for departure and arrival, two ids,
 * parallel lists of user names and service book numbers, and a route id. The nine-argument
 * constructor fills all of these except route_id_no.
 */
package com.obvolio.Crewhealth.bean;

import java.io.Serializable;
import java.util.List;

public class ReportInfoBean implements Serializable {
    public String out_port;
    public String out_time;
    public String arrive_port;
    public String arrive_time;
    public int marine_id_one;
    public int marion_id;//二级ID
    /**
     * The constructor keeps the caller's list objects rather than copies, so later changes to
     * those lists show up here.
     */
    public List<String> username;
    public List<String> servicebook_num;
    public int route_id;
    /**
     * route_id_no is not set by the constructor and stays false unless assigned directly.
     */
    public boolean route_id_no;

    public ReportInfoBean() {
    }

    public ReportInfoBean(String out_port, String out_time, String arrive_port, String arrive_time, int marine_id_one, int marion_id, List<String> username, List<String> servicebook_num, int route_id) {
        this.out_port = out_port;
        this.out_time = out_time;
        this.arrive_port = arrive_port;
        this.arrive_time = arrive_time;
        this.marine_id_one = marine_id_one;
        this.marion_id = marion_id;
        this.username = username;
        this.servicebook_num = servicebook_num;
        this.route_id = route_id;
    }
}
