package org.calderel.teleri.account;

import com.cyderen.sdk.core.net.exception.ApiException;
import com.j2c.enhance.SoLoad295726598;

import io.reactivex.functions.Consumer;

/**
 * Error handler for the mobile change request: it closes the loading dialog opened in
 * modifyMobileRequest and shows the message from ApiException.handleException as a toast, leaving
 * the screen open.
 */
public class ModifyPhoneActivity$7 implements Consumer<Throwable> {
    public final ModifyPhoneActivity this$0;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", ModifyPhoneActivity$7.class);
    }

    public ModifyPhoneActivity$7(ModifyPhoneActivity activity) {
        this$0 = activity;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        this$0.closeLoadingDialog();
        this$0.toast(ApiException.handleException(throwable).getDisplayMessage());
    }
}
