/*
 * Wraps a ListView in a PtrFrameLayout inflated from a layout, adding pull-to-refresh and
 * scroll-to-end load-more. A pull starts only when canRefresh is true and the content can be
 * pulled down. Starting a refresh checks connectivity and shows a toast; it then either calls the
 * refresh listener or closes the header at once. onScroll records whether the end of the list is
 * in view, and onScrollStateChanged fires load-more when scrolling settles there. Callers end a
 * refresh with onRefreshComplete, which closes the header on the main thread 300 ms later.
 */
package ultra.ptr.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

import org.calderel.teleri.ui.R;
import org.calderel.teleri.ui.utils.NetUtilUI;

import ultra.ptr.PtrDefaultHandler;
import ultra.ptr.PtrFrameLayout;
import ultra.ptr.header.PtrSimpleHeader;
import ultra.ptr.listener.OnLoadMoreListener;
import ultra.ptr.listener.OnRefreshListener;

public class PtrListView extends FrameLayout implements AbsListView.OnScrollListener {

    public PtrFrameLayout mPtrFrameLayout;
    public ListView mListView;
    public OnRefreshListener mOnRefreshListener;
    public OnLoadMoreListener mLoadMoreListener;
    public Handler mWeakHandler;
    /**
     * Written by onScroll and read by onScrollStateChanged; it stays false unless a load-more
     * listener was set before scrolling.
     */
    public boolean mLastItemVisible;
    /**
     * Checked at the start of every pull, so setting it false disables pull-to-refresh without
     * touching the list.
     */
    public boolean canRefresh = true;

    public PtrListView(Context context) {
        this(context, null);
    }

    public PtrListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ListView getRefreshableView() {
        return mListView;
    }

    public PtrFrameLayout getPtrFrameLayout() {
        return mPtrFrameLayout;
    }

    /**
     * Runs from the constructor, so the header and handler are in place before any touch arrives;
     * the layout must hold the ptrFrameLayout and listView ids, or the later calls on these fields
     * hit null.
     */
    public final void init() {
        View.inflate(getContext(), R.layout.refresh_listview, this);
        mPtrFrameLayout = (PtrFrameLayout) findViewById(R.id.ptrFrameLayout);
        mListView = (ListView) findViewById(R.id.listView);

        PtrSimpleHeader header = new PtrSimpleHeader(getContext());
        mPtrFrameLayout.setHeaderView(header);
        mPtrFrameLayout.addPtrUIHandler(header);
        mPtrFrameLayout.setDurationToClose(600);

        mPtrFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // When offline the listener is skipped, but the header is still scheduled to close
                // so the refresh indicator does not stay open.
                if (!NetUtilUI.isNetworkConnectedAndShowToast(true)) {
                    onRefreshComplete();
                    return;
                }
                if (mOnRefreshListener != null) {
                    mOnRefreshListener.onRefresh();
                }
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                if (!canRefresh) {
                    return false;
                }
                return checkContentCanBePulledDown(frame, content, header);
            }
        });
        // This view receives the list's scroll events, which drive both load-more and focus
        // clearing.
        mListView.setOnScrollListener(this);
    }

    public void setAdapter(ListAdapter adapter) {
        mListView.setAdapter(adapter);
    }

    /**
     * Can be called from any thread; the Handler is created on the main looper on first use, and
     * each call posts its own close 300 ms later.
     */
    public void onRefreshComplete() {
        if (mWeakHandler == null) {
            mWeakHandler = new Handler(Looper.getMainLooper());
        }

        mWeakHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mPtrFrameLayout != null) {
                    mPtrFrameLayout.refreshComplete();
                }
            }
        }, 300);
    }

    public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
        mOnRefreshListener = onRefreshListener;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Fires only when scrolling comes to rest with the end in view; every later idle state at
        // the bottom fires it again.
        if (mLoadMoreListener != null && AbsListView.OnScrollListener.SCROLL_STATE_IDLE == scrollState && mLastItemVisible) {
            mLoadMoreListener.onLoadMore();
        }
        if (SCROLL_STATE_TOUCH_SCROLL == scrollState) {
            // Starting a drag clears whatever view currently has focus in this view's window.
            View focus = getRootView().findFocus();
            if (focus != null) {
                focus.clearFocus();
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {
        if (mLoadMoreListener != null) {
            // Example: with 20 items, firstVisibleItem 12 and 7 visible, 12 + 7 = 19 >= 19, so
            // reaching the item just before the last counts as the end; an empty list never
            // counts.
            mLastItemVisible = totalItemCount > 0 && (firstVisibleItem + visibleItemCount >= totalItemCount - 1);
        }

    }
}
