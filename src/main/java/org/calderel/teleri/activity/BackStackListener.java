/*
 * After each push or pop, sets ApplyInsurancePlanActivity.fragmentDepth to the fragment back-stack
 * size read from the activity's static fragmentManager, so 0 means no sub-page is open.
 */
package org.calderel.teleri.activity;

import android.app.FragmentManager;

/**
 * 申请投保方案：子页进出时记下当前在第几层（0 为方案页本身）
 */
class BackStackListener implements FragmentManager.OnBackStackChangedListener {
    private final ApplyInsurancePlanActivity activity;

    BackStackListener(ApplyInsurancePlanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBackStackChanged() {
        activity.fragmentDepth = ApplyInsurancePlanActivity.fragmentManager.getBackStackEntryCount();
    }
}
