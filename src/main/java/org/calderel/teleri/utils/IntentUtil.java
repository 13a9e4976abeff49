package org.calderel.teleri.utils;

import android.content.Context;

import com.j2c.enhance.SoLoad295726598;

import org.calderel.teleri.core.webview.WebData;

/**
 * Web page launch helpers, all native.
 */
public class IntentUtil {

    static {
        // This must load before any start method is called.
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", IntentUtil.class);
    }

    /**
     * 跳转到webActivity
     *
     * @param context
     * @param url
     */
    public native static void startWebActivity(Context context, String url);

    public native static void startWebActivityWithTitle(Context context, String url, String title);


    public native static void startWebActivityWithWabData(Context context, WebData webData) ;
}
