/*
 * Saves the latest vehicle_svt alert text under svtAlertMsg in the CarSecurity preferences, but
 * only while CarSecurityActivity.isActive is false.
 */
package org.calderel.teleri.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import org.calderel.teleri.security.CarSecurityActivity;
import org.calderel.teleri.util.PreferenceUtil;

public class CarSecurityBroadcastReceiver extends BroadcastReceiver {
    private final String msgType = "vehicle_svt";


    @Override
    public void onReceive(Context context, Intent intent) {

        if (!CarSecurityActivity.isActive) {
            String type = intent.getStringExtra("msg_type");
            // Any other type, or a missing svt_alert_msg, leaves the stored value unchanged.
            if (type != null && type.equals(msgType)) {
                String svt_alert_msg = intent.getStringExtra("svt_alert_msg");

                if (svt_alert_msg != null) {
                    PreferenceUtil.putString("CarSecurity", "svtAlertMsg", svt_alert_msg);
                }
            }
        }

    }

}
