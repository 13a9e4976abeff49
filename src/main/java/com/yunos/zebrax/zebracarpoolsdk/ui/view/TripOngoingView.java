/*
 * Wraps the ongoing-trip layout in a LinearLayout: construction inflates that layout and attaches
 * it as this view's children, and hide and show switch the whole view between GONE and VISIBLE, so
 * hidden content takes no layout space.
 */
package com.yunos.zebrax.zebracarpoolsdk.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.yunos.zebrax.zebracarpoolsdk.R;

public class TripOngoingView extends LinearLayout {

    public TripOngoingView(Context context) {
        this(context, null);
    }

    public TripOngoingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TripOngoingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init(){
        LayoutInflater.from(getContext()).inflate(R.layout.zebrax_view_float_ongoing, TripOngoingView.this);
    }

    public void hide(){
        setVisibility(GONE);
    }

    public void show(){
        setVisibility(VISIBLE);
    }

}
