// Stand-in for YunOS account SSO SDK internals (not served by any registry), under the names its callers use: SSO result callback.
package com.yunos.a.a;

public interface c {
    void onSuccess(a_2 result);

    void onFailure(int code, String message);
}
