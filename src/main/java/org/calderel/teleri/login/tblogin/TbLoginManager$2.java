/*
 * Adapts the SDK login callback to a SimpleTbLoginListener. Success and failure are forwarded one
 * to one. On success the code, open id and nick name are dropped, so the listener learns only that
 * login succeeded.
 */
package org.calderel.teleri.login.tblogin;

import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.j2c.enhance.SoLoad295726598;

public final class TbLoginManager$2 implements AlibcLoginCallback {
    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", TbLoginManager$2.class);
    }

    @Override
    public void onSuccess(int code, String openId, String nickName) {
        val$listener.onTbSuccess();
    }

    @Override
    public void onFailure(int code, String msg) {
        val$listener.onTbFailure(code, msg);
    }

    public TbLoginManager$2(SimpleTbLoginListener listener) {
        // Both callbacks dereference this listener, so it must be non-null.
        val$listener = listener;
    }

    public final SimpleTbLoginListener val$listener;
}
