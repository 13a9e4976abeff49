/*
 * Error callback for the save request. ApiException.handleException turns any Throwable into an
 * exception whose display message is toasted. The activity stays open with the entered values, so
 * the user can correct them and resend.
 */
package org.calderel.teleri.account;

import com.cyderen.sdk.core.net.exception.ApiException;
import com.j2c.enhance.SoLoad295726598;

import io.reactivex.functions.Consumer;

public class SetEmergencyContactActivity$4 implements Consumer<Throwable> {
    public final SetEmergencyContactActivity this$0;

    public SetEmergencyContactActivity$4(SetEmergencyContactActivity setEmergencyContactActivity) {
        this.this$0 = setEmergencyContactActivity;
    }

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", SetEmergencyContactActivity$4.class);
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        this$0.toast(ApiException.handleException(throwable).getDisplayMessage());
    }
}
