package com.syroria.Utils;

import android.content.Context;
import android.text.TextUtils;

import com.syroria.ExceptionInfo;
import com.syroria.SAFAException;
import com.syroria.SAFAResult;

/**
 * 键值对存储工具类（保存 boolean, int, long, string）
 */
public class SSUtils {
    /**
     * 保存 boolean 变量值
     *
     * @param namespace 命名空间
     * @param key       键
     * @param value     值
     * @return 成功返回 true, 失败返回 false
     */
    public static boolean putBoolean(String namespace, String key,
                                     boolean value) {
        // Every typed value is stored as its String form, so the typed getters must parse what
        // putString stored.
        return putString(namespace, key, String.valueOf(value));
    }

    /**
     * 读取 boolean 变量值
     *
     * @param namespace    命名空间
     * @param key          键
     * @param defaultValue 默认值
     * @return 成功返回保存的 boolean 变量值，失败返回 defaultValue
     */
    public static boolean getBoolean(String namespace, String key,
                                     boolean defaultValue) {
        String def = String.valueOf(defaultValue);
        // Boolean.valueOf is true only for "true" in any case. Any other stored text, or null,
        // reads as false, not as defaultValue.
        return Boolean.valueOf(getString(namespace, key, def));
    }

    /**
     * 保存 int 变量值
     *
     * @param namespace 命名空间
     * @param key       键
     * @param value     值
     * @return 成功返回 true, 失败返回 false
     */
    public static boolean putInt(String namespace, String key, int value) {
        return putString(namespace, key, String.valueOf(value));
    }

    /**
     * 读取 int 变量值
     *
     * @param namespace    命名空间
     * @param key          键
     * @param defaultValue 默认值
     * @return 成功返回保存的 int 变量值，失败返回 defaultValue
     */
    public static int getInt(String namespace, String key, int defaultValue) {
        String def = String.valueOf(defaultValue);
        // Stored text that is not a decimal int, or a null value, makes Integer.valueOf throw
        // NumberFormatException, which is not caught here.
        return Integer.valueOf(getString(namespace, key, def));
    }

    /**
     * 保存 long 变量值
     *
     * @param namespace 命名空间
     * @param key       键
     * @param value     值
     * @return 成功返回 true, 失败返回 false
     */
    public static boolean putLong(String namespace, String key, long value) {
        return putString(namespace, key, String.valueOf(value));
    }

    /**
     * 读取 long 变量值
     *
     * @param namespace    命名空间
     * @param key          键
     * @param defaultValue 默认值
     * @return 成功返回保存的 long 变量值，失败返回 defaultValue
     */
    public static long getLong(String namespace, String key, long defaultValue) {
        String def = String.valueOf(defaultValue);
        // Same as getInt: non-numeric or null stored text throws NumberFormatException, and values
        // outside the long range do too.
        return Long.valueOf(getString(namespace, key, def));
    }

    /**
     * 保存 String 变量值
     *
     * @param namespace 命名空间
     * @param key       键
     * @param value     值
     * @return 成功返回 true, 失败返回 false
     */
    public static boolean putString(String namespace, String key, String value) {
        // Returns false on empty namespace or key, on a native error code, or when the native call
        // returns null. Errors are printed, not rethrown.
        try {
            if (TextUtils.isEmpty(namespace) || TextUtils.isEmpty(key)) {
                throw new SAFAException(ExceptionInfo.error_params);
            }
            // A null value clears the key, so reading it back gives defaultValue.
            SAFAResult result = nativePutString(namespace, key,
                    value);
            if (result != null) {
                int errorCode = result.getErrorCode();
                if (errorCode == 0) {
                    return true;
                } else {
                    ExceptionInfo exceptionInfo = ExceptionInfo
                            .errorCodeOf(errorCode);
                    if (exceptionInfo != null) {
                        throw new SAFAException(exceptionInfo);
                    }
                    throw new SAFAException(errorCode, "unknown error");
                }
            }
        } catch (SAFAException e) {
            e.printStackTrace();
        }
        return false;
    }

    public static SAFAResult nativePutString(String namespace, String key, String value) {
        Context context = com.syroria.open.SecurityManager.getInstance().mContext;
        if (context != null) {
            context.getSharedPreferences("ss_" + namespace, Context.MODE_PRIVATE).edit().putString(key, value).apply();
        } else {
            memory(namespace).put(key, value);
        }
        return new SAFAResult(0);
    }

    /**
     * 读取 String 变量值
     *
     * @param namespace    命名空间
     * @param key          键
     * @param defaultValue 默认值
     * @return 成功返回保存的 String 变量值，失败返回 defaultValue
     */
    public static String getString(String namespace, String key,
                                   String defaultValue) {
        // defaultValue is returned only for empty namespace or key, a native error, or a null
        // native result. A successful read returns the stored value as is.
        try {
            if (TextUtils.isEmpty(namespace) || TextUtils.isEmpty(key)) {
                throw new SAFAException(ExceptionInfo.error_params);
            }
            SAFAResult result = nativeGetString(namespace, key);
            if (result != null) {
                int errorCode = result.getErrorCode();
                if (errorCode == 0) {
                    return (String) result.getValue();
                } else {
                    ExceptionInfo exceptionInfo = ExceptionInfo
                            .errorCodeOf(errorCode);
                    if (exceptionInfo != null) {
                        throw new SAFAException(exceptionInfo);
                    }
                    throw new SAFAException(errorCode, "unknown error");

                }
            }
        } catch (SAFAException e) {
            e.printStackTrace();
        }
        return defaultValue;
    }

    public static SAFAResult nativeGetString(String namespace, String key) {
        Context context = com.syroria.open.SecurityManager.getInstance().mContext;
        String value = context != null
                ? context.getSharedPreferences("ss_" + namespace, Context.MODE_PRIVATE).getString(key, null)
                : memory(namespace).get(key);
        return value == null ? new SAFAResult(ExceptionInfo.error_get_failed.errorCode) : new SAFAResult(0, value);
    }

    /**
     * 删除对应的键值
     *
     * @param namespace 命名空间
     * @param key       键
     * @return 成功返回 true，失败返回 false
     */
    public static boolean remove(String namespace, String key) {
        // Returns false for empty namespace or key, a native error code, or a null native result.
        try {
            if (TextUtils.isEmpty(namespace) || TextUtils.isEmpty(key)) {
                throw new SAFAException(ExceptionInfo.error_params);
            }
            SAFAResult result = nativeRemoveItem(namespace, key);
            if (result != null) {
                int errorCode = result.getErrorCode();
                if (errorCode == 0) {
                    return true;
                } else {
                    ExceptionInfo exceptionInfo = ExceptionInfo
                            .errorCodeOf(errorCode);
                    if (exceptionInfo != null) {
                        throw new SAFAException(exceptionInfo);
                    }
                    throw new SAFAException(errorCode, "unknown error");
                }
            }
        } catch (SAFAException e) {
            e.printStackTrace();
        }
        return false;
    }

    public static SAFAResult nativeRemoveItem(String namespace, String key) {
        Context context = com.syroria.open.SecurityManager.getInstance().mContext;
        if (context != null) {
            context.getSharedPreferences("ss_" + namespace, Context.MODE_PRIVATE).edit().remove(key).apply();
        } else {
            memory(namespace).remove(key);
        }
        return new SAFAResult(0);
    }
    /** 未初始化（没有 Context）时存在内存里 */
    public static final java.util.Map<String, java.util.Map<String, String>> MEMORY = new java.util.HashMap<>();

    public static synchronized java.util.Map<String, String> memory(String namespace) {
        java.util.Map<String, String> map = MEMORY.get(namespace);
        if (map == null) {
            map = new java.util.HashMap<>();
            MEMORY.put(namespace, map);
        }
        return map;
    }
}
