package org.calderel.teleri.activity;

import android.widget.PopupWindow;

/**
 * 斑马币页的切换弹窗关闭后，标题去掉展开箭头
 */
class PopupDismissListener implements PopupWindow.OnDismissListener {
    private final ZebraCoinBalanceActivity activity;

    PopupDismissListener(ZebraCoinBalanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        activity.titleSelector.setCompoundDrawables(null, null, null, null);
    }
}
