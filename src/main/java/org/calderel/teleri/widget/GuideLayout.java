/*
 * A FrameLayout that clips its own drawing to a rectangle with the top two corners rounded by 12dp
 * and the bottom corners square. init builds the radii and one Path, and onDraw rebuilds that path
 * from the current size on each draw.
 */
package org.calderel.teleri.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import org.calderel.teleri.ui.utils.UIUtils;

/**
 * 圆角引导提示
 */
public class GuideLayout extends FrameLayout {

    public Path mPath;

    public float[] rids;

    public GuideLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GuideLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public GuideLayout(Context context) {
        super(context);
        init();
    }

    public final void init() {
        // addRoundRect reads these as x/y radius pairs for top-left, top-right, bottom-right and
        // bottom-left, so only the top corners curve.
        rids = new float[] {
                UIUtils.dip2px(12.0F), UIUtils.dip2px(12.0F), UIUtils.dip2px(12.0F), UIUtils.dip2px(12.0F),
                0, 0, 0, 0
        };
        mPath = new Path();
    }

    @Override
    public void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        // Without the reset, each draw would append another shape to the same path.
        mPath.reset();
        mPath.addRoundRect(new RectF(0, 0, w, h), rids, Path.Direction.CW);
        canvas.clipPath(mPath);
        super.onDraw(canvas);
    }

}
