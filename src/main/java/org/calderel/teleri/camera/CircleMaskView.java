/*
 * Overlay view that paints a white layer over its whole area with a transparent circular hole in
 * the upper part, then a grey ring drawn just outside the hole.
 */
package org.calderel.teleri.camera;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import org.calderel.teleri.R;
import org.calderel.teleri.ui.utils.UIUtils;

public class CircleMaskView extends View {

    public final Paint mPaintFill = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint mPaintline = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CircleMaskView(Context context) {
        this(context, null);
    }

    public CircleMaskView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleMaskView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public final void init() {
        // A software layer lets the XOR circle combine with the rectangle drawn just before it
        // inside this view's own layer, so the hole shows through.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        mPaintFill.setStyle(Paint.Style.FILL);
        mPaintFill.setColor(android.graphics.Color.WHITE);
        mPaintline.setStyle(Paint.Style.STROKE);
        mPaintline.setColor(getResources().getColor(R.color.color_4d999999));
        mPaintline.setStrokeWidth(UIUtils.dip2px(2));
    }

    @Override
    public void onDraw(Canvas canvas) {

        super.onDraw(canvas);
        drawCircleMask(canvas);
        drawCircleStroke(canvas);
    }

    /**
     * Example: in a 1000x1500 view the hole is centred at (500, 600) with radius 1000*7/25 = 280;
     * integer division is applied at each step.
     */
    public final void drawCircleMask(Canvas canvas) {
        canvas.save();

        // 第一层画为蒙版背景(矩形)
        canvas.drawRect(new Rect(0, 0, getWidth(), getHeight()), mPaintFill);

        // 设置蒙版的绘制模式
        mPaintFill.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.XOR));
        // 画中间的圆
        canvas.drawCircle(getWidth() / 2, getHeight() * 2 / 5, getWidth() * 7 / 25, mPaintFill);

        // Resetting the mode makes the next onDraw paint its rectangle normally instead of with
        // XOR.
        mPaintFill.setXfermode(null);

        canvas.restore();

    }

    public final void drawCircleStroke(Canvas canvas) {
        canvas.save();

        // Same centre as the hole, but the radius is 7dp larger, so the 2dp ring sits just outside
        // the hole's edge.
        canvas.drawCircle(getWidth() / 2, getHeight() * 2 / 5, getWidth() * 7 / 25 + UIUtils.dip2px(7), mPaintline);
        canvas.restore();
    }
}
