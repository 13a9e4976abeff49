// Stand-in for Alibaba Baichuan SDK (not served by any registry): login result.
package com.alibaba.baichuan.trade.biz.login;

public interface AlibcLoginCallback {
    void onSuccess(int code, String openId, String nickName);

    void onFailure(int code, String msg);
}
