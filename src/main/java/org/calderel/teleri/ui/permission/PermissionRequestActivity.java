/*
 * A short-lived activity that asks the system for the single permission named in the "key" extra.
 * It hands the result to PermissionUtil's handler as a message: 0 when granted, 2 when denied and
 * the system no longer shows a rationale, and 1 for any other denial.
 */
package org.calderel.teleri.ui.permission;

import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import org.calderel.teleri.core.base.SuperActivity;
import org.calderel.teleri.core.utils.LogUtils;
import org.calderel.teleri.ui.R;

public class PermissionRequestActivity extends SuperActivity {

    public String permission;
    @Override
    public boolean ignoreRestoreAspect() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        permission = getIntent().getStringExtra("key");

        // Request code 1 is the only one onRequestPermissionsResult acts on.
        ActivityCompat.requestPermissions(PermissionRequestActivity.this,
                new String[]{
                        permission
                },
                1
        );
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        LogUtils.w(" requestCode=" + requestCode + " permissions.length=" + permissions.length);
        // finish() runs first, so the activity closes for every result, including request codes
        // other than 1, which send no message.
        finish();
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Permission Granted
                LogUtils.w("onRequestPermissionsResult PERMISSION_GRANTED");
                PermissionUtil.getHandler().sendMessage(PermissionUtil.getHandler().obtainMessage(0));
            } else {
                // Permission Denied
                LogUtils.w("onRequestPermissionsResult PERMISSION_DENIED");
                // After a denial, a false rationale flag usually means the system will not prompt
                // again. An empty permissions array, as when the request is interrupted, falls
                // through to message 1.
                if (permissions.length > 0 && !ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0])) {
                    PermissionUtil.getHandler().sendMessage(PermissionUtil.getHandler().obtainMessage(2));
                    return;
                }
                PermissionUtil.getHandler().sendMessage(PermissionUtil.getHandler().obtainMessage(1));

            }
        }
    }

    @Override
    public void finish() {
        super.finish();
        // There is no enter animation; the closing activity uses alpha_hidden_home.
        overridePendingTransition(0, R.anim.alpha_hidden_home);
    }


}
