/*
 * Page switcher whose two abstract hooks are answered from outside. Whether the second page may be
 * pulled back comes from a JourneyArrangePullListener, and the refreshing flag is whatever
 * setRefreshing last stored.
 */
package org.calderel.teleri.common.view.pageswitch;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 分类描述: 首页使用的翻页
 */

public class HomePageSwitcher extends PageSwitcher {

    /**
     * Read by the base class, which swallows downward pulls from rest while this is true.
     */
    public boolean isRefreshing = false;

    public JourneyArrangePullListener journeyArrangePullListener;


    @Override
    public boolean isPage2ReadyPull() {
        // The listener must be set through setJourneyArrangePullListener before touch handling
        // asks this.
        return journeyArrangePullListener.isPageReady2Pull();
    }

    @Override
    public boolean isRefreshing() {
        return isRefreshing;
    }

    public void setRefreshing(boolean refreshing) {
        isRefreshing = refreshing;
    }

    public HomePageSwitcher(Context context) {
        this(context, null);
    }

    public HomePageSwitcher(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomePageSwitcher(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }



    public void setJourneyArrangePullListener(JourneyArrangePullListener journeyArrangePullListener) {
        this.journeyArrangePullListener = journeyArrangePullListener;
    }

    public interface JourneyArrangePullListener {
        boolean isPageReady2Pull();
    }

}
