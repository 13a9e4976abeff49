/*
 * Draws an image with rounded corners by rendering the view into an offscreen bitmap and then
 * erasing each corner area that lies outside a quarter circle. The top two corners are always cut,
 * and the bottom two only when bottom rounding is on. The top corners sit at the offset passed to
 * onScroll, so they follow scrolled content, while the bottom corners stay at the view's bottom
 * edge.
 */
package org.calderel.teleri.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import org.calderel.teleri.ui.R;

public class AlertImageView extends AppCompatImageView {

    /**
     * A fully transparent colour with SRC_OUT gives result alpha = source alpha × (1 − destination
     * alpha) = 0, so drawing a path erases that part of the offscreen bitmap.
     */
    public Paint paint;
    /**
     * Radius in pixels; the 24 default is used as is, not scaled by density, when the aiv_radius
     * attribute is absent.
     */
    public float radius = 24F;
    public int scrollY = 0;
    public boolean isBottomRound = false;

    public AlertImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AlertImageView);
        try {
            radius = a.getDimension(R.styleable.AlertImageView_aiv_radius, 24F);
        } finally {
            a.recycle();
        }
        paint = new Paint();
        paint.setColor(0x00000000);
        paint.setAntiAlias(true);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
    }

    /**
     * Redraws only when the offset really changes.
     */
    public void onScroll(int scrollY) {
        if (this.scrollY != scrollY) {
            this.scrollY = scrollY;
            invalidate();
        }
    }

    /**
     * No invalidate here, so the change shows on the next draw.
     */
    public void setBottomRound(boolean bottomRound) {
        this.isBottomRound = bottomRound;
    }

    @Override
    public void draw(Canvas canvas) {
        // A new ARGB_8888 bitmap is made on every draw, so the cleared corners keep an alpha
        // channel. createBitmap throws while the width or height is still 0, so such a draw
        // skips the corners.
        if (getWidth() <= 0 || getHeight() <= 0) {
            super.draw(canvas);
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bitmap);
        super.draw(c);
        drawLeftTop(c);
        drawRightTop(c);
        if (isBottomRound) {
            drawLeftBottom(c);
            drawRightBottom(c);
        }
        canvas.drawBitmap(bitmap, 0f, 0f, null);
        bitmap.recycle();
    }

    /**
     * 绘制左上角
     */
    public final void drawLeftTop(Canvas canvas) {
        // Outlines the area between the corner point and the arc: down the left edge from scrollY
        // + radius to scrollY, along the top to (radius, scrollY), then the arc turns
        // counterclockwise from its top point back to the left edge. With radius 24 and scrollY 10
        // the erased area spans x 0–24 and y 10–34.
        Path path = new Path();
        path.moveTo(0, radius + scrollY);
        path.lineTo(0, scrollY);
        path.lineTo(radius, scrollY);
        path.arcTo(new RectF(0, scrollY, radius * 2, scrollY + radius * 2), -90, -90);
        path.close();
        canvas.drawPath(path, paint);
    }

    /**
     * 绘制右上角
     */
    public final void drawRightTop(Canvas canvas) {
        // Mirror of the top-left cut: the arc starts at (width − radius, scrollY) and turns 90
        // degrees clockwise to the right edge.
        Path path = new Path();
        path.moveTo(getWidth(), radius + scrollY);
        path.lineTo(getWidth(), scrollY);
        path.lineTo(getWidth() - radius, scrollY);
        path.arcTo(new RectF(getWidth() - radius * 2, scrollY, getWidth(), scrollY + radius * 2), -90, 90);
        path.close();
        canvas.drawPath(path, paint);
    }

    /**
     * 绘制左下角
     */
    public final void drawLeftBottom(Canvas canvas) {
        // Bottom cuts ignore scrollY and use the view's own height.
        Path path = new Path();
        path.moveTo(0, getHeight() - radius);
        path.lineTo(0, getHeight());
        path.lineTo(radius, getHeight());
        path.arcTo(new RectF(0, getHeight() - radius * 2, radius * 2, getHeight()), 90, 90);
        path.close();
        canvas.drawPath(path, paint);
    }

    /**
     * 绘制右下角
     */
    public final void drawRightBottom(Canvas canvas) {
        Path path = new Path();
        path.moveTo(getWidth() - radius, getHeight());
        path.lineTo(getWidth(), getHeight());
        path.lineTo(getWidth(), getHeight() - radius);
        path.arcTo(new RectF(getWidth() - radius * 2, getHeight() - radius * 2, getWidth(), getHeight()), 0, 90);
        path.close();
        canvas.drawPath(path, paint);
    }
}
