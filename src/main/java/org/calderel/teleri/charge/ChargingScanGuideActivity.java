/*
 * Shows a guide screen before scanning a charging pile's code, and at start it loads two things:
 * the supplier names for the instruction text and the vehicle's current charge status. The status
 * from the SDK is kept in mStatus and mChargingServiceData. The camera button later uses it to
 * pick a path: open the service screen, fetch and show a disclaimer first, or check camera
 * permission and open the scanner route. Every SDK request id is stored so that unfinished
 * requests can be cancelled in onDestroy, and callbacks hide the shared progress dialog through
 * dismissDialog.
 */
package org.calderel.teleri.charge;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.URLUtil;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.cyderen.sdk.charge.BMChargeManager;
import com.cyderen.sdk.charge.bean.SdkChargeDisclaimerBean;
import com.cyderen.sdk.charge.bean.SdkChargeServiceStatusData;
import com.cyderen.sdk.charge.listener.OnChargeCommonListener;
import com.cyderen.sdk.charge.listener.OnGetChargeDisclaimer;
import com.cyderen.sdk.charge.listener.OnGetChargeStatusListener;
import com.cyderen.sdk.core.net.exception.ApiException;

import java.util.ArrayList;
import java.util.List;

import org.calderel.teleri.R;
import org.calderel.teleri.core.Framework;
import org.calderel.teleri.core.ex.OnErrorResponse;
import org.calderel.teleri.core.utils.LogUtils;
import org.calderel.teleri.dialog.ChargingDisclaimerDialog;
import org.calderel.teleri.secure.utils.SPUtils;
import org.calderel.teleri.ui.base.BaseActivity;
import org.calderel.teleri.ui.permission.CommonDialogPermissionUtil;
import org.calderel.teleri.ui.widget.CustomDialog;
import org.calderel.teleri.ui.widget.ZXQProgressDialog;
import org.calderel.teleri.utils.ZXQUtils;

@Route(path = "/charge/ChargingScanGuideActivity")
public class ChargingScanGuideActivity extends BaseActivity {

    public ImageView mImvBack;
    public ImageView mImvChargingNow;
    public TextView mTvOpenCamera;
    /**
     * Holds the status code parsed from the charge status reply. Until that reply arrives it stays
     * -1, which doWithChargingStatus treats like any unlisted code and sends to the scanner.
     */
    public int mStatus = -1;// 初始状态-1
    /**
     * Set on the first camera-button tap; requestSaveDisclaimerStatus continues to the next step
     * only if the user had already asked to scan.
     */
    public boolean mIsClickCamera = false;
    public TextView mTvInstruction2;
    /**
     * Ids of SDK requests started by this screen, handed to the SDK for cancellation in onDestroy;
     * 16 is only the initial capacity, not a limit.
     */
    public List<Integer> mRequestIdList = new ArrayList<>(16);
    public SdkChargeServiceStatusData mChargingServiceData;
    /**
     * Guards against opening the scanner twice; onResume clears it when the user comes back to
     * this screen.
     */
    public boolean mHaveJumpedCapture;
    /**
     * progress dialog
     */
    public Dialog mZXQProgressDialog;

    @Override
    public void initView() {
        setTransparentStatusBar();
        setContentView(R.layout.activity_charging_scan_guide);

        ((TextView) findViewById(R.id.title_tv)).setText(R.string.charging_scan);
        mImvBack = findViewById(R.id.back);
        mImvChargingNow = findViewById(R.id.imv_charging_now);
        mTvOpenCamera = findViewById(R.id.tv_open_camera);
        mTvInstruction2 = findViewById(R.id.tv_instruction2);
        // Created once and shared by requestCharging and the disclaimer path, which show it and
        // rely on dismissDialog to hide it.
        mZXQProgressDialog = ZXQProgressDialog.getInstance().createDialog(this, false);
    }

    @Override
    public void initData() {
        // Both requests are started here and answer through their own callbacks, and each callback
        // updates different views.
        requestGetSupplier();
        requestCharging();
    }

    @Override
    public void registerClickListener() {
        mImvBack.setOnClickListener(this);
        mTvOpenCamera.setOnClickListener(this);
    }

    @Override
    public void handleClick(View v) {
        int id = v.getId();
        if (id == R.id.back) {
            finish();

        } else if (id == R.id.tv_open_camera) {
            mIsClickCamera = true;
            // The guide dialog is skipped in two cases: the user earlier ticked its no-remind box,
            // or the button already reads the see-details text, which requestCharging sets for
            // statuses accepted by isConnectingChargingUnlock.
            if (!SPUtils.getBoolean("stake", "charging_scan_guide", false) && !mTvOpenCamera.getText().equals(getString(R.string.see_details))) {
                // 引导弹框未确认过时先展示弹框
                showPublicStakeGuideDialog();
            } else {
                doWithChargingStatus();
            }
        }
    }

    /**
     * 根据充电状态做相应处理
     */
    public final void doWithChargingStatus() {
        // Codes 7, 9 and 13 open the service screen with the saved status data, and 12 fetches the
        // disclaimer text first. Any other value, including -1 before the status reply, goes to
        // the scanner. Example: after the disclaimer is accepted mStatus becomes 0, so this falls
        // through to goToCaptureActivity.
        if (mStatus == 7 || mStatus == 9 || mStatus == 13) {
            Intent intent = new Intent(ChargingScanGuideActivity.this, ChargingServiceActivity.class);
            intent.putExtra("isFromMainState", true);
            intent.putExtra("data", mChargingServiceData);
            startActivity(intent);
        } else if (mStatus == 12) {//需免责弹窗
            // The progress dialog stays up until the disclaimer request's callback calls
            // dismissDialog.
            mZXQProgressDialog.show();
            requestGetDisclaimerContents();
        } else {
            goToCaptureActivity();
        }
    }

    public final void goToCaptureActivity() {
        if (mHaveJumpedCapture) {
            return;
        }
        // Below API 23 camera permission is granted at install time, so no runtime request is made
        // and the camera is only probed through isCameraCanUse.
        if (Build.VERSION.SDK_INT < 23) {
            boolean isCameraCanUse = ZXQUtils.isCameraCanUse();
            if (isCameraCanUse) {
                mHaveJumpedCapture = true;
                ARouter.getInstance()
                        .build("/main/scancapture")
                        .withInt("mCodeFrom", 0)
                        .navigation();
                // Records a page visit for the scan-charge flow after navigation to the scanner is
                // requested.
                toScanAnalysis();
            } else {
                Intent intent = new Intent(this, ChargingNoCameraPermissionActivity.class);
                intent.putExtra("mCodeFrom", 0);
                startActivity(intent);
            }
            return;
        }
        CommonDialogPermissionUtil.checkPermissionWithCommonDialog(
                false,
                this,
                Manifest.permission.CAMERA,
                new CommonDialogPermissionUtil.ActionListener() {
                    @Override
                    public void onPermissionChecked() {
                        boolean isCameraCanUse = ZXQUtils.isCameraCanUse();
                        if (isCameraCanUse) {
                            ARouter.getInstance().build("/main/scancapture").withInt("mCodeFrom", 0).navigation();

                            toScanAnalysis();
                        } else {
                            Intent intent = new Intent(ChargingScanGuideActivity.this, ChargingNoCameraPermissionActivity.class);
                            intent.putExtra("mCodeFrom", 0);
                            startActivity(intent);
                            // On this path and on denial the guide screen closes, while the pre-23
                            // branch leaves it open.
                            ChargingScanGuideActivity.this.finish();
                        }
                    }

                    @Override
                    public void onPermissionDenied() {
                        Intent intent = new Intent(ChargingScanGuideActivity.this, ChargingNoCameraPermissionActivity.class);
                        startActivity(intent);
                        ChargingScanGuideActivity.this.finish();
                    }

                    @Override
                    public void onDialogDismiss() {

                    }

                    @Override
                    public void onDialogRightClick(CustomDialog dialog) {//权限对话框右键点击
                        dialog.dismiss();
                    }
                });
    }

    public final void requestGetSupplier() {
        try {
            // The SDK returns a request id at once and delivers the reply later through the
            // listener. The id is kept so the request can be cancelled.
            int requestId = BMChargeManager.bindHelper().getSuppliers(new OnChargeCommonListener() {
                @Override
                public void onSuccess(String resultJson) {
                    LogUtils.d("supplier resultJson : " + resultJson);
                    updateStakeSupplier(supplierNames(resultJson));
                }

                @Override
                public void onFailed(ApiException e) {
                    OnErrorResponse.getInstance().accept(e);
                    // An empty string makes updateStakeSupplier show the loading text instead of a
                    // supplier list.
                    updateStakeSupplier("");
                }
            });
            mRequestIdList.add(requestId);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    public final void requestSaveDisclaimerStatus() {
        try {
            int requestId = BMChargeManager.bindHelper().saveChargeDisclaimer(Framework.getAccountInject().getVin(), new OnChargeCommonListener() {
                @Override
                public void onSuccess(String resultJson) {
                    LogUtils.w("HttpExecutorB", "resultJson :  " + resultJson);
                    // Only a reply of exactly "1" counts as saved. Then the status is reset to 0,
                    // and if the user had tapped the camera button the flow continues. Because 0
                    // is not 7, 9, 12 or 13, it goes to the scanner. Any other reply leaves
                    // mStatus unchanged.
                    if ("1".equals(resultJson)) {
                        mStatus = 0;
                        if (mIsClickCamera) {
                            doWithChargingStatus();
                        }
                    }
                }

                @Override
                public void onFailed(ApiException e) {
                    OnErrorResponse.getInstance().accept(e);
                }
            });
            mRequestIdList.add(requestId);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }


    public final void requestGetDisclaimerContents() {
        try {
            int requestId = BMChargeManager.bindHelper().getChargeDisclaimer("IC", Framework.getAccountInject().getOemCode(), new OnGetChargeDisclaimer() {
                @Override
                public void onSuccess(SdkChargeDisclaimerBean bean) {
                    dismissDialog();
                    // The dialog is shown only for an http or https URL. Otherwise nothing is
                    // shown and the camera button's enabled state is left as it was.
                    if (URLUtil.isNetworkUrl(bean.getContentUrl())) {
                        showDisclaimerDialog(bean.getContentUrl());
                        mTvOpenCamera.setEnabled(true);
                    }
                }

                @Override
                public void onFailed(ApiException exp) {
                    dismissDialog();
                    mTvOpenCamera.setEnabled(true);
                    OnErrorResponse.getInstance().accept(exp);
                }
            });
            mRequestIdList.add(requestId);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    public final void requestCharging() {
        mZXQProgressDialog.show();
        // Location is read when the request starts and is passed to the SDK along with the
        // account's VIN.
        Location location = ZXQUtils.getLocation();
        try {
            int requestId = BMChargeManager.bindHelper().getChargeStatus("", Framework.getAccountInject().getVin(), location, new OnGetChargeStatusListener() {
                @Override
                public void onSuccess(SdkChargeServiceStatusData data) {
                    mChargingServiceData = data;
                    // An empty status is read as 0. For example, a status of "12" gives 12 and
                    // starts the disclaimer request below.
                    mStatus = Integer.parseInt(TextUtils.isEmpty(mChargingServiceData.status) ? "0" : mChargingServiceData.status);

                    // For status 12 the progress dialog is left showing;
                    // requestGetDisclaimerContents dismisses it when its own reply arrives.
                    if (mStatus == 12) {//需免责弹窗
                        requestGetDisclaimerContents();
                        mImvChargingNow.setVisibility(View.VISIBLE);
                    } else if (ChargeStatusConstant.isConnectingChargingUnlock(mStatus)) {
                        mTvOpenCamera.setText(R.string.see_details);
                        mTvOpenCamera.setEnabled(true);
                        dismissDialog();
                    } else {
                        mTvOpenCamera.setEnabled(true);
                        mImvChargingNow.setVisibility(View.VISIBLE);
                        dismissDialog();
                    }
                }

                @Override
                public void onFailed(ApiException e) {
                    dismissDialog();
                    OnErrorResponse.getInstance().accept(e);
                }
            });
            mRequestIdList.add(requestId);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    /** The operators' names in the SDK's supplier list (supplierName of each), joined by "、". */
    public static String supplierNames(String resultJson) {
        StringBuilder names = new StringBuilder();
        try {
            // Example: [{"supplierName":"A"},{},{"supplierName":"B"}] gives "A、B". Entries with an
            // empty or absent name are skipped, and the separator goes only between names.
            org.json.JSONArray suppliers = new org.json.JSONArray(resultJson);
            for (int i = 0; i < suppliers.length(); i++) {
                String name = suppliers.getJSONObject(i).optString("supplierName");
                if (TextUtils.isEmpty(name)) continue;
                if (names.length() > 0) names.append("、");
                names.append(name);
            }
        } catch (org.json.JSONException e) {
            // Malformed JSON, a non-array reply or a non-object element ends parsing. Names
            // gathered before the error are still returned, so a bad entry at index 0 yields an
            // empty string.
            LogUtils.w("supplier list: " + e.getMessage());
        }
        return names.toString();
    }

    public final void updateStakeSupplier(String supplier) {
        String resultTemp = "";
        // An empty supplier string shows a "2." prefix followed by the loading text. Otherwise the
        // instruction text is followed directly by the names.
        if (TextUtils.isEmpty(supplier)) {
            resultTemp = "2." + getString(R.string.common_loading_dataing);
        } else {
            resultTemp = getString(R.string.scan_charging_detail_instruction2) + supplier;
        }
        mTvInstruction2.setText(resultTemp);
    }

    public final void showDisclaimerDialog(final String disclaimerUrl) {
        ChargingDisclaimerDialog disclaimerDialog = ChargingDisclaimerDialog.showDialog(ChargingScanGuideActivity.this, disclaimerUrl);
        disclaimerDialog.setOnTvClickListener(new ChargingDisclaimerDialog.OnTvClickListener() {
            @Override
            public void onOKClick() {
                requestSaveDisclaimerStatus();
            }

            @Override
            public void onCancelClick() {
                finish();
            }
        });
        // The disclaimer cannot be dismissed by an outside touch or the back key. The user must
        // pick OK, which saves acceptance, or cancel, which closes this screen.
        disclaimerDialog.setCanceledOnTouchOutside(false);
        disclaimerDialog.setCancelable(false);
    }

    public final void showPublicStakeGuideDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.getWindow().setBackgroundDrawable(new BitmapDrawable());
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.screenBrightness = 0.4f;
        dialog.getWindow().setAttributes(params);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Touching outside does not close the guide, but the back key does, and that path skips
        // doWithChargingStatus.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        final View view = View.inflate(this, R.layout.dialog_for_stake_guide, null);
        dialog.setContentView(view);
        dialog.show();

        // 按钮
        View confirm = view.findViewById(R.id.imv_conn_pop_close);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (((CheckBox) (view.findViewById(R.id.cb_no_remind))).isChecked()) {
                    // The flag is stored only when the checkbox is ticked, so the guide is not shown again.
                    SPUtils.putBoolean("stake", "charging_scan_guide", true);
                }

                // The flow continues whether or not the box was ticked, and the dialog is
                // dismissed afterwards.
                doWithChargingStatus();
                dialog.dismiss();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clearing the guard here lets the scanner be opened again after the user returns from it.
        mHaveJumpedCapture = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels every tracked request so that late callbacks do not update this screen. Ids are
        // only removed here, so the list also holds requests that already finished.
        if (!mRequestIdList.isEmpty()) {
            BMChargeManager.bindHelper().cancelChargeRequestList(mRequestIdList);
            mRequestIdList.clear();
        }
    }

    /**
     * 关闭ProgressDialog
     */
    public final void dismissDialog() {
        // Callbacks can arrive after the activity is finishing or destroyed, and in that case the
        // dismissal is skipped.
        if (isDestroyed() || isFinishing()) {
            return;
        }
        if (mZXQProgressDialog != null && mZXQProgressDialog.isShowing()) {
            mZXQProgressDialog.dismiss();
        }
    }

    public final void toScanAnalysis() {
        Framework.getDataRecord().enterPage("scan_charge");
    }
}
