/*
 * Runtime-retained annotation for methods only, carrying one required int that code reading the
 * annotation by reflection can match against.
 */
package com.obvolio.Crewhealth.permission.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Describe:申请权限成功的注解
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface OnMPermissionGranted {
    int value();
}
