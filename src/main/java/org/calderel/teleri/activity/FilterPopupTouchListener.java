/*
 * Reuses the filter-popup touch handling for the orders-by-business page by passing that activity
 * to the parent's second constructor.
 */
package org.calderel.teleri.activity;

import android.view.View;

/**
 * 按业务看订单的筛选弹框：与“我的订单”的筛选弹框一样，点在内容之外时关闭
 */
class FilterPopupTouchListener extends FiltratePopupTouchListener {
    FilterPopupTouchListener(PersonalCenterShowSelectedOrderActivity activity, View popupLayout) {
        super(activity, popupLayout);
    }
}
