/*
 * Settings page with one switch for automatic trip sharing. Each time the page starts, the switch
 * shows the flag stored in the account info. A tap sends the opposite value through
 * AccountManager, and the callback then settles the switch on the main thread.
 */
package com.yunos.zebrax.zebracarpoolsdk.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.yunos.zebrax.zebracarpoolsdk.R;
import com.yunos.zebrax.zebracarpoolsdk.cloudapi.interfaces.CommonCallback;
import com.yunos.zebrax.zebracarpoolsdk.databinding.ZebraxActivityScAutoTripShareBinding;
import com.yunos.zebrax.zebracarpoolsdk.presenter.manager.AccountManager;
import com.yunos.zebrax.zebracarpoolsdk.utils.ToastUtil;

/**
 * 自动分享行程设置
 */
public class AutoTripShareActivity extends BaseActivity {

    public ZebraxActivityScAutoTripShareBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zebrax_activity_sc_auto_trip_share);
        setTitle("自动分享行程");
        // The cast is valid because setContentView has just inflated this page's layout into
        // bindingView.
        binding = (ZebraxActivityScAutoTripShareBinding) bindingView;
        binding.securityAutoShare.setOnClickListener(mClickListener);
        showContentView();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Refreshed in onStart rather than onCreate, so the switch matches the account data every
        // time the page comes back into view.
        refreshAutoShare();
    }

    private void refreshAutoShare() {
        // Any nonzero flag counts as enabled; for example 1 gives checked and 0 gives unchecked.
        boolean autoShare = AccountManager.getInstance().getAccountInfo().getSecurityInfo().getAutoShareTrip() != 0;
        binding.securityAutoShare.setCheck(autoShare);
    }

    public PerfectClickListener mClickListener = new PerfectClickListener() {
        @Override
        public void onNoDoubleClick(View v) {
            if (v.getId() == binding.securityAutoShare.getId()) {
                // The state captured here is the one before the request, and both callbacks use it
                // to decide what the switch should show.
                final boolean isAutoShare = binding.securityAutoShare.getChecked();
                // 请求切换为相反的状态：1 开启，0 关闭
                AccountManager.getInstance().updateAutoShareTrip(isAutoShare ? 0 : 1, new CommonCallback() {
                    @Override
                    public void onResponse(final boolean result) {
                        // Posting to the main looper lets the callback update the switch whatever
                        // thread it is called on.
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                if (result) {
                                    // A true result shows the new state. A false result, or
                                    // onError, puts the switch back to the captured old state and
                                    // shows a failure toast.
                                    binding.securityAutoShare.setCheck(!isAutoShare);
                                } else {
                                    ToastUtil.showToast("设置失败");
                                    binding.securityAutoShare.setCheck(isAutoShare);
                                }
                            }
                        });
                    }

                    @Override
                    public void onError(final int i, final String s) {
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                binding.securityAutoShare.setCheck(isAutoShare);
                                ToastUtil.showErrorToast("设置失败", i, s);
                            }
                        });
                    }
                });
            }
        }
    };

}
