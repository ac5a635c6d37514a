package com.obvolio.Crewhealth.thread.bean;

/**
 * Crew list of a ship: code and msg through Gson; the rows of data.list are rebuilt into ListDTO
 * by the caller.
 */
public class SeamanResult {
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
         * One crew member: id and name.
         */
        public static class ListDTO {
            private int id;
            private String user_name;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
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
