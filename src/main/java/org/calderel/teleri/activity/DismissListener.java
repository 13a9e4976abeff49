/*
 * When the share popup on the trip detail page closes, this sets the window alpha back to 1 so the
 * page is fully opaque again.
 */
package org.calderel.teleri.activity;

import android.widget.PopupWindow;

/** 行程详情的分享面板收起：页面恢复不透明 */
class DismissListener implements PopupWindow.OnDismissListener {
    private final SharedDetailActivity activity;

    DismissListener(SharedDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        activity.setWindowAlpha(1f);
    }
}
