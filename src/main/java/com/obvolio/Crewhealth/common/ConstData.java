/*
 * Holds two parallel sets of seven string constants, one set with a KEY_ prefix and one with an
 * SP_ prefix, matched by suffix. The fields are static but not final, so any code can reassign
 * them and every later reader sees the new value.
 */
package com.obvolio.Crewhealth.common;

public class ConstData {

    public static String KEYLevelStrInt01 = "KEY_LevelStrInt01";
    public static String KEYLevelStrInt02 = "KEY_LevelStrInt02";
    public static String KEYAbordinfoReport = "KEY_AbordinfoReport";
    public static String KEYCrewDataStrInt =  "KEY_CrewDataStrInt";
    public static String KEYDetectionTb01 = "KEY_DetectionTb01";
    public static String KEYDetectionTb02 = "KEY_DetectionTb02";
    public static String KEYDetectionTbPics = "KEY_DetectionTbPics";


    public static String SPLevelStrInt01 = "SP_LevelStrInt01";
    public static String SPLevelStrInt02 = "SP_LevelStrInt02";
    public static String SPAbordinfoReport = "SP_AbordinfoReport";
    public static String SPCrewDataStrInt =  "SP_CrewDataStrInt";
    public static String SPDetectionTb01 = "SP_DetectionTb01";
    public static String SPDetectionTb02 = "SP_DetectionTb02";
    public static String SPDetectionTbPics = "SP_DetectionTbPics";


}
