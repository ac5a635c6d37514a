package com.obvolio.Crewhealth.utils;

import java.lang.reflect.Method;

public class ReflectionUtil {

    /**
     * Calls the first method of that name and argument count declared by the target's class or a
     * superclass, whatever its visibility. null args means no arguments. Any failure gives null.
     */
    public static Object invokeMethod(Object target, String methodName, Object[] args) {
        if (target == null) return null;
        Object[] params = args == null ? new Object[0] : args;
        for (Class<?> cls = target.getClass(); cls != null; cls = cls.getSuperclass()) {
            for (Method method : cls.getDeclaredMethods()) {
                if (method.getName().equals(methodName) && method.getParameterTypes().length == params.length) {
                    try {
                        method.setAccessible(true);
                        return method.invoke(target, params);
                    } catch (Exception e) {
                        return null;
                    }
                }
            }
        }
        return null;
    }
}
