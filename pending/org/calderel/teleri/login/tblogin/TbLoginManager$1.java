package org.calderel.teleri.login.tblogin;

import com.alibaba.baichuan.android.trade.callback.AlibcTradeInitCallback;
import com.j2c.enhance.SoLoad295726598;

/**
 * Init callback with no captured listener, unlike TbLoginManager$2, $3 and $6.
 */
public final class TbLoginManager$1 implements AlibcTradeInitCallback {
    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", TbLoginManager$1.class);
    }

    @Override
    public native void onFailure(int code, String msg);

    @Override
    public native void onSuccess();
}
