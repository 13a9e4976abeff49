package com.yunos.zebrax.zebracarpoolsdk.ui.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;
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
    private ListAdapter mRows;
    private float mDownY;
    private boolean mDownAtTop;

    /** Rows added or replaced (a page, or the first page again) end the loading. */
    private final DataSetObserver mRowsChanged = new DataSetObserver() {
        @Override
        public void onChanged() {
            completeRefresh();
        }
    };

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

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (mRows != null) mRows.unregisterDataSetObserver(mRowsChanged);
        mRows = adapter;
        if (adapter != null) adapter.registerDataSetObserver(mRowsChanged);
        super.setAdapter(adapter);
    }

    /** Pull-down refresh: shows the refresh header and asks the listener for fresh rows. */
    public void refresh() {
        if (mListener != null && !mLoading) {
            mLoading = true;
            if (mRefreshView != null) addHeaderView(mRefreshView);
            mListener.onPullDownRefresh();
        }
    }

    public void completeRefresh() {
        mLoading = false;
        if (mLoadMoreView != null) removeFooterView(mLoadMoreView);
        if (mRefreshView != null) removeHeaderView(mRefreshView);
    }

    /** A finger put down while the first row is at the top and lifted 60 dp lower asks for a refresh. */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
            mDownAtTop = getFirstVisiblePosition() == 0 && (getChildCount() == 0 || getChildAt(0).getTop() >= getListPaddingTop());
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP && mDownAtTop
                && ev.getY() - mDownY > 60 * getResources().getDisplayMetrics().density) {
            refresh();
        }
        return super.dispatchTouchEvent(ev);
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
