/*
 * Error handler for the email update request: it closes the loading dialog, turns the throwable
 * into a display message through ApiException.handleException and shows it as a toast, leaving the
 * screen open so the user can retry.
 */
package org.calderel.teleri.account;

import com.cyderen.sdk.core.net.exception.ApiException;
import com.j2c.enhance.SoLoad295726598;

import io.reactivex.functions.Consumer;

public class ModifyEmailActivity$3 implements Consumer<Throwable> {
    public final ModifyEmailActivity this$0;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", ModifyEmailActivity$3.class);
    }

    public ModifyEmailActivity$3(ModifyEmailActivity activity) {
        this$0 = activity;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        this$0.closeLoadingDialog();
        this$0.toast(ApiException.handleException(throwable).getDisplayMessage());
    }
}
