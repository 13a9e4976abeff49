/*
 * PageSwitcher for search results that leaves the pull decision to an outside listener and never
 * reports a refresh in progress.
 */
package org.calderel.teleri.searchpoi.view;

import android.content.Context;
import android.util.AttributeSet;

import org.calderel.teleri.common.view.pageswitch.PageSwitcher;

/**
 * 搜索结果页使用的翻页：列表是否到顶由 SearchPullListener 判断
 */
public class SearchPageSwitcher extends PageSwitcher {

    public SearchPullListener pullListener;

    public SearchPageSwitcher(Context context) {
        // The shorter constructors pass null attributes and style 0 down to the three-argument
        // one.
        this(context, null);
    }

    public SearchPageSwitcher(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchPageSwitcher(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean isPage2ReadyPull() {
        // Without a listener, the page never counts as ready to pull.
        return pullListener != null && pullListener.isPageReady2Pull();
    }

    @Override
    public boolean isRefreshing() {
        return false;
    }

    public void setPullListener(SearchPullListener pullListener) {
        this.pullListener = pullListener;
    }

    public interface SearchPullListener {
        boolean isPageReady2Pull();
    }
}
