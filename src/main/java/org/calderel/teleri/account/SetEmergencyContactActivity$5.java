/*
 * Third callback given to the save request. It dismisses the loading dialog that onClick shows
 * just before sending, and changes no other activity state.
 */
package org.calderel.teleri.account;

import com.j2c.enhance.SoLoad295726598;

import io.reactivex.functions.Action;

public class SetEmergencyContactActivity$5 implements Action {
    public final SetEmergencyContactActivity this$0;

    public SetEmergencyContactActivity$5(SetEmergencyContactActivity setEmergencyContactActivity) {
        this.this$0 = setEmergencyContactActivity;
    }

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", SetEmergencyContactActivity$5.class);
    }

    @Override
    public void run() throws Exception {
        this$0.closeLoadingDialog();
    }
}
