/*
 * Consumer of a String result holding a SettingPinActivity in this$0. Its accept is native and may
 * throw, bound through the library registered in the static block.
 */
package org.calderel.teleri.account;

import com.j2c.enhance.SoLoad295726598;

import io.reactivex.functions.Consumer;

public class SettingPinActivity$6 implements Consumer<String> {
    public final SettingPinActivity this$0;

    public SettingPinActivity$6(SettingPinActivity settingPinActivity) {
        this.this$0 = settingPinActivity;
    }

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", SettingPinActivity$6.class);
    }

    @Override
    public native void accept(String result) throws Exception;
}
