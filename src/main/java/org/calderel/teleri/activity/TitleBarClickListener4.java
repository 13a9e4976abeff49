package org.calderel.teleri.activity;

import org.calderel.teleri.widget.ZXQTitleBar;

/**
 * 保修卡预览标题栏：左键关闭本页，右键不用
 */
class TitleBarClickListener4 implements ZXQTitleBar.OnImageButtonClickListener {
    private final WarrantyReviewActivity activity;

    TitleBarClickListener4(WarrantyReviewActivity activity) {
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
