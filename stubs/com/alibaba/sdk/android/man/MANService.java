// Stand-in for Alibaba MAN analytics SDK (not served by any registry): analytics service.
package com.alibaba.sdk.android.man;

public interface MANService {
    MANAnalytics getMANAnalytics();
}
