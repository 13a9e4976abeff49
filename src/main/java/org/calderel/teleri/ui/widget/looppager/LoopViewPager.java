/*
 * ViewPager that, when given a BaseLoopPagerAdapter with more than one item, jumps without
 * animation to a page near the middle of the enlarged range, leaving many pages to swipe in both
 * directions.
 */
package org.calderel.teleri.ui.widget.looppager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * 循环翻页：从中间开始，左右都能一直翻
 */
public class LoopViewPager extends ViewPager {

    public LoopViewPager(Context context) {
        super(context);
    }

    public LoopViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        super.setAdapter(adapter);
        if (adapter instanceof BaseLoopPagerAdapter && ((BaseLoopPagerAdapter<?>) adapter).getRealCount() > 1) {
            int real = ((BaseLoopPagerAdapter<?>) adapter).getRealCount();
            int middle = adapter.getCount() / 2;
            // Rounds down to a multiple of the real count so the first page shown is item 0; with
            // 3 items, 3000 pages give a middle of 1500, which maps to item 0.
            setCurrentItem(middle - middle % real, false);
        }
    }
}
