package com.obvolio.Crewhealth.app;

/**
 * App-wide display constants.
 */
public class CommonPath {
    /**
     * Multiplier for text sizes given in sp. 1 keeps them as designed; setTextSize already
     * applies the system font scale.
     */
    public static float font_scale = 1.0f;
}
