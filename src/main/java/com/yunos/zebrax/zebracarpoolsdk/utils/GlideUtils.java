/*
 * Loads an image URL with Glide, resizes the ImageView's layout to match the decoded bitmap, then
 * displays the image in that view.
 */
package com.yunos.zebrax.zebracarpoolsdk.utils;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.yunos.zebrax.zebracarpoolsdk.R;

public class GlideUtils {

    public static void loadImage(final Context context, String url, final ImageView imageView) {
        final RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.default_img_failed)
                .error(R.mipmap.default_img_failed);

        Glide.with(context).load(url).apply(options).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                // The loaded drawable must be a BitmapDrawable and the view's layout params
                // RelativeLayout params, since both are cast. The new width and height come from
                // BitmapUtil.getImageSize.
                ImageSize imageSize = BitmapUtil.getImageSize(((BitmapDrawable) resource).getBitmap());
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
                layoutParams.width = imageSize.getWidth();
                layoutParams.height = imageSize.getHeight();
                imageView.setLayoutParams(layoutParams);

                // The already-loaded drawable goes back through Glide so it is shown in the
                // resized view with the same placeholder and error image.
                Glide.with(context).load(resource).apply(options).into(imageView);
            }
        });
    }
}
