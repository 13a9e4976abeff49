// Stand-in for Taobao auth SDK com.ali.auth.third (not served by any registry): server environment.
package com.ali.auth.third.core.config;

public enum Environment {
    ONLINE, PRE
}
