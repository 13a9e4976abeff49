/*
 * Supplies LinearListView with its data, row count, row layout and per-row binding.
 */
package org.calderel.teleri.ui.widget;

import java.util.List;

public abstract class LinearListViewAdapter<T> {

	public abstract List<T> getData();

	public abstract int getCount();

	public abstract void onBind(int position, LinearViewHolder holder);

	public abstract int getItemLayoutId();

}
