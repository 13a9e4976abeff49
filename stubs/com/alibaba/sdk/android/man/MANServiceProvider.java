// Stand-in for Alibaba MAN analytics SDK (not served by any registry): the analytics service.
package com.alibaba.sdk.android.man;

public class MANServiceProvider {
    private static final MANAnalytics ANALYTICS = new MANAnalytics();

    public static MANService getService() {
        return () -> ANALYTICS;
    }
}
