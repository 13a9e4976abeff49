// Stand-in for Alibaba Baichuan SDK (not served by any registry): app context; no app key is configured.
package com.alibaba.baichuan.android.trade;

public class AlibcContext {
    public static String getAppKey() {
        return null;
    }
}
