/*
 * Masks PIN input by wrapping the text in Masked, which keeps the source's length but returns a
 * filled circle at every index.
 */
package org.calderel.teleri.widget;

import android.text.method.PasswordTransformationMethod;
import android.view.View;

/**
 * PIN 输入框：输入的数字立即显示为圆点
 */
public class DigitMaskTransformation extends PasswordTransformationMethod {

    @Override
    public CharSequence getTransformation(CharSequence source, View view) {
        // Replacing the superclass result also skips its brief display of the last typed
        // character.
        return new Masked(source);
    }

    /**
     * Holds the source by reference, so length follows later edits to it.
     */
    public static class Masked implements CharSequence {
        public final CharSequence source;

        public Masked(CharSequence source) {
            this.source = source;
        }

        @Override
        public int length() {
            return source.length();
        }

        @Override
        public char charAt(int index) {
            return '\u25CF';
        }

        @Override
        public CharSequence subSequence(int start, int end) {
            // Slices are wrapped again, so no sub-range shows the typed digits.
            return new Masked(source.subSequence(start, end));
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            // Builds the masked text, e.g. a three-digit source becomes three circles.
            for (int i = 0; i < length(); i++) sb.append(charAt(i));
            return sb.toString();
        }
    }
}
