/*
 * Relays logout outcomes to a SimpleTbLoginListener. TbLoginManager.tbLogout calls onSuccess
 * directly, so through that path the listener always gets onTbLogoutSuccess.
 */
package org.calderel.teleri.login.tblogin;

import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.j2c.enhance.SoLoad295726598;

public final class TbLoginManager$6 implements AlibcLoginCallback {
    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", TbLoginManager$6.class);
    }

    @Override
    public void onSuccess(int code, String openId, String nickName) {
        // The code, open id and nick name are ignored; the listener learns only that logout
        // finished.
        val$listener.onTbLogoutSuccess();
    }

    @Override
    public void onFailure(int code, String msg) {
        val$listener.onTbLogoutFailure(code, msg);
    }

    public TbLoginManager$6(SimpleTbLoginListener listener) {
        val$listener = listener;
    }

    public final SimpleTbLoginListener val$listener;
}
