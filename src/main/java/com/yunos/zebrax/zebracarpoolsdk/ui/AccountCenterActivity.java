/*
 * Account center screen. On each resume it asks UserInfoPresenter to refresh user data behind a
 * waiting dialog, then loads AccountInfo from AccountManager into the data binding and sets the
 * driver and vehicle certification icons. It also binds and unbinds an APlus device. Binding needs
 * a vehicle VIN, shows a guide dialog, requests camera permission, scans a QR code in
 * CaptureActivity and registers the uuid, version and mac it carries. Unbinding confirms in a
 * dialog and sends the VIN and device id, and both operations end with refreshData so the screen
 * shows the new account state.
 */
package com.yunos.zebrax.zebracarpoolsdk.ui;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.yunos.zebrax.zebracarpoolsdk.BR;
import com.yunos.zebrax.zebracarpoolsdk.R;
import com.yunos.zebrax.zebracarpoolsdk.cloudapi.interfaces.CommonCallback;
import com.yunos.zebrax.zebracarpoolsdk.databinding.ZebraxActivityAccountInfoBinding;
import com.yunos.zebrax.zebracarpoolsdk.interfaces.IPermissionListener;
import com.yunos.zebrax.zebracarpoolsdk.model.AccountInfo;
import com.yunos.zebrax.zebracarpoolsdk.presenter.UserInfoPresenter;
import com.yunos.zebrax.zebracarpoolsdk.presenter.interfaces.IUserInfoPresenter;
import com.yunos.zebrax.zebracarpoolsdk.presenter.interfaces.OnFinishCallback;
import com.yunos.zebrax.zebracarpoolsdk.presenter.manager.AccountManager;
import com.yunos.zebrax.zebracarpoolsdk.utils.DialogUtil;
import com.yunos.zebrax.zebracarpoolsdk.utils.PermissionUtil;
import com.yunos.zebrax.zebracarpoolsdk.utils.ToastUtil;
import com.yunos.zebrax.zebracarpoolsdk.utils.Util;
import com.yunos.zebrax.zebracarpoolsdk.utils.WaitingDialogUtil;
import com.yunos.zebrax.zebracarpoolsdk.zxing.android.CaptureActivity;

import java.util.Map;

public class AccountCenterActivity extends BaseActivity {
    public static final String TAG = "AccountCenterActivity";

    /**
     * Cast from BaseActivity's bindingView right after setContentView, so it is usable from
     * onCreate on.
     */
    public ZebraxActivityAccountInfoBinding binding;
    public IUserInfoPresenter mUserInfoPresenter;
    /**
     * Snapshot read from AccountManager in refreshData; it stays null until the first refresh has
     * run.
     */
    public AccountInfo accountInfo;

    /**
     * Marks the QR scan launch so that onActivityResult handles only that result.
     */
    public static final int REQUEST_CODE_SCAN = 1000;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zebrax_activity_account_info);
        binding = (ZebraxActivityAccountInfoBinding) bindingView;
        binding.tvBindAplus.setOnClickListener(bindAPlusListener);
        binding.tvUnbindAplus.setOnClickListener(unbindAPlusListener);
        mUserInfoPresenter = new UserInfoPresenter();
        setTitle("用户中心");
        showContentView();
    }

    /**
     * Refreshes on every resume, so returning from the scanner, DriverAuthActivity or
     * CancellationActivity reloads the data. A failed refresh shows the error and closes the
     * screen. The waiting dialog is shown after the request starts, and both callbacks hide it.
     */
    @Override
    public void onResume() {
        super.onResume();
        mUserInfoPresenter.updateUserInfos(new OnFinishCallback() {
            @Override
            public void onError(int code, String message) {
                WaitingDialogUtil.hide();
                ToastUtil.showErrorToast("获取用户信息失败", code, message);
                finish();
            }

            @Override
            public void onFinish() {
                WaitingDialogUtil.hide();
                // Hands off to the UI thread; refreshData then posts once more to the main looper,
                // so the view update runs after the current UI work.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        refreshData();
                    }
                });
            }
        });

        WaitingDialogUtil.show(AccountCenterActivity.this);
    }

    /**
     * Binding requires a vehicle with a non-empty VIN, because registerAPlus sends that VIN;
     * without one the user is asked to certify the vehicle first. Only the positive button of the
     * guide dialog goes on to the scan.
     */
    public View.OnClickListener bindAPlusListener = v -> {
        if (accountInfo == null || accountInfo.getVehicleInfo() == null
                || TextUtils.isEmpty(accountInfo.getVehicleInfo().getVin())) {
            ToastUtil.showToast("请先认证车辆");
            return;
        }
        DialogUtil.showGuideDialog(this, "绑定车盒",
                "做好以下准备后点击「扫码绑定」",
                "扫码绑定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            goScan();
                        }
                    }
                });
    };

    /**
     * The device id shown in the message and sent with the VIN comes from the current accountInfo.
     * The unbind request is sent only when the dialog reports BUTTON_NEGATIVE. On success the
     * screen is refreshed, and if the new data has no device id, prepareUserInfo hides this entry.
     */
    public View.OnClickListener unbindAPlusListener = v -> {
        DialogUtil.showDialog(AccountCenterActivity.this,
                "确定解除设备绑定吗？",
                "斑马顺风车车盒 " + accountInfo.getVehicleInfo().getAPlusDeviceId()
                        + "\n解除绑定后车盒将不再自动登录顺风车平台，不能进行相关操作，也不再接收顺风车平台的任何信息。",
                "暂不解绑",
                "解除绑定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == DialogInterface.BUTTON_NEGATIVE) {
                            //解除绑定A+
                            AccountManager.getInstance().unbindAPlus(
                                    accountInfo.getVehicleInfo().getVin(),
                                    accountInfo.getVehicleInfo().getAPlusDeviceId(),
                                    new CommonCallback() {
                                        @Override
                                        public void onResponse(boolean b) {
                                            if (b) {
                                                ToastUtil.showToast("解绑成功");
                                                refreshData();
                                            } else {
                                                ToastUtil.showToast("解绑失败");
                                            }
                                        }

                                        @Override
                                        public void onError(int code, String message) {
                                            ToastUtil.showErrorToast("解绑失败", code, message);
                                        }
                                    });
                        }
                    }

                },
                "unbindAPlusListener");
    };

    /**
     * The scanner opens only after CAMERA is granted, with a tip built from the two string
     * resources passed to PermissionUtil.
     */
    final void goScan() {
        PermissionUtil.requestPermission(this, new IPermissionListener() {
            @Override
            public void permissionGranted(String[] permission) {
                Intent intent = new Intent(AccountCenterActivity.this, CaptureActivity.class);
                startActivityForResult(intent, REQUEST_CODE_SCAN);
            }

            @Override
            public void permissionDenied(String[] permission) {

            }
        }, true, new PermissionUtil.TipInfo(
                this.getString(R.string.zebrax_miss_permission_title),
                this.getString(R.string.zebrax_qrcode_tipinfo_content),
                null,
                null
        ), Manifest.permission.CAMERA);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores other request codes, cancelled scans and results without data.
        if (requestCode != REQUEST_CODE_SCAN || resultCode != RESULT_OK || data == null) {
            return;
        }
        // The scanner returns its decoded text under the extra key codedContent.
        String qrContent = data.getStringExtra("codedContent");
        // The scanned text is read as URL-style parameters and must carry non-empty uuid, version
        // and mac. For example, content with uuid and version but no mac gives the invalid-QR
        // toast and sends no request.
        Map<String, String> params = Util.getUrlParams(qrContent);
        String uuid = params.get("uuid");
        String version = params.get("version");
        String macAddress = params.get("mac");
        if (!TextUtils.isEmpty(uuid)
                && !TextUtils.isEmpty(version)
                && !TextUtils.isEmpty(macAddress)) {
            //绑定A+
            AccountManager.getInstance().registerAPlus(accountInfo.getVehicleInfo().getVin(),
                    uuid, version, macAddress, new CommonCallback() {
                        @Override
                        public void onResponse(boolean b) {
                            if (b) {
                                refreshData();
                                ToastUtil.showToast("绑定成功");
                            } else {
                                ToastUtil.showToast("绑定失败");
                            }
                        }

                        @Override
                        public void onError(int code, String message) {
                            ToastUtil.showErrorToast("绑定失败", code, message);
                        }
                    });
        } else {
            ToastUtil.showToast("无效的二维码");
        }
    }

    /**
     * Posts to the main looper, so it can be called from network callbacks on any thread; the
     * binding and views are touched only inside the posted runnable. Each call reads the account
     * info from AccountManager again instead of taking data as an argument.
     */
    final void refreshData() {
        new Handler(getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                accountInfo = AccountManager.getInstance().getAccountInfo();
                binding.setVariable(BR.accountInfo, accountInfo);
                prepareUserInfo();
                prepareVehicleInfo();
                prepareCommuteInfo();
            }
        });
    }

    /**
     * Driver and vehicle states map to the same five icons: UN_CERTIFIED, WAIT_AUDIT, IN_AUDIT,
     * AUDIT_PASS and AUDIT_UNPASS. Any other value leaves the current icon unchanged.
     */
    private void prepareUserInfo() {
        if (accountInfo == null) {
            return;
        }
        String avatar = accountInfo.getUserInfo().getAvatarUrl();
        Glide.with(this)
                .load(avatar)
                .into(binding.ivHeaderPic);

        String driverState = accountInfo.getUserInfo().getDriverCertifyState();
        if ("UN_CERTIFIED".equals(driverState)) {
            binding.ivDriverAuthResult.setImageResource(R.mipmap.ic_uncertified);
        }
        if ("WAIT_AUDIT".equals(driverState)) {
            binding.ivDriverAuthResult.setImageResource(R.mipmap.ic_certification_wait);
        }
        if ("IN_AUDIT".equals(driverState)) {
            binding.ivDriverAuthResult.setImageResource(R.mipmap.ic_certification_start);
        }
        if ("AUDIT_PASS".equals(driverState)) {
            binding.ivDriverAuthResult.setImageResource(R.mipmap.ic_certification);
        }
        if ("AUDIT_UNPASS".equals(driverState)) {
            binding.ivDriverAuthResult.setImageResource(R.mipmap.ic_certification_failed);
        }
        String carState = accountInfo.getUserInfo().getCarCertifyState();
        if ("UN_CERTIFIED".equals(carState)) {
            binding.ivVehicleLicenseAuthResult.setImageResource(R.mipmap.ic_uncertified);
        }
        if ("WAIT_AUDIT".equals(carState)) {
            binding.ivVehicleLicenseAuthResult.setImageResource(R.mipmap.ic_certification_wait);
        }
        if ("IN_AUDIT".equals(carState)) {
            binding.ivVehicleLicenseAuthResult.setImageResource(R.mipmap.ic_certification_start);
        }
        if ("AUDIT_PASS".equals(carState)) {
            binding.ivVehicleLicenseAuthResult.setImageResource(R.mipmap.ic_certification);
        }
        if ("AUDIT_UNPASS".equals(carState)) {
            binding.ivVehicleLicenseAuthResult.setImageResource(R.mipmap.ic_certification_failed);
        }
        // The edit entry is hidden only when both the driver and the vehicle have passed audit.
        if ("AUDIT_PASS".equals(carState)
                && "AUDIT_PASS".equals(driverState)) {
            binding.tvVehicleEdit.setVisibility(View.GONE);
        }

        // The unbind entry shows only when a vehicle exists and has a non-empty APlus device id.
        if (accountInfo.getVehicleInfo() == null
                || TextUtils.isEmpty(accountInfo.getVehicleInfo().getAPlusDeviceId())) {
            binding.tvUnbindAplus.setVisibility(View.GONE);
        } else {
            binding.tvUnbindAplus.setVisibility(View.VISIBLE);
        }
    }

    private void prepareVehicleInfo() {

    }

    private void prepareCommuteInfo() {

    }

    /**
     * Takes a View so it fits a layout onClick handler, and opens CancellationActivity with no
     * extras.
     */
    public void alipayUnbind(View view) {
        Intent intent = new Intent(this, CancellationActivity.class);
        startActivity(intent);
    }

    /**
     * Same View-taking signature; when Util.isFastClick(view) is true, the click is dropped before
     * DriverAuthActivity starts.
     */
    public void vehicleInfoEdit(View view) {
        if (Util.isFastClick(view)) {
            return;
        }
        startActivity(new Intent(AccountCenterActivity.this, DriverAuthActivity.class));
    }

}
