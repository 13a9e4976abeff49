// Stand-in for AlibabaSDK plugin framework (not served by any registry): handle of a registered service.
package com.alibaba.sdk.android.registry;

public interface ServiceRegistration {
    void unregister();
}
