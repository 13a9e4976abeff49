// Stand-in for AlibabaSDK plugin framework (not served by any registry): a plugin failed to start.
package com.alibaba.sdk.android.plugin;

import com.alibaba.sdk.android.message.Message;

public class PluginLifecycleException extends Exception {
    public PluginLifecycleException(Message message) {
        super(String.valueOf(message));
    }
}
