/*
 * Caches child views of an inflated layout for adapters that reuse convertView. The holder stores
 * itself as the view's tag. get() returns that tag when present, or else inflates a new layout.
 * getView() looks up each id once and keeps it in a SparseArray.
 */
package org.calderel.teleri.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;

public class ViewHolder {
    public SparseArray<View> views;
    public View convertView;

    public ViewHolder(Context context, int layoutRes, int viewNum) {
        views = new SparseArray<>(viewNum);
        // Inflated with a null parent, so the root's XML layout params are not applied.
        convertView = LayoutInflater.from(context).inflate(layoutRes, null);
        convertView.setTag(this);
    }

    public static ViewHolder get(Context context, View convertView, int layoutRes) {
        return get(context,convertView,layoutRes,10);
    }

    /**
     * viewNum only sizes the SparseArray; the three-argument overload passes 10.
     */
    public static ViewHolder get(Context context, View convertView, int layoutRes, int viewNum) {
        if (convertView == null || convertView.getTag() == null) {
            return new ViewHolder(context, layoutRes, viewNum);
        } else {
            return (ViewHolder) convertView.getTag();
        }
    }

    public <T extends View> T getView(int resId) {
        View view = views.get(resId);
        if (view == null) {
            view = convertView.findViewById(resId);
            views.put(resId, view);
        }
        // Unchecked cast: the caller's T must match the view's real type, or the error shows up
        // where the result is used.
        return (T) view;
    }

    public View getConvertView() {
        return convertView;
    }
}
