// Stand-in for Alibaba Baichuan SDK (not served by any registry): init result.
package com.alibaba.baichuan.android.trade.callback;

public interface AlibcTradeInitCallback {
    void onSuccess();

    void onFailure(int code, String msg);
}
