package org.calderel.teleri.account;

import com.j2c.enhance.SoLoad295726598;

import io.reactivex.functions.Consumer;

/**
 * String-result consumer; val$email is set at construction and never reassigned.
 */
public class ModifyEmailActivity$2 implements Consumer<String> {
    public final ModifyEmailActivity this$0;
    public final String val$email;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", ModifyEmailActivity$2.class);
    }

    public ModifyEmailActivity$2(ModifyEmailActivity activity, String email) {
        this$0 = activity;
        val$email = email;
    }

    @Override
    public native void accept(String result) throws Exception;
}
