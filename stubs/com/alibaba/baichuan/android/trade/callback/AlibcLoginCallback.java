// Stand-in for Alibaba Baichuan SDK (not served by any registry): login result.
package com.alibaba.baichuan.android.trade.callback;

public interface AlibcLoginCallback {
    void onSuccess();

    void onFailure(int code, String msg);
}
