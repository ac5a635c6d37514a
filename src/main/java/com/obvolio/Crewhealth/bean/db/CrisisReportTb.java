/*
 * Holds one row of the CRISIS_REPORT_TB table: a nullable Long id that serves as the primary key,
 * plus ten columns of ints and strings. CrisisReportTbDao reads these through the getters when
 * binding writes and builds instances with the eleven-argument constructor when reading rows.
 * After an insert, the DAO writes the database-assigned row id back through setId.
 */
package com.obvolio.Crewhealth.bean.db;

/**
 * 描述:事件申报
 */
public class CrisisReportTb {
    /**
     * Boxed Long so it can be null. A null id is left unbound on insert, letting SQLite assign the
     * next row id, which the DAO then writes back here.
     */
    private Long id;
    private int crisis_id;
    private int u_id;
    private String cisd_title;
    /**
     * Kept as text; no format is checked here or in the DAO.
     */
    private String happen_time;
    private int cisd_status;
    private String cisd_desc;
    private int cisd_scope;
    private String dept_name;
    private int cisd_deptid;
    private int report_status;
    /**
     * Leaves id null, so an object built this way receives its id only when it is inserted.
     */
    public CrisisReportTb(int crisis_id, int u_id, String cisd_title,
            String happen_time, int cisd_status, String cisd_desc, int cisd_scope,
            String dept_name, int cisd_deptid, int report_status) {
        this.crisis_id = crisis_id;
        this.u_id = u_id;
        this.cisd_title = cisd_title;
        this.happen_time = happen_time;
        this.cisd_status = cisd_status;
        this.cisd_desc = cisd_desc;
        this.cisd_scope = cisd_scope;
        this.dept_name = dept_name;
        this.cisd_deptid = cisd_deptid;
        this.report_status = report_status;
    }
    /**
     * The DAO uses this constructor when reading rows. Passing a non-null id makes an insert use
     * that value as the key.
     */
    public CrisisReportTb(Long id, int crisis_id, int u_id, String cisd_title,
            String happen_time, int cisd_status, String cisd_desc, int cisd_scope,
            String dept_name, int cisd_deptid, int report_status) {
        this.id = id;
        this.crisis_id = crisis_id;
        this.u_id = u_id;
        this.cisd_title = cisd_title;
        this.happen_time = happen_time;
        this.cisd_status = cisd_status;
        this.cisd_desc = cisd_desc;
        this.cisd_scope = cisd_scope;
        this.dept_name = dept_name;
        this.cisd_deptid = cisd_deptid;
        this.report_status = report_status;
    }
    /**
     * Leaves id null, every int field 0 and every string null.
     */
    public CrisisReportTb() {
    }
    public Long getId() {
        return id;
    }
    /**
     * The DAO calls this after an insert with the new row id, for example 12, after which getId
     * returns 12.
     */
    public void setId(Long id) {
        this.id = id;
    }
    public int getCrisis_id() {
        return crisis_id;
    }
    public void setCrisis_id(int crisis_id) {
        this.crisis_id = crisis_id;
    }
    public int getU_id() {
        return u_id;
    }
    public void setU_id(int u_id) {
        this.u_id = u_id;
    }
    public String getCisd_title() {
        return cisd_title;
    }
    public void setCisd_title(String cisd_title) {
        this.cisd_title = cisd_title;
    }
    public String getHappen_time() {
        return happen_time;
    }
    public void setHappen_time(String happen_time) {
        this.happen_time = happen_time;
    }
    public int getCisd_status() {
        return cisd_status;
    }
    public void setCisd_status(int cisd_status) {
        this.cisd_status = cisd_status;
    }
    public String getCisd_desc() {
        return cisd_desc;
    }
    public void setCisd_desc(String cisd_desc) {
        this.cisd_desc = cisd_desc;
    }
    public int getCisd_scope() {
        return cisd_scope;
    }
    public void setCisd_scope(int cisd_scope) {
        this.cisd_scope = cisd_scope;
    }
    public String getDept_name() {
        return dept_name;
    }
    public void setDept_name(String dept_name) {
        this.dept_name = dept_name;
    }
    public int getCisd_deptid() {
        return cisd_deptid;
    }
    public void setCisd_deptid(int cisd_deptid) {
        this.cisd_deptid = cisd_deptid;
    }
    public int getReport_status() {
        return report_status;
    }
    public void setReport_status(int report_status) {
        this.report_status = report_status;
    }
}
