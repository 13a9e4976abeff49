/*
 * Adds no paging behaviour of its own; it only narrows setOnPageChangeListener to the nested
 * listener type.
 */
package org.calderel.teleri.viewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/** 旧版照片详情页的翻页容器 */
public class LazyViewPager extends ViewPager {

    /** 翻页回调 */
    public interface OnPageChangeListener extends ViewPager.OnPageChangeListener {
    }

    public LazyViewPager(Context context) {
        super(context);
    }

    public LazyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Accepts only LazyViewPager.OnPageChangeListener and hands it to ViewPager's single-listener
     * setter, so each call replaces the listener set before.
     */
    public void setOnPageChangeListener(OnPageChangeListener listener) {
        super.setOnPageChangeListener(listener);
    }
}
