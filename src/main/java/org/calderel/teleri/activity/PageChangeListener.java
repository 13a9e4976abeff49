/*
 * Keeps the map in step with the trip-detail pager: selecting a page records its index, clears the
 * first-load flag, and for a page that has a marker opens that marker's info window and moves the
 * camera to its point.
 */
package org.calderel.teleri.activity;

import android.support.v4.view.ViewPager;

import com.amap.api.maps2d.CameraUpdateFactory;

/** 行程详情翻到一页：记下页码，地图上打开这一张对应的标记并移到它 */
class PageChangeListener implements ViewPager.OnPageChangeListener {
    private final SharedDetailActivity activity;

    PageChangeListener(SharedDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        activity.pageIndex = position;
        activity.firstLoad = false;
        // The bounds check uses markers only, so mapPoints must hold at least as many entries as
        // markers; pages past the last marker move nothing.
        if (position < activity.markers.size()) {
            activity.markers.get(position).showInfoWindow();
            activity.aMap.moveCamera(CameraUpdateFactory.changeLatLng(activity.mapPoints.get(position)));
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
