// Stand-in for AlibabaSDK plugin framework (not served by any registry): analytics service type (implemented by plugins).
package com.alibaba.sdk.android.ut;

import android.app.Activity;

public interface UserTrackerService {
    void sendCustomHit(String event, Activity activity);
}
