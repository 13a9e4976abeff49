/*
 * Input filter that rejects a whole insertion if any character in it is not a letter, digit,
 * underscore or hyphen.
 */
package org.calderel.teleri.account;

import android.text.InputFilter;
import android.text.Spanned;

import com.j2c.enhance.SoLoad295726598;

public class ModifyNicknameActivity$1 implements InputFilter {
    public final ModifyNicknameActivity this$0;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", ModifyNicknameActivity$1.class);
    }

    public ModifyNicknameActivity$1(ModifyNicknameActivity activity) {
        this$0 = activity;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // 昵称只收字母、数字、汉字、下划线和中划线，其它字符（空格、表情等）丢弃
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            if (!(Character.isLetterOrDigit(c) || c == '_' || c == '-')) {
                // Returning "" drops the entire inserted range, so pasting "ab c" inserts nothing
                // rather than "abc"; returning null below keeps the source as typed.
                return "";
            }
        }
        return null;
    }
}
