/*
 * Serializable row with crew name, nationality text, passport number, three int values and a
 * completion flag. The fields are package-private and have defaults ("" for Strings, 0 for ints,
 * false for the flag), so an object built with the no-arg constructor returns no null Strings
 * until a setter stores one.
 */
package com.obvolio.Crewhealth.bean;

import java.io.Serializable;

public class SummaryAddListBean implements Serializable {
    /**
     * Most field names start with an upper-case letter, so setters assign them without "this.";
     * detectionResult is the lower-case exception.
     */
    String CrewName="";
    String International="";
    String PassportNumber="";
    int ShiftChange=0;
    int detectionResult=0;
    int RequiredTest=0;
    /**
     * Starts false, so a row counts as not complete until set otherwise.
     */
    boolean IsComplete=false;


    public SummaryAddListBean() {
    }

    /**
     * Parameters run crewName, international, passportNumber, shiftChange, detectionResult,
     * requiredTest, isComplete, and three ints sit next to each other, so swapping them still
     * compiles.
     */
    public SummaryAddListBean(String crewName, String international, String passportNumber, int shiftChange, int detectionResult, int requiredTest, boolean isComplete) {
        CrewName = crewName;
        International = international;
        PassportNumber = passportNumber;
        ShiftChange = shiftChange;
        // "this." is needed only here, because this parameter has exactly the field's name and
        // would otherwise shadow it.
        this.detectionResult = detectionResult;
        RequiredTest = requiredTest;
        IsComplete = isComplete;
    }

    public String getCrewName() {
        return CrewName;
    }

    public void setCrewName(String crewName) {
        CrewName = crewName;
    }

    public String getInternational() {
        return International;
    }

    public void setInternational(String international) {
        International = international;
    }

    public String getPassportNumber() {
        return PassportNumber;
    }

    public void setPassportNumber(String passportNumber) {
        PassportNumber = passportNumber;
    }

    public int getShiftChange() {
        return ShiftChange;
    }

    public void setShiftChange(int shiftChange) {
        ShiftChange = shiftChange;
    }

    public int getDetectionResult() {
        return detectionResult;
    }

    public void setDetectionResult(int detectionResult) {
        this.detectionResult = detectionResult;
    }

    public int getRequiredTest() {
        return RequiredTest;
    }

    public void setRequiredTest(int requiredTest) {
        RequiredTest = requiredTest;
    }

    /**
     * The boolean getter is named getIsComplete rather than isComplete, and any code that reads it
     * by name must use that spelling.
     */
    public boolean getIsComplete() {
        return IsComplete;
    }

    public void setIsComplete(boolean complete) {
        IsComplete = complete;
    }
}
