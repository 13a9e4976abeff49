/*
 * Per-frame update for the brand-and-service expand and collapse animation: copies the animator's
 * current value into the layout height and applies the params again.
 */
package org.calderel.teleri.activity;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

/**
 * 展开/收起“品牌与服务”时逐帧改它的高度
 */
class BrandServiceHeightUpdater implements ValueAnimator.AnimatorUpdateListener {
    private final StoreDetailActivity activity;
    private final ViewGroup.LayoutParams params;

    BrandServiceHeightUpdater(StoreDetailActivity activity, ViewGroup.LayoutParams params) {
        this.activity = activity;
        this.params = params;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce Integer values, for example ofInt(0, 300), or this cast fails.
        params.height = (Integer) animation.getAnimatedValue();
        // Calling setLayoutParams is what requests the new layout; changing params.height alone
        // would not.
        activity.brandServiceLayout.setLayoutParams(params);
    }
}
