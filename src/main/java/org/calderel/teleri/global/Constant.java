/*
 * Holds string constants for the app: order-page addresses made by appending paths to the
 * AppConfig base URLs, and file-system locations for downloads and shared media. Every field is a
 * static final worked out once when the class first loads, so UIUtils.getContext() must already
 * return a usable context by then.
 */
package org.calderel.teleri.global;

import android.os.Environment;

import org.calderel.teleri.core.AppConfig;
import org.calderel.teleri.ui.utils.UIUtils;

public final class Constant {

    public static final String RESCUE_ORDER_MAP = AppConfig.URL_H5_ROADHELP+"/map";

    /**
     * The order addresses end with '?', so a query string is appended straight after them.
     */
    public static final String RESCUE_ORDER = AppConfig.URL_H5_BASE+"/order/rescueOrderDetail?";

    public static final String CHARGE_ORDER = AppConfig.URL_H5_BASE+"/order/rechargeOrderDetail?";

    public static final String VEHICLECARE_ORDER = AppConfig.URL_H5_BASE+"/order/maintainOrderDetail?";

    public static final String WIFI_ORDER = AppConfig.URL_H5_BASE+"/order/wifiOrderDetail?";

    public static final String DETAIL_ORDER = AppConfig.URL_H5_BASE+"/order/commonOrderDetail?";

    public static final String LIST_ORDER = AppConfig.URL_H5_BASE +"/order/list?";

    public static final String DOWNLOAD_PATH = UIUtils.getContext().getFilesDir() + "/software/";

    public static final String DOWNLOADMAP_PATH = UIUtils.getContext().getFilesDir() + "/softmap/";

    public static final String happyShareMeidaPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/zxq/happyShare";
}
