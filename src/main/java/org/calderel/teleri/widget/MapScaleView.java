/*
 * Draws a map scale bar: a label centred above an open-topped bracket whose width in pixels stands
 * for the labelled ground distance. refreshScaleView reads the map's scale per pixel, picks a
 * round label and recomputes scaleWidth, then asks for a new layout and a redraw. onMeasure sizes
 * the view from scaleWidth and the label height, and onDraw stacks the text, a gap and the bracket
 * from top to bottom. The two paints, the reused path and the size fields are shared state that
 * initVariables sets up before any of this runs.
 */
package org.calderel.teleri.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.amap.api.maps.AMap;

import org.calderel.teleri.core.utils.ColorUtil;
import org.calderel.teleri.ui.utils.UIUtils;

/**
 * MapScaleView - map scale view
 */
public class MapScaleView extends View {

    public Path path;
    public Paint mLinePaint;
    public int scaleWidth;
    public int scaleHeight;
    public int scaleSpaceText;
	public Paint mTextPaint;
	public int textSize;
	public String text;
	public int color;

    public MapScaleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initVariables();
    }

    public MapScaleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapScaleView(Context context) {
        this(context, null);
    }

    /**
     * Every constructor reaches this through the three-argument one, so the paints exist before
     * the first measure or draw. Until refreshScaleView runs, the bar shows the "10km" default at
     * 50 dp wide.
     */
    public final void initVariables() {

    	color = ColorUtil.parseColor("#FFE4E9F3");
    	path = new Path();

    	mLinePaint = new Paint();
		mLinePaint.setStrokeWidth(6);
		mLinePaint.setStyle(Paint.Style.STROKE);
		mLinePaint.setAntiAlias(true);
		mLinePaint.setColor(color);

        scaleWidth = UIUtils.dip2px(50f);
        scaleHeight = UIUtils.dip2px(4f);
        text = "10km";
        textSize = UIUtils.dip2px(11f);
        scaleSpaceText = UIUtils.dip2px(2f);

		mTextPaint = new Paint();
		mTextPaint.setColor(color);
		mTextPaint.setAntiAlias(true);
		mTextPaint.setTextSize(textSize);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    	int scaleSpx = scaleWidth;
    	int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int width = widthSize;
        // When the parent does not fix the width, the view asks for exactly the bar length,
        // clipped to the parent's limit under AT_MOST, so the measured width follows each
        // refreshScaleView.
        if (widthMode != MeasureSpec.EXACTLY) {
            width = scaleSpx;
            if (widthMode == MeasureSpec.AT_MOST) {
                width = Math.min(scaleSpx, widthSize);
            }
        }
        setMeasuredDimension(width, getHeightSize(heightMeasureSpec));
    }

    public final int getHeightSize(int heightMeasureSpec) {
    	int result = 0;
    	int specMode = MeasureSpec.getMode(heightMeasureSpec);
        int specSize = MeasureSpec.getSize(heightMeasureSpec);
        // Content height stacks the text size, the gap and the bracket height; under AT_MOST it is
        // returned without capping to the spec size, and under UNSPECIFIED any larger hint wins.
        int height = textSize + scaleSpaceText + scaleHeight;
    	switch (specMode) {
        case MeasureSpec.UNSPECIFIED:
            result = Math.max(height, specSize);
            break;
        case MeasureSpec.AT_MOST:
            result = height;
            break;
        case MeasureSpec.EXACTLY:
            result = specSize;
            break;
        }
        return result;
    }

	@Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float textSpx = mTextPaint.measureText(text);
        // The baseline sits at y = textSize, so the glyphs fill the top band, and x centres the
        // measured label over the bar's width.
        canvas.drawText(text, (scaleWidth-textSpx)/2, textSize, mTextPaint);
        drawLine(canvas);
    }

    public final void drawLine(Canvas canvas) {
        // The path field is reused on every draw, so it must be cleared here or each frame would
        // append another bracket. The four points trace the left tick down, the bottom edge, then
        // the right tick up, starting just below the text gap.
        path.reset();
        path.moveTo(0, textSize+scaleSpaceText);
        path.lineTo(0, textSize+scaleSpaceText+scaleHeight);
        path.lineTo(scaleWidth, textSize+scaleSpaceText+scaleHeight);
        path.lineTo(scaleWidth, textSize+scaleSpaceText);
        canvas.drawPath(path, mLinePaint);
    }

    public void refreshScaleView(AMap aMap) {
        if (aMap == null) {
            return;
        }
        // Scale per pixel times 100 is the distance covered by 100 pixels; the first band whose
        // upper bound is not below that value sets the label, and the width is the label's
        // distance divided by the scale per pixel. For example, a scale of 0.3 gives 30, which
        // falls in the "50m" band, and 5000 / 30 truncates to 166 pixels. Above 1000000 no band
        // matches, so text and width keep their previous values.
        double zoomValue = aMap.getScalePerPixel() * 100;
        if (zoomValue > 0 && zoomValue <= 14) {
            text = "10m";
            scaleWidth = (int) (1000/zoomValue);
        } else if (zoomValue <= 25) {
            text = "25m";
            scaleWidth = (int) (2500/zoomValue);
        } else if (zoomValue <= 50) {
            text = "50m";
            scaleWidth = (int) (5000/zoomValue);
        } else if (zoomValue <= 100) {
            text = "100m";
            scaleWidth = (int) (10000/zoomValue);
        } else if (zoomValue <= 200) {
            text = "200m";
            scaleWidth = (int) (20000/zoomValue);
        } else if (zoomValue <= 500) {
            text = "500m";
            scaleWidth = (int) (50000/zoomValue);
        } else if (zoomValue <= 1000) {
            text = "1km";
            scaleWidth = (int) (100000/zoomValue);
        } else if (zoomValue <= 2000) {
            text = "2km";
            scaleWidth = (int) (200000/zoomValue);
        } else if (zoomValue <= 5000) {
            text = "5km";
            scaleWidth = (int) (500000/zoomValue);
        } else if (zoomValue <= 10000) {
            text = "10km";
            scaleWidth = (int) (1000000/zoomValue);
        } else if (zoomValue <= 20000) {
            text = "20km";
            scaleWidth = (int) (2000000/zoomValue);
        } else if (zoomValue <= 30000) {
            text = "30km";
            scaleWidth = (int) (3000000/zoomValue);
        } else if (zoomValue <= 50000) {
            text = "50km";
            scaleWidth = (int) (5000000/zoomValue);
        } else if (zoomValue <= 100000) {
            text = "100km";
            scaleWidth = (int) (10000000/zoomValue);
        } else if (zoomValue <= 200000) {
            text = "200km";
            scaleWidth = (int) (20000000/zoomValue);
        } else if (zoomValue <= 500000) {
            text = "500km";
            scaleWidth = (int) (50000000/zoomValue);
        } else if (zoomValue <= 1000000) {
            text = "1000km";
            scaleWidth = (int) (100000000/zoomValue);
        }
        // The measured width depends on scaleWidth, so a new layout pass is needed as well as the
        // redraw.
        requestLayout();
        invalidate();
    }
}
