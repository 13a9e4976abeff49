// Stand-in for Taobao ACCS/Agoo push SDK (not served by any registry): channel configuration.
package com.taobao.accs;

/**
 * Channel settings are filled in through a fluent Builder, whose build() returns that Builder's
 * single instance rather than a copy.
 */
public class AccsClientConfig {
    public String appKey;
    public String appSecret;
    public String tag;
    public int configEnv;

    public static class Builder {
        private final AccsClientConfig config = new AccsClientConfig();

        public Builder setAppKey(String appKey) {
            config.appKey = appKey;
            return this;
        }

        public Builder setAppSecret(String appSecret) {
            config.appSecret = appSecret;
            return this;
        }

        public Builder setTag(String tag) {
            config.tag = tag;
            return this;
        }

        public Builder setConfigEnv(int env) {
            config.configEnv = env;
            return this;
        }

        public AccsClientConfig build() {
            return config;
        }
    }
}
