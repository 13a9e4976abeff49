/*
 * When the brand-and-service expand or collapse animation ends, rotates the arrow to 180 degrees
 * if open and to 0 if closed.
 */
package org.calderel.teleri.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * 展开/收起“品牌与服务”结束时：箭头展开时朝上、收起时朝下
 */
class BrandServiceAnimatorListener extends AnimatorListenerAdapter {
    private final StoreDetailActivity activity;

    BrandServiceAnimatorListener(StoreDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The open state comes from otherInfoLayout's tag, which must hold a Boolean; a null tag
        // or one of another type throws here.
        boolean opened = (Boolean) activity.otherInfoLayout.getTag();
        activity.downArrow.setRotation(opened ? 180f : 0f);
    }
}
