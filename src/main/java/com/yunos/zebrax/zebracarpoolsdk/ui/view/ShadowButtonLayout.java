package com.yunos.zebrax.zebracarpoolsdk.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** A raised frame round a button, drawn raised above what lies under it. */
public class ShadowButtonLayout extends FrameLayout {
    public ShadowButtonLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setElevation(6 * context.getResources().getDisplayMetrics().density);
    }
}
