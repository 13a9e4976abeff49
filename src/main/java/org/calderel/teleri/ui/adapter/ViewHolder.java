package org.calderel.teleri.ui.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;

/**
 * @description: Adaptive ViewHolder
 */
public class ViewHolder {
    public SparseArray<View> views;
    public View convertView;

    /**
     * Constructor to initialize the ViewHolder
     *
     * @param context Context
     * @param layoutId  Layout of current item
     * @param viewSize  Pre-allocated memory space
     */
    public ViewHolder(Context context, int layoutId, int viewSize) {
        this.views = new SparseArray<>(viewSize);
        // Inflated with a null parent, so the layout params of the root from XML are not applied.
        // The tag lets get() find this holder again from the view.
        convertView = LayoutInflater.from(context).inflate(layoutId, null);
        convertView.setTag(this);
    }

    /**
     * Get ViewHolder object
     *
     * @param context       Context
     * @param convertView View currently displayed
     * @param layoutId      Layout of current item
     * @return Self-made ViewHolder object
     */
    public static ViewHolder get(Context context, View convertView, int layoutId) {
        // The default capacity is 10 cached views.
        return get(context, convertView, layoutId, 10);
    }

    /**
     * A recycled view hands back the holder stored in its tag. A null view, or one without a tag,
     * gets a new holder. layoutId and viewSize are only used in that case.
     */
    public static ViewHolder get(Context context, View convertView, int layoutId, int viewSize) {
        if (convertView == null || convertView.getTag() == null) {
            ViewHolder holder = new ViewHolder(context, layoutId, viewSize);
            return holder;
        }
        else {
            return (ViewHolder) convertView.getTag();
        }
    }

    /**
     * Method to get a Widget by id
     *
     * @param viewId Widget id
     * @return Specified Widget object
     */
    public <T extends View> T getView(int viewId) {
        // Looked up once per id and then cached, as in RecyclerViewHolder.
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    /**
     * Method to get convertView
     *
     * @return Current convertView
     */
    public View getConvertView() {
        return convertView;
    }
}
