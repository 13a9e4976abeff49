/*
 * Draws itself on an oval GradientDrawable filled with one fixed opaque blue, which replaces any
 * background set in the layout; a square size gives a circle.
 */
package com.yunos.zebrax.zebracarpoolsdk.ui.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

/** A round button. */
public class CircleButton extends androidx.appcompat.widget.AppCompatButton {
    public CircleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        GradientDrawable bg = new GradientDrawable();
        bg.setShape(GradientDrawable.OVAL);
        bg.setColor(0xFF3A7BFF);
        setBackground(bg);
    }
}
