/*
 * Reflection helper that loads classes by fully qualified name, calls their public methods, and
 * reads or writes their public fields. It returns null when one of the checked reflection
 * exceptions it catches occurs. All four access methods go through clz, so each class is loaded by
 * Class.forName once and then reused from the shared clzMap. executeMethod works out parameter
 * types from the runtime classes of its arguments. The nested ServiceManager reaches the hidden
 * android.os.ServiceManager.getService the same way.
 */
package com.yunos.datadriver.helper;

import android.app.Activity;
import android.net.Uri;
import android.os.IBinder;
import android.util.Log;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.concurrent.ConcurrentHashMap;

public class ACA {

    /**
     * Cache shared by all threads, from class name to loaded Class; if two threads miss the same
     * name at once, both load it and the second put replaces the first.
     */
    public static ConcurrentHashMap<String, Class<?>> clzMap = new ConcurrentHashMap<String, Class<?>>();
    public static String TAG = "ACA";

    /**
     * Returns the cached Class, or loads and caches it; a ClassNotFoundException propagates and
     * nothing is cached.
     */
    public static Class<?> clz(String classFullName) throws ClassNotFoundException {
        Class<?> clz = clzMap.get(classFullName);
        if (clz == null) {
            clz = Class.forName(classFullName);
            clzMap.put(classFullName, clz);
        }
        return clz;
    }

    public static Object executeMethod(Object object, String classFullName, String methodName, Object... params) {
        try {
            Class clz = clz(classFullName);
            // getMethod needs exact parameter types, so they are built from each argument's
            // runtime class; a null argument, apart from the second one of putIBinder, makes
            // getClass throw NullPointerException, which is not among the caught types and so
            // propagates.
            Class[] paramsType = new Class[params.length];
            for (int i = 0; i < params.length; i++) {
                // For putIBinder the second parameter is always looked up as IBinder, because the
                // argument's runtime class would be a concrete binder class that getMethod would
                // not match.
                if (methodName.equals("putIBinder") && i == 1) {
                    paramsType[i] = IBinder.class;
                } else {
                    paramsType[i] = params[i].getClass();
                    Log.d("Reflection ", "methodName= " + methodName);
                    Log.d("Reflection", "paramsType[" + i + "]= " + paramsType[i].getSimpleName());
                    // Boxed arguments arrive as Integer or Boolean, so their types become int and
                    // boolean to match primitive signatures; executeMethod(obj, cls, "setX", 5)
                    // looks up setX(int). The test is a substring of the simple name, so any class
                    // whose simple name contains "Integer" also maps to int.
                    if (paramsType[i].getSimpleName().contains("Integer")) {
                        paramsType[i] = int.class;
                    }
                    // Concrete Uri and binder classes are mapped to the declared Uri and IBinder
                    // types by name substring, and any Activity subclass is mapped to Activity by
                    // instanceof.
                    if (paramsType[i].getSimpleName().contains("Uri")) {
                        paramsType[i] = Uri.class;
                    }
                    if (paramsType[i].getSimpleName().contains("IBinder")) {
                        paramsType[i] = IBinder.class;
                    }
                    if (params[i] instanceof Activity) {
                        paramsType[i] = Activity.class;
                    }
                    if (paramsType[i].getSimpleName().contains("Boolean")) {
                        paramsType[i] = boolean.class;
                    }
                }
            }


            // getMethod finds only public methods, inherited ones included; object may be null for
            // a static method, and invoke returns the result boxed for primitives, or null for
            // void.
            Method method = clz.getMethod(methodName, paramsType);
            Object rev = method.invoke(object, params);
            return rev;
        } catch (ClassNotFoundException e) {
            Log.d(TAG, "e = " + e.toString());
            LogDebug.e(TAG, e.getMessage(), e);

        } catch (NoSuchMethodException e) {
            Log.d(TAG, "e = " + e.toString());
            LogDebug.e(TAG, e.getMessage(), e);
        } catch (IllegalArgumentException e) {
            Log.d(TAG, "e = " + e.toString());
            LogDebug.e(TAG, e.getMessage(), e);
        } catch (IllegalAccessException e) {
            Log.d(TAG, "e = " + e.toString());
            LogDebug.e(TAG, e.getMessage(), e);
        } catch (InvocationTargetException e) {
            Log.d(TAG, "e = " + e.toString());
            LogDebug.e(TAG, e.getMessage(), e);
        }
        return null;
    }

    public static Object getConstant(String classFullName, String constantName) {
        try {
            Class<?> clz = clz(classFullName);
            Field f = clz.getField(constantName);
            // For a static field, get ignores its argument, so passing the Class works; for an
            // instance field it throws IllegalArgumentException, which is logged and yields null.
            return f.get(clz);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            LogDebug.e(TAG, e.getMessage(), e);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
            LogDebug.e(TAG, e.getMessage(), e);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            LogDebug.e(TAG, e.getMessage(), e);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            LogDebug.e(TAG, e.getMessage(), e);
        }
        return null;
    }

    public static Object getVariable(Object object, String classFullName, String variableName) {
        try {
            Class<?> clz = clz(classFullName);
            Field f = clz.getField(variableName);
            // Reads a public field of object, or a static one when object is null; getField also
            // finds inherited public fields.
            return f.get(object);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            LogDebug.e(TAG, e.getMessage(), e);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
            LogDebug.e(TAG, e.getMessage(), e);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            LogDebug.e(TAG, e.getMessage(), e);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            LogDebug.e(TAG, e.getMessage(), e);
        }
        return null;
    }

    public static void setVariable(Object object, String classFullName, String variableName, Object value) {
        try {
            Class<?> clz = clz(classFullName);
            Field field = clz.getField(variableName);
            // set unboxes value for a primitive field; a type mismatch or a final field raises an
            // exception that is only logged, so the caller gets no sign that the write failed.
            field.set(object, value);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            LogDebug.e(TAG, e.getMessage(), e);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
            LogDebug.e(TAG, e.getMessage(), e);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            LogDebug.e(TAG, e.getMessage(), e);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            LogDebug.e(TAG, e.getMessage(), e);
        }
    }

    public static class ServiceManager {

        /**
         * Calls the static getService(name) of the hidden android.os.ServiceManager through
         * reflection, returning null if any caught reflection step fails.
         */
        public static IBinder getService(String name) {
            try {
                Class serviceManager = Class.forName("android.os.ServiceManager");
                Method getService = serviceManager.getMethod("getService", String.class);
                IBinder service = (IBinder) getService.invoke(null, name);
                return service;
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
                LogDebug.e(TAG, e.getMessage(), e);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
                LogDebug.e(TAG, e.getMessage(), e);
            } catch (InvocationTargetException e) {
                e.printStackTrace();
                LogDebug.e(TAG, e.getMessage(), e);
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
                LogDebug.e(TAG, e.getMessage(), e);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
                LogDebug.e(TAG, e.getMessage(), e);
            }
            return null;
        }
    }

}
