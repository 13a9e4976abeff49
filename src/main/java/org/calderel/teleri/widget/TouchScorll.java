/*
 * A ScrollView that renews its request for ancestors not to intercept each time it checks a touch
 * for interception.
 */
package org.calderel.teleri.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * @Description 始终请求父控件不拦截触摸事件的滚动控件
 */
public class TouchScorll extends ScrollView {

	public TouchScorll(Context context) {
		super(context);
	}

	public TouchScorll(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TouchScorll(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {

		// This runs on every intercept check, so the request is renewed throughout the gesture and
		// not only at its start.
		getParent().requestDisallowInterceptTouchEvent(true);
		return super.onInterceptTouchEvent(ev);
	}

}
