/*
 * Shows one feedback thread: a header with the original submission's time, type, text and
 * attachment link, a pull-to-refresh list of replies, and an input bar for posting a follow-up.
 * onCreate hands its body to RestoreAspect through a closure; that body reads the feedback id,
 * status and two flags from the intent, then runs initView, initData and registerClickListener in
 * that order. getDetailData fetches the thread and placeDetailData fills the header and swaps in a
 * new reply adapter. submit posts the input text and, on a true result, reloads through
 * getDetailData. Two text watchers on the input strip line breaks, cap the length at MAX_COUNT and
 * decide whether the submit button is enabled.
 */
package org.calderel.teleri.feedback;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyderen.sdk.core.net.request.HttpRequest;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.calderel.teleri.R;
import org.calderel.teleri.account.datamodel.UserLogin;
import org.calderel.teleri.core.aop.DebugLogAspect;
import org.calderel.teleri.core.aop.RestoreAspect;
import org.calderel.teleri.core.ex.OnErrorResponse;
import org.calderel.teleri.core.utils.Json;
import org.calderel.teleri.core.utils.LogUtils;
import org.calderel.teleri.model.request.support.FeedbackDetailRequest;
import org.calderel.teleri.model.request.support.FeedbackReplyRequest;
import org.calderel.teleri.ui.base.SimpleBaseActivity;
import org.calderel.teleri.ui.customlistener.SimpleTextWatcher;
import org.calderel.teleri.ui.styleable.BanmaGhostButton;
import org.calderel.teleri.ui.utils.AppUtils;
import org.calderel.teleri.ui.utils.glide.ImageLoad;
import org.calderel.teleri.ui.utils.glide.ImageLoadOptions;

import ultra.ptr.listener.OnRefreshListener;
import ultra.ptr.widget.PtrListView;

public class FeedbackDetailsActivity extends SimpleBaseActivity {

    /**
     * Built once in the static block below and reused by every onCreate call to create its join
     * point.
     */
    public static final JoinPoint.StaticPart ON_CREATE_JOIN_POINT;

    // onCreate 的 AspectJ 连接点描述
    static {
        Factory factory = new Factory("FeedbackDetailsActivity.java", FeedbackDetailsActivity.class);
        ON_CREATE_JOIN_POINT = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate", "org.calderel.teleri.feedback.FeedbackDetailsActivity",
                        "android.os.Bundle", "savedInstanceState", "", "void"), 137);
    }

    /**
     * Upper bound, as counted by calculateLength, that mTextWatcher truncates the input to.
     */
    public int MAX_COUNT = 240;

    /**
     * Trimmed input text, updated on each change; it is null until the first edit, and nextCommit
     * enables submit only when it is non-empty.
     */
    public String mContent;
    /**
     * Starts as an empty list so initData can build an adapter before any data arrives;
     * placeDetailData later points it at the server's reply list.
     */
    public ArrayList<FeedbackReplyBean> mFeedback_replys;

    public PtrListView mPtrListView;
    public TextView mTvDetailTime;
    public TextView mTvDetailType;
    public TextView mTvDetail;
    public TextView mTvFinished;
    public TextView mTvListSize;
    public RelativeLayout mRlWatchPic;
    /**
     * Last parsed detail response; it is null until a load succeeds, and the attachment click
     * reads its file list.
     */
    public FeedbackDetailResponseBean mFeedbackDetailResponseBean;
    public FrameLayout mFlNoFeedback;
    public EditText mEtQuestion;
    public BanmaGhostButton mBtnSubmit;
    public LinearLayout mLlSubmit;
    public View mLine2;
    /**
     * Status string from the intent; only "0" is acted on, in initData, before the server's own
     * status is known.
     */
    public String mFb_status;
    public String mFeedback_id;
    public boolean mIs_message_come;
    public boolean mIs_saic;
    /**
     * Guards registerClickListener so the text watchers are attached once, even though it runs
     * again from onNewIntent; addTextChangedListener stacks watchers rather than replacing them.
     */
    private boolean mTextWatchersAdded;

    public FeedbackDetailsActivity() {
        mFeedback_replys = new ArrayList<>();

    }

    // onCreate 的实际内容，由 RestoreAspect 环绕执行
    public static final void onCreate_aroundBody0(FeedbackDetailsActivity activity, Bundle savedInstanceState,
            JoinPoint joinPoint) {
        DebugLogAspect.aspectOf().beforeActivityOnCreate(joinPoint);
        activity.superOnCreate(savedInstanceState);

        activity.setContentView(R.layout.activity_feecback_details, false);
        activity.setTitle(activity.getResources().getString(R.string.feedback_detail));

        // The id, status, is_message_come and is_saic are read from the launching intent.
        // onNewIntent reads them again for later intents.
        activity.mFeedback_id = activity.getIntent().getStringExtra("feedback_id");
        activity.mFb_status = activity.getIntent().getStringExtra("fb_status");
        activity.mIs_message_come = activity.getIntent().getBooleanExtra("is_message_come", false);
        activity.mIs_saic = activity.getIntent().getBooleanExtra("is_saic", false);
        // initView must run first, because initData and registerClickListener use the views it
        // looks up, and the header has to be on the list before initData sets the adapter.
        activity.initView();
        activity.initData();
        activity.registerClickListener();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ON_CREATE_JOIN_POINT, this, this, savedInstanceState);
            RestoreAspect aspect = RestoreAspect.aspectOf();
            // The array order (activity, bundle, join point) is the order
            // FeedbackDetailsOnCreateClosure.run reads back; the real body runs only when that
            // closure is run.
            Object[] closureState = {this, savedInstanceState, joinPoint};
            aspect.doCreate(new FeedbackDetailsOnCreateClosure(closureState).linkClosureAndJoinPoint(69648),
                    savedInstanceState);
        } catch (Throwable throwable) {
            // sneakyThrow rethrows checked throwables from the aspect unwrapped; the throw keyword
            // is there so no return path is needed, since sneakyThrow itself never returns.
            throw sneakyThrow(throwable);
        }
    }

    public final void initView() {
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.system_bar).setVisibility(View.GONE);

        mPtrListView = (PtrListView) findViewById(R.id.lv_feedback_detail);
        mEtQuestion = (EditText) findViewById(R.id.et_question_content);
        mBtnSubmit = (BanmaGhostButton) findViewById(R.id.btn_submit_question);
        mLlSubmit = (LinearLayout) findViewById(R.id.ll_submit);

        // The header holds the original feedback summary; it is inflated with a null parent and
        // added as a list header, so it scrolls along with the replies.
        View headview = View.inflate(FeedbackDetailsActivity.this, R.layout.feedback_details_headview, null);
        mTvDetailTime = (TextView) headview.findViewById(R.id.tv_feedback_detail_time);
        mLine2 = headview.findViewById(R.id.line2);
        mTvDetailType = (TextView) headview.findViewById(R.id.tv_feedback_type_detail);
        mTvDetail = (TextView) headview.findViewById(R.id.tv_feedback_detail);
        mTvFinished = (TextView) headview.findViewById(R.id.tv_finished_answer);
        mTvListSize = (TextView) headview.findViewById(R.id.tv_feedback_size);
        mRlWatchPic = (RelativeLayout) headview.findViewById(R.id.rl_watch_pic);
        mFlNoFeedback = (FrameLayout) headview.findViewById(R.id.fl_no_feedback);

        // Added on the inner ListView from getRefreshableView, before initData sets an adapter,
        // which older platform versions require for header views.
        mPtrListView.getRefreshableView().addHeaderView(headview);
    }
    /**
     * 以新 intent 中的反馈参数重新加载数据
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A null intent leaves the previous id, status and flags in place, and the thread is still
        // reloaded.
        if(intent != null) {
            mFeedback_id = intent.getStringExtra("feedback_id");
            mFb_status = intent.getStringExtra("fb_status");
            mIs_message_come = intent.getBooleanExtra("is_message_come",false);
            mIs_saic = intent.getBooleanExtra("is_saic",false);

        }
        // Reloads with a fresh adapter and refresh listener, replacing the ones set for the
        // previous intent.
        initData();
        // The text watchers on mEtQuestion are added only once, in onCreate.
        registerClickListener();
    }

    //*****************//
    //  初始化数据
    //****************//
    public final void initData() {
        // Hides the reply bar early when the intent says the feedback is closed; placeDetailData
        // decides again from the server's status once data arrives.
        if("0".equals(mFb_status)) {
            mTvFinished.setVisibility(View.VISIBLE);
            mLlSubmit.setVisibility(View.GONE);
        }
        // The loading dialog is closed by getDetailData's error or completion callback, not by the
        // success one.
        showLoadingDialog();
        getDetailData();

        // Binds the current list, which is empty on a first load, so the list works until
        // placeDetailData installs an adapter on the server's replies.
        FeedbackDetailAdapter feedbackDetailAdapter = new FeedbackDetailAdapter(mFeedback_replys, FeedbackDetailsActivity.this);
        mPtrListView.setAdapter(feedbackDetailAdapter);
        // Pull-to-refresh reruns the same request, and its error and completion callbacks call
        // onRefreshComplete to end the refresh state.
        mPtrListView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                getDetailData();
            }
        });
    }

    public final void getDetailData() {
                HttpRequest mHttpRequest = null;
                // The SMPV user's oem code is sent only when both flags are set; otherwise an
                // empty string goes in its place.
                if(mIs_message_come && mIs_saic){
                    String oemCode = UserLogin.getSMPVUserInfo().getOemCode();
                     mHttpRequest = new FeedbackDetailRequest(mFeedback_id, oemCode);
                }else {
                     mHttpRequest = new FeedbackDetailRequest(mFeedback_id,"");
                }
        mHttpRequest.subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {

                        // Parse or display failures are printed and dropped, so a bad response
                        // leaves the screen as it was.
                        try {
                            mFeedbackDetailResponseBean = Json.from(s, FeedbackDetailResponseBean.class);
                            placeDetailData(mFeedbackDetailResponseBean);

                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (mPtrListView != null) {
                            mPtrListView.onRefreshComplete();
                        }
                        // Errors end the refresh and close the dialog, then go to the shared
                        // OnErrorResponse handler.
                        closeLoadingDialog();
                        OnErrorResponse.getInstance().accept(throwable);
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        if (mPtrListView != null) {
                            mPtrListView.onRefreshComplete();
                        }
                        closeLoadingDialog();
                    }
                });
    }
    public final void registerClickListener() {
        // setOnClickListener replaces any earlier listener, so these two lines are harmless to
        // repeat on each call.
        mBtnSubmit.setOnClickListener(this);
        mRlWatchPic.setOnClickListener(this);
        if (mTextWatchersAdded) {
            return;
        }
        mTextWatchersAdded = true;

        mEtQuestion.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // mContent is taken and trimmed before line breaks are stripped, so
                // whitespace-only text leaves submit disabled.
                mContent = s.toString().trim();
                String editable = mEtQuestion.getText().toString();
                String str = formatStr(editable);
                // Setting the stripped text fires every watcher again, and that nested pass finds
                // no CR or LF, so it does not recurse further. Pasting "a\nb" leaves "ab", hides
                // the keyboard and puts the cursor after b.
                if (!editable.equals(str)) {
                    LogUtils.d("format");
                    mEtQuestion.setText(str);

                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(mEtQuestion.getWindowToken(), 0);
                    }

                    mEtQuestion.setSelection(mEtQuestion.length());
                }
                nextCommit();

            }
        });
        // mTextWatcher removes and re-adds itself through this same field, so the field must keep
        // pointing at the registered instance.
        mEtQuestion.addTextChangedListener(mTextWatcher);
        mEtQuestion.setSelection(mEtQuestion.length());
        mEtQuestion.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override

            public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {

                // Enter key events are reported as handled; other keys, and calls with a null
                // event, fall through with false.
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {

                    return true;
                }
                return false;
            }
        });
    }
    /**
     * Removes every carriage return and line feed, so "a\r\nb" becomes "ab"; text without them
     * comes back equal, which the caller uses to skip setText.
     */
    public String formatStr(String editable) {

        String regEx = "[\r\n]";
        String result = editable.replaceAll(regEx, "");
        return result;

    }

    /**
     * Caps the input at MAX_COUNT by deleting characters just before the cursor.
     */
    public TextWatcher mTextWatcher = new SimpleTextWatcher() {
        public int editStart;
        public int editEnd;

        @Override
        public void afterTextChanged(Editable editable) {

            editStart = mEtQuestion.getSelectionStart();
            editEnd = mEtQuestion.getSelectionEnd();

            // Detached while editing so the deletions below do not call back into this watcher; it
            // is re-added once the text fits.
            mEtQuestion.removeTextChangedListener(mTextWatcher);

            // With the cursor at the end of 241 characters, editStart and editEnd are 241, so one
            // pass deletes [240, 241) and leaves 240 characters with the cursor at 240.
            while (calculateLength(editable.toString()) > MAX_COUNT) {// 当输入字符个数超过限制的大小时，进行截断操作
                editable.delete(editStart - 1, editEnd);
                editStart--;
                editEnd--;
            }
            mEtQuestion.setSelection(editStart);
            mEtQuestion.addTextChangedListener(mTextWatcher);
        }
    };

    /**
     * Both branches add one, so every character counts as one and the result equals c.length();
     * for "ab" it returns 2.
     */
    public final long calculateLength(CharSequence c) {

        double len = 0;
        for (int i = 0; i < c.length(); i++) {
            int tmp = (int) c.charAt(i);
            if (tmp > 0) {
                len++;

            } else {
                len++;

            }
        }
        return Math.round(len);

    }

    /**
     * 有输入内容时才可提交
     */
    public final void nextCommit() {
        // TextUtils.isEmpty treats null as empty, so the button stays disabled before the first
        // edit.
        mBtnSubmit.setEnabled((!TextUtils.isEmpty(mContent)));
    }

    @Override
    public void onClick(View v) {
            // Rapid repeat clicks are dropped before the base class sees them.
            if (AppUtils.isFastDoubleClick()) {
                return;
            }
        super.onClick(v);

        switch (v.getId()) {
            case R.id.btn_submit_question:
                submit();
                break;

            case R.id.rl_watch_pic:
                // Passes the attachment URLs from the last loaded response to PhotoShowActivity
                // under the "data" key.
                ArrayList<String> urllist = mFeedbackDetailResponseBean.getFeedback_files();
                Intent intent = new Intent(FeedbackDetailsActivity.this, PhotoShowActivity.class);
                intent.putStringArrayListExtra("data", urllist);
                startActivity(intent);
                break;
            default:
                break;
        }
    }
    public final void submit() {
                    // Disabled at once so taps during the request send nothing more; both
                    // callbacks call nextCommit to enable it again when input remains.
                    mBtnSubmit.setEnabled(false);
                    // The account's mobile number, turned into a string by concatenation, is sent
                    // as output_id.
                    String output_id = "" + UserLogin.getAccountB().getMobile();
                    String contents = mEtQuestion.getText().toString();
        HttpRequest mHttpRequest = null;
        // Same oem code choice as getDetailData.
        if(mIs_message_come && mIs_saic){
            String oemCode = UserLogin.getSMPVUserInfo().getOemCode();
            mHttpRequest = new FeedbackReplyRequest(mFeedback_id, output_id, contents, oemCode);
        }else {
            mHttpRequest = new FeedbackReplyRequest(mFeedback_id, output_id, contents,"");
        }
        mHttpRequest.subscribe(new Consumer<String>() {
                        public GetFeedbackReplyDataBean mFeedbackReplyData;
                        @Override
                        public void accept(String s) throws Exception {
                            nextCommit();

                            try {
                                InputMethodManager    imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

                                mFeedbackReplyData = Json.from(s, GetFeedbackReplyDataBean.class);
                                // On a true result the thread reloads and the input is cleared;
                                // clearing fires the watchers, which set mContent to empty and
                                // disable submit again.
                                if (mFeedbackReplyData.isResult()) {
                                    getDetailData();

                                    mEtQuestion.setText("");
                                    mEtQuestion.setHint(getResources().getString(R.string.add_question));
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                    },new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // Re-enables submit from the unchanged input so the user can retry.
                            nextCommit();
                            OnErrorResponse.getInstance().accept(throwable);
                        }
                    });
    }

    /**
     * Binds reply rows to the list it was given, keeping that list by reference rather than
     * copying it.
     */
    class FeedbackDetailAdapter extends BaseAdapter {
        public final ArrayList<FeedbackReplyBean> mList;
        public final Activity mActivity;

        public FeedbackDetailAdapter(ArrayList<FeedbackReplyBean> list, Activity activity) {
            this.mList = list;
            this.mActivity = activity;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position doubles as the id, since the adapter has no stable ids of its own.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // 获取ListView对应的缓存

            ViewHolder holder;
            // Rows are recycled: a new row looks up its views once and stores them as a ViewHolder
            // tag, and a reused row reads them back.
            if (convertView == null) {

                holder = new ViewHolder();
                // 1. 加载布局
                convertView = View.inflate(mActivity, R.layout.item_feedback_detail, null);


                // 2. findViewById
                holder.feedbackDetailsImg = (ImageView) convertView.findViewById(R.id.iv_feedback_detail);
                holder.feedbackDetailTitle = (TextView) convertView.findViewById(R.id.tv_feedback_item_title);
                holder.feedbackDetailTime = (TextView) convertView.findViewById(R.id.tv_feedback_item_time);
                holder.feedbackDetailTv = (TextView) convertView.findViewById(R.id.tv_feedback_detail);
                holder.v_line = convertView.findViewById(R.id.v_line);

                // 3. 设置tag
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            //设置数据
            if(mList.get(position).getReply_type() == 0) {
                // reply_type 0 is drawn with the fixed logo and the answer title; any other value
                // shows the account's own photo, circle-cropped with a default placeholder, under
                // the "me" title.
                ImageLoad.clearConvertView(holder.feedbackDetailsImg);
                holder.feedbackDetailsImg.setImageResource(R.drawable.feedback_logo_small);
                holder.feedbackDetailTitle.setText(getResources().getString(R.string.feedback_detail_answer));
                holder.feedbackDetailTv.setBackground(getResources().getDrawable(R.drawable.feedback_con_bg));
            }else {
                String url = UserLogin.getAccountA().getPhotoUrl();
                ImageLoadOptions imageloadOption = ImageLoadOptions.create();
                imageloadOption.placeholder(R.drawable.pc_pic_touxiang_default);
                imageloadOption.circleCrop();
                ImageLoad.clearConvertView(holder.feedbackDetailsImg);
                ImageLoad.loadImageWithOptoins(url, holder.feedbackDetailsImg, imageloadOption);

                holder.feedbackDetailTitle.setText(getResources().getString(R.string.feedback_detail_me));
                holder.feedbackDetailTv.setBackground(getResources().getDrawable(R.drawable.feedback_con_bg));
            }
            // Every row sets the divider state because recycled rows keep their previous one;
            // INVISIBLE keeps the last row's height unchanged.
            if(position == mList.size()-1) {
                holder.v_line.setVisibility(View.INVISIBLE);
            }else {
                holder.v_line.setVisibility(View.VISIBLE);
            }

            long create_date = mList.get(position).getCreate_date();
            String time = getStringTime(create_date);
            holder.feedbackDetailTime.setText(time);
            holder.feedbackDetailTv.setText(mList.get(position).getContent());

            return convertView;
        }

    }

    /**
     * Caches one row's sub-views so recycled rows skip findViewById.
     */
    static class ViewHolder {
        public ImageView feedbackDetailsImg;
        public TextView feedbackDetailTitle;
        public TextView feedbackDetailTime;
        public TextView feedbackDetailTv;
        public View v_line;

    }


    /**
     * Fills the header from a parsed response and installs a new reply adapter; in this file it is
     * called only from getDetailData's success callback.
     */
    public final void placeDetailData(FeedbackDetailResponseBean feedbackDetailResponseBean) {

        String time = getStringTime(feedbackDetailResponseBean.getCreate_date());
        mTvDetailTime.setText(time);

        // fb_type 0 and 1 each pick their own label; every other value shows the consultation
        // label.
        if (feedbackDetailResponseBean.getFb_type() == 0L) {
            mTvDetailType.setText(getResources().getString(R.string.qusetion_feedback));
        }else if(feedbackDetailResponseBean.getFb_type() == 1L) {
            mTvDetailType.setText(getResources().getString(R.string.function_option));
        }else {
            mTvDetailType.setText(getResources().getString(R.string.Consultation));
        }
        mTvDetail.setText(feedbackDetailResponseBean.getContent());

        // Status 0 means no more replies, so the finished label is shown and the input bar is
        // hidden.
        if(feedbackDetailResponseBean.getFb_status() == 0) {
            mTvFinished.setVisibility(View.VISIBLE);
            mLlSubmit.setVisibility(View.GONE);
        }else {
            mTvFinished.setVisibility(View.GONE);

            // Measures the bar with unspecified specs to get its natural height even while it is
            // still GONE. The list then gets a bottom margin of that height, so its last rows are
            // not covered once the bar appears.
            int width = View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED);
            int height = View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED);
            mLlSubmit.measure(width,height);
            int height2 = mLlSubmit.getMeasuredHeight();

            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0,0,0,height2);
            mPtrListView.setLayoutParams(layoutParams);
            mLlSubmit.setVisibility(View.VISIBLE);
        }

        // The count comes from replys_size in the response, not from the list length, so the two
        // may differ.
        mTvListSize.setText("问答记录 ("+ feedbackDetailResponseBean.getReplys_size() +")");

        // With no attached files, the picture row and its divider line are hidden.
        if(feedbackDetailResponseBean.getFeedback_files().size() == 0){
            mRlWatchPic.setVisibility(View.GONE);
            mLine2.setVisibility(View.GONE);
        }else {
            mRlWatchPic.setVisibility(View.VISIBLE);
            mLine2.setVisibility(View.VISIBLE);
        }

        // Rebinds the field to the response's list while the old adapter still holds the previous
        // list, so a new adapter is set in both branches; the branches differ only in showing the
        // empty-state frame.
        mFeedback_replys = (ArrayList<FeedbackReplyBean>) feedbackDetailResponseBean.getFeedback_replys();
        if (AppUtils.isEmpty(mFeedback_replys)) {
            mFlNoFeedback.setVisibility(View.VISIBLE);
            FeedbackDetailAdapter feedbackDetailAdapter = new FeedbackDetailAdapter(mFeedback_replys, FeedbackDetailsActivity.this);
            mPtrListView.setAdapter(feedbackDetailAdapter);

        } else {
            mFlNoFeedback.setVisibility(View.GONE);
            FeedbackDetailAdapter feedbackDetailAdapter = new FeedbackDetailAdapter(mFeedback_replys, FeedbackDetailsActivity.this);
            mPtrListView.setAdapter(feedbackDetailAdapter);

        }
    }
    /*
     * 毫秒时间戳转化为日期时间字符串
     */
    @SuppressLint("SimpleDateFormat")
    public final String getStringTime(Long cc_time) {
        // A null timestamp yields an empty string.
        if(cc_time == null){
            return "";
        }

        // Formats milliseconds since the epoch in the device's default time zone and locale, with
        // two spaces between date and time.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy.MM.dd  HH:mm:ss");
        Date date = new Date();
        date.setTime(cc_time);
        String hms = formatter.format(date.getTime());

        return hms;
    }

    // 不声明受检异常地重新抛出
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T lets a checked throwable leave without being declared or
        // wrapped.
        throw (T) thrown;
    }

    /**
     * Instance entry to super.onCreate for the static body, which cannot use super itself.
     */
    private void superOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
