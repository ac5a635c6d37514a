/*
 * Holds this package's custom permission name strings as constants, grouped under a nested
 * permission class so code can refer to them by field.
 */
package com.obvolio.Crewhealth;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "com.obvolio.Crewhealth.permission.C2D_MESSAGE";
    public static final String JPUSH_MESSAGE = "com.obvolio.Crewhealth.permission.JPUSH_MESSAGE";
    public static final String MESSAGE = "com.obvolio.Crewhealth.push.permission.MESSAGE";
    public static final String MIPUSH_RECEIVE = "com.obvolio.Crewhealth.permission.MIPUSH_RECEIVE";
  }
}
