/*
 * Wraps one inflated row view so LinearListView can keep it by position and rebind it through the
 * adapter on each refresh.
 */
package org.calderel.teleri.ui.widget;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;

public class LinearViewHolder {
	public Context mContext;
	public View mConvertView;
	public SparseArray<View> mViews;

	public LinearViewHolder(Context context, View itemView) {
		mContext = context;
		mViews = new SparseArray<View>();
		mConvertView = itemView;
	}

	public View getConvertView() {
		return mConvertView;
	}

}
