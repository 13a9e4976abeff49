// Stand-in for Taobao auth SDK com.ali.auth.third (not served by any registry): configuration; the environment is ONLINE.
package com.ali.auth.third.core.config;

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
