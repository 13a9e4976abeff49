package org.calderel.teleri.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Handler;
import android.support.v4.widget.CursorAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.ListIterator;

import org.json.JSONException;
import org.json.JSONObject;
import org.calderel.teleri.R;
import org.calderel.teleri.UserSession;
import org.calderel.teleri.bean.ActivityDetailsBean;
import org.calderel.teleri.bean.MessageInfoBean;
import org.calderel.teleri.db.MessageDbUtils;
import org.calderel.teleri.db.MessageQueryHandler;
import org.calderel.teleri.net.HttpPostTask;
import org.calderel.teleri.observer.MessageObserver;
import org.calderel.teleri.provider.MessageCenterProvider;
import org.calderel.teleri.storage.StorageConfig;
import org.calderel.teleri.util.ActivityCollector;
import org.calderel.teleri.util.AppContext;
import org.calderel.teleri.util.Logger;
import org.calderel.teleri.util.TimeUtils;
import org.calderel.teleri.util.ViewUtils;
import org.calderel.teleri.widget.SlidingDeletePullToRefreshListView;
import org.calderel.teleri.widget.SlidingDeleteView;

/**
 * 消息中心页面
 * 
 */
public class MessageCenterActivity extends BaseActivity {
    private ImageView backImage;
    private TextView unreadInfoText;
    private Button informationButton;
    private Button actionButton;
    private TextView emptyText;// 无内容显示
    private ImageView emptyImage;
    PullToRefreshListView actionListView;
    private RelativeLayout infoRemindLayout;// 消息未读提示
    private RelativeLayout actionRemindLayout;// 活动未读提示
    private TextView actionUnreadText;// 活动未读数

    /**
     * This is true while the message tab is shown. It picks the empty-view text and decides
     * whether getCount updates the empty view.
     */
    boolean informationSelected;// 是否选中消息列表

    /**
     * A null list means activities were never requested. An empty list means they were loaded and
     * none exist.
     */
    ArrayList<ActivityDetailsBean.ActivityDto> activityList;// 活动列表数据
    MessageCursorAdapter adapter;// 信息列表适配器
    private AsyncTask<String, Integer, String> requestTask;
    int pageCount;

    private MessageObserver observer;

    /**
     * These are rows currently swiped open to show delete. closeSlidingDeleteViews closes them and
     * empties the list.
     */
    ArrayList<SlidingDeleteView> openSlidingViews;
    SlidingDeletePullToRefreshListView informationListView;

    @SuppressLint("HandlerLeak")
    Handler handler = new MessageHandler(this);

    /**
     * 在后台线程中执行加载
     * 
     * @param i
     */
    private void loadData(int i) {
        // Each call starts its own thread, so the two calls in b() run with no fixed order between
        // them.
        new Thread(new LoadDataRunnable(this, i)).start();
    }

    /**
     * 获取活动列表信息
     * 
     * @param isShow true:显示进度等待框，false:不显示进度等待框
     */
    private void requestActivityList(boolean isShow) {
        if (isShow) {
            showLoading();
        }
        try {
            JSONObject data = new JSONObject();
            data.put("token", UserSession.getInstance().getToken());
            data.put("timestamp", System.currentTimeMillis());
            data.put("vin", UserSession.getInstance().getVin());// 车架号
            data.put("poi_id", "");
            // Integer.MAX_VALUE asks for every activity in one response, so there is no paging
            // here.
            data.put("limit", Integer.MAX_VALUE);// 设定请求到所有的数据
            data.put("portal_id", "M00P07");
            String url = "https://mp.service.example/app-mp/as/1.0/searchActivityList?data=" + data.toString();
            // Only the part before "?data=" is logged, which keeps the token and vin out of the
            // log. The literal always contains that marker, so indexOf never returns -1.
            Logger.log("searchActivityList_url:" + url.substring(0, url.indexOf("?data=")));
            // The task is kept so onDestroy can cancel it. The thread pool executor lets it run
            // alongside other AsyncTasks instead of queueing behind them.
            requestTask = new HttpPostTask("httpsPost", new ActivityListCallback(this)).executeOnExecutor(
                    AsyncTask.THREAD_POOL_EXECUTOR, url);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Counts of 100 or more show no digits and use the dot background. Zero or negative hides the
     * badge. For example, 5 shows "5" and 120 shows only the dot.
     */
    private void setUnreadCount(int count) {
        unreadInfoText.setText(count >= 100 ? "" : count + "");
        infoRemindLayout.setVisibility(count <= 0 ? View.INVISIBLE : View.VISIBLE);// 设置圆点显示和隐藏
        infoRemindLayout.setBackgroundResource(count >= 100 ? R.drawable.information_number_dian
                : R.drawable.information_number);
    }

    private void showEmptyView(boolean isShow) {
        emptyText.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
        emptyText.setText(informationSelected ? getString(R.string.no_message) : getString(R.string.no_action));
        emptyImage.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Same badge rules as setUnreadCount, applied to the activity tab.
     */
    final void setActionUnreadCount(int count) {
        actionUnreadText.setText(count >= 100 ? "" : count + "");
        actionRemindLayout.setVisibility(count <= 0 ? View.INVISIBLE : View.VISIBLE);// 设置圆点显示和隐藏
        actionRemindLayout.setBackgroundResource(count >= 100 ? R.drawable.information_number_dian
                : R.drawable.information_number);
    }

    private void registerObserver() {
        // The null check prevents registering twice. onDestroy unregisters and resets the field.
        // Descendant URIs are not observed.
        if (observer == null) {
            observer = new MessageObserver();
            observer.setCallback(new ObserverCallback(this));
            getContentResolver().registerContentObserver(MessageCenterProvider.OBSERVER_URI, false, observer);
        }
    }

    private void showActionTab() {
        informationSelected = false;
        // Opening the activity tab clears the message badge and writes state 1 for this user.
        // showInformationTab mirrors this with 2.
        setUnreadCount(0);
        MessageDbUtils.updateState(getContentResolver(), UserSession.getInstance().getUser_id(), 1);
        informationListView.setVisibility(View.INVISIBLE);
        actionListView.setVisibility(View.VISIBLE);
        informationButton.setTextColor(getResources().getColor(R.color.title_tv_not_selected));
        informationButton.setBackgroundResource(R.drawable.vehicle_detection_map_left_nor);
        actionButton.setTextColor(getResources().getColor(R.color.title_tv_selected));
        actionButton.setBackgroundResource(R.drawable.vehicle_detection_map_right_pre);
        // The list is fetched the first time the tab is opened and reused afterwards.
        if (activityList == null) {
            requestActivityList(true);
        } else if (activityList.size() > 0) {
            showEmptyView(false);
        } else {
            showEmptyView(true);
        }
    }

    private void showInformationTab() {
        // This must be set before adapter.getCount runs below, because getCount only updates the
        // empty view while it is true.
        informationSelected = true;
        setActionUnreadCount(0);
        MessageDbUtils.updateState(getContentResolver(), UserSession.getInstance().getUser_id(), 2);
        informationListView.setVisibility(View.VISIBLE);
        actionListView.setVisibility(View.INVISIBLE);
        informationButton.setTextColor(getResources().getColor(R.color.title_tv_selected));
        informationButton.setBackgroundResource(R.drawable.vehicle_detection_map_left_pre);
        actionButton.setTextColor(getResources().getColor(R.color.title_tv_not_selected));
        actionButton.setBackgroundResource(R.drawable.vehicle_detection_map_right_nor);
        if (adapter.getCount() <= 0) {
            showEmptyView(true);
        } else {
            showEmptyView(false);
        }
    }

    @Override
    protected void a() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        setContentView(R.layout.activity_message_center);
        backImage = (ImageView) findViewById(R.id.imv_back);
        unreadInfoText = (TextView) findViewById(R.id.tv_info_unread);
        informationButton = (Button) findViewById(R.id.btn_information);
        actionButton = (Button) findViewById(R.id.btn_action);
        emptyImage = (ImageView) findViewById(R.id.imv_nothing);
        emptyText = (TextView) findViewById(R.id.tv_nothing);
        informationListView = (SlidingDeletePullToRefreshListView) findViewById(R.id.ldptr_info);
        actionListView = (PullToRefreshListView) findViewById(R.id.ptr_action);
        infoRemindLayout = ((RelativeLayout) findViewById(R.id.rl_info_remind));
        actionRemindLayout = ((RelativeLayout) findViewById(R.id.rl_action_remind));
        actionUnreadText = ((TextView) findViewById(R.id.tv_action_unread));
    }

    @Override
    protected void a(View view) {
        switch (view.getId()) {
            case R.id.imv_back:
                finish();
                break;
            case R.id.btn_information:
                showInformationTab();
                break;
            case R.id.btn_action:
                showActionTab();
                break;
        }
    }

    @Override
    protected void b() {
        informationListView.getLoadingLayoutProxy().setLastUpdatedLabel(TimeUtils.now());
        informationListView.getLoadingLayoutProxy().setTextTypeface(
                Typeface.createFromAsset(AppContext.getContext().getAssets(), "fonts/Cyrillic.ttf"));
        actionListView.getLoadingLayoutProxy().setTextTypeface(
                Typeface.createFromAsset(AppContext.getContext().getAssets(), "fonts/Cyrillic.ttf"));
        // Rows draw their own top, bottom and divider lines, so the list divider is removed.
        actionListView.getRefreshableView().setDividerHeight(0);
        // The message tab is the initial tab, and the action list is hidden below.
        informationSelected = true;
        loadData(2);
        loadData(1);
        registerObserver();
        actionListView.setVisibility(View.INVISIBLE);

        ViewUtils.setFont(new TextView[] { unreadInfoText });

        openSlidingViews = new ArrayList<>();

        // The loading dialog shown here is hidden in MessageCursorAdapter.changeCursor.
        showLoading();
        String[] projection = new String[] { "_id as _id", "user_id as user_id", "title as title",
                "description as description", "msg_type as msg_type", "push_time as push_time",
                "state as state" };
        // The adapter starts with no cursor. Rows appear once the query result replaces it, sorted
        // by highest _id first.
        adapter = new MessageCursorAdapter(this, null);
        new MessageQueryHandler(getContentResolver()).startQuery(0, adapter, StorageConfig.Messages.CONTENT_URI,
                projection, null, null, "_id desc");
        informationListView.getRefreshableView().setDividerHeight(0);
        informationListView.setAdapter(adapter);
        informationListView.getLoadingLayoutProxy().setLastUpdatedLabel(TimeUtils.now());
    }

    @Override
    protected void c() {
        backImage.setOnClickListener(this);
        informationButton.setOnClickListener(this);
        actionButton.setOnClickListener(this);

        informationListView.setOnScrollListener(new ScrollListener(this));
        informationListView.setOnRefreshListener(new InformationRefreshListener(this));
        actionListView.setOnRefreshListener(new ActionRefreshListener(this));
    }

    @Override
    public void finish() {
        super.finish();
        // Removed from the collector after the base finish runs.
        ActivityCollector.remove(this);
    }

    public void closeSlidingDeleteViews() {
        // The loop's update step removes each view after it is closed, so the list is empty when
        // the loop ends.
        for (ListIterator<SlidingDeleteView> iterator = openSlidingViews.listIterator(); iterator.hasNext(); iterator
                .remove()) {
            SlidingDeleteView view = iterator.next();
            view.close();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerObserver; clearing the field allows registering again.
        if (observer != null) {
            getContentResolver().unregisterContentObserver(observer);
            observer = null;
        }
        if (requestTask != null && requestTask.getStatus() != AsyncTask.Status.FINISHED) {
            // A cancelled AsyncTask does not get onPostExecute, so its callback will not update
            // this destroyed screen.
            requestTask.cancel(true);
            requestTask = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Binds rows from the message cursor and keeps the empty view in step with the row count.
     */
    class MessageCursorAdapter extends CursorAdapter {
        public MessageCursorAdapter(Context context, Cursor cursor) {
            super(context, cursor);
        }

        @Override
        public View newView(Context context, Cursor cursor, ViewGroup parent) {

            // Inflated without a parent; the list attaches the row itself.
            View itemView = View.inflate(getApplicationContext(), R.layout.item_message_info, null);
            return itemView;
        }

        @Override
        public void changeCursor(Cursor newCursor) {
            super.changeCursor(newCursor);
            hideLoading();
            // A null cursor leaves the empty view as it was.
            if (newCursor != null) {
                boolean b = newCursor.getCount() <= 0;
                showEmptyView(b);
            }
        }

        @Override
        public void bindView(View v, final Context context, Cursor cursor) {
            ViewHolder holder = getViewHolder(v);
            final MessageInfoBean info = MessageInfoBean.createFromCursor(cursor);
            // Only vehicle_alarm rows set the icon here.
            if ("vehicle_alarm".equals(info.msg_type)) {
                holder.iconImage.setImageDrawable(getResources().getDrawable(
                        R.drawable.information_integral_change_remind_background));
            }

            // The first row shows the top line. The last row shows the bottom line and hides the
            // divider, and a single row shows both.
            boolean last = cursor.isLast();
            holder.dividerLine.setVisibility(last ? View.INVISIBLE : View.VISIBLE);
            holder.bottomLine.setVisibility(last ? View.VISIBLE : View.INVISIBLE);
            holder.topLine.setVisibility(cursor.isFirst() ? View.VISIBLE : View.INVISIBLE);
            holder.titleText.setText(info.title);
            holder.contentText.setText(info.description);
            holder.timeText.setText(info.push_time);
            // State 0 marks an unread message and shows the "new" mark.
            holder.newImage.setVisibility(info.state == 0 ? View.VISIBLE : View.INVISIBLE);
            ViewUtils.setFont(new TextView[] { holder.timeText });
            // Listeners are rebuilt on every bind so a recycled view acts on its current row's
            // message.
            holder.contentLayout.setOnClickListener(new ItemContentClickListener(this, info));
            holder.slidingDeleteView.setOnSlidingDeleteViewListener(new SlidingDeleteListener(this, holder));
            holder.deleteButton.setOnClickListener(new DeleteClickListener(this, info));
        }

        private ViewHolder getViewHolder(View v) {
            // The holder is cached in the view tag, so view lookups happen once per inflated row.
            ViewHolder holder = (ViewHolder) v.getTag();
            if (holder == null) {
                holder = new ViewHolder(v);
                v.setTag(holder);
            }
            return holder;
        }

        @Override
        public int getCount() {
            // This has a side effect: whenever the list asks for the count on the message tab, the
            // empty view is updated.
            if (informationSelected) {
                showEmptyView(super.getCount() == 0);
            }
            return super.getCount();
        }

        class ViewHolder {
            public SlidingDeleteView slidingDeleteView;
            public RelativeLayout contentLayout;
            public ImageView iconImage;
            public TextView titleText;
            public TextView timeText;
            public TextView contentText;
            public Button deleteButton;
            public ImageView newImage;// 消息未阅
            public View dividerLine;
            public View topLine, bottomLine;

            public ViewHolder(View v) {
                slidingDeleteView = (SlidingDeleteView) v.findViewById(R.id.sdv_message_info);
                contentLayout = (RelativeLayout) v.findViewById(R.id.rl_content);
                iconImage = (ImageView) v.findViewById(R.id.imv_info_icon);
                titleText = (TextView) v.findViewById(R.id.tv_info_title);
                timeText = (TextView) v.findViewById(R.id.tv_info_time);
                contentText = (TextView) v.findViewById(R.id.tv_info_content);
                deleteButton = (Button) v.findViewById(R.id.btn_delete);
                newImage = (ImageView) v.findViewById(R.id.imv_info_new);
                dividerLine = v.findViewById(R.id.v_divider_line);
                topLine = v.findViewById(R.id.v_top_line);
                bottomLine = v.findViewById(R.id.v_bottom_line);
            }

        }
    }
}
