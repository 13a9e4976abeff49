package com.cyderen.sdk.uikit.customlistener;

import android.view.View;

/**
 * Interface definition for a callback to be invoked
 * when an item in an Adapter has been long clicked
 */
public interface OnItemLongClickListener {

    /**
     * Item long click callback.
     *
     * @param view     The view that was long clicked
     * @param position The position of the view in the adapter
     */
    void onItemLongClick(View view, int position);
}
