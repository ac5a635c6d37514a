package com.obvolio.Crewhealth;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.obvolio.Crewhealth";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "check";
  public static final int VERSION_CODE = 146;
  public static final String VERSION_NAME = "1.4.6";
  public static final int ENV_CHANNEL = 0;
  public static final int ENV_TYPE = 0;
}
