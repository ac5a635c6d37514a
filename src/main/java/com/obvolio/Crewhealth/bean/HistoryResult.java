/*
 * Mirrors a CISD history answer in three levels. HistoryResult has no fields of its own, DataDTO
 * holds the list, and each ListDTO carries one report's id, title, description, scope and status
 * codes, time of occurrence, and department id and name. Every member is a plain getter or setter
 * with no checks, so out-of-range codes are stored as given.
 */
package com.obvolio.Crewhealth.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Crisis-intervention (CISD) history. The server's data block is a DataDTO holding the list.
 */
public class HistoryResult {
    /**
     * The class is static, so it can be created without an enclosing HistoryResult instance.
     */
    public static class DataDTO {
        /**
         * There is no setter, so only code that writes the field directly can fill it. When
         * nothing does, getList returns null, not an empty list.
         */
        private List<ListDTO> list;

        public List<ListDTO> getList() {
            return list;
        }

        /**
         * One CISD report. cisd_scope is 1, 2 or 3; cisd_status runs from 0 (not reported) to 3
         * (closed). Serializable so it can travel as the "data" extra.
         */
        public static class ListDTO implements Serializable {
            private int id;
            private String cisd_title;
            private String cisd_desc;
            private int cisd_scope;
            private int cisd_status;
            /**
             * The time is kept as an unparsed string.
             */
            private String happen_time;
            /**
             * cisd_deptid and dept_name describe the same department, but nothing here keeps the
             * two in agreement.
             */
            private int cisd_deptid;
            private String dept_name;

            /**
             * The explicit no-argument constructor lets a report be built empty and then filled
             * through its setters.
             */
            public ListDTO() {
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getCisd_title() {
                return cisd_title;
            }

            public void setCisd_title(String cisd_title) {
                this.cisd_title = cisd_title;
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

            public int getCisd_status() {
                return cisd_status;
            }

            public void setCisd_status(int cisd_status) {
                this.cisd_status = cisd_status;
            }

            public String getHappen_time() {
                return happen_time;
            }

            public void setHappen_time(String happen_time) {
                this.happen_time = happen_time;
            }

            public int getCisd_deptid() {
                return cisd_deptid;
            }

            public void setCisd_deptid(int cisd_deptid) {
                this.cisd_deptid = cisd_deptid;
            }

            public String getDept_name() {
                return dept_name;
            }

            public void setDept_name(String dept_name) {
                this.dept_name = dept_name;
            }
        }
    }
}
