/*
 * Focus listener for the phone field: when the field loses focus and a non-empty number has been
 * typed, it runs the activity's phone validation, which shows or clears the inline error. An empty
 * field gets no error.
 */
package org.calderel.teleri.account;

import android.view.View;

import com.j2c.enhance.SoLoad295726598;

import org.calderel.teleri.ui.widget.ClearEditText;

public class ModifyPhoneActivity$1 implements ClearEditText.OnFocusChangeListener {
    public final ModifyPhoneActivity this$0;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", ModifyPhoneActivity$1.class);
    }

    public ModifyPhoneActivity$1(ModifyPhoneActivity activity) {
        this$0 = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus && ModifyPhoneActivity.access$100(this$0) != null && ModifyPhoneActivity.access$100(this$0).length() > 0) {
            ModifyPhoneActivity.access$000(this$0);
        }
    }
}
