package com.cyderen.sdk.uikit.customlistener;

import android.view.View;

/**
 * Interface definition for a callback to be invoked
 * when an item in an Adapter has been clicked.
 */
public interface OnItemClickListener {

    /**
     * Item click callback.
     *
     * @param view     The view that was clicked
     * @param position The position of the view in the adapter
     */
    void onItemClick(View view, int position);
}
