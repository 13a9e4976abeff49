/*
 * Wraps a pull-to-refresh list so that its inner scrolling list is a VehicleStateListView rather
 * than the library's default list. The four constructors only pass their arguments to the matching
 * superclass constructors.
 */
package org.calderel.teleri.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

/**
 * 车辆状态的下拉刷新ListView
 */
public class PullToRefreshVehicleStateListView extends PullToRefreshListView {

	public PullToRefreshVehicleStateListView(Context context) {
		super(context);
	}

	public PullToRefreshVehicleStateListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PullToRefreshVehicleStateListView(Context context, PullToRefreshBase.Mode mode) {
		super(context, mode);
	}

	public PullToRefreshVehicleStateListView(Context context, PullToRefreshBase.Mode mode,
                                             PullToRefreshBase.AnimationStyle style) {
		super(context, mode, style);
	}

	/**
	 * Overrides the library's factory for the refreshable view. The same attrs reach the new list,
	 * so XML attributes apply to the inner list.
	 */
	protected ListView createListView(Context context, AttributeSet attrs) {
		ListView lv = new VehicleStateListView(context, attrs);
		return lv;
	}

}
