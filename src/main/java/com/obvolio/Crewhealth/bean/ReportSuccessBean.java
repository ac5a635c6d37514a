package com.obvolio.Crewhealth.bean;

public class ReportSuccessBean {
    /**
     * msg : 上报成功
     * code : 1
     * route_id : 16
     */

    public String route_id;
}
