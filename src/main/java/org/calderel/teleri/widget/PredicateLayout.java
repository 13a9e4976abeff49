package org.calderel.teleri.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import java.util.Hashtable;

/**
 * Flow layout: children go left to right and wrap to a new row once their summed widths reach the
 * available width.
 */
public class PredicateLayout extends LinearLayout {

	int cellTop, cellLeft, cellRight, cellBottom;

	private class ChildRect {
		int left;
		int top;
		int right;
		int bottom;
	}
	Hashtable childRects = new Hashtable();

	/**
	 * Sums the widths of the position children just before index count, each plus an 8px gap,
	 * after the left padding. computeLeft(2, 5) = paddingLeft + w3 + 8 + w4 + 8.
	 */
	public int computeLeft(int position, int count) {

		if (position > 0)
			return computeLeft(position - 1, count - 1)
					+ getChildAt(count - 1).getMeasuredWidth() + 8;
		else
			return getPaddingLeft();
	}

	public PredicateLayout(Context context, int width, int height) {
		super(context);
	}

	public PredicateLayout(Context context) {
		super(context);
	}

	public PredicateLayout(Context context, AttributeSet set) {
		super(context, set);
	}

	protected LinearLayout.LayoutParams generateDefaultLayoutParams() {
		return new LinearLayout.LayoutParams(1, 1);
	}

	protected void onLayout(boolean paramBoolean, int paramInt1,
			int paramInt2, int paramInt3, int paramInt4) {

		int count = getChildCount();
		for (int i = 0; i < count; i++) {

			View v = getChildAt(i);
			// Rects come only from the last onMeasure; a child without one is not laid out.
			ChildRect cr = (ChildRect) childRects.get(v);
			if (cr != null)
				v.layout(cr.left, cr.top, cr.right, cr.bottom);
			else {
				Log.i("MyLayout", "error");
			}
		}
	}

	protected void onMeasure(int widthSpec, int heightSpec) {

		int len = 0;

		int specSize = MeasureSpec.getSize(widthSpec);

		int count = getChildCount();

		cellLeft = 0;
		cellRight = 0;
		cellTop = 5;
		cellBottom = 0;

		// top of the previously placed child
		int lastTop = 0;

		// index of the first child in the current row
		int pos = 0;

		// height of the tallest child in the current row
		int rowHeight = 0;
		for (int i = 0; i < count; i++) {

			View v = getChildAt(i);

			// A spec of 0 is UNSPECIFIED with size 0, so each child reports its natural size and
			// its layout params don't limit it.
			v.measure(0, 0);
			int width = v.getMeasuredWidth();
			int childHeight = v.getMeasuredHeight();

			len += width;
			ChildRect cr = new ChildRect();

			cellLeft = computeLeft(i - pos, i);
			cellRight = cellLeft + v.getMeasuredWidth();

			// The wrap test adds the widths plus the 8px gaps between children in the row.
			if (len + 8 * (i - pos) >= specSize) {
				len = width;
				cellLeft = 0;
				cellRight = cellLeft + v.getMeasuredWidth();

				// The new row's offset uses the height of the tallest child in the previous row.
				cellTop = lastTop + rowHeight + 5;
				rowHeight = 0;
				pos = i;

			}
			rowHeight = Math.max(rowHeight, childHeight);
			cellBottom = cellTop + v.getMeasuredHeight();
			lastTop = cellTop;

			cr.left = cellLeft;
			cr.top = cellTop + 3;
			cr.right = cellRight;
			cr.bottom = cellBottom;
			childRects.put(v, cr);
		}

		// Height ends at the bottom of the last row's tallest child; with no children it is 0.
		setMeasuredDimension(specSize, lastTop + rowHeight);
	}
}
