/*
 * Checks camera access on a transparent full-screen screen, then sends the user to the scanner or
 * to the no-camera screen and finishes itself. The code_from extra, defaulting to 3, picks the
 * mode: 80 opens ScanCaptureActivity in mode 80 with the bind-car guide flag. Any other value
 * opens it in mode 3 with the charging guide flag and records a scan_charge page entry. Below API
 * 23 only a camera usability check runs. From API 23 on, CommonDialogPermissionUtil first checks
 * the CAMERA permission, and the work happens in its callbacks.
 */
package org.calderel.teleri.scan;

import android.content.Intent;
import android.os.Build;
import android.view.View;

import org.calderel.teleri.R;
import org.calderel.teleri.charge.ChargingNoCameraPermissionActivity;
import org.calderel.teleri.core.Framework;
import org.calderel.teleri.secure.utils.SPUtils;
import org.calderel.teleri.ui.base.BaseActivity;
import org.calderel.teleri.ui.permission.CommonDialogPermissionUtil;
import org.calderel.teleri.ui.widget.CustomDialog;
import org.calderel.teleri.utils.ZXQUtils;

public class ScanCameraGrantActivity extends BaseActivity {
    /**
     * Requested scan mode from the code_from extra; it is set in initView and read again later
     * inside onPermissionChecked.
     */
    public int mCodeFrom;

    @Override
    public void handleClick(View view) {
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        setFullScreenAndTransparentStatusBar();
        setContentView(R.layout.activity_charge_transparent);
        // Opaque black background
        findViewById(R.id.rl_root).setBackgroundColor(-16777216);
        // Hides the loading indicator, since 8 is View.GONE.
        findViewById(R.id.pgb_loading).setVisibility(8);
        this.mCodeFrom = getIntent().getIntExtra("code_from", 3);
        // Below API 23, permissions are granted at install time, so only the usability check
        // decides.
        if (Build.VERSION.SDK_INT < 23) {
            if (ZXQUtils.isCameraCanUse()) {
                if (this.mCodeFrom == 80) {
                    Intent intent = new Intent(this, ScanCaptureActivity.class);
                    intent.putExtra("mCodeFrom", 80);
                    // Guide flags are read from the "stake" preferences with false as the default;
                    // for example, if bind_car_scan_guide was never stored,
                    // mNotShowBindCarScanGuide is sent as false.
                    intent.putExtra("mNotShowBindCarScanGuide", SPUtils.getBoolean("stake", "bind_car_scan_guide", false));
                    startActivity(intent);
                } else {
                    Intent intent2 = new Intent(this, ScanCaptureActivity.class);
                    intent2.putExtra("mCodeFrom", 3);
                    intent2.putExtra("mNotShowChargingScanGuide", SPUtils.getBoolean("stake", "charging_scan_guide", false));
                    startActivity(intent2);
                    // The page entry is recorded only in the charging branch, not for mode 80.
                    Framework.getDataRecord().enterPage("scan_charge");
                }
            } else {
                // No mCodeFrom extra is set here, while the API 23+ paths pass mCodeFrom 3 to this
                // screen.
                startActivity(new Intent(this, ChargingNoCameraPermissionActivity.class));
            }
            // Suppresses the transition animation before finishing, so the hand-off shows none.
            overridePendingTransition(0, 0);
            finish();
            return;
        }
        // The screen stays open until one of the four callbacks below finishes it.
        CommonDialogPermissionUtil.checkPermissionWithCommonDialog(false, this, "android.permission.CAMERA", new CommonDialogPermissionUtil.ActionListener() {
            @Override
            public void onDialogRightClick(CustomDialog customDialog) {
                ScanCameraGrantActivity.this.finish();
            }

            @Override
            public void onDialogDismiss() {
                ScanCameraGrantActivity.this.finish();
            }

            @Override
            public void onPermissionChecked() {
                // A granted permission is still followed by the usability check; if that check
                // fails, the no-camera screen opens with mCodeFrom 3.
                if (ZXQUtils.isCameraCanUse()) {
                    if (ScanCameraGrantActivity.this.mCodeFrom == 80) {
                        Intent intent = new Intent(ScanCameraGrantActivity.this, ScanCaptureActivity.class);
                        intent.putExtra("mCodeFrom", 80);
                        intent.putExtra("mNotShowBindCarScanGuide", SPUtils.getBoolean("stake", "bind_car_scan_guide", false));
                        ScanCameraGrantActivity.this.startActivity(intent);
                    } else {
                        Intent intent2 = new Intent(ScanCameraGrantActivity.this, ScanCaptureActivity.class);
                        intent2.putExtra("mCodeFrom", 3);
                        intent2.putExtra("mNotShowChargingScanGuide", SPUtils.getBoolean("stake", "charging_scan_guide", false));
                        ScanCameraGrantActivity.this.startActivity(intent2);
                        Framework.getDataRecord().enterPage("scan_charge");
                    }
                } else {
                    Intent intent3 = new Intent(ScanCameraGrantActivity.this, ChargingNoCameraPermissionActivity.class);
                    intent3.putExtra("mCodeFrom", 3);
                    ScanCameraGrantActivity.this.startActivity(intent3);
                }
                ScanCameraGrantActivity.this.overridePendingTransition(0, 0);
                ScanCameraGrantActivity.this.finish();
            }

            @Override
            public void onPermissionDenied() {
                // Denial opens the no-camera screen with mode 3 whatever mCodeFrom holds, and this
                // path does not suppress the transition.
                Intent intent = new Intent(ScanCameraGrantActivity.this, ChargingNoCameraPermissionActivity.class);
                intent.putExtra("mCodeFrom", 3);
                ScanCameraGrantActivity.this.startActivity(intent);
                ScanCameraGrantActivity.this.finish();
            }
        });
    }
}
