/*
 * An image view that clips its drawing to a rectangle with rounded top corners and square bottom
 * corners, rebuilding the clip path from the current size on every draw.
 */
package org.calderel.teleri.mall.mallview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import org.calderel.teleri.ui.utils.UIUtils;

public class MallImageView extends AppCompatImageView {

    public Path mPath;
    /**
     * Path radii come as x,y pairs for top-left, top-right, bottom-right and bottom-left, so the
     * 8dp values round only the two top corners.
     */
    public float[] rids = new float[]{UIUtils.dip2px(8),UIUtils.dip2px(8),UIUtils.dip2px(8),UIUtils.dip2px(8),0,0,0,0,};

    public MallImageView(Context context) {
        super(context);
    }

    public MallImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MallImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The path is created once and reset on each draw, so a size change always shows up in the
        // clip.
        if(mPath == null){
            mPath = new Path();
        }
        mPath.reset();
        int width = getWidth();
        int height = getHeight();
        mPath.addRoundRect(new RectF(0, 0, width, height), rids, Path.Direction.CW);
        canvas.clipPath(mPath);
        super.onDraw(canvas);
    }
}
