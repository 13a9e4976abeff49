/*
 * ViewPager that holds a LoopPagerAdapter, links the adapter back to itself, starts at item 0, and
 * swaps its private scroller for a ViewPagerScroller set to 800 ms. getFirstItem and getLastItem
 * are the jump targets used by the adapter's finishUpdate.
 */
package org.calderel.teleri.view.adpageview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

/**
 * 无限循环
 */
public class LoopViewPager extends ViewPager {

    public LoopPagerAdapter mAdapter;

    public boolean canLoop = true;

    public LoopViewPager(Context context) {
        super(context);
    }

    public LoopViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(PagerAdapter adapter, boolean canLoop) {
        // The adapter must be a LoopPagerAdapter; any other type fails on this cast.
        this.mAdapter = ((LoopPagerAdapter) adapter);
        this.mAdapter.setViewPager(this);
        this.canLoop = canLoop;
        super.setAdapter(mAdapter);
        setCurrentItem(0, false);
        initViewPagerScroll();
    }

    public final void initViewPagerScroll() {
        try {
            // Reflection replaces ViewPager's private scroller; if the field cannot be set, the
            // error is printed and the default scroller stays.
            Field mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            ViewPagerScroller scroller = new ViewPagerScroller(getContext());
            scroller.setScrollDuration(800);
            mScroller.set(this, scroller);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * While looping this is the real count, e.g. 3 for three items, which maps back to data index
     * 0.
     */
    public int getFirstItem() {
        return canLoop ? mAdapter.getRealCount() : 0;
    }

    public int getLastItem() {
        return mAdapter.getRealCount() - 1;
    }

    public int getRealItem() {
        // Data index of the current page, or 0 when no adapter is set.
        return mAdapter != null ? mAdapter.toRealPosition(super.getCurrentItem()) : 0;
    }

    @Override
    public LoopPagerAdapter getAdapter(){
        return mAdapter;
    }
}
