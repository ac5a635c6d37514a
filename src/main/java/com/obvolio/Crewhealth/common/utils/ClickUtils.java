package com.obvolio.Crewhealth.common.utils;

import com.obvolio.Crewhealth.activity.ActivityBase;

/**
 * Tap throttle shared by the screens that use it: the one ActivityBase keeps.
 */
public class ClickUtils {

    /**
     * True when this tap comes within 1000 ms of the last accepted one and should be dropped.
     */
    public static boolean isFastDoubleClick() {
        return ActivityBase.isFastDoubleClick();
    }
}
