/*
 * The left title-bar button finishes WarrantyReviewActivity, and the right button's callback has
 * an empty body.
 */
package org.calderel.teleri.activity;

import org.calderel.teleri.widget.ZXQTitleBar;

/**
 * 保修卡预览标题栏：左键关闭本页，右键不用
 */
class WarrantyReviewTitleBarClickListener implements ZXQTitleBar.OnImageButtonClickListener {
    private final WarrantyReviewActivity activity;

    WarrantyReviewTitleBarClickListener(WarrantyReviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick() {
        activity.finish();
    }

    @Override
    public void onRightClick() {
    }
}
