/*
 * Success handler for the get-code request: it shows a toast that the code was sent, starts the
 * countdown on the get-code view, and moves focus to the code field. It does not close a loading
 * dialog, since getVerifyCode does not open one.
 */
package org.calderel.teleri.account;

import org.calderel.teleri.R;
import com.j2c.enhance.SoLoad295726598;

import io.reactivex.functions.Consumer;

public class ModifyPhoneActivity$4 implements Consumer<String> {
    public final ModifyPhoneActivity this$0;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", ModifyPhoneActivity$4.class);
    }

    public ModifyPhoneActivity$4(ModifyPhoneActivity activity) {
        this$0 = activity;
    }

    @Override
    public void accept(String result) throws Exception {
        ModifyPhoneActivity.access$700(this$0, R.string.verify_code_sent);
        ModifyPhoneActivity.access$1000(this$0).start();
        ModifyPhoneActivity.access$1100(this$0).requestFocus();
    }
}
