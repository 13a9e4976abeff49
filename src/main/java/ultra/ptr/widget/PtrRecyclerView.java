/*
 * Wraps a RecyclerView in a PtrFrameLayout inflated from a layout, adding pull-to-refresh and,
 * through setAdapterOnLoadMore, load-more when a linear list stops on its last item. How a refresh
 * starts depends on withoutNetRefresh. When it is set, the listener runs whatever the connectivity
 * and the header closes on its own; otherwise an offline pull only closes the header. A footer
 * inflated from a layout is added to or removed from the BaseRecyclerAdapter and switched between
 * loading and already-at-bottom states. The footer methods read mAdapter, so an adapter must be
 * set first.
 */
package ultra.ptr.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.calderel.teleri.ui.R;
import org.calderel.teleri.ui.adapter.BaseRecyclerAdapter;
import org.calderel.teleri.ui.styleable.BanmaLoading;
import org.calderel.teleri.ui.utils.NetUtilUI;

import ultra.ptr.PtrDefaultHandler;
import ultra.ptr.PtrFrameLayout;
import ultra.ptr.header.PtrSimpleHeader;
import ultra.ptr.listener.OnLoadMoreListener;
import ultra.ptr.listener.OnRefreshListener;

public class PtrRecyclerView extends FrameLayout {

    /**
     * Read at each refresh start; when true, the listener runs even offline and the header close
     * is scheduled immediately.
     */
    public boolean withoutNetRefresh = false;//没有网络也刷新
    /**
     * When false, every pull is refused before the content position is checked.
     */
    public boolean isCanRefresh = true;
    /**
     * Inflated on the first addFooterView and then reused, so the same instance returns after a
     * remove.
     */
    public View mFooterView;
    public RecyclerView mRecyclerView;
    public PtrFrameLayout mPtrFrameLayout;
    public PtrSimpleHeader mPtrSimpleHeader;
    public OnRefreshListener mOnRefreshListener;
    public OnLoadMoreListener mOnLoadMoreListener;
    /**
     * Null until setAdapter runs; the footer methods and the load-more check dereference it.
     */
    public BaseRecyclerAdapter mAdapter;
    public Handler mHandler;

    public PtrRecyclerView(Context context) {
        this(context, null);
    }

    public PtrRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RecyclerView getRefreshableView() {
        return mRecyclerView;
    }

    public PtrFrameLayout getPtrFrameLayout() {
        return mPtrFrameLayout;
    }

    /**
     * 设置没网络 也刷新查询接口
     */
    public void setWithoutNetRefresh(boolean withoutNetRefresh) {
        this.withoutNetRefresh = withoutNetRefresh;
    }

    public void setCanRefresh(boolean canRefresh) {
        this.isCanRefresh = canRefresh;
    }

    public void setHeadTextColor(int color) {
        mPtrSimpleHeader.setHeaderTextColor(color);
    }

    public final void init() {
        View.inflate(getContext(), R.layout.refresh_recyclerview, this);

        mPtrFrameLayout = (PtrFrameLayout) findViewById(R.id.ptrFrameLayout);
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        mRecyclerView.setHasFixedSize(true);
        mPtrSimpleHeader = new PtrSimpleHeader(getContext());
        mPtrFrameLayout.setHeaderView(mPtrSimpleHeader);
        mPtrFrameLayout.addPtrUIHandler(mPtrSimpleHeader);
        mPtrFrameLayout.setDurationToClose(600);

        mPtrFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Connectivity is checked here only for its toast, and its result is ignored. The
                // close is scheduled right after the listener returns, so the header closes about
                // 300 ms later without waiting for the caller.
                if (withoutNetRefresh && mOnRefreshListener != null) {
                    NetUtilUI.isNetworkConnectedAndShowToast(true);
                    mOnRefreshListener.onRefresh();
                    onRefreshComplete();
                    return;
                }

                // Also reached when withoutNetRefresh is set but no listener exists.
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
                if (!isCanRefresh) {
                    return false;
                }

                return checkContentCanBePulledDown(frame, content, header);
            }
        });
    }

    /**
     * Installs a vertical LinearLayoutManager in place of any existing one; the load-more check
     * only works with a LinearLayoutManager.
     */
    public void setAdapter(BaseRecyclerAdapter adapter) {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setHasFixedSize(true);
        mAdapter = adapter;
        mRecyclerView.setAdapter(mAdapter);
    }

    public void setAdapterOnLoadMore(BaseRecyclerAdapter adapter, OnLoadMoreListener onLoadMoreListener) {
        // Sets the adapter first so mAdapter is non-null by the time the scroll listener reads it.
        setAdapter(adapter);
        mOnLoadMoreListener = onLoadMoreListener;
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (RecyclerView.SCROLL_STATE_IDLE == newState && mOnLoadMoreListener != null) {//滚停
                    RecyclerView.LayoutManager layManager = recyclerView.getLayoutManager();
                    // 如果是LinearLayoutManager 或 GridLayoutManager
                    if (layManager instanceof LinearLayoutManager) {
                        // 获取最后一个可见view的位置
                        LinearLayoutManager linearManager = (LinearLayoutManager) layManager;
                        // Counts a partially shown item as visible; returns -1 when nothing is
                        // laid out, which never equals the last index.
                        int lastItemPosition = linearManager.findLastVisibleItemPosition();
                        // 获取当前item的总数
                        if (mAdapter.getItemCount() > 0 && lastItemPosition == mAdapter.getItemCount() - 1) {
                            // Example: with 10 items, stopping with position 9 visible triggers
                            // load-more; an empty adapter is excluded by the count check.
                            mOnLoadMoreListener.onLoadMore();
                        }
                    }
                }

                // Clearing focus when a drag starts lets a focused input lose focus as the user
                // scrolls.
                if (RecyclerView.SCROLL_STATE_DRAGGING == newState) {
                    // Starting a drag clears the current focus in this view's window.
                    View focus = getRootView().findFocus();
                    if (focus != null) {
                        focus.clearFocus();
                    }
                }

            }
        });

    }


    /**
     * Same delayed close as in the list variant: the handler is created on the main looper on
     * first use, and refreshComplete runs 300 ms after each call.
     */
    public void onRefreshComplete() {
        if (mHandler == null) {
            mHandler = new Handler(Looper.getMainLooper());
        }

        mHandler.postDelayed(new Runnable() {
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

    //设置底部FootView
    public void addFooterView() {
        // Keeps a second footer from being added when the adapter already has one.
        if (getFooterViewsCount() > 0) { // 已经有了，还加什么
            return;
        }

        if (mFooterView == null) {
            mFooterView = View.inflate(getContext(), R.layout.ultra_ptr_footer, null);
        }

        // The same view goes back in after a removal, so it keeps its last loading or bottom state
        // until setFooterViewStatus changes it.
        mAdapter.addFooterView(mFooterView);
    }

    public void removeFooterView() {
        if (getFooterViewsCount() > 0) {
            mAdapter.removeFooterView();
        }
    }

    //获取FootView数量
    public int getFooterViewsCount() {
        return mAdapter.getFootersCount();
    }

    /**
     * 设置FootView状态
     *
     * @param alreadyBottom 是否已经到底部
     */
    public void setFooterViewStatus(boolean alreadyBottom) {
        // Does nothing until addFooterView has inflated the footer; if any expected child is
        // missing, it returns without changing anything.
        if (mFooterView == null) {
            return;
        }
        View loadingView = mFooterView.findViewById(R.id.loading_view);
        View alreadyBottomView = mFooterView.findViewById(R.id.alreadyBottomTv);
        BanmaLoading loading = mFooterView.findViewById(R.id.loading_image);
        if (loadingView == null || alreadyBottomView == null || loading == null) {
            return;
        }

        // At the bottom, the spinner is hidden, the end text is shown and the animation is
        // cleared; otherwise the spinner is shown, the end text is hidden and the loading
        // animation restarts.
        if (alreadyBottom) {
            loadingView.setVisibility(GONE);
            alreadyBottomView.setVisibility(VISIBLE);
            loading.clearAnimation();
        } else {
            loadingView.findViewById(R.id.loading_view).setVisibility(VISIBLE);
            alreadyBottomView.setVisibility(GONE);
            loading.startLoadingAnimation();
        }
    }
}
