/*
 * Shows a loading screen that decides where a charging request goes next. initData either shows a
 * battery fault dialog that closes the screen, or shows a progress dialog and, after 1.5 s, routes
 * onward. An owner whose function map entry "2-9-3-1-0" is true goes to ChargingScanGuideActivity,
 * and anyone else goes through requestCharging. requestCharging asks the charge SDK for the
 * vehicle's status: codes 7 and 9 open ChargingServiceActivity with the status data. Other codes
 * open the QR scanner when the camera can be opened, or ChargingNoCameraPermissionActivity when it
 * cannot. mHaveJumpedCapture, reset in onResume, keeps the scanner from being launched twice.
 */
package org.calderel.teleri.charge;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.location.Location;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyderen.sdk.charge.BMChargeManager;
import com.cyderen.sdk.charge.bean.SdkChargeServiceStatusData;
import com.cyderen.sdk.charge.listener.OnGetChargeStatusListener;
import com.cyderen.sdk.core.net.exception.ApiException;
import com.libs.zxing.CaptureActivity;

import java.util.ArrayList;
import java.util.List;

import org.calderel.teleri.R;
import org.calderel.teleri.core.Framework;
import org.calderel.teleri.core.ex.OnErrorResponse;
import org.calderel.teleri.core.utils.LogUtils;
import org.calderel.teleri.ui.base.BaseActivity;
import org.calderel.teleri.ui.utils.UserRelationManager;
import org.calderel.teleri.ui.widget.ZXQProgressDialog;
import org.calderel.teleri.utils.VehicleFunctionUtils;
import org.calderel.teleri.utils.ZXQUtils;

public class ChargingLoadingActivity extends BaseActivity {

    public ImageView mImvLeft;
    /**
     * Set just before the scanner is launched; any later status result that would launch it again
     * returns early.
     */
    public boolean mHaveJumpedCapture;
    /**
     * Collects the int returned by each getChargeStatus call.
     */
    public List<Integer> mRequestIdList = new ArrayList<Integer>(16);
    public Dialog mZXQPrgdialog;

    @Override
    public void initView() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        setContentView(R.layout.activity_charging_loading);
        mImvLeft = findViewById(R.id.imv_left);
        // Created up front, but shown only when initData takes the non-fault path.
        mZXQPrgdialog = ZXQProgressDialog.getInstance().createDialog(this, false);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        String battery_pack_falut_status = intent.getStringExtra("battery_pack_falut_status");
        // Defaults to 0 when the extra is absent, and is only forwarded to the scan guide.
        final int battery_value = intent.getIntExtra("battery_value",0);
        // 电池故障
        if (getString(R.string.battery_not_charging).equals(battery_pack_falut_status)) {
            showBatteryFaultDialog();
        } else {
            // The progress dialog stays up across the 1.5 s delay and is dismissed by whichever
            // branch runs next.
            mZXQPrgdialog.show();

            // new Handler() binds to the looper of the thread calling initData, so the runnable
            // runs on that thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The map value is cast straight to boolean, so the key must be present with a
                    // Boolean value.
                    boolean hasScanCharge = (boolean) VehicleFunctionUtils.getSingleVehicleFuncationInstance().getFunctionMap().get("2-9-3-1-0");
                    LogUtils.d("code  : "+hasScanCharge);
                    // 车主且支持该车辆功能时进入扫码引导页
                    if(UserRelationManager.isUserOwner()&&hasScanCharge){
                        Intent intent = new Intent(ChargingLoadingActivity.this, ChargingScanGuideActivity.class);
                        intent.putExtra("battery_value",battery_value);
                        intent.putExtra("titleCount",2);
                        startActivity(intent);
                        overridePendingTransition(0, 0);
                        dismissZXQPrgDialog();
                        finish();
                    }else{
                        requestCharging(); // 根据接口状态判断进入ChargingServiceActivity已连接还是CaptureActivity
                    }

                }
            }, 1500);

        }

    }

    // 电池故障弹窗
    public final void showBatteryFaultDialog() {
        final Dialog mDialog = new Dialog(this);
        // A BitmapDrawable with no bitmap draws nothing, so only the inflated layout is visible.
        mDialog.getWindow().setBackgroundDrawable(new BitmapDrawable());
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setCanceledOnTouchOutside(false);
        // Neither outside touches nor back can dismiss it; only the button closes the dialog and
        // this screen.
        mDialog.setCancelable(false);
        View view = View.inflate(this, R.layout.dialog_charing_disconnected, null);
        TextView tvWhetherToCharge = view.findViewById(R.id.tv_whether_to_charge);
        tvWhetherToCharge.setText(getResources().getString(R.string.battery_is_faulty));
        view.findViewById(R.id.btn_i_know).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                ChargingLoadingActivity.this.finish();
            }
        });

        mDialog.setContentView(view);
        mDialog.show();
    }

    @Override
    public void registerClickListener() {
        mImvLeft.setOnClickListener(this);
    }

    @Override
    public void handleClick(View v) {
        int id = v.getId();
        if (id == R.id.imv_left) {
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mHaveJumpedCapture = false;
    }

    @Override
    public void dismissZXQPrgDialog() {
        // Skips the dismiss while the activity is going away, because touching a dialog whose
        // window is being torn down can throw.
        if (mZXQPrgdialog == null || isDestroyed() || isFinishing()) {
            return;
        }
        if (mZXQPrgdialog != null && mZXQPrgdialog.isShowing()) {
            mZXQPrgdialog.dismiss();
        }
    }

    public final void requestCharging() {
        Location location = ZXQUtils.getLocation();
        try {
            // The first argument is passed empty, and the query uses the account VIN plus the
            // current location from ZXQUtils.
            int ableCharging = BMChargeManager.bindHelper().getChargeStatus("", Framework.getAccountInject().getVin(), location, new OnGetChargeStatusListener() {
                @Override
                public void onSuccess(SdkChargeServiceStatusData sdkChargeServiceStatusData) {
                    String status = sdkChargeServiceStatusData.status;
                    // An empty status is treated as 0, which falls into the not-connected branch.
                    int mConnectStateCode = Integer.parseInt(TextUtils.isEmpty(status) ? "0" : status);

                    // For example, a status of "9" opens the service screen, while "3" goes to the
                    // scanner branch.
                    if (mConnectStateCode == 7 || mConnectStateCode == 9) {
                        Intent intent = new Intent(ChargingLoadingActivity.this, ChargingServiceActivity.class);
                        intent.putExtra("isFromMainState", true);
                        intent.putExtra("data", sdkChargeServiceStatusData);
                        startActivity(intent);
                        overridePendingTransition(0, 0);
                    } else {
                        // Returning here also skips the dismiss and finish at the end of this
                        // callback.
                        if (mHaveJumpedCapture) {
                            return;
                        }
                        if (isCameraCanUse()) {
                            mHaveJumpedCapture = true;
                            Intent intent = new Intent(ChargingLoadingActivity.this, CaptureActivity.class);
                            intent.putExtra("charging_service", "charging_service");
                            intent.putExtra("is_only_show_scan_title",true);
                            startActivity(intent);
                            overridePendingTransition(0, 0);
                            dismissZXQPrgDialog();
                            finish();
                        } else {
                            // This path opens the permission screen without setting
                            // mHaveJumpedCapture, and the lines below then dismiss the dialog and
                            // finish.
                            Intent intent = new Intent(ChargingLoadingActivity.this, ChargingNoCameraPermissionActivity.class);
                            startActivity(intent);
                        }
                    }
                    // Every branch that does not return early ends here by closing the dialog and
                    // this screen. In the scanner branch these calls repeat earlier ones, and the
                    // dismiss guard returns at once because the activity is finishing.
                    dismissZXQPrgDialog();
                    finish();
                }

                @Override
                public void onFailed(ApiException e) {
                    // On failure the dialog is dismissed but the screen stays open.
                    dismissZXQPrgDialog();
                    OnErrorResponse.getInstance().accept(e);
                }
            });

            mRequestIdList.add(ableCharging);

        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    public boolean isCameraCanUse() {
        Camera mCamera = null;
        boolean canUse;
        try {
            // Camera.open() returns null when there is no back-facing camera; getParameters then
            // throws, and the catch reports the camera as unusable.
            mCamera = Camera.open();
            // 读写一次参数以确认相机确实可用
            Camera.Parameters mParameters = mCamera.getParameters();
            mCamera.setParameters(mParameters);
            canUse = true;
        } catch (Exception e) {
            canUse = false;
        }
        if (mCamera != null) {
            try {
                // Released even on success, so the probe does not hold the camera the scanner
                // opens next.
                mCamera.release();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        return canUse;
    }
}
