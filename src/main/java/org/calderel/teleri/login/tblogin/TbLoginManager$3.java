/*
 * Login callback that, on success, goes on to fetch the user id instead of reporting login
 * success. The listener therefore hears only the user-id outcome.
 */
package org.calderel.teleri.login.tblogin;

import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.j2c.enhance.SoLoad295726598;

public final class TbLoginManager$3 implements AlibcLoginCallback {
   public final SimpleTbLoginListener val$listener;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", TbLoginManager$3.class);
    }

    public TbLoginManager$3(SimpleTbLoginListener listener) {
        val$listener = listener;
    }

    @Override
    public void onSuccess(int code, String openId, String nickName) {
        // getYunOsUserId reports the session's open id through onTbAndGetUserIdSuccess, or reports
        // code -1 when no open id is present.
        TbLoginManager.getYunOsUserId(val$listener);
    }

    @Override
    public void onFailure(int code, String msg) {
        val$listener.onTbAndGetUserIdFailure(code, msg);
    }
}
