// Stand-in for Alibaba Baichuan SDK (not served by any registry): analytics hits are logged only.
package com.alibaba.baichuan.android.trade.adapter.ut;

import android.app.Activity;
import android.util.Log;

public class AlibcUserTracker {
    private static final AlibcUserTracker INSTANCE = new AlibcUserTracker();

    public static AlibcUserTracker getInstance() {
        return INSTANCE;
    }

    public void sendCustomHit(String event, Activity activity) {
        Log.d("AlibcUserTracker", "hit " + event);
    }
}
