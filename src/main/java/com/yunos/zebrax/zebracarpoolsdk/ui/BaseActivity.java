/*
 * Base for SDK pages: setContentView wraps the page layout in a shared frame with a toolbar,
 * progress, empty and error panels and a floating message view, and the show methods switch which
 * of these is visible. onCreate records the move from the previous page for tracking and adds the
 * activity to CarpoolActivityQueue; onDestroy removes it. While resumed, the page handles
 * VERIFY_FACE pushes and chat and trip notifications, which appear in the floating view and
 * navigate by type when tapped. Subclasses must call setContentView before setTitle, setSubtitle
 * or any show method, because those use what it creates.
 */
package com.yunos.zebrax.zebracarpoolsdk.ui;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.syroria.avsp.iovshare.track.TrackService;

import com.alibaba.fastjson.JSONObject;
import com.yunos.zebrax.zebracarpoolsdk.R;
import com.yunos.zebrax.zebracarpoolsdk.databinding.ZebraxCommonActivityBaseBinding;
import com.yunos.zebrax.zebracarpoolsdk.interfaces.INotificationListener;
import com.yunos.zebrax.zebracarpoolsdk.presenter.manager.AccountManager;
import com.yunos.zebrax.zebracarpoolsdk.presenter.manager.CarpoolActivityQueue;
import com.yunos.zebrax.zebracarpoolsdk.presenter.manager.ChatManager;
import com.yunos.zebrax.zebracarpoolsdk.presenter.manager.PushMessageManager;
import com.yunos.zebrax.zebracarpoolsdk.presenter.manager.TripManager;
import com.yunos.zebrax.zebracarpoolsdk.utils.GlobalUtil;
import com.yunos.zebrax.zebracarpoolsdk.utils.LogUtil;
import com.yunos.zebrax.zebracarpoolsdk.utils.Util;

import java.util.Map;

/**
 * 页面基类，提供标题栏以及加载、空数据、错误状态视图
 */
public class BaseActivity<SV extends ViewDataBinding> extends Activity implements
        PushMessageManager.BusinessPushListener, INotificationListener {

    public static final String TAG = "BaseActivity";

    /**
     * Binding of the subclass page layout, attached inside the frame's container; null until
     * setContentView runs.
     */
    public SV bindingView;
    /**
     * Binding of the shared frame; every toolbar, title and panel method reads it, so none of them
     * may run before setContentView.
     */
    public ZebraxCommonActivityBaseBinding mBaseBinding;

    /**
     * Read inside setContentView, so a subclass must set it to false before that call to hide the
     * toolbar.
     */
    public boolean setToolBar = true;
    /**
     * True between onResume and onPause; decides whether a VERIFY_FACE push is handled at once or
     * deferred.
     */
    public boolean isForeground = false;
    /**
     * Set when a push arrives while the page is not in the foreground, so that the next onResume
     * runs the check.
     */
    public boolean needCheckOnboard = false;

    public LinearLayout llProgressBar;
    public View refresh;
    public View empty;

    public final static boolean IsSandBoxEnv = false;

    /**
     * Unchecked cast to whatever type the caller assigns. A mismatched type fails with
     * ClassCastException at the call site, and a missing id returns null.
     */
    public <T extends View> T getView(int id) {
        return (T) findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        LogUtil.d(TAG, "Current Page:" + getClass().toString());
        super.onCreate(savedInstanceState);
        // An instance recreated with saved state finishes immediately and skips page tracking and
        // queue registration.
        if (savedInstanceState != null) {
            LogUtil.d(TAG, "Restart activity");
            finish();
            return;
        }
        // The queue is read before this activity is added, so lastPage names the page being left.
        // lastPage stays empty when the queue has no current activity.
        Activity lastActivity = CarpoolActivityQueue.getInstance().currentActivity();
        String lastPage = "";
        if (lastActivity != null) {
            lastPage = Util.getPageName(lastActivity);
        }
        String curPage = Util.getPageName(this);
        TrackService.getInstance().sendPageEvent(curPage, lastPage, 0, null);
        LogUtil.d(TAG, "[" + lastPage + " >>>>>>>>>> " + curPage + "]");
        CarpoolActivityQueue.getInstance().addActivity(this);
    }

    @Override
    public void setContentView(int layoutId) {
        // Both layouts are inflated with no parent. The page root then gets match-parent
        // RelativeLayout params, so it fills the frame's container.
        mBaseBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.zebrax_common_activity_base, null, false);
        bindingView = DataBindingUtil.inflate(getLayoutInflater(), layoutId, null, false);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        if (bindingView != null) {
            bindingView.getRoot().setLayoutParams(layoutParams);
            // The page starts hidden and stays hidden until showContentView is called.
            bindingView.getRoot().setVisibility(View.GONE);
            RelativeLayout relativeLayout = mBaseBinding.getRoot().findViewById(R.id.container);
            relativeLayout.addView(bindingView.getRoot());
        }
        // The frame, not the page layout, becomes the window content.
        getWindow().setContentView(mBaseBinding.getRoot());

        // These lookups run after the frame is on the window, because getView searches the
        // window's views.
        llProgressBar = getView(R.id.ll_progress_bar);
        refresh = getView(R.id.ll_error_refresh);
        empty = getView(R.id.ll_empty_refresh);

        if (setToolBar) {
            setToolBar();
        } else {
            mBaseBinding.toolBar.setVisibility(View.GONE);
        }

        // Tapping the error panel switches to the loading state before calling onRefresh. An
        // override then only needs to load data and call showContentView, showEmpty or showError.
        refresh.setOnClickListener(new PerfectClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                showLoading();
                BaseActivity.this.onRefresh();
            }
        });
    }

    /**
     * Empty by default; pages that show the error panel override it to retry loading.
     */
    public void onRefresh() {

    }

    public void setToolBar() {
        // The frame's toolbar becomes the action bar. Its built-in title is turned off below
        // because setTitle draws the title in tvBarTitle.
        setActionBar(mBaseBinding.toolBar);
        // tvBarNavi draws its back glyph with the icon typeface; tapping it or the toolbar's
        // navigation button calls onBackPressed.
        Typeface typeface = GlobalUtil.getIconTypeface(GlobalUtil.getApplicationContext());
        mBaseBinding.tvBarNavi.setTypeface(typeface);
        mBaseBinding.tvBarNavi.setClickable(true);
        mBaseBinding.tvBarNavi.setOnClickListener(new PerfectClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                onBackPressed();
            }
        });
        ActionBar actionBar = this.getActionBar();
        if (null != actionBar) {
            actionBar.setDisplayShowTitleEnabled(false);
        }

        mBaseBinding.toolBar.setNavigationOnClickListener(new PerfectClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                onBackPressed();
            }
        });

        // Subtitle and divider start hidden; setSubtitle and setTitle reveal them when given
        // non-empty text.
        mBaseBinding.tvBarSubtitle.setVisibility(View.GONE);
        mBaseBinding.titleBarLine.setVisibility(View.GONE);
    }

    public void hideToolBar() {
        // Only hides the action bar; the container keeps whatever layout params showToolBar or
        // showTransparentToolBar last set.
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
    }

    public void showToolBar() {
        mBaseBinding.toolBar.setBackgroundColor(Color.WHITE);
        // Height 0 with top and bottom constraints makes the container fill the space from below
        // the title divider to the bottom of the frame.
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
        params.topToBottom = mBaseBinding.titleBarLine.getId();
        params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
        mBaseBinding.container.setLayoutParams(params);
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.show();
        }
    }

    public void showTransparentToolBar() {
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.show();
        }

        mBaseBinding.toolBar.setBackgroundColor(Color.TRANSPARENT);
        // Here the container fills the whole frame, so page content lies under the transparent
        // toolbar.
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mBaseBinding.container.setLayoutParams(params);

    }

    @Override
    public void setTitle(CharSequence title) {
        // Does not call the Activity implementation. The divider under the bar is shown only for a
        // non-empty title, so setTitle("") hides it.
        mBaseBinding.tvBarTitle.setText(title);
        mBaseBinding.tvBarTitle.getPaint().setFakeBoldText(true);
        if (TextUtils.isEmpty(mBaseBinding.tvBarTitle.getText())) {
            mBaseBinding.titleBarLine.setVisibility(View.GONE);
        } else {
            mBaseBinding.titleBarLine.setVisibility(View.VISIBLE);
        }
    }

    public void setSubtitle(CharSequence subtitle){
        // An empty or null subtitle hides the view; the text is set either way.
        if (TextUtils.isEmpty(subtitle)){
            mBaseBinding.tvBarSubtitle.setVisibility(View.GONE);
        }else {
            mBaseBinding.tvBarSubtitle.setVisibility(View.VISIBLE);
        }
        mBaseBinding.tvBarSubtitle.setText(subtitle);
    }

    public void setOnSubtitleClickListener(View.OnClickListener listener){
        mBaseBinding.tvBarSubtitle.setOnClickListener(listener);
    }

    public void showLoading() {
        // showLoading, showContentView, showEmpty and showError each leave exactly one of the
        // progress, empty, error and content views visible. Each posts to the main looper, so they
        // may be called from any thread. The change happens on a later loop pass even when called
        // from the main thread, and when several are posted in a row the last one wins.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Each check skips setVisibility when the view is already in the wanted state.
                if (llProgressBar.getVisibility() != View.VISIBLE) {
                    llProgressBar.setVisibility(View.VISIBLE);
                }
                if (empty.getVisibility() != View.GONE) {
                    empty.setVisibility(View.GONE);
                }
                if (bindingView.getRoot().getVisibility() != View.GONE) {
                    bindingView.getRoot().setVisibility(View.GONE);
                }
                if (refresh.getVisibility() != View.GONE) {
                    refresh.setVisibility(View.GONE);
                }
            }
        });
    }

    public void showContentView() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (llProgressBar.getVisibility() != View.GONE) {
                    llProgressBar.setVisibility(View.GONE);
                }
                if (refresh.getVisibility() != View.GONE) {
                    refresh.setVisibility(View.GONE);
                }
                if (empty.getVisibility() != View.GONE) {
                    empty.setVisibility(View.GONE);
                }
                if (bindingView.getRoot().getVisibility() != View.VISIBLE) {
                    bindingView.getRoot().setVisibility(View.VISIBLE);
                }
            }
        });
    }

    public void showEmpty() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (llProgressBar.getVisibility() != View.GONE) {
                    llProgressBar.setVisibility(View.GONE);
                }
                if (refresh.getVisibility() != View.GONE) {
                    refresh.setVisibility(View.GONE);
                }
                if (empty.getVisibility() != View.VISIBLE) {
                    empty.setVisibility(View.VISIBLE);
                }
                if (bindingView.getRoot().getVisibility() != View.GONE) {
                    bindingView.getRoot().setVisibility(View.GONE);
                }
            }
        });
    }

    public void showError() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (llProgressBar.getVisibility() != View.GONE) {
                    llProgressBar.setVisibility(View.GONE);
                }
                if (empty.getVisibility() != View.GONE) {
                    empty.setVisibility(View.GONE);
                }
                if (refresh.getVisibility() != View.VISIBLE) {
                    refresh.setVisibility(View.VISIBLE);
                }
                if (bindingView.getRoot().getVisibility() != View.GONE) {
                    bindingView.getRoot().setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        isForeground = true;
        // The VERIFY_FACE listener is added on every resume and removed on pause, so only the
        // foreground page reacts to that push. Chat and trip notifications go to whichever page
        // resumed most recently.
        PushMessageManager.getInstance().addBusinessPushListener("VERIFY_FACE", this);
        ChatManager.getInstance().setNotificationListener(this);
        TripManager.getInstance().setNotificationListener(this);

        // A check deferred by onGetPushResult runs once here, and the flag is then cleared.
        if (needCheckOnboard) {
            AccountManager.getInstance().checkOnboradBioDetect(this);
            needCheckOnboard = false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        isForeground = false;
        // Clearing the flag here drops any deferred check still pending when the page leaves the
        // foreground.
        needCheckOnboard = false;
        PushMessageManager.getInstance().deleteBusinessPushListener("VERIFY_FACE", this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes this page from the queue that onCreate added it to.
        CarpoolActivityQueue.getInstance().popCurrentActivity(this);
    }

    @Override
    public void onGetPushResult(JSONObject content, long retCode, String msg) {
        // A foreground page runs the onboard check right away; otherwise the flag defers it to the
        // next onResume.
        if (isForeground) {
            AccountManager.getInstance().checkOnboradBioDetect(this);
        } else {
            needCheckOnboard = true;
        }
    }

    @Override
    public void onNotification(final String type, String content, final Map<String, String> param) {

        // 点击浮窗时上报埋点，并按消息类型跳转到对应页面
        mBaseBinding.floatMessageView.setClickListener(new PerfectClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                TrackService.getInstance().sendCustomEvent(Util.getPageName(BaseActivity.this), type, 0, param);
                mBaseBinding.floatMessageView.hide();
                Activity currentActivity = CarpoolActivityQueue.getInstance().currentActivity();
                if ("IM".equals(type)) {
                    if (!(currentActivity instanceof MessageCenterActivity)) {
                        Intent intent = new Intent(BaseActivity.this, MessageCenterActivity.class);
                        startActivity(intent);
                    }
                } else if ("TRIP".equals(type)) {
                    if (!(currentActivity instanceof CarpoolMainActivity)) {
                        Intent intent = new Intent(BaseActivity.this, CarpoolMainActivity.class);
                        // The mode extra is written before the param entries, so a param key named
                        // mode overrides it. For example, param {tripId: "7", mode: "X"} leaves
                        // mode "X" and tripId "7".
                        intent.putExtra("mode", type);
                        if (param != null) {
                            for (Map.Entry<String, String> entry : param.entrySet()) {
                                intent.putExtra(entry.getKey(), entry.getValue());
                            }
                        }
                        startActivity(intent);
                    }

                } else if ("DEMAND".equals(type)) {
                    if (!(currentActivity instanceof DemandListActivity)) {
                        Intent intent = new Intent(BaseActivity.this, DemandListActivity.class);
                        startActivity(intent);
                    }
                }
            }
        });
        // The text is set and the view shown after the listener is replaced, so the visible
        // message and its click action match.
        mBaseBinding.floatMessageView.setText(content);
        mBaseBinding.floatMessageView.show();
    }

}
