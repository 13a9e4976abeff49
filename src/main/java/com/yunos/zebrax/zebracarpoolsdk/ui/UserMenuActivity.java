/*
 * Builds the personal center screen: a header with avatar, nickname and registration day count,
 * and a four-row menu. Each row logs a TrackService event and opens the order list, security
 * center, customer service page or terms page. init runs on every onStart, so each time the views
 * are looked up again, the adapter is rebuilt and the service URL gets the current token. When
 * AccountManager has no UserInfo, a waiting dialog covers an update request whose callback either
 * fills the header or closes the screen. Tapping the avatar opens AccountCenterActivity for a
 * result, and a 503 result closes this screen with the same code.
 */
package com.yunos.zebrax.zebracarpoolsdk.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.syroria.avsp.iovshare.track.TrackService;

import com.bumptech.glide.Glide;
import com.yunos.zebrax.zebracarpoolsdk.R;
import com.yunos.zebrax.zebracarpoolsdk.cloudapi.HostManager;
import com.yunos.zebrax.zebracarpoolsdk.model.user.UserInfo;
import com.yunos.zebrax.zebracarpoolsdk.presenter.interfaces.OnFinishCallback;
import com.yunos.zebrax.zebracarpoolsdk.presenter.manager.AccountManager;
import com.yunos.zebrax.zebracarpoolsdk.utils.ToastUtil;
import com.yunos.zebrax.zebracarpoolsdk.utils.Util;
import com.yunos.zebrax.zebracarpoolsdk.utils.WaitingDialogUtil;

import java.util.ArrayList;

public class UserMenuActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    /**
     * This request code pairs the avatar click with the check in onActivityResult.
     */
    public static final int ACCOUNT_REQUEST_CODE = 101;
    public static final String TAG = "UserMenuActivity";
    public ListView mUserInfoList;
    public ImageView mHeaderIcon;
    public TextView mUserName;
    public TextView mUserCarpoolHistory;
    /**
     * Help page URL with the token appended; it is rebuilt in every init, so a click uses the
     * token from the latest start.
     */
    public String mCustomerCenterUrl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zebrax_activity_user_info);
        showContentView();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Doing the setup here rather than in onCreate re-reads user info whenever the screen
        // returns from another screen, such as AccountCenterActivity.
        init();
    }

    private void init() {
        setTitle("个人中心");
        mUserInfoList = (ListView)this.getView(R.id.lv_user_info_list);
        mHeaderIcon = (ImageView)this.getView(R.id.iv_header_pic);
        mHeaderIcon.setOnClickListener(mClickListener);
        mUserName = (TextView)this.getView(R.id.tv_user_name);
        mUserCarpoolHistory = (TextView)findViewById(R.id.tv_user_history);
        UserInfo userInfo = AccountManager.getInstance().getAccountInfo().getUserInfo();
        // With no cached UserInfo, the header stays unfilled while the update request runs; the
        // URL and list below are still prepared right away.
        if (userInfo == null) {
            WaitingDialogUtil.show(UserMenuActivity.this);
            AccountManager.getInstance().updateUserInfo(new OnFinishCallback() {
                @Override
                public void onFinish() {
                    WaitingDialogUtil.hide();
                    // The callback thread is not assumed to be the UI thread, so the view updates
                    // are posted there, and the info is read again from AccountManager after the
                    // update.
                    UserMenuActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // 使用刷新后的用户信息
                            prepareUserInfo(AccountManager.getInstance().getAccountInfo().getUserInfo());
                        }
                    });
                }

                @Override
                public void onError(int code, String message) {
                    WaitingDialogUtil.hide();
                    ToastUtil.showErrorToast("获取用户信息失败", code, message);
                    // Without user info the screen closes instead of showing an empty header.
                    finish();
                }
            });
        } else {
            prepareUserInfo(userInfo);
        }

        prepareCustomerUrl();
        prepareList();
    }

    private void prepareUserInfo(UserInfo info) {
        Glide.with(this).load(info.getAvatarUrl()).into(mHeaderIcon);
        mUserName.setText(info.getNickName());
        // For example, 30 registration days yields 成为顺风车主的第30天.
        mUserCarpoolHistory.setText("成为顺风车主的第" + info.getRegistrationDays() + "天");
    }

    /**
     * Row order matters because onItemClick and getImageRes both map by position: position 1 is
     * 安全中心, opens SecurityCenterActivity and uses ic_safecenter. Reordering these adds needs
     * matching changes in both places.
     */
    private void prepareList() {
        ArrayList<String> list = new ArrayList<>();
        list.add("接单记录");
        list.add("安全中心");
        list.add("联系客服");
        list.add("法律条款与平台规则");
        UserInfoAdapter adapter = new UserInfoAdapter(list);
        mUserInfoList.setAdapter(adapter);
        mUserInfoList.setOnItemClickListener(this);
    }

    private void prepareCustomerUrl() {
        mCustomerCenterUrl = HostManager.CUSTOME_HOST + "&token=" + AccountManager.getInstance().getToken();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (Util.isFastClick(view)) {
            return;
        }
        // Dispatch goes by position only, since the adapter's getItem returns null; positions
        // outside 0 to 3 do nothing.
        switch (position) {
            case 0:
                TrackService.getInstance().sendCustomEvent(Util.getPageName(this),
                    "orderrecord", 0, null);
                // The intent variable declared in case 0 stays in scope for the later cases
                // because the switch body is one block; those cases assign it before use.
                Intent intent = new Intent(this, OrderListActivity.class);
                startActivity(intent);
                break;
            case 1:
                TrackService.getInstance().sendCustomEvent(Util.getPageName(this),
                    "securitycenter", 0, null);
                intent = new Intent(this, SecurityCenterActivity.class);
                startActivity(intent);
                break;
            case 2:
                //联系客服
                TrackService.getInstance().sendCustomEvent(Util.getPageName(this),
                    "contactservice", 0, null);
                intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("title", "联系客服");
                intent.putExtra("url", mCustomerCenterUrl);
                startActivity(intent);
                break;
            case 3:
                TrackService.getInstance().sendCustomEvent(Util.getPageName(this),
                    "contract", 0, null);
                intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("title", "法律条款与平台规则");
                intent.putExtra("url", HostManager.AGREEMENT_HOST);
                startActivity(intent);
                break;
        }
    }

    class UserInfoAdapter extends BaseAdapter {
        public ArrayList<String> mItems;

        public UserInfoAdapter(ArrayList<String> list) {
            mItems = list;
        }

        @Override
        public int getCount() {
            return mItems.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        /**
         * Recycles convertView: a row is inflated and its ViewHolder stored as the tag only when
         * none is passed in, otherwise the stored holder is reused, so the findViewById lookups
         * run once per row view.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            View rowView;
            if (convertView == null) {
                rowView = LayoutInflater.from(UserMenuActivity.this).inflate(R.layout.zebrax_item_user_info_list, null);
                holder = new ViewHolder(rowView);
                rowView.setTag(holder);
            } else {
                rowView = convertView;
                holder = (ViewHolder)rowView.getTag();
            }
            holder.tvName.setText(mItems.get(position));
            holder.ivIcon.setImageResource(this.getImageRes(position));
            return rowView;
        }

        /**
         * Position 0, and any position not listed, keeps the default ic_order icon; positions 1 to
         * 3 get the safe center, share service and contract icons.
         */
        private int getImageRes(int position) {
            int res = R.mipmap.ic_order;
            switch (position) {
                case 1:
                    res = R.mipmap.ic_safecenter;
                    break;
                case 2:
                    res = R.mipmap.ic_share_service;
                    break;
                case 3:
                    res = R.mipmap.ic_contract;
                    break;
            }
            return res;
        }

        class ViewHolder {
            public TextView tvName;
            public ImageView ivIcon;

            public ViewHolder(View convertView) {
                this.tvName = (TextView)convertView.findViewById(R.id.iv_item_title);
                this.ivIcon = (ImageView)convertView.findViewById(R.id.iv_item_icon);
            }
        }
    }

    /**
     * This is a field initializer, so the listener exists before init attaches it to the avatar
     * image.
     */
    public PerfectClickListener mClickListener = new PerfectClickListener() {
        @Override
        public void onNoDoubleClick(View view) {
            TrackService.getInstance().sendCustomEvent(Util.getPageName(UserMenuActivity.this),
                "userinfo", 0, null);
            Intent intent = new Intent(UserMenuActivity.this, AccountCenterActivity.class);
            startActivityForResult(intent, ACCOUNT_REQUEST_CODE);
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a 503 result from the account screen is acted on: the code is passed up to whoever
        // started this activity and this screen closes. Any other result leaves the screen open,
        // and the next onStart refreshes it.
        if (requestCode == ACCOUNT_REQUEST_CODE && resultCode == 503) {
            setResult(503);
            finish();
        }
    }
}
