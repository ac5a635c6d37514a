/*
 * Serializable pair of a code and its display value, both Strings, with plain accessors and no
 * checks.
 */
package com.obvolio.Crewhealth.bean;

import java.io.Serializable;

public class FamilyTypeBean implements Serializable {
    //wk_code:15,wk_value:父亲
    private String wk_code;
    private String wk_value;

    public String getWk_code() {
        return wk_code;
    }

    public void setWk_code(String wk_code) {
        this.wk_code = wk_code;
    }

    public String getWk_value() {
        return wk_value;
    }

    public void setWk_value(String wk_value) {
        this.wk_value = wk_value;
    }
}
