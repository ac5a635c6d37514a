package com.obvolio.Crewhealth.thread.bean;

/**
 * Ship list: code and msg through Gson; the rows of data.list are rebuilt into ListDTO by the
 * caller.
 */
public class ShipNameResult {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public static class DataDTO {
        /**
         * One ship: id and name.
         */
        public static class ListDTO {
            private int id;
            private String dept_name;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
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
