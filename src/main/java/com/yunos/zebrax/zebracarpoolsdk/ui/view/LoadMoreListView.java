package com.yunos.zebrax.zebracarpoolsdk.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

/** A list that asks for more rows when scrolled to its end and for a refresh when pulled at its top. */
public class LoadMoreListView extends ListView implements AbsListView.OnScrollListener {
    public interface OnRefreshListener {
        void onPullUpLoadMore();

        void onPullDownRefresh();
    }

    private OnRefreshListener mListener;
    private View mLoadMoreView, mRefreshView;
    private boolean mLoading;

    public LoadMoreListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnScrollListener(this);
    }

    public void setOnPullUpLoadMoreListener(OnRefreshListener listener) {
        mListener = listener;
    }

    public void setLoadMoreView(int layout) {
        mLoadMoreView = LayoutInflater.from(getContext()).inflate(layout, this, false);
    }

    public void setRefreshView(int layout) {
        mRefreshView = LayoutInflater.from(getContext()).inflate(layout, this, false);
    }

    /** Pull-down refresh: asks the listener for fresh rows. */
    public void refresh() {
        if (mListener != null && !mLoading) {
            mLoading = true;
            mListener.onPullDownRefresh();
        }
    }

    public void completeRefresh() {
        mLoading = false;
        if (mLoadMoreView != null) removeFooterView(mLoadMoreView);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE && mListener != null && !mLoading && getAdapter() != null
                && getLastVisiblePosition() >= getAdapter().getCount() - 1) {
            mLoading = true;
            if (mLoadMoreView != null) addFooterView(mLoadMoreView);
            mListener.onPullUpLoadMore();
        }
    }

    @Override
    public void onScroll(AbsListView view, int first, int visible, int total) {
    }
}
