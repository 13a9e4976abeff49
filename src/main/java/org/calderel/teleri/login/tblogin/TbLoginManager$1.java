/*
 * Init callback for the trade SDK. A failure is logged as an error with its code and message under
 * the TbLoginManager tag, and a success is logged as a debug line. Nothing else happens with the
 * result.
 */
package org.calderel.teleri.login.tblogin;

import com.alibaba.baichuan.android.trade.callback.AlibcTradeInitCallback;
import com.j2c.enhance.SoLoad295726598;
import org.calderel.teleri.core.utils.LogUtils;

public final class TbLoginManager$1 implements AlibcTradeInitCallback {
    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", TbLoginManager$1.class);
    }

    @Override
    public void onFailure(int code, String msg) {
        LogUtils.e("TbLoginManager", "init failure " + code + " " + msg);
    }

    @Override
    public void onSuccess() {
        LogUtils.d("TbLoginManager", "init success");
    }
}
