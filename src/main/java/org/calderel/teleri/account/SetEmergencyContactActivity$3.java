/*
 * Success callback for the save request sent from SetEmergencyContactActivity.onClick. It shows
 * the save-success toast through the activity's static accessor and then closes the screen,
 * returning to whatever started it.
 */
package org.calderel.teleri.account;

import org.calderel.teleri.R;
import com.j2c.enhance.SoLoad295726598;

import io.reactivex.functions.Consumer;

public class SetEmergencyContactActivity$3 implements Consumer<String> {
    public final SetEmergencyContactActivity this$0;

    public SetEmergencyContactActivity$3(SetEmergencyContactActivity setEmergencyContactActivity) {
        this.this$0 = setEmergencyContactActivity;
    }

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", SetEmergencyContactActivity$3.class);
    }

    @Override
    public void accept(String result) throws Exception {
        SetEmergencyContactActivity.access$400(this$0, R.string.save_success);
        this$0.finish();
    }
}
