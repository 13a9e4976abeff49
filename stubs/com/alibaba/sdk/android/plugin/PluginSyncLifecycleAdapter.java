// Stand-in for AlibabaSDK plugin framework (not served by any registry): synchronous plugin start.
package com.alibaba.sdk.android.plugin;

import com.alibaba.sdk.android.app.AppContext;

public interface PluginSyncLifecycleAdapter {
    void syncStart(AppContext appContext, PluginContext pluginContext);
}
