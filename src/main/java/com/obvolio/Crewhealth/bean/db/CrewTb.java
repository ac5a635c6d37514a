package com.obvolio.Crewhealth.bean.db;

/**
 * One crew member cached by CrewTbDao (table CREW_TB, no primary key).
 */
public class CrewTb {
    private int crew_id;
    private String crew_name;

    public CrewTb() {
    }

    /**
     * Parameter order is the column order CrewTbDao.readEntity uses.
     */
    public CrewTb(int crew_id, String crew_name) {
        this.crew_id = crew_id;
        this.crew_name = crew_name;
    }

    public int getCrew_id() {
        return crew_id;
    }

    public void setCrew_id(int crew_id) {
        this.crew_id = crew_id;
    }

    public String getCrew_name() {
        return crew_name;
    }

    public void setCrew_name(String crew_name) {
        this.crew_name = crew_name;
    }
}
