/*
 * Holds one paged response: a code and a msg at the top level, and a data object with the record
 * list, a count and a page marker. The list in DataDTO starts empty and has only a getter, so
 * callers read and add to that same list object. Only the innermost ListDTO implements
 * Serializable, so single records can be passed on alone while the wrappers cannot. Most String
 * fields in ListDTO start as "" rather than null.
 */
package com.obvolio.Crewhealth.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class ShipDetectionInfoResult{
    private int code;
    private String msg;
    /**
     * data has no initializer, so getData returns null until setData is called.
     */
    private DataDTO data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    /**
     * Static nested, so it can be created without an enclosing ShipDetectionInfoResult.
     */
    public static class DataDTO {
        /**
         * count : 6
         * page : HASNEXT
         */

        private ArrayList<ListDTO> list = new ArrayList<>();
        /**
         * count is a separate int from the list; nothing here keeps it equal to list.size(), so a
         * count of 6 can sit beside an empty list.
         */
        private int count;
        /**
         * page is a String marker, not a page number, and its values are not checked here.
         */
        private String page;


        /**
         * Returns the same list object each time, created empty with the DataDTO, so adding to the
         * result changes this DataDTO.
         */
        public ArrayList<ListDTO> getList() {
            return list;
        }


        public String getPage() {
            return page;
        }

        public void setPage(String page) {
            this.page = page;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        /**
         * The only Serializable class in this file, so a record can be put into a Bundle or Intent
         * extra without its wrappers.
         */
        public static class ListDTO implements Serializable {
            /**
             * consum_no : COVID-19
             * dept_name:船员乘客 0船员 1乘客
             * consum_pic 图片
             * happen_time::采集时间
             * agent_people::代办人
             * identity_code::身份证号
             */

            private int id;
            private int user_id;
            private int crew_id;
            private int consum_id;
            private int dept_id;
            /**
             * Fields given "" here return "" from their getters until set, so string concatenation
             * or isEmpty checks on them do not see null.
             */
            private String dept_name="";
            private String consum_no ="";
            /**
             * order_num has no initializer, unlike most Strings here, so it starts as null.
             */
            private String order_num;
            /**
             * consum_gk is typed Object, so any value can be stored, and readers must check or
             * cast the type.
             */
            private Object consum_gk;
            private String consum_pic="";
            private String happen_time="";
            /**
             * consum_rst is an int and reads 0 until set.
             */
            private int consum_rst;
            private int create_userid;
            private String create_date="";
            /**
             * modifie_userid is also an Object, while create_userid is an int.
             */
            private Object modifie_userid;
            /**
             * modifie_date is a long, while create_date is a String.
             */
            private long modifie_date;
            private int record_status;
            private int system_flag;
            private int is_send;
            /**
             * marine_id_one also appears in ReportInfoBean, where a second id, marion_id, is noted
             * as the second-level id.
             */
            private int marine_id;
            private int marine_id_one;
            private String user_name="";
            private String user_phone="";
            /**
             * out_port, out_time, arrive_port and arrive_time have the same names as the public
             * fields in ReportInfoBean, but are private here.
             */
            private String out_port="";
            private String out_time="";
            private String arrive_port="";
            private String arrive_time="";
            /**
             * nationality is an int and reads 0 until set.
             */
            private int nationality;
            private String agent_people ="";
            private String identity_code ="";

            public int getCrew_id() {
                return crew_id;
            }

            public void setCrew_id(int crew_id) {
                this.crew_id = crew_id;
            }

            public String getDept_name() {
                return dept_name;
            }

            public void setDept_name(String dept_name) {
                this.dept_name = dept_name;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getUser_id() {
                return user_id;
            }

            public void setUser_id(int user_id) {
                this.user_id = user_id;
            }

            public int getConsum_id() {
                return consum_id;
            }

            public void setConsum_id(int consum_id) {
                this.consum_id = consum_id;
            }

            public int getDept_id() {
                return dept_id;
            }

            public void setDept_id(int dept_id) {
                this.dept_id = dept_id;
            }

            public String getConsum_no() {
                return consum_no;
            }

            public void setConsum_no(String consum_no) {
                this.consum_no = consum_no;
            }

            public String getOrder_num() {
                return order_num;
            }

            public void setOrder_num(String order_num) {
                this.order_num = order_num;
            }

            public Object getConsum_gk() {
                return consum_gk;
            }

            public void setConsum_gk(Object consum_gk) {
                this.consum_gk = consum_gk;
            }

            public String getConsum_pic() {
                return consum_pic;
            }

            public void setConsum_pic(String consum_pic) {
                this.consum_pic = consum_pic;
            }

            public String getHappen_time() {
                return happen_time;
            }

            public void setHappen_time(String happen_time) {
                this.happen_time = happen_time;
            }

            public int getConsum_rst() {
                return consum_rst;
            }

            public void setConsum_rst(int consum_rst) {
                this.consum_rst = consum_rst;
            }

            public int getCreate_userid() {
                return create_userid;
            }

            public void setCreate_userid(int create_userid) {
                this.create_userid = create_userid;
            }

            public String getCreate_date() {
                return create_date;
            }

            public void setCreate_date(String create_date) {
                this.create_date = create_date;
            }

            public Object getModifie_userid() {
                return modifie_userid;
            }

            public void setModifie_userid(Object modifie_userid) {
                this.modifie_userid = modifie_userid;
            }

            public long getModifie_date() {
                return modifie_date;
            }

            public void setModifie_date(long modifie_date) {
                this.modifie_date = modifie_date;
            }

            public int getRecord_status() {
                return record_status;
            }

            public void setRecord_status(int record_status) {
                this.record_status = record_status;
            }

            public int getSystem_flag() {
                return system_flag;
            }

            public void setSystem_flag(int system_flag) {
                this.system_flag = system_flag;
            }

            public int getIs_send() {
                return is_send;
            }

            public void setIs_send(int is_send) {
                this.is_send = is_send;
            }

            public int getMarine_id() {
                return marine_id;
            }

            public void setMarine_id(int marine_id) {
                this.marine_id = marine_id;
            }

            public int getMarine_id_one() {
                return marine_id_one;
            }

            public void setMarine_id_one(int marine_id_one) {
                this.marine_id_one = marine_id_one;
            }

            public String getUser_name() {
                return user_name;
            }

            /**
             * Setters take null as given, so setUser_name(null) makes getUser_name return null
             * instead of the "" default.
             */
            public void setUser_name(String user_name) {
                this.user_name = user_name;
            }

            public String getUser_phone() {
                return user_phone;
            }

            public void setUser_phone(String user_phone) {
                this.user_phone = user_phone;
            }

            public String getOut_port() {
                return out_port;
            }

            public void setOut_port(String out_port) {
                this.out_port = out_port;
            }

            public String getOut_time() {
                return out_time;
            }

            public void setOut_time(String out_time) {
                this.out_time = out_time;
            }

            public String getArrive_port() {
                return arrive_port;
            }

            public void setArrive_port(String arrive_port) {
                this.arrive_port = arrive_port;
            }

            public String getArrive_time() {
                return arrive_time;
            }

            public void setArrive_time(String arrive_time) {
                this.arrive_time = arrive_time;
            }

            public int getNationality() {
                return nationality;
            }

            public void setNationality(int nationality) {
                this.nationality = nationality;
            }

            public String getAgent_people() {
                return agent_people;
            }

            public void setAgent_people(String agent_people) {
                this.agent_people = agent_people;
            }

            public String getIdentity_code() {
                return identity_code;
            }

            public void setIdentity_code(String identity_code) {
                this.identity_code = identity_code;
            }
        }
    }
}
