/*
 * Plain data object for one detection record, which DaoSession registers with DetectionTbDao. It
 * holds a nullable Long id plus numeric and text fields, with no logic beyond storing values. It
 * offers a no-argument constructor, two all-field constructors (one without the id) and a getter
 * and setter per field. On a default-built object, every int and the long start at 0, every String
 * starts empty except order_num, and id and order_num start null.
 */
package com.obvolio.Crewhealth.bean.db;

public class DetectionTb {
    /**
     * A boxed Long, so unlike the primitive fields it can be null. It stays null when the
     * no-argument constructor or the constructor without an id is used.
     */
    private Long id;
    private int detection_id;
    private int u_id;
    private int crew_id;
    private int consum_id;
    private int dept_id;
    /**
     * Has no initializer, unlike the other Strings, so it is null until set. Callers reading it
     * should expect null.
     */
    private String order_num;
    private int consum_rst;
    private int create_userid;
    /**
     * Held as a long, while create_date, happen_time and the other time fields are Strings. Values
     * cannot be compared across the two without converting.
     */
    private long modifie_date;
    private int record_status;
    private int system_flag;
    private int is_send;
    private int marine_id;
    private int marine_id_one;
    private int nationality;
    private int report_status;
    /**
     * These empty-string defaults only survive when the no-argument constructor is used and the
     * field is never set. Both full constructors and every setter overwrite them with whatever is
     * passed, including null.
     */
    private String dept_name="";
    private String consum_no="";
    private String consum_pic="";
    private String happen_time="";
    private String create_date="";
    private String user_name="";
    private String user_phone="";
    private String out_port="";
    private String out_time="";
    private String arrive_port="";
    private String arrive_time="";
    private String agent_people="";
    private String identity_code="";

    /**
     * Leaves every field at its declared default: id and order_num null, numbers 0, the other
     * Strings empty.
     */
    public DetectionTb() {
    }

    /**
     * The parameter order does not follow the field order. dept_name comes third, consum_no comes
     * after dept_id, and report_status comes last. Many neighbouring parameters share a type (int
     * or String), so callers must keep this exact order, because a swapped pair still compiles. id
     * is left null.
     */
    public DetectionTb(int detection_id, int u_id, String dept_name, int crew_id, int consum_id, int dept_id, String consum_no
            , String order_num, String consum_pic, String happen_time, int consum_rst, int create_userid, String create_date
            , long modifie_date, int record_status, int system_flag, int is_send, int marine_id, int marine_id_one, String user_name
            , String user_phone, String out_port, String out_time, String arrive_port, String arrive_time, int nationality
            , String agent_people, String identity_code,int report_status) {
        this.detection_id = detection_id;
        this.u_id = u_id;
        this.dept_name = dept_name;
        this.crew_id = crew_id;
        this.consum_id = consum_id;
        this.dept_id = dept_id;
        this.consum_no = consum_no;
        this.order_num = order_num;
        this.consum_pic = consum_pic;
        this.happen_time = happen_time;
        this.consum_rst = consum_rst;
        this.create_userid = create_userid;
        this.create_date = create_date;
        this.modifie_date = modifie_date;
        this.record_status = record_status;
        this.system_flag = system_flag;
        this.is_send = is_send;
        this.marine_id = marine_id;
        this.marine_id_one = marine_id_one;
        this.user_name = user_name;
        this.user_phone = user_phone;
        this.out_port = out_port;
        this.out_time = out_time;
        this.arrive_port = arrive_port;
        this.arrive_time = arrive_time;
        this.nationality = nationality;
        this.agent_people = agent_people;
        this.identity_code = identity_code;
        this.report_status = report_status;
    }

    /**
     * Takes the same twenty-nine values in the same order as the constructor above, with the id
     * added first. Thirty assignments follow, one per field.
     */
    public DetectionTb(Long id, int detection_id, int u_id, String dept_name, int crew_id,
            int consum_id, int dept_id, String consum_no, String order_num,
            String consum_pic, String happen_time, int consum_rst, int create_userid,
            String create_date, long modifie_date, int record_status, int system_flag,
            int is_send, int marine_id, int marine_id_one, String user_name,
            String user_phone, String out_port, String out_time, String arrive_port,
            String arrive_time, int nationality, String agent_people,
            String identity_code, int report_status) {
        this.id = id;
        this.detection_id = detection_id;
        this.u_id = u_id;
        this.dept_name = dept_name;
        this.crew_id = crew_id;
        this.consum_id = consum_id;
        this.dept_id = dept_id;
        this.consum_no = consum_no;
        this.order_num = order_num;
        this.consum_pic = consum_pic;
        this.happen_time = happen_time;
        this.consum_rst = consum_rst;
        this.create_userid = create_userid;
        this.create_date = create_date;
        this.modifie_date = modifie_date;
        this.record_status = record_status;
        this.system_flag = system_flag;
        this.is_send = is_send;
        this.marine_id = marine_id;
        this.marine_id_one = marine_id_one;
        this.user_name = user_name;
        this.user_phone = user_phone;
        this.out_port = out_port;
        this.out_time = out_time;
        this.arrive_port = arrive_port;
        this.arrive_time = arrive_time;
        this.nationality = nationality;
        this.agent_people = agent_people;
        this.identity_code = identity_code;
        this.report_status = report_status;
    }

    /**
     * Returns null until an id is set through setId or the id-taking constructor.
     */
    public Long getId() {
        return id;
    }

    /**
     * Accepts null, which returns the object to the no-id state.
     */
    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Like every getter here, it returns the stored field directly with no conversion or default
     * substitution.
     */
    public int getDetection_id() {
        return detection_id;
    }

    public void setDetection_id(int detection_id) {
        this.detection_id = detection_id;
    }

    public int getU_id() {
        return u_id;
    }

    public void setU_id(int u_id) {
        this.u_id = u_id;
    }

    public String getDept_name() {
        return dept_name;
    }

    /**
     * Accepts null, which replaces the empty-string default. After any String setter or
     * constructor call, a reader cannot assume the value is non-null.
     */
    public void setDept_name(String dept_name) {
        this.dept_name = dept_name;
    }

    public int getCrew_id() {
        return crew_id;
    }

    public void setCrew_id(int crew_id) {
        this.crew_id = crew_id;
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

    public long getModifie_date() {
        return modifie_date;
    }

    /**
     * No check links this value to create_date; each is set independently.
     */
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

    /**
     * Stored and returned independently of marine_id; neither setter reads or changes the other
     * field.
     */
    public void setMarine_id_one(int marine_id_one) {
        this.marine_id_one = marine_id_one;
    }

    public String getUser_name() {
        return user_name;
    }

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

    public int getReport_status() {
        return this.report_status;
    }

    /**
     * Like every setter here, it does no validation: any int, including negative values, is stored
     * as given.
     */
    public void setReport_status(int report_status) {
        this.report_status = report_status;
    }
}
