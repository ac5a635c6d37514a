package com.obvolio.Crewhealth.common.utils;

/**
 * Tap throttle shared by the screens that use it.
 */
public class ClickUtils {
    private static long lastClickTime;

    /**
     * True when this tap comes within 1000 ms of the last accepted one and should be dropped. A
     * dropped tap does not move the window.
     */
    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if (0 < timeD && timeD < 1000) {
            return true;
        }
        lastClickTime = time;
        return false;
    }
}
