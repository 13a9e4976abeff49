/*
 * Builder that collects Glide request settings for ImageLoad. Placeholder, error image, size and
 * priority go straight into requestOptions. Bitmap transformations are queued in a list and only
 * folded into requestOptions when build runs. Every setter returns this so calls chain, e.g.
 * create().placeholder(id).centerCrop().
 */
package org.calderel.teleri.ui.utils.glide;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CenterInside;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片加载参数：占位图、失败图、尺寸、优先级，变换按调用顺序叠加
 */
public class ImageLoadOptions {

    /**
     * Each setter reassigns this field with Glide's result instead of relying on the old
     * reference.
     */
    public RequestOptions requestOptions = new RequestOptions();
    /**
     * Kept in call order; build applies them first to last.
     */
    public final List<Transformation<Bitmap>> transformations = new ArrayList<>();

    public static ImageLoadOptions create() {
        return new ImageLoadOptions();
    }

    public ImageLoadOptions placeholder(int resId) {
        requestOptions = requestOptions.placeholder(resId);
        return this;
    }

    public ImageLoadOptions placeholder(Drawable drawable) {
        requestOptions = requestOptions.placeholder(drawable);
        return this;
    }

    public ImageLoadOptions error(int resId) {
        requestOptions = requestOptions.error(resId);
        return this;
    }

    public ImageLoadOptions error(Drawable drawable) {
        requestOptions = requestOptions.error(drawable);
        return this;
    }

    public ImageLoadOptions override(int width, int height) {
        requestOptions = requestOptions.override(width, height);
        return this;
    }

    public ImageLoadOptions priority(Priority priority) {
        requestOptions = requestOptions.priority(priority);
        return this;
    }

    /**
     * Order matters: centerCrop() then circleCrop() first crops to the target box and then cuts a
     * circle from that result.
     */
    public ImageLoadOptions transform(Transformation<Bitmap> transformation) {
        transformations.add(transformation);
        return this;
    }

    /**
     * The four scale shortcuts only queue a transformation, so calling two of them runs both.
     */
    public ImageLoadOptions centerCrop() {
        return transform(new CenterCrop());
    }

    public ImageLoadOptions circleCrop() {
        return transform(new CircleCrop());
    }

    public ImageLoadOptions fitCenter() {
        return transform(new FitCenter());
    }

    public ImageLoadOptions centerInside() {
        return transform(new CenterInside());
    }

    /** 合成 Glide 的 RequestOptions */
    public RequestOptions build() {
        // With no transformations, requestOptions goes out as set; with one, it is applied alone;
        // with two or more, they are wrapped in one MultiTransformation in list order.
        if (transformations.isEmpty()) return requestOptions;
        if (transformations.size() == 1) return requestOptions.transform(transformations.get(0));
        return requestOptions.transform(new MultiTransformation<>(transformations));
    }
}
