/*
 * Serves a fixed array of prebuilt CalendarMonthView pages to a ViewPager, and each page's key
 * object is its own view.
 */
package org.calderel.teleri.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import org.calderel.teleri.widget.CalendarMonthView;

/**
 * 预约到店日历：每页一个月
 */
public class CalendarPagerAdapter extends PagerAdapter {
    private final CalendarMonthView[] monthViews;

    public CalendarPagerAdapter(CalendarMonthView[] monthViews) {
        this.monthViews = monthViews;
    }

    @Override
    public int getCount() {
        return monthViews.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // This works because instantiateItem returns the view itself as the key.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        CalendarMonthView view = monthViews[position];
        // The same view objects are used again each time a page is created, so a view is detached
        // from any old parent first. Adding a view that still has a parent throws
        // IllegalStateException.
        if (view.getParent() != null) ((ViewGroup) view.getParent()).removeView(view);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
