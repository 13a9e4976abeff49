/*
 * Reads the "status" and "message" string extras from an Intent, and returns 0 or null when the
 * Intent has no extras bundle.
 */
package com.yunos.sdk.account.deviceinfo;

import android.content.Intent;
import android.os.Bundle;

public class IntentExtras {
    public IntentExtras() {
    }

    public static int getStatus(Intent intent) {
        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            return 0;
        } else {
            String status = bundle.getString("status");
            // A missing or empty status gives 0, and any other string is parsed, so "3" gives 3
            // while non-numeric text throws NumberFormatException.
            return status != null && !"".equals(status)?Integer.valueOf(status).intValue():0;
        }
    }

    public static String getMessage(Intent intent) {
        Bundle bundle = intent.getExtras();
        return bundle == null?null:bundle.getString("message");
    }
}
