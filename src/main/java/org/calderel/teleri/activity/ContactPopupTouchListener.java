/*
 * Touch handler on the store phone popup. Lifting a finger above the content panel's top edge
 * counts as outside the panel, which dismisses the popup and restores window alpha to 1.
 */
package org.calderel.teleri.activity;

import android.view.MotionEvent;
import android.view.View;

import org.calderel.teleri.R;

/**
 * 门店电话弹框：点在弹框内容之外时关闭弹框并恢复窗口亮度
 */
class ContactPopupTouchListener implements View.OnTouchListener {
    private final StoreDetailActivity activity;
    private final View popView;

    ContactPopupTouchListener(StoreDetailActivity activity, View popView) {
        this.activity = activity;
        this.popView = popView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        View content = popView.findViewById(R.id.rl_pop_phone);
        // If the panel is not found, top is 0, so only a lift above the view's own top would close
        // the popup.
        int top = content == null ? 0 : content.getTop();
        if (event.getAction() == MotionEvent.ACTION_UP && event.getY() < top) {
            if (activity.contactPopup != null) activity.contactPopup.dismiss();
            activity.setWindowAlpha(1.0f);
        }
        // Returning true consumes every touch, including those inside the panel.
        return true;
    }
}
