// Stand-in for the old WeChat SDK com.tencent.mm.sdk (not served by any registry): the app-side API object.
package com.tencent.mm.sdk.openapi;

public interface IWXAPI {
    /** Registers appId with WeChat; false when WeChat cannot be reached. */
    boolean registerApp(String appId);
}
