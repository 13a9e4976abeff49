/*
 * Shows a bottom panel with a grid of share targets taken from the launching intent's "list_data"
 * extra. A tapped target goes to an interrupt listener on ShareUtil if one is set, otherwise to
 * ShareFactory, which runs the share. The activity is also the Weibo share callback and passes
 * activity results to the current share product, reporting outcome codes to ShareUtil and then
 * finishing. A broadcast with the ".finish" action lets other code close it. That receiver is
 * registered on the first resume and unregistered in onDestroy, and the static isRunning flag is
 * true between onCreate and onDestroy.
 */
package org.calderel.teleri.share.impl;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.share.WbShareCallback;

import java.util.List;

import org.calderel.teleri.core.base.SuperActivity;
import org.calderel.teleri.core.utils.LogUtils;
import org.calderel.teleri.share.R;
import org.calderel.teleri.share.data.ViewTag;
import org.calderel.teleri.share.inter.InterruptListener;
import org.calderel.teleri.share.inter.ShareInter;
import org.calderel.teleri.share.utils.ShareUtil;
import org.calderel.teleri.ui.styleable.BanmaButton;
import org.calderel.teleri.ui.utils.ImageUtil;
import org.calderel.teleri.ui.utils.StringUtils;

public class ShareActivity extends SuperActivity implements WbShareCallback {


    public GridView share_gridview;

    public List<ViewTag> shareData;
    /**
     * Static, so it reflects the most recently created or destroyed instance rather than a count
     * of live ones.
     */
    public static boolean isRunning = false;
    /**
     * Pairs registerReceiver with unregisterReceiver so the receiver is registered at most once
     * and unregistered only if it was registered.
     */
    public boolean myReceiverIsRegistered = false;
    public String TAG = "ShareActivity";

    /**
     * Both flags are set by the grid click handler before a share starts; onStart reads them to
     * close the panel.
     */
    public boolean isClickWeiXin; // 点击了微信分享
    public boolean isClickDingDing; // 点击了钉钉分享
    public ReceiveMessages receiveMessages;
    /**
     * Width in pixels of the default display, filled in onCreate.
     */
    public int screenWidth;

    public static boolean isRunning() {
        return isRunning;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTransparentStatusBar();
        // The Weibo SDK is installed on every creation, before the grid is built and before any
        // share can start.
        WbSdk.install(this, new AuthInfo(this, "YOUR_WEIBO_APP_KEY", "http://www.share.example/", null));

        isRunning = true;
        DisplayMetrics outMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        screenWidth = outMetrics.widthPixels;
        setContentView(R.layout.activity_share_window);
        // The first entry of this list also supplies the title text and the styling for the title
        // and cancel button.
        shareData = getIntent().getExtras().getParcelableArrayList("list_data");

        BanmaButton button_cancel = (BanmaButton) findViewById(R.id.button_cancel);
        button_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareActivity.this.finish();
            }
        });
        // Styling applies only when the list is non-empty and its first item has a title. Color,
        // title size and button text size are each applied only when positive, so 0 keeps the
        // layout default.
        if (shareData != null && shareData.size() > 0 && !StringUtils.isEmpty(shareData.get(0).getViewTitle())) {
            TextView share_title = (TextView) findViewById(R.id.share_title);
            share_title.setText(shareData.get(0).getViewTitle());
            if (shareData.get(0).getViewTitleColor() > 0)
                share_title.setTextColor(getResources().getColor(shareData.get(0).getViewTitleColor()));
            if (shareData.get(0).getViewTitleSize() > 0)
                share_title.setTextSize(shareData.get(0).getViewTitleSize());
            if (shareData.get(0).getBtnTextSize() > 0)
                button_cancel.setTextSize(shareData.get(0).getBtnTextSize());
            button_cancel.setBackgroundResource(R.drawable.shape_share_cancel_bg);
        }
        share_gridview = findViewById(R.id.share_gridview);
        LinearLayout share_linear = findViewById(R.id.share_linear);
        // Gives the panel a white fill with a corner radius of 10.
        share_linear.setBackground(ImageUtil.createRoundCornerShapeDrawable(10.0F, "#ffffff"));

        createContent(shareData);

        // Tapping the space outside the panel closes it, the same as the cancel button.
        findViewById(R.id.space_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        receiveMessages = new ReceiveMessages();

        // ShareUtil holds this activity until onDestroy calls release on it.
        ShareUtil.getInstance().injectContext(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume runs on every return to the foreground, so the flag keeps the receiver from
        // being registered twice.
        if (!myReceiverIsRegistered) {
            registerReceiver(receiveMessages,
                    new IntentFilter("org.calderel.teleri.share.impl.ShareActivity.finish"));
            myReceiverIsRegistered = true;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // After a WeiXin (type 1 or 2) or DingDing (type 128) target was tapped, the activity
        // finishes the next time it is started again.
        if (isClickWeiXin || isClickDingDing) {
            finish();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isRunning = false;
        // Cancel is reported with code 0 on every destroy, before ShareUtil and the current
        // ShareFactory product are released.
        ShareUtil.getInstance().onCancel(0);
        ShareUtil.getInstance().release();

        ShareFactory.getInstance().release();
        if (myReceiverIsRegistered) {
            unregisterReceiver(receiveMessages);
            myReceiverIsRegistered = false;
        }
    }


    /**
     * Each call replaces the grid's adapter with a new ShareAdapter over the given list.
     */
    public final void createContent(List<ViewTag> viewTags) {
        ShareAdapter adapter = new ShareAdapter(viewTags, ShareActivity.this);
        share_gridview.setAdapter(adapter);

    }

    @Override
    public void finish() {
        super.finish();
        // Every finish path uses the slide-out-to-bottom exit animation and no enter animation.
        overridePendingTransition(0, R.anim.slide_out_to_bottom);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The result first goes to the current product's Weibo handler, if there is one. It then
        // goes to the product through sendMessage with a leading 8 followed by request code,
        // result code and intent, and then the activity closes.
        ShareInter shareInter = ShareFactory.getInstance().getShareProduct();
        if (shareInter != null && shareInter.getWeiBoHandler() != null) {
            shareInter.getWeiBoHandler().doResultIntent(data, this);
        }

        ShareFactory.getInstance().sendMessage(8, requestCode, resultCode, data);
        ShareActivity.this.finish();
    }

    /**
     * The Weibo callbacks report code 4, the same id ShareFactory uses for SinaShare, then close
     * the panel.
     */
    @Override
    public void onWbShareSuccess() {
        ShareUtil.getInstance().onSuccess(4);
        finish();
    }

    @Override
    public void onWbShareCancel() {
        ShareUtil.getInstance().onCancel(4);
        finish();
    }

    @Override
    public void onWbShareFail() {
        ShareUtil.getInstance().onError(4);
        finish();
    }


    public class ReceiveMessages extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            // Handles only the finish action; any other action is just logged.
            LogUtils.d("lei: Share " + "ReceiveMessages", intent.getAction() + "");
            String action = intent.getAction();
            switch (action) {
                case "org.calderel.teleri.share.impl.ShareActivity.finish":
                    finish();
                    break;
            }
        }
    }

    /**
     * Makes one grid cell per ViewTag, showing its name and icon and starting its share when
     * tapped.
     */
    public class ShareAdapter extends BaseAdapter {
        public List<ViewTag> objs;
        public Context context;

        public ShareAdapter(List<ViewTag> objs, Context context) {
            this.objs = objs;
            this.context = context;
        }

        @Override
        public int getCount() {
            return objs.size();
        }

        @Override
        public Object getItem(int position) {
            return objs.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView;
            final ShareViewHolder holder;
            // Inflates pop_share_item only when there is no recycled view; the holder stored as
            // the tag saves repeated findViewById calls.
            if (convertView == null) {
                holder = new ShareViewHolder();
                view = LayoutInflater.from(context).inflate(R.layout.pop_share_item, null);
                holder.text_share = (TextView) view.findViewById(R.id.text_share);
                holder.bt = (ImageButton) view.findViewById(R.id.btn_share);
                view.setTag(holder);
            } else {
                holder = (ShareViewHolder) view.getTag();
            }
            final ViewTag shareData = objs.get(position);
            holder.text_share.setText(shareData.getName());
            // The listener is set on every bind so a recycled cell always refers to the ViewTag at
            // its current position.
            holder.bt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!isSingleClickResponse()) {
                        return;
                    }
                    if (shareData.getTypeId() == 1 ||
                            shareData.getTypeId() == 2) {
                        isClickWeiXin = true;
                    }
                    if (shareData.getTypeId() == 128) {
                        isClickDingDing = true;
                    }
                    // A listener registered on ShareUtil takes over the share completely;
                    // ShareFactory is used only when none is set.
                    InterruptListener listener = ShareUtil.getInstance().getInterruptListener();
                    if (listener != null) {
                        listener.shareTo(shareData);
                    } else {
                        ShareFactory.getInstance().beginShare(ShareActivity.this, shareData);
                    }
                }
            });
            // The icon comes from the ViewTag's drawable resource id.
            holder.bt.setBackground(getResources().getDrawable(shareData.getDrawableID()));
            return view;
        }

        public class ShareViewHolder {
            public TextView text_share;
            public ImageButton bt;
        }


    }

    /**
     * Time of the last click in milliseconds; 0 means no click yet.
     */
    public long timeClick = 0;

    // Ignores clicks that follow the previous one within 600 ms
    public final boolean isSingleClickResponse() {
        // Every click moves the reference time, even a rejected one. For example, clicks at 1000,
        // 1500 and 2200 ms give true, then false (500 ≤ 600), then true (700 > 600), and taps
        // every 500 ms never pass after the first.
        if (timeClick == 0) {
            timeClick = System.currentTimeMillis();
            return true;
        } else {
            long timeTemp = System.currentTimeMillis();
            if (timeTemp - timeClick > 600L) {
                timeClick = timeTemp;
                return true;
            } else {
                timeClick = timeTemp;
                return false;
            }
        }
    }


}
