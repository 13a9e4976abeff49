/*
 * Holds one RecyclerView item view and caches its child views by id in a SparseArray, so repeated
 * lookups of an id that was found skip findViewById.
 */
package org.calderel.teleri.ui.adapter;

import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewHolder extends RecyclerView.ViewHolder {

    public SparseArray<View> views;

    public RecyclerViewHolder(View itemView) {
        super(itemView);
        this.views = new SparseArray<>();
    }

    public static RecyclerViewHolder createViewHolder(View view) {
        return new RecyclerViewHolder(view);
    }

    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        // A lookup that found nothing stores null, which reads back as null here, so an id absent
        // from the item is searched again on every call.
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }
}
