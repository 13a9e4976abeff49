/*
 * Touch listener for the order filter popups on two pages. When a finger lifts above the popup's
 * content layout, it dismisses the popup that belongs to the page it was built for.
 */
package org.calderel.teleri.activity;

import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

/**
 * 订单筛选弹框：手指在筛选项之上（弹框内容之外）抬起时关闭弹框
 */
class FiltratePopupTouchListener implements View.OnTouchListener {
    /**
     * Exactly one of these two fields is non-null, depending on which constructor was used;
     * onTouch uses it to pick the popup.
     */
    private final AllOrdersActivity allOrders;
    private final PersonalCenterShowSelectedOrderActivity selectedOrders;
    private final View popupLayout;

    FiltratePopupTouchListener(AllOrdersActivity activity, View popupLayout) {
        this.allOrders = activity;
        this.selectedOrders = null;
        this.popupLayout = popupLayout;
    }

    FiltratePopupTouchListener(PersonalCenterShowSelectedOrderActivity activity, View popupLayout) {
        this.allOrders = null;
        this.selectedOrders = activity;
        this.popupLayout = popupLayout;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Compares the touch y with the content layout's top: with content at top 300, a lift at y
        // 120 closes the popup, while a lift at 350 does not.
        if (event.getAction() == MotionEvent.ACTION_UP && event.getY() < popupLayout.getTop()) {
            PopupWindow popup = allOrders != null ? allOrders.filtratePopup : selectedOrders.filterPopup;
            if (popup != null) popup.dismiss();
        }
        // Returns true for every event, so this view consumes all touches, including those inside
        // the content.
        return true;
    }
}
