/*
 * Shows the signed-in user's trip orders as a paged list, fetched ten at a time from TripApi using
 * the account token, with pull-to-refresh and automatic loading when the user scrolls to the end.
 * Each time the activity starts, and on every pull, refreshLoading resets to page 1, clears the
 * adapter and loads. Scrolling down to the last row calls loadMoreData for the next page. The
 * adapter's footer status is shared state: it draws the footer row and also blocks new requests
 * while LOADING or END. A generation counter discards responses that belong to a load a refresh
 * has since replaced.
 */
package com.yunos.zebrax.zebracarpoolsdk.ui;

import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.yunos.zebrax.zebracarpoolsdk.R;
import com.yunos.zebrax.zebracarpoolsdk.cloudapi.TripApi;
import com.yunos.zebrax.zebracarpoolsdk.cloudapi.interfaces.ListOrdersCallback;
import com.yunos.zebrax.zebracarpoolsdk.model.trip.TripOrderInfo;
import com.yunos.zebrax.zebracarpoolsdk.presenter.manager.AccountManager;
import com.yunos.zebrax.zebracarpoolsdk.ui.view.FooterItemView;
import com.yunos.zebrax.zebracarpoolsdk.ui.view.OrderItemRecyclerView;
import com.yunos.zebrax.zebracarpoolsdk.utils.LogUtil;
import com.yunos.zebrax.zebracarpoolsdk.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class OrderListActivity extends BaseActivity {

    /**
     * View types returned by getItemViewType: the footer row uses ITEM_TYPE_FOOT and order rows
     * use ITEM_TYPE_NORMAL.
     */
    public static final int ITEM_TYPE_FOOT = 100;
    public static final int ITEM_TYPE_NORMAL = 101;
    public static String TAG = "OrderListActivity";
    public SwipeRefreshLayout mRefreshLayout;
    public RecyclerView mRecyclerView;
    public LinearLayoutManager mLinearLayoutManager;
    public OrderListAdapter mOrderListAdapter;
    /**
     * One-based page number sent to listOrders; it goes up after each successful response and goes
     * back to 1 on refresh.
     */
    public int mPageIndex = 1;
    public int mPageSize = 10;
    public View mEmptyView;
    /**
     * Raised by each refresh; a callback whose captured value no longer matches belongs to an
     * older load and is ignored.
     */
    private int mLoadGeneration = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zebrax_activity_order_list);
        showContentView();
        init();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every return to the foreground, so the list is always reloaded from the first
        // page.
        refreshLoading();
    }

    public void init() {
        setTitle("接单记录");
        mRecyclerView = findViewById(R.id.rv_order_list);
        mRefreshLayout = findViewById(R.id.swipe_refresh_layout);
        mEmptyView = findViewById(R.id.tv_empty_tips);
        mRefreshLayout.setColorSchemeColors(Color.parseColor("#9C9C9C"));
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshLoading();
            }
        });
        mLinearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        // Adds a 50-pixel gap below each row except the last.
        mRecyclerView.addItemDecoration(new RecyclerItemDecoration(50, 16));
        mOrderListAdapter = new OrderListAdapter();
        mRecyclerView.setAdapter(mOrderListAdapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (dy > 0) {
                    int visibleItemCount = mLinearLayoutManager.getChildCount();
                    int totalItemCount = mLinearLayoutManager.getItemCount();
                    int firstVisibleItemPosition = mLinearLayoutManager.findFirstVisibleItemPosition();
                    // Fires when the last adapter row is on screen, for example first visible 5
                    // plus 6 visible children against 11 rows (10 orders plus footer) gives 11 >=
                    // 11.
                    if ((visibleItemCount + firstVisibleItemPosition) >= totalItemCount) {
                        final FooterItemView.FooterStatus status = mOrderListAdapter.getFooterStatus();
                        // LOADING means a request is already in flight, and END means the last
                        // page returned nothing, so neither should start another request.
                        if (status == FooterItemView.FooterStatus.LOADING
                                || status == FooterItemView.FooterStatus.END) {
                            return;
                        }
                        // Runs the load after the scroll callback returns, so the adapter
                        // notification inside loadData does not happen while RecyclerView is
                        // dispatching the scroll.
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                loadMoreData();
                            }
                        });
                    }
                }
            }
        });
    }

    public void loadData() {
        // Setting LOADING before the request makes the scroll listener and loadMoreData refuse to
        // start a duplicate request.
        mOrderListAdapter.setFooterStatus(FooterItemView.FooterStatus.LOADING);
        final int generation = mLoadGeneration;
        TripApi.listOrders(
                AccountManager.getInstance().getToken(),
                mPageIndex,
                mPageSize,
                new ListOrdersCallback() {
                    @Override
                    public void onListOrdersCallback(final List<TripOrderInfo> orderInfos) {
                        // Views are changed only after moving back onto the main thread.
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                // Example: a page-2 request starts at generation 1, then a
                                // pull-to-refresh raises it to 2, so the late page-2 result is
                                // dropped and not appended to the fresh list.
                                if (generation != mLoadGeneration) {
                                    return;
                                }
                                stopRefreshLoading();
                                // Only the first page decides whether to show the empty hint;
                                // later pages always keep the list visible.
                                if (mPageIndex == 1) {
                                    if (orderInfos == null || orderInfos.size() < 1) {
                                        Log.d("@@@zsy", "mEmptyView.setVisibility(View.VISIBLE) ");
                                        mEmptyView.setVisibility(View.VISIBLE);
                                        mRefreshLayout.setVisibility(View.GONE);
                                    } else {
                                        Log.d("@@@zsy", "mEmptyView.setVisibility(View.GONE) ");
                                        mEmptyView.setVisibility(View.GONE);
                                        mRefreshLayout.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    Log.d("@@@zsy", "mEmptyView.setVisibility(View.GONE) ");
                                    mEmptyView.setVisibility(View.GONE);
                                    mRefreshLayout.setVisibility(View.VISIBLE);
                                }
                                // Also increments after an empty page, but END then blocks further
                                // scroll loads until refreshLoading resets the page.
                                mPageIndex ++;
                                if (mRecyclerView != null) {
                                    if (orderInfos == null || orderInfos.size() < 1) {
                                        mOrderListAdapter.setFooterStatus(FooterItemView.FooterStatus.END);
                                        return;
                                    }
                                    // appendData does not notify the adapter; the setFooterStatus
                                    // call below triggers the redraw that shows the new rows.
                                    mOrderListAdapter.appendData(orderInfos);
                                }
                                mOrderListAdapter.setFooterStatus(FooterItemView.FooterStatus.NORMAL);
                            }
                        });
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        // Errors from a replaced load are ignored in the same way as stale
                        // results.
                        if (generation != mLoadGeneration) {
                            return;
                        }
                        stopRefreshLoading();
                        ToastUtil.showErrorToast("获取订单列表错误", errorCode, errorMsg);
                        // mPageIndex was not increased, and NETWORK does not block the scroll
                        // listener, so the next scroll to the end asks for the same page again.
                        mOrderListAdapter.setFooterStatus(FooterItemView.FooterStatus.NETWORK);
                    }
                });
    }

    public void refreshLoading() {
        // Reset the page, raise the generation and clear the rows before loading, so the request
        // asks for page 1 and any in-flight response is discarded.
        mPageIndex = 1;
        mLoadGeneration++;
        mOrderListAdapter.clearData();
        loadData();
    }

    public void loadMoreData() {
        // A second guard for callers that skip the scroll listener's check.
        if (mOrderListAdapter.getFooterStatus() == FooterItemView.FooterStatus.LOADING) {
            LogUtil.d(TAG, "already loading");
            return;
        }
        loadData();
    }

    public void stopRefreshLoading() {
        if (mRefreshLayout == null) {
            return;
        }
        // Posted to the layout's queue so the spinner is stopped on its UI thread whatever thread
        // called this.
        mRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                if (mRefreshLayout != null) {
                    if (mRefreshLayout.isRefreshing()) {
                        mRefreshLayout.setRefreshing(false);
                    }
                }
            }
        });
    }


    /**
     * Shows the loaded orders followed by one footer row whose look follows footerStatus; with no
     * orders it shows no rows at all.
     */
    class OrderListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public List<TripOrderInfo> dataList = new ArrayList<>();
        /**
         * Read by the scroll listener to decide whether more pages may be requested, and bound to
         * the footer row.
         */
        public FooterItemView.FooterStatus footerStatus = FooterItemView.FooterStatus.NORMAL;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == ITEM_TYPE_FOOT) {
                View footView = LayoutInflater.from(parent.getContext()).inflate(R.layout.zebrax_item_footer_view, parent, false);
                return new FooterItemView(footView);
            } else {
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.zebrax_item_recycler_view, parent, false);
                return new OrderItemRecyclerView(v);
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            // With no orders the item count is 0, so there is nothing to bind.
            if (dataList.size() == 0) {
                return;
            }
            if (getItemViewType(position) == ITEM_TYPE_FOOT) {
                ((FooterItemView) holder).setStatus(footerStatus);
            } else {
                ((OrderItemRecyclerView)holder).setData(dataList.get(position));
            }
        }

        public FooterItemView.FooterStatus getFooterStatus() {
            return footerStatus;
        }

        /**
         * Every status change redraws the whole list, which also shows rows added by appendData or
         * removed by clearData.
         */
        public void setFooterStatus(final FooterItemView.FooterStatus footerStatus) {
            this.footerStatus = footerStatus;
            OrderListActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemViewType(int position) {
            // The footer sits at index dataList.size(), one past the last order; for example, with
            // 10 orders position 10 is the footer.
            if (dataList.size() == 0 || dataList.size() == position) {  //最后一项，返回Footer
                return ITEM_TYPE_FOOT;
            }
            return ITEM_TYPE_NORMAL;
        }


        @Override
        public int getItemCount() {
            // Adds one row for the footer only when there are orders: 0 orders gives 0 rows and 10
            // orders give 11.
            if (dataList.size() == 0) {
                return 0;
            }
            return dataList.size() + 1;
        }

        public void appendData(List<TripOrderInfo> infos){
            // A null or empty page leaves the list unchanged.
            if (infos == null || infos.size() == 0) {
                return;
            }
            dataList.addAll(infos);
        }
        public void clearData() {
            dataList.clear();
        }
    }

    class RecyclerItemDecoration extends RecyclerView.ItemDecoration {
        public int orientation;
        public int space;
        public RecyclerItemDecoration(int space, int orientation) {
            this.orientation = orientation;
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            int itemCount = parent.getAdapter().getItemCount();
            int currentPosition = parent.getChildAdapterPosition(view);
            // The last adapter row, which is the footer whenever orders are present, gets no
            // bottom gap.
            if (currentPosition != itemCount - 1) {  //最后一项除外
                outRect.bottom = space;
            }
        }
    }
}
