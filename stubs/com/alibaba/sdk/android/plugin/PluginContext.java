// Stand-in for AlibabaSDK plugin framework (not served by any registry): what a plugin is started with.
package com.alibaba.sdk.android.plugin;

import java.util.Map;

public class PluginContext {
    private final PluginConfigurations configurations;

    public PluginContext(Map<String, String> configurations) {
        this.configurations = new PluginConfigurations(configurations);
    }

    public PluginConfigurations getPluginConfigurations() {
        return configurations;
    }
}
