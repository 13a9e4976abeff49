// Stand-in for AlibabaSDK plugin framework (not served by any registry): login switches.
package com.alibaba.sdk.android.login;

public class LoginConfigs {
    public static boolean enableYunOSAutoLogin;
}
