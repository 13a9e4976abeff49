/*
 * When the calendar pager selects a page, passes that page's month, taken from monthViews at the
 * same index, to onMonthChanged.
 */
package org.calderel.teleri.activity;

import android.support.v4.view.ViewPager;

/**
 * 日历翻到另一个月：告诉页面更新标题
 */
class CalendarPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    private final TimeOfReachStoreActivity activity;

    CalendarPageChangeListener(TimeOfReachStoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        // Relies on monthViews being indexed the same way as the pager's pages.
        activity.onMonthChanged(activity.monthViews[position].getShowDate());
    }
}
