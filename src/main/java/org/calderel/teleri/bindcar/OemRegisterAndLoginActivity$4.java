/*
 * Callback for the request started by getAgreement. On success it stores the text, sets the flag
 * and shows the agreement row only for non-empty text, so for example "" hides it. It then
 * recomputes btn_ok, because checkAgree demands a tick only while the row is visible.
 */
package org.calderel.teleri.bindcar;

import android.view.View;

import com.j2c.enhance.SoLoad295726598;

import org.calderel.teleri.login.UserPresenterImpl;

public class OemRegisterAndLoginActivity$4 implements UserPresenterImpl.RequestListener {
    public final OemRegisterAndLoginActivity this$0;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", OemRegisterAndLoginActivity$4.class);
    }

    public OemRegisterAndLoginActivity$4(OemRegisterAndLoginActivity activity) {
        this.this$0 = activity;
    }

    @Override
    public void onSuccess(String result) {
        // 有协议时显示“同意协议”一行，需勾选后才能下一步
        OemRegisterAndLoginActivity.access$402(this$0, result);
        OemRegisterAndLoginActivity.access$102(this$0, true);
        OemRegisterAndLoginActivity.access$300(this$0).setVisibility(result == null || result.isEmpty() ? View.GONE : View.VISIBLE);
        OemRegisterAndLoginActivity.access$200(this$0);
    }

    @Override
    public void onFailed() {
        // Failure only clears the flag; the row's visibility and btn_ok's state stay as they were.
        OemRegisterAndLoginActivity.access$102(this$0, false);
    }
}
