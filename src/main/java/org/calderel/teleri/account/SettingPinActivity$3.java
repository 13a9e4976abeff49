/*
 * Text watcher keeping a SettingPinActivity in this$0 for its native afterTextChanged. That body
 * is bound by the library registered in the static block.
 */
package org.calderel.teleri.account;

import android.text.Editable;

import com.j2c.enhance.SoLoad295726598;

import org.calderel.teleri.ui.customlistener.SimpleTextWatcher;

public class SettingPinActivity$3 extends SimpleTextWatcher {
    public final SettingPinActivity this$0;

    public SettingPinActivity$3(SettingPinActivity settingPinActivity) {
        this.this$0 = settingPinActivity;
    }

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", SettingPinActivity$3.class);
    }

    @Override
    public native void afterTextChanged(Editable editable);
}
