// Stand-in for Sina Weibo SDK 4.x (not served by any registry): share outcome.
package com.sina.weibo.sdk.share;

public interface WbShareCallback {
    void onWbShareSuccess();

    void onWbShareCancel();

    void onWbShareFail();
}
