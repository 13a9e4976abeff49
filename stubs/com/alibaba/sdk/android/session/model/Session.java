// Stand-in for AlibabaSDK plugin framework (not served by any registry): a login session.
package com.alibaba.sdk.android.session.model;

public interface Session {
    boolean isLogin();

    String getAuthorizationCode();
}
