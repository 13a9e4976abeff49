/*
 * Consumer of a String result that keeps both its SettingPinActivity and the mv_code string given
 * at construction. Its accept is native and reads these fields.
 */
package org.calderel.teleri.account;

import com.j2c.enhance.SoLoad295726598;

import io.reactivex.functions.Consumer;

public class SettingPinActivity$4 implements Consumer<String> {
    public final SettingPinActivity this$0;
    public final String val$mv_code;

    public SettingPinActivity$4(SettingPinActivity settingPinActivity, String mvCode) {
        this.this$0 = settingPinActivity;
        this.val$mv_code = mvCode;
    }

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", SettingPinActivity$4.class);
    }

    @Override
    public native void accept(String result) throws Exception;
}
