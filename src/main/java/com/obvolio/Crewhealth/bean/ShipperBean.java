package com.obvolio.Crewhealth.bean;

/**
 * Crew list of a ship; the server sends its members as data.list (id and name).
 */
public class ShipperBean {
    public static class DataDTO {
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
