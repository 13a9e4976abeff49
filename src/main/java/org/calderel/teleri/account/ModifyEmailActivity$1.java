/*
 * Text watcher for the email field: after each edit it enables the save button only when the
 * trimmed text is non-empty, and before each edit it clears the error view left by a failed
 * validation.
 */
package org.calderel.teleri.account;

import android.text.Editable;

import com.j2c.enhance.SoLoad295726598;

import org.calderel.teleri.ui.customlistener.SimpleTextWatcher;

public class ModifyEmailActivity$1 extends SimpleTextWatcher {
    public final ModifyEmailActivity this$0;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", ModifyEmailActivity$1.class);
    }

    public ModifyEmailActivity$1(ModifyEmailActivity activity) {
        this$0 = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Whitespace-only input such as two spaces trims to length 0, so the button stays
        // disabled.
        ModifyEmailActivity.access$100(this$0).setEnabled(s.toString().trim().length() > 0);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // 重新输入时去掉上次的错误提示
        ModifyEmailActivity.access$000(this$0).clearErrorView();
    }
}
