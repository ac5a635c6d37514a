/*
 * Groups a voyage's header fields and its crew rows into one read-only snapshot. The nested
 * UserInfoBean shadows the package's own UserInfoBean, so inside this file that name, including
 * the list's element type, means the crew row.
 */
package com.obvolio.Crewhealth.bean;

import java.util.List;

/**
 * A summary table already submitted for a voyage, shown read-only: agent, ship, IMO, operator,
 * agent phone and one row per crew member.
 */
public class Summary02Bean {
    private String enter_name;
    private String dept_name;
    /**
     * The IMO number is kept as text, not as a number.
     */
    private String IMO;
    private String dept_user;
    private String enter_tel;
    /**
     * This is null until it is set; nothing here substitutes an empty list.
     */
    private List<UserInfoBean> user_info;

    public String getEnter_name() {
        return enter_name;
    }

    public void setEnter_name(String enter_name) {
        this.enter_name = enter_name;
    }

    public String getDept_name() {
        return dept_name;
    }

    public void setDept_name(String dept_name) {
        this.dept_name = dept_name;
    }

    public String getIMO() {
        return IMO;
    }

    public void setIMO(String IMO) {
        this.IMO = IMO;
    }

    public String getDept_user() {
        return dept_user;
    }

    public void setDept_user(String dept_user) {
        this.dept_user = dept_user;
    }

    public String getEnter_tel() {
        return enter_tel;
    }

    public void setEnter_tel(String enter_tel) {
        this.enter_tel = enter_tel;
    }

    public List<UserInfoBean> getUser_info() {
        return user_info;
    }

    public void setUser_info(List<UserInfoBean> user_info) {
        this.user_info = user_info;
    }

    /**
     * One crew row. shift_change, result_str and is_claim are 1/2 codes.
     */
    public static class UserInfoBean {
        private String user_name;
        private String nationality;
        /**
         * The passport number is kept as text, exactly as received.
         */
        private String passport_no;
        /**
         * These code fields are ints, so a row where nothing set them reads 0, which is neither of
         * the 1/2 codes.
         */
        private int shift_change;
        private int result_str;
        private int is_claim;

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public String getNationality() {
            return nationality;
        }

        public void setNationality(String nationality) {
            this.nationality = nationality;
        }

        public String getPassport_no() {
            return passport_no;
        }

        public void setPassport_no(String passport_no) {
            this.passport_no = passport_no;
        }

        public int getShift_change() {
            return shift_change;
        }

        public void setShift_change(int shift_change) {
            this.shift_change = shift_change;
        }

        public int getResult_str() {
            return result_str;
        }

        public void setResult_str(int result_str) {
            this.result_str = result_str;
        }

        public int getIs_claim() {
            return is_claim;
        }

        public void setIs_claim(int is_claim) {
            this.is_claim = is_claim;
        }
    }
}
