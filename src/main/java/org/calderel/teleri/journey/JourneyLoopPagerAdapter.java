/*
 * Shows a looping pager of images, passing each string item to ImageLoad as the image to load. One
 * shared drawable serves as both the placeholder and the error image.
 */
package org.calderel.teleri.journey;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import java.util.List;

import org.calderel.teleri.R;
import org.calderel.teleri.ui.adapter.ViewHolder;
import org.calderel.teleri.ui.utils.glide.ImageLoad;
import org.calderel.teleri.ui.utils.glide.ImageLoadOptions;
import org.calderel.teleri.ui.widget.looppager.BaseLoopPagerAdapter;

public class JourneyLoopPagerAdapter extends BaseLoopPagerAdapter<String> {

    public ImageLoadOptions options;

    public JourneyLoopPagerAdapter(Context context, List<String> dataList) {
        super(context, dataList, R.layout.item_travel_review_page);
        // The default image is decoded once per adapter, not once per page. fitCenter scales each
        // loaded image to fit inside the view.
        Bitmap bmp = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.img_download_default);
        BitmapDrawable drawable = new BitmapDrawable(mContext.getResources(), bmp);
        ImageLoadOptions options = ImageLoadOptions.create();
        options.placeholder(drawable);
        options.error(drawable);
        options.fitCenter();
        this.options = options;
    }

    @Override
    public void convert(ViewHolder holder, int position, final String text) {
        ImageView imageView = holder.getView(R.id.imgBg);
        // The view is cleared through ImageLoad before the new item's load starts.
        ImageLoad.clearConvertView(imageView);
        ImageLoad.loadImageWithOptoins(text, imageView,options);
    }
}
