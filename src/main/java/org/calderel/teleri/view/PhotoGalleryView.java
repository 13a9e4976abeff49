/*
 * Lays out store photos in a horizontal row of square image views. Each photo shows the default
 * store icon first, and then one shared ImageLoader fetches the real image in the background.
 */
package org.calderel.teleri.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;

import org.calderel.teleri.R;
import org.calderel.teleri.util.ImageLoader;

/**
 * 门店照片横排：每张一个图片框，先显示默认图，取到网络图后换上
 */
public class PhotoGalleryView {
    private final LinearLayout view;

    /** anchor：界面上任一视图，取它的 Context */
    public PhotoGalleryView(ArrayList<String> urls, View anchor) {
        view = new LinearLayout(anchor.getContext());
        view.setOrientation(LinearLayout.HORIZONTAL);
        ImageLoader loader = new ImageLoader(anchor.getContext());
        // The density factor turns 96dp into pixels with truncation: density 3 gives 288 pixels
        // per side.
        int size = (int) (96 * anchor.getResources().getDisplayMetrics().density);
        for (String url : urls) {
            ImageView photo = new ImageView(anchor.getContext());
            photo.setScaleType(ImageView.ScaleType.CENTER_CROP);
            view.addView(photo, new LinearLayout.LayoutParams(size, size));
            // Each call starts its own background fetch, so the photos arrive independently and in
            // any order.
            loader.loadImage(url, photo, "httpsGet", R.drawable.vehecle_care_store_default_icon);
        }
    }

    public View getView() {
        return view;
    }
}
