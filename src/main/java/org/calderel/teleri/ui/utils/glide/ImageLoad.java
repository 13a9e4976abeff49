/*
 * Wraps Glide loads into image views, bitmap callbacks and blocking fetches. Most calls go through
 * with, which yields null for a null context or for an Activity that is destroyed or finishing.
 * Each loader then skips the request silently rather than start work for a dead page. Option sets
 * come from ImageLoadOptions.build at call time. getBitmap, clearConvertView and clearMemory call
 * Glide directly, with no such check.
 */
package org.calderel.teleri.ui.utils.glide;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;

import org.calderel.teleri.ui.utils.glide.listener.LoadListener;

/**
 * Glide 图片加载的统一入口
 */
public class ImageLoad {

    /** 页面已销毁时返回 null，不再加载 */
    public static RequestManager with(Context context) {
        if (context == null) return null;
        // Only Activity contexts are checked; any other context, such as an Application, goes
        // straight to Glide.
        if (context instanceof Activity && (((Activity) context).isDestroyed() || ((Activity) context).isFinishing())) {
            return null;
        }
        return Glide.with(context);
    }

    public static void loadImage(String url, ImageView imageView) {
        // imageView must not be null: its context is read before any check.
        loadImage(imageView.getContext(), url, imageView);
    }

    public static void loadImage(Context context, String url, ImageView imageView) {
        RequestManager manager = with(context);
        if (manager != null) manager.load(url).into(imageView);
    }

    public static void loadImageWithOptoins(String url, ImageView imageView, ImageLoadOptions options) {
        RequestManager manager = with(imageView.getContext());
        // options must be non-null; build merges its placeholder, error image, size, priority and
        // transformations.
        if (manager != null) manager.load(url).apply(options.build()).into(imageView);
    }

    public static void loadFileImage(Context context, File file, ImageView imageView) {
        RequestManager manager = with(context);
        if (manager != null) manager.load(file).into(imageView);
    }

    public static void loadImageByTarget(String url, Context context, ImageLoadOptions options, LoadListener<Bitmap> listener) {
        RequestManager manager = with(context);
        if (manager == null) return;
        // The listener may be null, since both callbacks test it; a failure reports loadFailed
        // with null rather than a cause.
        manager.asBitmap().load(url).apply(options.build()).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                if (listener != null) listener.loadCompleted(resource);
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                if (listener != null) listener.loadFailed(null);
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
            }
        });
    }

    /** 同步取图，须在子线程调用；失败返回 null */
    public static Bitmap getBitmap(Context context, String url, ImageLoadOptions options) {
        try {
            // submit().get() blocks until the bitmap is decoded. Any exception, including a null
            // context or options or an interrupted wait, is caught and becomes null. The
            // application context keeps the request apart from any page lifecycle.
            return Glide.with(context.getApplicationContext()).asBitmap().load(url).apply(options.build()).submit().get();
        } catch (Exception e) {
            return null;
        }
    }

    /** 复用的列表项先取消旧的加载 */
    public static void clearConvertView(View view) {
        // Clears through the application-context manager, which cancels whatever request is bound
        // to this view.
        if (view != null) Glide.with(view.getContext().getApplicationContext()).clear(view);
    }

    public static void clearMemory(Context context) {
        // Glide expects clearMemory to run on the main thread.
        Glide.get(context).clearMemory();
    }
}
