/*
 * A round avatar view that loads a photo URL at 58x58 dp, center-cropped and at high priority. It
 * shows the bitmap and hands it to one optional listener, which PCHeadBlurView uses to build its
 * blurred background.
 */
package org.calderel.teleri.personalcenter.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

import com.bumptech.glide.Priority;

import org.calderel.teleri.ui.utils.DisplayUtil;
import org.calderel.teleri.ui.utils.glide.ImageLoad;
import org.calderel.teleri.ui.utils.glide.ImageLoadOptions;
import org.calderel.teleri.ui.utils.glide.listener.SimpleLoadListener;
import org.calderel.teleri.widget.CircleImageView;

public class PCHeadImageView extends CircleImageView {

    /**
     * Holds a single listener: setListener replaces any earlier one, and null stops notifications.
     */
    public OnSetBitmapListener mListener;

    public PCHeadImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void load(String photoUrl) {
        ImageLoadOptions options = ImageLoadOptions.create();
        options.override(DisplayUtil.dip2px(58), DisplayUtil.dip2px(58));
        options.priority(Priority.HIGH);
        options.centerCrop();

        SimpleLoadListener<Bitmap> loadListener = new SimpleLoadListener<Bitmap>() {

            @Override
            public void onCompleted(Bitmap resource) {
                decorator.detach();
                setImageBitmap(resource);
                if (mListener != null) {
                    mListener.onBitmap(resource);
                }
            }
        };
        ImageLoad.loadImageByTarget(photoUrl, getContext(), options, loadListener);
    }

    public void setListener(OnSetBitmapListener listener) {
        this.mListener = listener;
    }

    /**
     * Called with the bitmap after each completed load.
     */
    public interface OnSetBitmapListener {

        void onBitmap(Bitmap bitmap);

    }

}
