/*
 * Title bar handler for the insurance plan detail page: the left image button finishes the
 * activity, and the right button's click does nothing.
 */
package org.calderel.teleri.activity;

import org.calderel.teleri.widget.ZXQTitleBar;

/**
 * 投保方案详情标题栏：左键关闭本页，右键不用
 */
class InsurancePlanDetailInfoTitleBarClickListener implements ZXQTitleBar.OnImageButtonClickListener {
    private final InsurancePlanDetailInfoActivity activity;

    InsurancePlanDetailInfoTitleBarClickListener(InsurancePlanDetailInfoActivity activity) {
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
