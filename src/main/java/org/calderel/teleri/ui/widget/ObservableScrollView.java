/*
 * A ScrollView that passes each scroll-position change, after the base class has handled it, to at
 * most one registered listener.
 */
package org.calderel.teleri.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * @description 设置滑动监听的滑动布局
 */
public class ObservableScrollView extends ScrollView {

    public ObservableScrollView(Context context) {
        super(context);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onScrollChanged(int left, int top, int oldLeft, int oldTop) {
        super.onScrollChanged(left, top, oldLeft, oldTop);
        // Positions are in pixels; with no listener, only ScrollView itself handles the change.
        if (mOnScrollChangedListener != null) {
            mOnScrollChangedListener.onScrollChanged(left, top, oldLeft, oldTop);
        }
    }

    public OnScrollChangedListener mOnScrollChangedListener;

    public interface OnScrollChangedListener {

        void onScrollChanged(int left, int top, int oldLeft, int oldTop);
    }

    /**
     * Replaces the previous listener; null stops the relay.
     */
    public void setOnScrollChangedListener(OnScrollChangedListener listener) {
        mOnScrollChangedListener = listener;
    }
}
