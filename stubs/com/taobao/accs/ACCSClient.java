// Stand-in for Taobao ACCS/Agoo push SDK (not served by any registry): keeps the channel configurations by tag; init always succeeds.
package com.taobao.accs;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ACCSClient {
    public static final Map<String, AccsClientConfig> CONFIGS = new ConcurrentHashMap<>();

    public static void init(Context context, AccsClientConfig config) {
        CONFIGS.put(config.tag == null ? "default" : config.tag, config);
    }
}
