/*
 * Shows the car's maintenance-history records in a paged pull-to-refresh list, or an empty-state
 * header when there are none. initViews inflates the layout, a detached empty-state header and a
 * footer; initData sizes the empty placeholder and, for relation "1" or "2", loads the first page.
 * requestPage posts buildHistoryUrl's URL through HttpPostTask with a MaintainHistoryCallback that
 * carries the mode. onHistoryLoaded reads the shared loadMode field to choose between replacing
 * the list, appending to it or showing the empty state, and then resizes the footer. page,
 * loadMode and maintainList are the state shared between the request and result sides.
 */
package org.calderel.teleri.activity;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;
import org.calderel.teleri.R;
import org.calderel.teleri.UserSession;
import org.calderel.teleri.adapter.MaintainHistoryAdapter;
import org.calderel.teleri.bean.MaintainHistoryBean;
import org.calderel.teleri.dialog.LoadingDialog;
import org.calderel.teleri.net.HttpPostTask;
import org.calderel.teleri.util.AppContext;
import org.calderel.teleri.util.DensityUtils;
import org.calderel.teleri.util.Logger;

/*
 * handle maintain history listview.
 */
public class CareMaintainHistoryActivity extends BaseActivity {

    /**
     * Recreated on the initial load and on refresh, but always wraps the same maintainList
     * instance; load-more only calls notifyDataSetChanged on it.
     */
    private MaintainHistoryAdapter adapter;
    private ImageView backButton;
    /**
     * Backing list for every adapter created here. It is cleared on refresh and on the empty
     * state, and grows on load-more.
     */
    private ArrayList<MaintainHistoryBean.MaintainHistoryDto> maintainList = new ArrayList<MaintainHistoryBean.MaintainHistoryDto>();
    private RelativeLayout titleLayout;
    private View footerView;
    private View footerLine;
    private ListView listView;
    private RelativeLayout emptyLayout;
    private View emptyView;
    private JSONObject requestParams;
    /**
     * One-based page number that buildHistoryUrl sends. showEmptyState resets it to 1.
     */
    int page = 1;
    /**
     * Holds one of the three mode constants below. onHistoryLoaded reads this field, not the mode
     * passed to the callback, so it must be set before each request.
     */
    int loadMode;
    private final int modeInit = 0;
    private final int modeRefresh = 1;
    private final int modeLoadMore = 2;
    PullToRefreshListView refreshListView;
    /**
     * Blocking progress dialog shown only for the initial load.
     */
    LoadingDialog loadingDialog3;
    
    final void requestPage(String url, int mode) {
        // the query carries the user token, so only the request path is logged
        String loggedUrl = url != null && url.indexOf('?') >= 0 ? url.substring(0, url.indexOf('?')) : url;
        Logger.d("MaintainHistory_url: " + loggedUrl);
        // Only the initial load opens the dialog; refresh and load-more requests go out without
        // it.
        if (mode == modeInit) {
            loadingDialog3.show();
        }
        // The mode travels with the callback so the response can be matched to the kind of
        // request.
        HttpPostTask task = new HttpPostTask("httpsPost", new MaintainHistoryCallback(this, mode));
        task.execute(url);
    }

    /**
     * Sets loadMode to init before the request so the first response builds a new adapter or shows
     * the empty state. It then enables pulling in both directions.
     */
    private void loadFirstPage() {
        // Applies the asset font to the pull-to-refresh indicator text.
        refreshListView.getLoadingLayoutProxy().setTextTypeface(Typeface.createFromAsset(AppContext.getContext().getAssets(), "fonts/Cyrillic.ttf"));
        loadMode = modeInit;
        requestPage(buildHistoryUrl(), modeInit);
        initPullToRefresh();
    }
    
    /**
     * A null result, or an empty Maintain_list, shows the empty state only on the initial load; on
     * refresh or load-more the current list stays as it is. Otherwise the rows are merged. For
     * example, with 20 rows shown, a load-more returning 5 appends them to 25 and notifies the
     * same adapter. A refresh returning 20 clears the list first and binds a new adapter.
     */
    protected void onHistoryLoaded(MaintainHistoryBean result) {
        if (result == null) {
            if (loadMode == modeInit) {
            showEmptyState();
            } 
            return;
        }
        
        ArrayList<MaintainHistoryBean.MaintainHistoryDto> dataList = result.data.Maintain_list;
        if ((dataList == null) || (dataList.size() <= 0)) {
            if (loadMode == modeInit) {
                showEmptyState();
            }
            return;
        }
        
        if (loadMode == modeRefresh) {
        	maintainList.clear();
        }
        
        // Drops the empty-state header in case an earlier load added it.
        listView.removeHeaderView(emptyView);
        maintainList.addAll(dataList);
        if (loadMode == modeLoadMore) {
            adapter.notifyDataSetChanged();
        } else {
            adapter = new MaintainHistoryAdapter(maintainList);
            refreshListView.setAdapter(adapter);
        }
        
        // stretch the footer line over the screen space left below the list
        listView.removeFooterView(footerView);
        ViewGroup.LayoutParams lp = footerLine.getLayoutParams();
        int titleHeight = titleLayout.getLayoutParams().height;
        // For example, screen 1920, title 150 and list content 1200 leave 570, so the footer line
        // becomes 570 px tall. A list taller than the screen leaves a negative remainder and falls
        // back to 42 px.
        int listHeight = measureListHeight();
        int screenHeight = DensityUtils.getScreenHeight(this);
        int remain2 = screenHeight - listHeight - titleHeight;
        if (remain2 > 10) {
            lp.height = remain2;
            listView.addFooterView(footerView);
            return;
        } else {
            lp.height = 42;
            listView.addFooterView(footerView);
            return;
        }
    }

    /**
     * BOTH enables pull-down and pull-up gestures. Both reach CareMaintainHistoryRefreshListener,
     * which holds this activity.
     */
    private void initPullToRefresh() {
        refreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        refreshListView.setShowIndicator(false);
        refreshListView.setOnRefreshListener(new CareMaintainHistoryRefreshListener(this));
    }

    /**
     * Resets to page 1, shows the empty header without the footer, and binds a fresh adapter over
     * the now-empty list, so only the header remains visible.
     */
    final void showEmptyState() {
        page = 1;
        listView.addHeaderView(emptyView);
        listView.removeFooterView(footerView);
        if (maintainList != null) {
            maintainList.clear();
        }
        adapter = new MaintainHistoryAdapter(maintainList);
        refreshListView.setAdapter(adapter);
    }

    /**
     * Reuses one requestParams object across calls and overwrites its keys each time, so the
     * timestamp and page are current on every request. The token key is written only when the
     * session has a token. page_count is always the string "20".
     */
    final String buildHistoryUrl() {
        if (requestParams == null) {
            requestParams = new JSONObject();
        }
        try {
            if (UserSession.getInstance().getToken() != null) {
                requestParams.put("token", UserSession.getInstance().getToken());
            }
            requestParams.put("vin", UserSession.getInstance().getVin());
            requestParams.put("timestamp", String.valueOf(System.currentTimeMillis()));
            requestParams.put("page", page);
            requestParams.put("page_count", "20");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The JSON text is appended directly as the data query parameter.
        return "https://mp.carservice.example/app-mp/as/1.0/findMaintainHistroy?" + "data=" + requestParams.toString();
    }

    /**
     * Sizes the empty placeholder to fill the screen below the title and status bar; for example
     * 1920 − 150 − 75 = 1695 px. Only relation "1" or "2" triggers a load. Any other value,
     * including "3" or empty, leaves the list without an adapter.
     */
    @Override
    protected void initData() {
        int titleHeight = titleLayout.getLayoutParams().height;
        int screenHeight = DensityUtils.getScreenHeight(this);
        int statuBarHeight = DensityUtils.getStatusBarHeight(this);
        int remain = screenHeight - titleHeight - statuBarHeight;
        ViewGroup.LayoutParams lp = emptyLayout.getLayoutParams();
        lp.height = remain;
        String relation = UserSession.getInstance().getRelation();
        if (!TextUtils.isEmpty(relation)) {
            if ("1".equals(relation)) {
                loadFirstPage();
            } else if ("2".equals(relation)) {
                loadFirstPage();
            } else {
                if ("3".equals(relation)) {
                    
                }
            }
        }
    }

    /**
     * Forces the list to WRAP_CONTENT, then measures it at its current width with a large AT_MOST
     * height cap, so the measured height is the height of the content rather than of the screen.
     * The layout params stay at WRAP_CONTENT afterwards.
     */
    private int measureListHeight() {
        int width = listView.getMeasuredWidth();
        listView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        int widthSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(11111111, View.MeasureSpec.AT_MOST);
        listView.measure(widthSpec, heightSpec);
        return listView.getMeasuredHeight();
    }

    /**
     * The footer and the empty view are inflated with no parent so they can be added and removed
     * as list footer and header later. emptyLayout lives inside emptyView.
     */
    @Override
    protected void initViews() {
        setContentView(R.layout.activity_care_maintain_history);
        backButton = (ImageView) findViewById(R.id.imv_back);
        titleLayout = (RelativeLayout) findViewById(R.id.rl_title);
        refreshListView = (PullToRefreshListView) findViewById(R.id.lv_maintain_history);
        listView = refreshListView.getRefreshableView();
        footerView = View.inflate(this, R.layout.foot_car_maintenance_history, null);
        footerLine = footerView.findViewById(R.id.v_vertical_line);
        emptyView = View.inflate(this, R.layout.car_maintenace_default, null);
        emptyLayout = (RelativeLayout) emptyView.findViewById(R.id.rl_default_no_data);
        
        loadingDialog3 = LoadingDialog.create(this, false);
    }
    
    @Override
    protected void initListeners() {
        // The activity itself is the listener; onViewClicked dispatches by view id.
        backButton.setOnClickListener(this);
    }

    @Override
    protected void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imv_back:
                finish();
                break;

            default:
                break;
        }
    }
}
