/*
 * Plain data holder for one VIRUS_DISPOSE_TB row: a nullable Long id plus dispose_id, u_id,
 * cisd_id, cisd_desc, create_date and report_status, each with a getter and setter. The id is the
 * table key. Leaving it null lets the database assign one on insert, and VirusDisposeTbDao writes
 * the new row id back through setId.
 */
package com.obvolio.Crewhealth.bean.db;

public class VirusDisposeTb {

    /**
     * Long rather than long, so that null can mean no row id has been assigned yet.
     */
    private Long id;
    private int dispose_id;
    private int u_id;
    private int cisd_id;
    private String cisd_desc;
    private long create_date;
    private int report_status;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getDispose_id() {
        return dispose_id;
    }

    public void setDispose_id(int dispose_id) {
        this.dispose_id = dispose_id;
    }

    public int getU_id() {
        return u_id;
    }

    public void setU_id(int u_id) {
        this.u_id = u_id;
    }

    public int getCisd_id() {
        return cisd_id;
    }

    public void setCisd_id(int cisd_id) {
        this.cisd_id = cisd_id;
    }

    public String getCisd_desc() {
        return cisd_desc;
    }

    public void setCisd_desc(String cisd_desc) {
        this.cisd_desc = cisd_desc;
    }

    public long getCreate_date() {
        return create_date;
    }

    public void setCreate_date(long create_date) {
        this.create_date = create_date;
    }

    public int getReport_status() {
        return report_status;
    }

    public void setReport_status(int report_status) {
        this.report_status = report_status;
    }
    public VirusDisposeTb() {
    }

    /**
     * Leaves id null, so an entity built this way gets its key from the database when inserted.
     */
    public VirusDisposeTb(int dispose_id, int u_id, int cisd_id,
            String cisd_desc, long create_date, int report_status) {
        this.dispose_id = dispose_id;
        this.u_id = u_id;
        this.cisd_id = cisd_id;
        this.cisd_desc = cisd_desc;
        this.create_date = create_date;
        this.report_status = report_status;
    }

    /**
     * Sets every field, including id; VirusDisposeTbDao.readEntity builds entities through this
     * form.
     */
    public VirusDisposeTb(Long id, int dispose_id, int u_id, int cisd_id,
            String cisd_desc, long create_date, int report_status) {
        this.id = id;
        this.dispose_id = dispose_id;
        this.u_id = u_id;
        this.cisd_id = cisd_id;
        this.cisd_desc = cisd_desc;
        this.create_date = create_date;
        this.report_status = report_status;
    }
}
