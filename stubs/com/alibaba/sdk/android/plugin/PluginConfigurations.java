// Stand-in for AlibabaSDK plugin framework (not served by any registry): a plugin's configuration values.
package com.alibaba.sdk.android.plugin;

import java.util.HashMap;
import java.util.Map;

public class PluginConfigurations {
    private final Map<String, String> values;

    public PluginConfigurations(Map<String, String> values) {
        this.values = values == null ? new HashMap<String, String>() : values;
    }

    public String getStringValue(String key) {
        return values.get(key);
    }

    public boolean getBooleanValue(String key, boolean defaultValue) {
        String v = values.get(key);
        return v == null ? defaultValue : Boolean.parseBoolean(v);
    }
}
