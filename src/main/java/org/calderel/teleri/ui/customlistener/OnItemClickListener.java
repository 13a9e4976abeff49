/*
 * Callback that receives an item's view and position when it is clicked.
 */
package org.calderel.teleri.ui.customlistener;

import android.view.View;

/**
 * 每个item的点击事件监听器
 */
public interface OnItemClickListener {
    void onItemClick(View view, int position);
}
