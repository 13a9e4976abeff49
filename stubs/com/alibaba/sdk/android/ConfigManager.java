// Stand-in for AlibabaSDK plugin framework (not served by any registry): configuration; the environment is ONLINE.
package com.alibaba.sdk.android;

public class ConfigManager {
    public static final String POSTFIX_OF_SECURITY_JPG = "";
    private static final ConfigManager INSTANCE = new ConfigManager();

    public static ConfigManager getInstance() {
        return INSTANCE;
    }

    public Environment getEnvironment() {
        return Environment.ONLINE;
    }
}
