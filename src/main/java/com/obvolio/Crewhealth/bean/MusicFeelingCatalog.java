package com.obvolio.Crewhealth.bean;

/**
 * One music catalog (emotion category). Callers read id and typeName as fields.
 */
public class MusicFeelingCatalog {
    public int id;
    public String typeName;

    public String getTypeName() {
        return typeName;
    }
}
