/*
 * Main-thread handler for the newbie guide's timed steps. Message 100 flips the current card from
 * 0 to 90 about its center, and message 105 fades in the top-right image. Other codes are ignored.
 */
package org.calderel.teleri.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * 新手引导的节拍：100 翻转当前卡片（以卡片中心为轴），105 分享页出现后淡入右上角按钮
 */
class GuideHandler extends Handler {
    private final NewbieGuideActivity activity;

    GuideHandler(NewbieGuideActivity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 100) {
            // The pivot is recomputed for each flip from the current card; for example, a 300 by
            // 200 card pivots at 150, 100.
            activity.pivotX = activity.currentImage.getWidth() / 2f;
            activity.pivotY = activity.currentImage.getHeight() / 2f;
            activity.flipView(activity.currentImage, 0, 90);
        } else if (msg.what == 105) {
            activity.fadeView(activity.topRightImage, 0f, 1f, true);
        }
    }
}
