/*
 * Covers a newly shown activity with a previously captured bitmap and fades the cover out. The
 * caller sets sPreview, can check isPreViewReady, calls prepareAnimation to add a full-screen
 * ImageView over the decor view, and then calls animate. animate clears both static fields and
 * removes the cover from its parent when the fade ends.
 */
package org.calderel.teleri.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * 页面切换动画：把上一页的截图盖在新页面上，再淡出
 */
public class ActivitySplitAnimationUtil {
    public static Bitmap sPreview;
    private static ImageView sCover;

    public static boolean isPreViewReady() {
        // A recycled bitmap cannot be drawn, so it counts as not ready.
        return sPreview != null && !sPreview.isRecycled();
    }

    public static void prepareAnimation(Activity activity) {
        sCover = new ImageView(activity);
        sCover.setImageBitmap(sPreview);
        ((ViewGroup) activity.getWindow().getDecorView()).addView(sCover,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public static void animate(Activity activity, int duration) {
        final View cover = sCover;
        // Calling animate without prepareAnimation first does nothing.
        if (cover == null) return;
        sCover = null;
        sPreview = null;
        // The end action removes the cover from its parent after the fade, so the new page
        // underneath becomes usable.
        cover.animate().alpha(0f).setDuration(duration).withEndAction(() -> ((ViewGroup) cover.getParent()).removeView(cover)).start();
    }
}
