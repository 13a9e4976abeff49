// Stand-in for AlibabaSDK plugin framework (not served by any registry): services registered by plugins, found by type and properties.
package com.alibaba.sdk.android.app;

import android.content.Context;

import com.alibaba.sdk.android.ConfigManager;
import com.alibaba.sdk.android.Environment;
import com.alibaba.sdk.android.registry.ServiceRegistration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Keeps registrations in one list under the instance lock; lookups return, in registration order,
 * services listed under exactly the class asked for (not a subtype) whose properties hold every
 * filter entry, and the handle registerService returns removes that one entry.
 */
public class AppContext {
    private final Context context;
    private final String appKey;
    private final List<Entry> entries = new ArrayList<>();

    private static final class Entry {
        final Class<?>[] types;
        final Object service;
        final Map<String, String> properties;

        Entry(Class<?>[] types, Object service, Map<String, String> properties) {
            this.types = types;
            this.service = service;
            this.properties = properties == null ? Collections.<String, String>emptyMap() : properties;
        }
    }

    public AppContext(Context context, String appKey) {
        this.context = context;
        this.appKey = appKey;
    }

    public Context getAndroidContext() {
        return context;
    }

    public String getAppKey() {
        return appKey;
    }

    public Environment getEnvironment() {
        return ConfigManager.getInstance().getEnvironment();
    }

    public <T> T getService(Class<T> type) {
        return getService(type, null);
    }

    /** First service registered under type whose properties hold every entry of filter. */
    public <T> T getService(Class<T> type, Map<String, String> filter) {
        List<T> found = getServices(type, filter);
        return found.isEmpty() ? null : found.get(0);
    }

    /** Every service registered under type whose properties hold every entry of filter, in registration order. */
    public synchronized <T> List<T> getServices(Class<T> type, Map<String, String> filter) {
        List<T> result = new ArrayList<>();
        for (Entry e : entries) {
            for (Class<?> t : e.types) {
                if (t == type && (filter == null || e.properties.entrySet().containsAll(filter.entrySet()))) {
                    result.add(type.cast(e.service));
                }
            }
        }
        return result;
    }

    public synchronized String getProperty(Object service, String key) {
        for (Entry e : entries) {
            if (e.service == service) {
                return e.properties.get(key);
            }
        }
        return null;
    }

    public synchronized ServiceRegistration registerService(Class<?>[] types, Object service, Map<String, String> properties) {
        final Entry entry = new Entry(types, service, properties);
        entries.add(entry);
        return () -> {
            synchronized (AppContext.this) {
                entries.remove(entry);
            }
        };
    }
}
