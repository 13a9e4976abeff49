// Stand-in for AlibabaSDK plugin framework (not served by any registry): process-wide service registry and global properties. No plugin is started by the stand-in itself.
package com.alibaba.sdk.android;

import com.alibaba.sdk.android.app.AppContext;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AlibabaSDK {
    /** Registry shared by every plugin; its Android context is unset until someone supplies one. */
    public static final AppContext APP_CONTEXT = new AppContext(null, null);
    private static final Map<String, String> PROPERTIES = new ConcurrentHashMap<>();

    public static <T> T getService(Class<T> type) {
        return APP_CONTEXT.getService(type);
    }

    public static String getGlobalProperty(String key) {
        return PROPERTIES.get(key);
    }
}
