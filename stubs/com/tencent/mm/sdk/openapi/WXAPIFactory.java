// Stand-in for the old WeChat SDK com.tencent.mm.sdk (not served by any registry): WeChat is never reachable through it, so registering fails.
package com.tencent.mm.sdk.openapi;

import android.content.Context;

public class WXAPIFactory {
    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                return false;
            }
        };
    }
}
