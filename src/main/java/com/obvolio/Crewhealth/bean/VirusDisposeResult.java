package com.obvolio.Crewhealth.bean;

/**
 * Disposal notes of one CISD case. The server's data block is a list of Result.
 */
public class VirusDisposeResult {
    /**
     * One note: its id, text and creation time.
     */
    public static class Result {
        private int id;
        private String cisd_desc;
        private long create_date;

        public Result() {
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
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
    }
}
