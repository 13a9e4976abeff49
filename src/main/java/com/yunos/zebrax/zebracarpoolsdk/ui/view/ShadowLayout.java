package com.yunos.zebrax.zebracarpoolsdk.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** A frame drawn raised above what lies under it. */
public class ShadowLayout extends FrameLayout {
    public ShadowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setElevation(6 * context.getResources().getDisplayMetrics().density);
    }
}
