/*
 * Runs Android runtime permission requests and reports the result by calling an annotated
 * no-argument method on the activity. A caller chains with, addRequestCode and permissions, then
 * calls request. request either asks the system for the permissions still missing or reports a
 * grant straight away. The system's answer comes back through the static
 * onRequestPermissionsResult, which sorts the result into granted, never-ask-again or denied. Both
 * paths end in invoke, which finds the handler by reflection using the annotation type and the
 * request code.
 */
package com.obvolio.Crewhealth.permission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.obvolio.Crewhealth.permission.annotation.OnMPermissionDenied;
import com.obvolio.Crewhealth.permission.annotation.OnMPermissionGranted;
import com.obvolio.Crewhealth.permission.annotation.OnMPermissionNeverAskAgain;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permission requests. The outcome goes to the activity's method marked with
 * OnMPermissionGranted, OnMPermissionDenied or OnMPermissionNeverAskAgain whose value is the
 * request code; with no such method nothing happens. The activity must forward its
 * onRequestPermissionsResult to the static method of the same name.
 */
public class MPermission {

    private final Activity activity;
    /**
     * Stays 0 when addRequestCode is never called, so handlers must then be annotated with value
     * 0.
     */
    private int requestCode;
    /**
     * Empty by default, so a request without permissions goes straight to the granted handler.
     */
    private String[] permissions = new String[0];

    private MPermission(Activity activity) {
        this.activity = activity;
    }

    public static MPermission with(Activity activity) {
        return new MPermission(activity);
    }

    public MPermission addRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public MPermission permissions(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    /**
     * Asks for the permissions not held yet; when all are held already the granted method is
     * called at once.
     */
    public void request() {
        List<String> missing = new ArrayList<>();
        // Below Android 6 permissions are granted at install, so missing stays empty and the
        // granted handler runs.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                    missing.add(permission);
                }
            }
        }
        if (missing.isEmpty()) {
            invoke(activity, OnMPermissionGranted.class, requestCode);
        } else {
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), requestCode);
        }
    }

    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        List<String> denied = new ArrayList<>();
        // Walks only the shorter of the two arrays, so a length mismatch cannot index past either
        // one.
        for (int i = 0; i < grantResults.length && i < permissions.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        // An empty grantResults means the request was interrupted. It fails this test, finds
        // nothing denied, and ends in the denied handler.
        if (grantResults.length > 0 && denied.isEmpty()) {
            invoke(activity, OnMPermissionGranted.class, requestCode);
            return;
        }
        boolean neverAskAgain = false;
        for (String permission : denied) {
            // A denied permission for which the system no longer offers a rationale marks
            // never-ask-again. For example, results [granted, denied] with no rationale for the
            // second permission set the flag.
            if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                neverAskAgain = true;
                break;
            }
        }
        // The denied handler runs when never-ask-again is not set, or when the activity has no
        // never-ask-again handler for this code.
        if (!neverAskAgain || !invoke(activity, OnMPermissionNeverAskAgain.class, requestCode)) {
            invoke(activity, OnMPermissionDenied.class, requestCode);
        }
    }

    /**
     * Calls the target's no-argument method carrying this annotation with this request code.
     * Returns false when there is none.
     */
    private static boolean invoke(Object target, Class<? extends Annotation> annotationType, int requestCode) {
        // Searches from the runtime class up through its superclasses, so a subclass handler is
        // found before an inherited one.
        for (Class<?> cls = target.getClass(); cls != null && cls != Object.class; cls = cls.getSuperclass()) {
            for (Method method : cls.getDeclaredMethods()) {
                Annotation annotation = method.getAnnotation(annotationType);
                // Methods with parameters are skipped. If several methods match, the order of
                // getDeclaredMethods decides which one runs.
                if (annotation == null || valueOf(annotation) != requestCode || method.getParameterTypes().length != 0) {
                    continue;
                }
                try {
                    method.setAccessible(true);
                    method.invoke(target);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Returns true even when the handler threw, so a failing handler never falls back
                // to another one.
                return true;
            }
        }
        return false;
    }

    private static int valueOf(Annotation annotation) {
        if (annotation instanceof OnMPermissionGranted) return ((OnMPermissionGranted) annotation).value();
        if (annotation instanceof OnMPermissionDenied) return ((OnMPermissionDenied) annotation).value();
        // Anything that is not a granted or denied annotation is cast to
        // OnMPermissionNeverAskAgain. Callers only pass the three known types.
        return ((OnMPermissionNeverAskAgain) annotation).value();
    }
}
