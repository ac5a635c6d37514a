package com.obvolio.Crewhealth.bean;

/**
 * One personal health-file row: the same shape as a booking row (type, status, date and name).
 */
public class PersonalFilesBean extends MedicalApplyBean {
}
