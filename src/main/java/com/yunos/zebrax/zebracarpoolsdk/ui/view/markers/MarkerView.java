package com.yunos.zebrax.zebracarpoolsdk.ui.view.markers;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

/** A map marker drawn from one of the zebrax marker layouts. */
public class MarkerView extends FrameLayout {
    public MarkerView(Context context, int layout) {
        super(context);
        LayoutInflater.from(context).inflate(layout, this, true);
    }
}
