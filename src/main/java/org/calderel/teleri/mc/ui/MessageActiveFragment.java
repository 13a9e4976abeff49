/*
 * Fragment that lists the latest activities in the message center. onCreateView records a click
 * event and binds the views, then, when online, shows a progress dialog and fetches the list
 * through Cms4bRequest; pull-to-refresh repeats the fetch. A successful result replaces mData.
 * refreshActiveWebUrl then stores new activities in the local database on an IO thread, reads back
 * their read states and builds MessageActivityAdapter, which the main thread attaches to the list.
 * The adapter badges unread rows, and a click opens MessageActiveWebActivity and marks activities
 * read in the database and in memory.
 */
package org.calderel.teleri.mc.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import org.calderel.teleri.core.Framework;
import org.calderel.teleri.core.base.SuperFragment;
import org.calderel.teleri.core.utils.Json;
import org.calderel.teleri.core.utils.LogUtils;
import org.calderel.teleri.core.utils.ThreadUtils;
import org.calderel.teleri.mc.R;
import org.calderel.teleri.mc.db.MessageCenterDbHelper;
import org.calderel.teleri.model.bean.Cms4bBean;
import org.calderel.teleri.model.request.open.Cms4bRequest;
import org.calderel.teleri.msg.QueryActionBean;
import org.calderel.teleri.msg.provider.MessageCenterProvider;
import org.calderel.teleri.ui.adapter.BaseRecyclerAdapter;
import org.calderel.teleri.ui.adapter.RecyclerViewHolder;
import org.calderel.teleri.ui.styleable.BanmaBadge;
import org.calderel.teleri.ui.utils.AppUtils;
import org.calderel.teleri.ui.utils.DateUtils;
import org.calderel.teleri.ui.utils.NetUtilUI;
import org.calderel.teleri.ui.utils.UIUtils;
import org.calderel.teleri.ui.utils.glide.CornerTransformation;
import org.calderel.teleri.ui.utils.glide.CornerType;
import org.calderel.teleri.ui.utils.glide.ImageLoad;
import org.calderel.teleri.ui.utils.glide.ImageLoadOptions;
import org.calderel.teleri.ui.widget.ZXQProgressDialog;

import ultra.ptr.widget.PtrRecyclerView;

/**
 * 消息中心 - 最新活动
 */
public class MessageActiveFragment extends SuperFragment {
    /**
     * Shared by the fetch callbacks and the adapter, which is built on this same list; it is
     * replaced only when a fetch yields a non-empty result, so a failed refresh keeps the previous
     * rows.
     */
    public ArrayList<Cms4bBean> mData = new ArrayList<>();

    public TextView tv_nothing;
    public ImageView imv_nothing;

    public PtrRecyclerView mPtrRecyclerView;

    public Context mContext;
    public MessageActivityAdapter mAdapter;
    public Dialog mZXQPrgdialog;
    /**
     * Observer on MessageCenterProvider.OBSERVER_URI; it is non-null exactly while registered,
     * which keeps registration to one per view lifetime.
     */
    public MessageObserver mMCObserver;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_msg_activity, container, false);
        Framework.getDataRecord().ctrlClicked("noti_center", "noti_action");
        // Views are bound before initData because initData may call isNothing, which touches
        // tv_nothing and imv_nothing.
        initView(view);
        initData();
        return view;
    }

    public final void initView(View view) {
        imv_nothing = (ImageView) view.findViewById(R.id.imv_nothing);
        tv_nothing = (TextView) view.findViewById(R.id.tv_nothing);
        mPtrRecyclerView = (PtrRecyclerView) view.findViewById(R.id.mPtrRecyclerView);
        mPtrRecyclerView.setOnRefreshListener(() -> searchActivityList());
    }

    public final void initData() {
        initMessageContentObserver();
        // When offline at start the empty state shows at once and no request is sent;
        // pull-to-refresh can still start a fetch later.
        if (NetUtilUI.isNetworkConnectedAndShowToast(true)) {
            showZXQPrgDialog();
            searchActivityList();
        } else {
            isNothing(true);
        }
    }

    public final void initMessageContentObserver() {
        if (mMCObserver == null) {
            mMCObserver = new MessageObserver();
            mContext.getContentResolver().registerContentObserver(MessageCenterProvider.OBSERVER_URI, false, mMCObserver);
        }
    }

    public void searchActivityList() {
        // The subscription is kept in mDisposable. The success callback parses the JSON string
        // into Cms4bBean items, the error callback only restores the idle UI, and the completion
        // action does nothing.
        mDisposable = new Cms4bRequest().subscribe(new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                try {
                    List<Cms4bBean> activity_actions = Json.fromList(s, Cms4bBean.class);
                    // An empty or unparsable response leaves mData as it was, so the previous list
                    // stays on screen.
                    if (!AppUtils.isEmpty(activity_actions)) {
                        mData.clear();
                        mData.addAll(activity_actions);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The refresh ends here when there is nothing to show, because
                // refreshActiveWebUrl, which normally clears the spinner and dialog, is skipped.
                if (AppUtils.isEmpty(mData)) {
                    isNothing(true);
                    mPtrRecyclerView.onRefreshComplete();
                    dismissZXQPrgDialog();
                    return;
                }
                refreshActiveWebUrl(mData);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // After a failure, rows already loaded stay visible; the empty state appears only
                // when nothing was ever loaded.
                if (AppUtils.isEmpty(mData)) {
                    isNothing(true);
                }
                mPtrRecyclerView.onRefreshComplete();
                dismissZXQPrgDialog();
            }
        }, new Action() {
            @Override
            public void run() throws Exception {

            }
        });
    }

    /**
     * The parameter shadows the mData field, and callers pass the field itself. Database work and
     * adapter creation run off the main thread; only attaching the adapter and clearing the
     * loading UI run on it.
     */
    public final void refreshActiveWebUrl(final ArrayList<Cms4bBean> mData) {
        if (mData == null) {
            return;
        }
        LogUtils.i("size:" + mData.size());
        ThreadUtils.runOnIoThreadWithMainCallBack(new ThreadUtils.ThreadAction() {
            @Override
            public void ioAction() {
                String id_db = null;
                ArrayList<String> urlsFromDb = MessageCenterDbHelper.queryAllActiveWebFromDb();
                // Writes activities in list order until it reaches the first one whose id is
                // already stored; that entry and every later one are not written, even if some
                // later ids are new.
                for (Cms4bBean cms4bBean : mData) {
                    id_db = cms4bBean.getActivity_id();
                    if (urlsFromDb.contains(id_db)) {
                        break;
                    }
                    MessageCenterDbHelper.writeMessageActiveDb(cms4bBean);
                }

                // Read states come back in the database's own order, and the adapter matches them
                // to rows by position only.
                ArrayList<QueryActionBean> queryActionBeen = MessageCenterDbHelper.queryAllActiveWebBeanFromDb();
                LogUtils.i("queryActionBeen:" + queryActionBeen.size());
                mAdapter = new MessageActivityAdapter(mContext, mData, queryActionBeen);
            }

            @Override
            public void mainAction() {
                mPtrRecyclerView.setAdapter(mAdapter);
                isNothing(false);
                mPtrRecyclerView.onRefreshComplete();
                dismissZXQPrgDialog();
            }
        });
    }

    public final void isNothing(boolean flag) {
        tv_nothing.setVisibility(flag ? View.VISIBLE : View.INVISIBLE);
        imv_nothing.setVisibility(flag ? View.VISIBLE : View.INVISIBLE);
    }

    public void showZXQPrgDialog() {
        // Created lazily once and reused, and not shown again while already visible, so repeated
        // refreshes do not stack dialogs.
        if (mZXQPrgdialog == null) {
            mZXQPrgdialog = ZXQProgressDialog.getInstance().createDialog(getActivity(), false);
        }
        if (!mZXQPrgdialog.isShowing()) mZXQPrgdialog.show();
    }

    public void dismissZXQPrgDialog() {
        if (mZXQPrgdialog != null && mZXQPrgdialog.isShowing()) {
            mZXQPrgdialog.dismiss();
        }
    }

    /**
     * Binds each Cms4bBean to item_message_activity, taking the read state for each row from
     * mQueryActionBeen at the same position.
     */
    class MessageActivityAdapter extends BaseRecyclerAdapter<Cms4bBean> {

        public ArrayList<QueryActionBean> mQueryActionBeen;

        public MessageActivityAdapter(Context context, ArrayList<Cms4bBean> mList, ArrayList<QueryActionBean> queryActionBeen) {
            super(context, mList, R.layout.item_message_activity);
            mQueryActionBeen = queryActionBeen;
        }

        @Override
        public void convert(RecyclerViewHolder holder, int position, final Cms4bBean data) {
            final ImageView activity_icon = holder.getView(R.id.imv_action_icon);
            BanmaBadge activity_new = holder.getView(R.id.imv_info_new_action);
            TextView activity_title = holder.getView(R.id.text_action_detail);
            TextView activity_time = holder.getView(R.id.tv_action_time);

            // The image fills the screen width less 20dp and keeps a 340:217 ratio. For example, a
            // 1080px-wide screen where dip2px(20) is 60 gives 1020 x 651 (1020*217/340 with
            // integer division).
            final int imgW = UIUtils.getScreenWidth() - UIUtils.dip2px(20);
            int imgH = imgW * 217 / 340;
            activity_icon.setLayoutParams(new LinearLayout.LayoutParams(imgW, imgH));
            // The badge is hidden only when a stored bean exists at the same position with state
            // 1; rows past the end of the stored list always show it.
            if (position < mQueryActionBeen.size() && mQueryActionBeen.get(position).state == 1) {
                activity_new.setVisibility(View.INVISIBLE);
            } else {
                activity_new.setVisibility(View.VISIBLE);
            }

            ImageLoadOptions options = ImageLoadOptions.create();
            options.placeholder(R.drawable.travels_null1032_558);
            options.transform(new CornerTransformation(UIUtils.dip2px(10), CornerType.TOP));
            ImageLoad.clearConvertView(activity_icon);
            ImageLoad.loadImageWithOptoins(data.getUrl(), activity_icon, options);

            String activityName = data.getActivity_name();
            if (TextUtils.isEmpty(activityName)) {
                activity_title.setText("");    // 主标题
            } else {
                // Names longer than 8 characters keep their first 8 characters and end with "...",
                // so a 12-character name becomes 8 characters plus the ellipsis, 11 in all.
                if (activityName.length() > 8) {
                    StringBuilder builder = new StringBuilder(activityName);
                    builder.replace(8, activityName.length(), "...");
                    activityName = builder.toString();
                }
                activity_title.setText(activityName);
            }

            if (TextUtils.isEmpty(data.getStart_date())) {
                activity_time.setText("");
            } else {
                try {
                    // A start date that fails to parse leaves the time blank instead of failing
                    // the bind.
                    long time = DateUtils.stringToLong(data.getStart_date());
                    activity_time.setText(parseTime(time));
                } catch (ParseException e) {
                    e.printStackTrace();
                    activity_time.setText("");
                }
            }

            // Rapid repeat taps are dropped. Otherwise two click events are recorded, the first
            // with the 1-based row index (position + 1), and then the web page opens with the
            // activity's URL and name.
            holder.itemView.setOnClickListener((v) -> {
                if (AppUtils.isFastDoubleClick()) {
                    return;
                }
                Framework.getDataRecord().ctrlClicked("noti_center", "operation", Framework.getDataRecord().buildManager().type(String.valueOf((position + 1))).build());
                Framework.getDataRecord().ctrlClicked("noti_center", "noti_action", Framework.getDataRecord().buildManager().type(data.getActivity_name()).build());
                Intent intent = new Intent(mContext, MessageActiveWebActivity.class);
                intent.putExtra("url", data.getActivity_web_url());
                intent.putExtra("title", data.getActivity_name());
                mContext.startActivity(intent);
                // The database update runs on an IO thread after the page is started, and the
                // in-memory states change only once it finishes, on the main thread.
                ThreadUtils.runOnIoThreadWithMainCallBack(new ThreadUtils.ThreadAction() {
                    @Override
                    public void ioAction() {
                        MessageCenterDbHelper.updateReadActive();
                    }

                    @Override
                    public void mainAction() {
                        updateReadStatus();
                    }
                });
            });
        }

        /**
         * Marks every loaded bean as read (state 1) and rebinds all rows, so the badge is hidden
         * on every row that has a stored bean.
         */
        public void updateReadStatus() {
            for (QueryActionBean queryActionBean : mQueryActionBeen) {
                queryActionBean.state = 1;
            }
            notifyDataSetChanged();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LogUtils.i("onDestroyView");
        // updateReadActive runs again when the view goes away, without waiting for its result.
        ThreadUtils.runOnIoThread(() -> MessageCenterDbHelper.updateReadActive());
        if (mMCObserver != null) {
            mContext.getContentResolver().unregisterContentObserver(mMCObserver);
            // Clearing the field lets initMessageContentObserver register a fresh observer if the
            // view is created again.
            mMCObserver = null;
        }
    }

    /**
     * Shows only hour and minute when the date matches today's year, month and day, and the full
     * year-month-day otherwise; for example, the same day and month last year still gives the full
     * date.
     */
    public final String parseTime(long time) {
        boolean isDay = false;
        boolean isYear = false;
        boolean isMonth = false;

        int recordDay = DateUtils.getTimeDay(time);
        int recordYear = DateUtils.getTimeYear(time);
        int recordMonth = DateUtils.getTimeMouth(time);

        int currentYear = DateUtils.getYear();
        int currentMonth = DateUtils.getMonth();
        int currentDay = DateUtils.getCurrentMonthDay();

        if (recordYear == currentYear) {
            isYear = true;
        }
        if (recordMonth == currentMonth) {
            isMonth = true;
        }
        if (recordDay == currentDay) {
            isDay = true;
        }
        return (isYear && isMonth && isDay) ? DateUtils.getHourMinFormat(time) : DateUtils.getYearMonthDayFormat(time);
    }


}
