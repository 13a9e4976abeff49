/*
 * Password masking whose shown text has the source's length but an asterisk at every index.
 * Overriding getTransformation replaces the superclass's masking entirely.
 */
package org.calderel.teleri.widget;

import android.text.method.PasswordTransformationMethod;
import android.view.View;

/**
 * 密码输入框中每个字符都显示成星号
 */
public class AsteriskPasswordTransformationMethod extends PasswordTransformationMethod {

    @Override
    public CharSequence getTransformation(final CharSequence source, View view) {
        // Reads source live, so the mask grows and shrinks with the typed text.
        return new CharSequence() {
            @Override
            public int length() {
                return source.length();
            }

            @Override
            public char charAt(int index) {
                return '*';
            }

            @Override
            public CharSequence subSequence(int start, int end) {
                // Returns the unmasked source slice; only charAt and length are masked.
                return source.subSequence(start, end);
            }
        };
    }
}
