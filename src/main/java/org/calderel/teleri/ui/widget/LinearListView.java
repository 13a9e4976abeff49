/*
 * A vertical LinearLayout that renders rows from a LinearListViewAdapter without scrolling.
 * updateUI keeps one LinearViewHolder per row in mVHCahces, indexed by position, trims extra rows
 * and holders when the count shrinks, inflates holders only for new positions and rebinds every
 * row on each call.
 */
package org.calderel.teleri.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class LinearListView extends LinearLayout {
	public List<LinearViewHolder> mVHCahces;
	public LinearListViewAdapter mAdapter;
	public LayoutInflater mInflater;

	public LinearListView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public LinearListView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

	/**
	 * 初始化方法
	 */
	public final void init(Context context) {
		mInflater = LayoutInflater.from(context);
		mVHCahces = new ArrayList<>();
		setOrientation(LinearLayout.VERTICAL);
	}

	public void setAdapter(LinearListViewAdapter adapter) {
		mAdapter = adapter;
		updateUI();
	}

	/**
	 * 刷新界面
	 */
	public void updateUI() {
		// A null adapter or null or empty data clears all rows; the data list is checked here but
		// the row count comes from getCount.
		if (mAdapter == null) {
			removeAllViews();
			return;
		}
		if (mAdapter.getData() == null || mAdapter.getData().isEmpty()) {
			removeAllViews();
			return;
		}
		if (mAdapter.getCount() > getChildCount() || mAdapter.getCount() == getChildCount()) {
		} else {
			// Shrinking: with 5 rows and a count of 3, views at indexes 3 and 4 are removed and
			// the holder list is cut to 3.
			int startIndex = mAdapter.getCount();
			int removeCount = getChildCount() - startIndex;
			removeViews(startIndex, removeCount);
			while (mVHCahces.size() > mAdapter.getCount()) {
				mVHCahces.remove(mVHCahces.size() - 1);
			}
		}

		for (int i = 0; i < mAdapter.getCount(); i++) {
			LinearViewHolder vh;
			if (mVHCahces.size() - 1 < i) {
				vh = new LinearViewHolder(getContext(),
						mInflater.inflate(mAdapter.getItemLayoutId(), LinearListView.this, false));
				mVHCahces.add(vh);
			} else {
				vh = mVHCahces.get(i);
			}
			mAdapter.onBind(i, vh);
			// Reused holders are already attached, so only newly inflated views are added, keeping
			// rows in position order.
			if (vh.getConvertView().getParent() == null) {
				addView(vh.getConvertView());
			}
		}
	}
}
