package org.calderel.teleri.utils;

import android.content.Context;

import com.j2c.enhance.SoLoad295726598;

public class PushNotificationUtils {

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", PushNotificationUtils.class);
    }

    /**
     * The activity to open depends on msgType; extras is passed on as a String.
     */
    public static native void startActivityForMsgType(Context context, long msgType, String extras);

}
