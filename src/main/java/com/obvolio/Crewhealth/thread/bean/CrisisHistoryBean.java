/*
 * Holds the result code of a test history response and the row type that a caller fills through
 * setters, one per test.
 */
package com.obvolio.Crewhealth.thread.bean;

/**
 * Nucleic-acid test history. Only code is read through Gson; the rows of data.list are
 * rebuilt into ListDTO by the caller.
 */
public class CrisisHistoryBean {
    /**
     * Gson leaves this at 0 when the response has no code key.
     */
    private int code;

    public int getCode() {
        return code;
    }

    /**
     * Declares no fields and only scopes ListDTO; CrisisHistoryBean has no data field, so nothing
     * under data is kept here.
     */
    public static class DataDTO {
        /**
         * One test: acid_rst 1 is negative, 2 positive.
         */
        public static class ListDTO {
            private int id;
            /**
             * Holds whatever value the caller sets; this class maps no value beyond the two named
             * ones.
             */
            private int acid_rst;
            /**
             * Kept as the text the caller passes in; no date parsing happens here.
             */
            private String happen_time;
            private String dept_name;
            private String user_name;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getAcid_rst() {
                return acid_rst;
            }

            public void setAcid_rst(int acid_rst) {
                this.acid_rst = acid_rst;
            }

            public String getHappen_time() {
                return happen_time;
            }

            public void setHappen_time(String happen_time) {
                this.happen_time = happen_time;
            }

            public String getDept_name() {
                return dept_name;
            }

            public void setDept_name(String dept_name) {
                this.dept_name = dept_name;
            }

            public String getUser_name() {
                return user_name;
            }

            public void setUser_name(String user_name) {
                this.user_name = user_name;
            }
        }
    }
}
