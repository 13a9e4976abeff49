/*
 * Checks connectivity through NetUtil and shows the disconnected toast only when offline and asked
 * to; it returns the connection state either way.
 */
package org.calderel.teleri.ui.utils;

import org.calderel.teleri.core.utils.NetUtil;
import org.calderel.teleri.ui.R;

/**
 * 网络判断，断网时可提示
 */
public class NetUtilUI {

    public static boolean isNetworkConnectedAndShowToast(boolean showToast) {
        boolean connected = NetUtil.isNetWorkConnected();
        if (!connected && showToast) {
            AppUtils.showToast(R.string.network_disconnected);
        }
        return connected;
    }
}
