/*
 * An image view that clips its drawing to the circle inscribed in its bounds before the superclass
 * draws.
 */
package org.calderel.teleri.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import org.calderel.teleri.ui.styleable.BanmaImageView;

/**
 * 圆形头像：按控件内切圆裁剪
 */
public class CircleImageView extends BanmaImageView {

    public final Path mClip = new Path();

    public CircleImageView(Context context) {
        this(context, null);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onDraw(Canvas canvas) {
        mClip.reset();
        // The radius is half the smaller side, so a wide view shows a centred circle. The path is
        // rebuilt on each draw to follow size changes.
        mClip.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        // save and restore keep the clip from affecting later drawing on this canvas.
        canvas.save();
        canvas.clipPath(mClip);
        super.onDraw(canvas);
        canvas.restore();
    }
}
