/*
 * A LinearLayout whose flag canChildGetEvent, set through setTouchEventTransmit, decides whether
 * touch events reach its children or are taken by this layout.
 */
package org.calderel.teleri.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

/**
 * 该类用于：做为父布局解决部分滑动冲突，通过setTouchEventTransmit方法可控制触摸事件是否继续向子view传送
 */

public class EventLinearLayout extends LinearLayout {
	public boolean canChildGetEvent = true;//是否让子View来获得事件，由开关控制
	public EventLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (!canChildGetEvent) {
			// Intercepting every event sends the rest of the gesture to this layout's onTouchEvent
			// instead of to the children.
			return true;
		}
		return super.onInterceptTouchEvent(ev);
	}
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		//消费DOWN事件，使后续事件交由本布局处理
		if(event.getActionMasked()==MotionEvent.ACTION_DOWN){
			return true;
		}
		return super.onTouchEvent(event);
	}
	public void setTouchEventTransmit(boolean canChildGetEvent){
		this.canChildGetEvent = canChildGetEvent;
	}
	
}
