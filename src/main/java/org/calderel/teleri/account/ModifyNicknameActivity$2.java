package org.calderel.teleri.account;

import android.text.Editable;

import com.j2c.enhance.SoLoad295726598;

import org.calderel.teleri.ui.customlistener.SimpleTextWatcher;

/**
 * Text watcher that, after each edit, recomputes isNickChange by comparing the trimmed text with
 * the starting nickname (a null nickname counts as empty). It enables save only when the text
 * differs from that nickname and is non-empty.
 */
public class ModifyNicknameActivity$2 extends SimpleTextWatcher {
    public final ModifyNicknameActivity this$0;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", ModifyNicknameActivity$2.class);
    }

    public ModifyNicknameActivity$2(ModifyNicknameActivity activity) {
        this$0 = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString().trim();
        // Example: with a starting nickname of "tom", clearing the field gives "", which differs,
        // so isNickChange is true and back will prompt; the button stays disabled because the
        // length is 0.
        this$0.isNickChange = !text.equals(ModifyNicknameActivity.access$300(this$0) == null ? "" : ModifyNicknameActivity.access$300(this$0));
        ModifyNicknameActivity.access$400(this$0).setEnabled(this$0.isNickChange && text.length() > 0);
    }
}
