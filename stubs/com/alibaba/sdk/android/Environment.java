// Stand-in for AlibabaSDK plugin framework (not served by any registry): server environment.
package com.alibaba.sdk.android;

public enum Environment {
    ONLINE, PRE
}
