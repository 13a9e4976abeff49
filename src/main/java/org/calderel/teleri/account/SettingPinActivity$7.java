/*
 * Consumer of a Throwable that keeps its SettingPinActivity in this$0. The native accept body
 * comes from the library registered when this class initialises.
 */
package org.calderel.teleri.account;

import com.j2c.enhance.SoLoad295726598;

import io.reactivex.functions.Consumer;

public class SettingPinActivity$7 implements Consumer<Throwable> {
    public final SettingPinActivity this$0;

    public SettingPinActivity$7(SettingPinActivity settingPinActivity) {
        this.this$0 = settingPinActivity;
    }

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", SettingPinActivity$7.class);
    }

    @Override
    public native void accept(Throwable throwable) throws Exception;
}
