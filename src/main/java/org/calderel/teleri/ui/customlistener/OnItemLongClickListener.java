/*
 * Callback that receives an item's view and position when it is long-pressed.
 */
package org.calderel.teleri.ui.customlistener;

import android.view.View;

/**
 * 每个item的长按事件监听器
 */
public interface OnItemLongClickListener {
    void onItemLongClick(View view, int position);
}
