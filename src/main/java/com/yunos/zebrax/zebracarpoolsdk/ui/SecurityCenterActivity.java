/*
 * Shows the safety hub screen. The guide image and each row log a tracking event through
 * TrackService, using this page's name and a key for that row. Each then opens either
 * WebViewActivity with a title and URL extra, or a native screen for automatic trip sharing or
 * emergency contacts. The data binding set up in onCreate is shared with onResume. Each time the
 * screen returns to the foreground, onResume restyles two status labels from the SecurityInfo held
 * by AccountManager.
 */
package com.yunos.zebrax.zebracarpoolsdk.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import cn.syroria.avsp.iovshare.track.TrackService;

import com.yunos.zebrax.zebracarpoolsdk.R;
import com.yunos.zebrax.zebracarpoolsdk.cloudapi.HostManager;
import com.yunos.zebrax.zebracarpoolsdk.databinding.ZebraxActivitySecurityCenterBinding;
import com.yunos.zebrax.zebracarpoolsdk.model.user.SecurityInfo;
import com.yunos.zebrax.zebracarpoolsdk.presenter.manager.AccountManager;
import com.yunos.zebrax.zebracarpoolsdk.utils.Util;

public class SecurityCenterActivity extends BaseActivity {

    public static final String TAG = "SecurityCenterActivity";
    public ZebraxActivitySecurityCenterBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zebrax_activity_security_center);
        this.setTitle("安全中心");
        // The cast needs setContentView to have run first and bindingView to hold a binding for
        // this layout; any other binding type throws ClassCastException here.
        binding = (ZebraxActivitySecurityCenterBinding)bindingView;
        // All seven clickable views share one listener, which tells them apart by view id inside
        // onNoDoubleClick.
        binding.ivTripGuide.setOnClickListener(mClickListener);
        binding.clSecurityMechanism.setOnClickListener(mClickListener);
        binding.clCarpoolLaw.setOnClickListener(mClickListener);
        binding.clHelp.setOnClickListener(mClickListener);
        binding.clAutoShareTrip.setOnClickListener(mClickListener);
        binding.clTripInsure.setOnClickListener(mClickListener);
        binding.clSecurityInfo.setOnClickListener(mClickListener);
        showContentView();
    }

    /**
     * This is a field initializer, so the listener already exists when onCreate registers it on
     * each view; an id that matches no branch falls through and nothing happens.
     */
    public PerfectClickListener mClickListener = new PerfectClickListener() {
        @Override
        public void onNoDoubleClick(View view) {
            if (view.getId() == R.id.iv_trip_guide) {
                TrackService.getInstance().sendCustomEvent(Util.getPageName(SecurityCenterActivity.this),
                    "guide", 0, null);
                // 跳转到h5界面
                Intent intent = new Intent(SecurityCenterActivity.this, WebViewActivity.class);
                // WebViewActivity reads the "title" and "url" extras to set its title and load the
                // page.
                intent.putExtra("title", "出行指南");
                intent.putExtra("url", HostManager.TRIP_GUIDE);
                startActivity(intent);
            } else if (view.getId() == R.id.cl_security_mechanism) {
                TrackService.getInstance().sendCustomEvent(Util.getPageName(SecurityCenterActivity.this),
                    "securitymechanism", 0, null);
                // 跳转到h5界面
                Intent intent = new Intent(SecurityCenterActivity.this, WebViewActivity.class);
                intent.putExtra("title", "安全保障机制");
                intent.putExtra("url", HostManager.SECURITY_MECHANISM);
                startActivity(intent);
            } else if (view.getId() == R.id.cl_carpool_law) {
                TrackService.getInstance().sendCustomEvent(Util.getPageName(SecurityCenterActivity.this),
                    "convention", 0, null);
                // 跳转到h5界面
                Intent intent = new Intent(SecurityCenterActivity.this, WebViewActivity.class);
                intent.putExtra("title", "顺风车公约");
                intent.putExtra("url", HostManager.CARPOOL_LAW);
                startActivity(intent);
            } else if (view.getId() == R.id.cl_help) {
                TrackService.getInstance().sendCustomEvent(Util.getPageName(SecurityCenterActivity.this),
                    "assistance", 0, null);
                // 跳转到h5界面
                String token = AccountManager.getInstance().getToken();
                Intent intent = new Intent(SecurityCenterActivity.this, WebViewActivity.class);
                intent.putExtra("title", "客服中心");
                intent.putExtra("url", HostManager.CUSTOME_HOST + "&token=" + token);
                startActivity(intent);
            } else if (view.getId() == R.id.cl_auto_share_trip) {
                TrackService.getInstance().sendCustomEvent(Util.getPageName(SecurityCenterActivity.this),
                    "autosharing", 0, null);
                // 跳转到自定设置界面
                Intent intent = new Intent(SecurityCenterActivity.this, AutoTripShareActivity.class);
                startActivity(intent);
            } else if (view.getId() == R.id.cl_trip_insure) {
                TrackService.getInstance().sendCustomEvent(Util.getPageName(SecurityCenterActivity.this),
                    "travelsecurity", 0, null);
                // Here the URL is formed by appending "token=" and the token directly to
                // HostManager.TRIP_INSURE, while the help row adds "&token="; for a token abc the
                // extra is TRIP_INSURE followed by token=abc.
                String token = AccountManager.getInstance().getToken();
                Intent intent = new Intent(SecurityCenterActivity.this, WebViewActivity.class);
                intent.putExtra("title", "出行保障");
                intent.putExtra("url", HostManager.TRIP_INSURE + "token=" + token);
                startActivity(intent);
            } else if (view.getId() == R.id.cl_security_info) {
                TrackService.getInstance().sendCustomEvent(Util.getPageName(SecurityCenterActivity.this),
                    "securitycontacts", 0, null);
                // 进入紧急联系人管理界面
                Intent intent = new Intent(SecurityCenterActivity.this, EmergencyContactActivity.class);
                startActivity(intent);
            }
        }
    };

    /**
     * This runs on every return to the foreground, including after EmergencyContactActivity or
     * AutoTripShareActivity closes, so both labels reflect whatever AccountManager holds at that
     * moment.
     */
    @Override
    public void onResume() {
        super.onResume();
        // 同步数据
        SecurityInfo securityInfo = AccountManager.getInstance().getAccountInfo().getSecurityInfo();

        // Any contact at all counts as set: one or more entries shows "已设置" in color
        // (128,153,177), while an empty list shows "去设置" in color (39,220,219).
        if (securityInfo.getContactList().size() > 0) {
            binding.tvSecurityContactEdit.setText("已设置");
            binding.tvSecurityContactEdit.setTextColor(Color.argb(255, 128, 153, 177));
        } else {
            binding.tvSecurityContactEdit.setText("去设置");
            binding.tvSecurityContactEdit.setTextColor(Color.argb(255, 39, 220, 219));
        }

        // Only the exact value 1 counts as enabled; 0 or any other value shows the "去开启" prompt,
        // with the same two colors as the contact label.
        if (securityInfo.getAutoShareTrip() == 1) {
            binding.tvTripShareEdit.setText("已开启");
            binding.tvTripShareEdit.setTextColor(Color.argb(255, 128, 153, 177));
        } else {
            binding.tvTripShareEdit.setText("去开启");
            binding.tvTripShareEdit.setTextColor(Color.argb(255, 39, 220, 219));
        }
    }
}
