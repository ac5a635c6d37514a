/*
 * Method annotation retained at runtime with a single required int value, readable by reflection
 * alongside the granted and denied markers.
 */
package com.obvolio.Crewhealth.permission.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Describe: 申请权限失败(不再询问)的的注解
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface OnMPermissionNeverAskAgain {
    int value();
}
