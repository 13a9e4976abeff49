/*
 * Makes the title-bar back button do exactly what the system back key does by calling the
 * activity's onBackPressed.
 */
package org.calderel.teleri.activity;

import android.view.View;

/**
 * 申请投保方案的返回键：同系统返回（在子页时退回上一页，否则关闭）
 */
class ApplyInsurancePlanBackClickListener implements View.OnClickListener {
    private final ApplyInsurancePlanActivity activity;

    ApplyInsurancePlanBackClickListener(ApplyInsurancePlanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
