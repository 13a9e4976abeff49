/*
 * Click listener holding a SettingPinActivity in this$0. Its onClick is native, bound when the
 * static block registers the library for this class.
 */
package org.calderel.teleri.account;

import android.view.View;

import com.j2c.enhance.SoLoad295726598;

public class SettingPinActivity$10 implements View.OnClickListener {
    public final SettingPinActivity this$0;

    public SettingPinActivity$10(SettingPinActivity settingPinActivity) {
        this.this$0 = settingPinActivity;
    }

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", SettingPinActivity$10.class);
    }

    @Override
    public native void onClick(View v);
}
