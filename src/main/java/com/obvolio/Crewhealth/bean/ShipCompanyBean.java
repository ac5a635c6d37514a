/*
 * Serializable company record with public fields for identity, contact, licence and approval
 * state, and no methods.
 */
package com.obvolio.Crewhealth.bean;

import java.io.Serializable;

public class ShipCompanyBean implements Serializable {

    public int id;
    public String enter_name;
    public String enter_alias;
    public String user_name;
    public String social_code;
    public String user_phone;
    public String license;
    public String email;
    //0代表待审核,1代表审核通过,2代表审核驳回
    public int approve_status;
    //审核驳回原因
    public String approve_conternt;
}
