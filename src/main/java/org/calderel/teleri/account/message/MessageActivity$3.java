/*
 * Response callback for the verification-code request. It always closes the loading dialog first,
 * shows the error message on failure, and otherwise starts a countdown on the get-code button.
 */
package org.calderel.teleri.account.message;

import org.calderel.teleri.ui.utils.CountDownUtil;
import com.j2c.enhance.SoLoad295726598;

import org.calderel.teleri.executor.base.inter.IBaseInter;

public class MessageActivity$3 extends IBaseInter {

    /**
     * Activity whose dialog, toast and countdown field this callback updates.
     */
    public final MessageActivity this$0;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", MessageActivity$3.class);
    }

    public MessageActivity$3(MessageActivity messageActivity) {
        this.this$0 = messageActivity;
    }

    @Override
    public void onResponse(Object obj, Exception exception) {
        this$0.closeLoadingDialog();
        if (exception != null) {
            this$0.toast(exception.getMessage());
            return;
        }
        // 验证码已发出，按钮倒计时后才能再次获取
        this$0.mCountDownUtil = new CountDownUtil(this$0.getVerCode);
        // Stored on the activity so that onDestroy can end the countdown.
        this$0.mCountDownUtil.start();
    }
}
