package com.yunos.zebrax.zebracarpoolsdk.ui.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * The banner at the top of a screen that shows a pushed message until it is tapped or hidden. Pushed
 * messages arrive on the push socket's thread: the banner changes on the main thread.
 */
public class FloatMessageView extends androidx.appcompat.widget.AppCompatTextView {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public FloatMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
    }

    public void setClickListener(View.OnClickListener listener) {
        setOnClickListener(listener);
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        if (Looper.myLooper() == Looper.getMainLooper()) super.setText(text, type);
        else MAIN.post(() -> super.setText(text, type));
    }

    public void show() {
        MAIN.post(() -> setVisibility(VISIBLE));
    }

    public void hide() {
        MAIN.post(() -> setVisibility(GONE));
    }
}
