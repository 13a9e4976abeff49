package org.calderel.teleri.account;

import com.j2c.enhance.SoLoad295726598;

import io.reactivex.functions.Consumer;

/**
 * A second String consumer, separate from ModifyPhoneActivity$4, also capturing only the activity.
 */
public class ModifyPhoneActivity$6 implements Consumer<String> {
    public final ModifyPhoneActivity this$0;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", ModifyPhoneActivity$6.class);
    }

    public ModifyPhoneActivity$6(ModifyPhoneActivity activity) {
        this$0 = activity;
    }

    @Override
    public native void accept(String result) throws Exception;
}
