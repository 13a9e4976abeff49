/*
 * Draws a two-ring chart: the first item of mPieItems is an arc on an outer ring and each later
 * item is an arc on a smaller inner ring. Each arc is sized by itemValue over totalValue and
 * clipped by the animated end angles. onMeasure fixes the centre and the two bounding ovals, which
 * onDraw needs. onDraw also draws a leader line, a name label and a formatted value for each item,
 * and records each value label's position in mPieItemBeanList. onTouchEvent hit-tests those
 * recorded positions on touch-down and passes the matching item type to the registered
 * OnItemClickListener.
 */
package org.calderel.teleri.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.calderel.teleri.bean.PieItemBean;
import org.calderel.teleri.core.utils.LogUtils;
import org.calderel.teleri.ui.utils.UIUtils;

public class DoublePieChartView extends View {
    public int pieCenterX;
    public int pieCenterY;
    public int outerPieRadius;
    public int innerPieRadius;
    /**
     * Start angles in degrees for the outer and inner arcs, where 0 is the 3 o'clock direction of
     * Canvas.drawArc; every inner item starts at innerStart.
     */
    public float outerStart;
    public float innerStart;
    public Paint piePaint;
    public Paint textPaint;
    /**
     * 绘制百分数和颜色块之间的分割线
     */
    public Paint linePaint;
    /**
     * Paint for the numeric value label; its colour is set to each item's colour just before the
     * value is drawn.
     */
    public Paint textValuePaint;
    public RectF outerPieOval;
    public RectF innerPieOval;

    public DecimalFormat df;
    public float smallMargin;
    public float percentStartX;
    public float percentStartY;
    /**
     * Hit-test records for the value labels, cleared and refilled on each onDraw, so touches only
     * match labels from the last draw.
     */
    public List<PieItemBean> mPieItemBeanList;

    /**
     * Angle in degrees that each ring's animation has reached; an arc's sweep is this minus the
     * ring's start, capped at the item's own angle.
     */
    public float outerAnimatedValue;
    public float innerAnimatedValue;
    /**
     * Denominator for each item's share of 360 degrees: with the default 1000, an item value of
     * 250 sweeps 90 degrees.
     */
    public float totalValue = 1000;
    /**
     * Items to chart; index 0 goes on the outer ring and all others go on the inner ring.
     */
    public List<PieItemBean> mPieItems;
    public OnItemClickListener onItemClickListener;


    public DoublePieChartView(final Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DoublePieChartView(final Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        pieCenterX = width / 2;
        pieCenterY = height / 2;
        // Radii of 83dp and 73dp with 6dp strokes centred on them give an outer band of 80 to 86dp
        // and an inner band of 70 to 76dp, leaving a 4dp gap.
        outerPieRadius = UIUtils.dip2px(83);
        // The ovals are only ever created here, so onDraw needs a measure pass to have run first.
        outerPieOval = new RectF();
        outerPieOval.left = pieCenterX - outerPieRadius;
        outerPieOval.top = pieCenterY - outerPieRadius;
        outerPieOval.right = pieCenterX + outerPieRadius;
        outerPieOval.bottom = pieCenterY + outerPieRadius;

        innerPieRadius = UIUtils.dip2px(73);
        innerPieOval = new RectF();
        innerPieOval.left = pieCenterX - innerPieRadius;
        innerPieOval.top = pieCenterY - innerPieRadius;
        innerPieOval.right = pieCenterX + innerPieRadius;
        innerPieOval.bottom = pieCenterY + innerPieRadius;
    }

    public final void init(Context context) {
        smallMargin = UIUtils.dip2px(2);
        // Value labels always show two decimals, so 12.5 becomes "12.50" and 0.3 becomes "0.30".
        df = new DecimalFormat("##0.00");
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        // Alpha 0x80 makes the item names half-transparent white.
        textPaint.setColor(0x80FFFFFF);
        textPaint.setTextSize(UIUtils.sp2px(10));

        textValuePaint = new Paint();
        textValuePaint.setAntiAlias(true);
        textValuePaint.setTextSize(UIUtils.sp2px(12));

        piePaint = new Paint();
        piePaint.setAntiAlias(true);
        // STROKE style makes drawArc outline 6dp-thick rings instead of filling wedges.
        piePaint.setStyle(Paint.Style.STROKE);

        piePaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        piePaint.setStrokeWidth(UIUtils.dip2px(6));
        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setStrokeWidth(UIUtils.dip2px(1));
        mPieItemBeanList = new ArrayList<PieItemBean>();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        LogUtils.d("outerPieRadius:" + outerPieRadius);
        mPieItemBeanList.clear();
        // The ovals are rebuilt from the current centre and radii, so changes to these public
        // fields made since measuring take effect.
        outerPieOval.left = pieCenterX - outerPieRadius;
        outerPieOval.top = pieCenterY - outerPieRadius;
        outerPieOval.right = pieCenterX + outerPieRadius;
        outerPieOval.bottom = pieCenterY + outerPieRadius;

        innerPieOval.left = pieCenterX - innerPieRadius;
        innerPieOval.top = pieCenterY - innerPieRadius;
        innerPieOval.right = pieCenterX + innerPieRadius;
        innerPieOval.bottom = pieCenterY + innerPieRadius;

        if (mPieItems != null && mPieItems.size() > 0) {
            for (int pieIndex = 0; pieIndex < mPieItems.size(); pieIndex++) {
                // Before each item's arc, a full black circle is stroked on that item's ring as
                // its background.
                piePaint.setColor(0xFF000000);
                if (pieIndex == 0) {
                    canvas.drawArc(outerPieOval, 0, 360, false, piePaint);
                } else {
                    canvas.drawArc(innerPieOval, 0, 360, false, piePaint);

                }
                piePaint.setColor(mPieItems.get(pieIndex).itemColour);
                float angle = mPieItems.get(pieIndex).itemValue / totalValue * 360f;
                // Nothing is drawn for the item, including its line and labels, until both rings'
                // animated values have reached their start angles, which makes both differences
                // non-negative.
                if (Math.min(angle, outerAnimatedValue - outerStart) >= 0 && Math.min(angle, innerAnimatedValue - innerStart) >= 0) {

                    if (pieIndex == 0) {
                        // With outerStart 0, an angle of 90 and outerAnimatedValue 60, the sweep
                        // is 60; once the animated value reaches 120 the sweep stays capped at 90.
                        canvas.drawArc(outerPieOval, outerStart, Math.min(angle, outerAnimatedValue - outerStart), false, piePaint);
                    } else {
                        canvas.drawArc(innerPieOval, innerStart, Math.min(angle, innerAnimatedValue - innerStart), false, piePaint);
                    }

                    float lineStartX, lineStartY, lineEndX, lineEndY;

                    // Midpoint of the item's full sector, converted from degrees to radians: start
                    // 0 with angle 90 gives 45 degrees, about 0.785 rad. The line points there
                    // even while the arc is still animating.
                    float medianAngle = (float) (((pieIndex == 0 ? outerStart : innerStart) + angle / 2f) / 180 * Math.PI);
                    if (pieIndex == 0) {
                        // The line runs from just inside the ring radius out to 1.4 times it along
                        // the midpoint direction. The outer item's end is pushed 27dp down and the
                        // inner items' ends 27dp up, which moves the two groups of labels apart.
                        lineStartX = pieCenterX + outerPieRadius * 0.99f * (float) Math.cos(medianAngle);
                        lineStartY = pieCenterY + outerPieRadius * 0.97f * (float) Math.sin(medianAngle);
                        lineEndX = pieCenterX + outerPieRadius * 1.4f * (float) Math.cos(medianAngle);
                        lineEndY = pieCenterY + outerPieRadius * 1.4f * (float) Math.sin(medianAngle)
                                + UIUtils.dip2px(27);
                    } else {
                        lineStartX = pieCenterX + innerPieRadius * 0.99f * (float) Math.cos(medianAngle);
                        lineStartY = pieCenterY + innerPieRadius * 0.97f * (float) Math.sin(medianAngle);
                        lineEndX = pieCenterX + innerPieRadius * 1.4f * (float) Math.cos(medianAngle);
                        lineEndY = pieCenterY + innerPieRadius * 1.4f * (float) Math.sin(medianAngle)
                                - UIUtils.dip2px(27);

                    }

                    linePaint.setColor(mPieItems.get(pieIndex).itemColour);
                    canvas.drawLine(lineStartX, lineStartY, lineEndX, lineEndY, linePaint);

                    String text = mPieItems.get(pieIndex).itemType;
                    String numValue = "" + df.format(mPieItems.get(pieIndex).itemValue);
                    float textLength = textPaint.measureText(text);
                    float textValueLength = textValuePaint.measureText(numValue);
                    float maxTextLength = Math.max(textLength, textValueLength);
                    float textStartX = lineEndX;
                    // The value's baseline sits two margins above the line end, and the name sits
                    // a further value-text size plus one margin above that, so both rest above the
                    // horizontal underline.
                    float textStartY = lineEndY - textValuePaint.getTextSize() - smallMargin * 3;

                    percentStartX = lineEndX;
                    percentStartY = lineEndY - smallMargin * 2;

                    // Labels go to the right of the line end when the line starts in the right
                    // half of the chart, otherwise to its left, and the shorter string is centred
                    // within the longer one's width. For example, a 40px name and a 60px value on
                    // the right put the name at lineEndX plus one margin plus 10 and the value at
                    // lineEndX plus one margin.
                    if (lineStartX > pieCenterX) {
                        textStartX = textStartX + smallMargin + Math.abs(textLength - maxTextLength) / 2;
                        percentStartX = percentStartX + smallMargin + Math.abs(textValueLength - maxTextLength) / 2;
                    } else {
                        // On the left side the label block, maxTextLength wide, ends one margin
                        // before lineEndX.
                        textStartX = textStartX - (smallMargin + maxTextLength - Math.abs(textLength - maxTextLength) / 2);
                        percentStartX = percentStartX - (smallMargin + maxTextLength - Math.abs(textValueLength - maxTextLength) / 2);
                    }

                    canvas.drawText(text, textStartX, textStartY, textPaint);
                    textValuePaint.setColor(mPieItems.get(pieIndex).itemColour);
                    canvas.drawText(numValue, percentStartX, percentStartY, textValuePaint);

                    // Stores the value label's baseline start and width for the hit test in
                    // onTouchEvent.
                    mPieItemBeanList.add(new PieItemBean(text, percentStartX, percentStartY, textValueLength));

                    float underLineStartX = lineEndX;
                    float underLineStartY = lineEndY;
                    // The underline spans the label block plus a margin on each side, extending
                    // away from the chart centre.
                    float undrLineStopX = lineStartX > pieCenterX ? lineEndX + smallMargin * 2 + maxTextLength
                            : lineEndX - (smallMargin * 2 + maxTextLength);
                    float undrLineStopY = lineEndY;
                    canvas.drawLine(underLineStartX, underLineStartY, undrLineStopX, undrLineStopY, linePaint);
                }
            }
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only touch-down is tested. The hit box covers the value label's width horizontally and
        // runs from 33dp above to 16dp below its baseline. Every matching entry fires the
        // listener, and the event still goes to View.onTouchEvent, whose result is returned.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            float touchStartX = event.getX();
            float touchStartY = event.getY();
            for (int i = 0; i < mPieItemBeanList.size(); i++) {
                float numStartX = mPieItemBeanList.get(i).numStartX;
                float numStartY = mPieItemBeanList.get(i).numStartY;
                float itemValueWidth = mPieItemBeanList.get(i).itemValueWidth;
                if ((touchStartX >= numStartX) && (touchStartX <= numStartX + itemValueWidth)
                        && (touchStartY >= numStartY - UIUtils.dip2px(33)) && (touchStartY <= numStartY + UIUtils.dip2px(16))) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(mPieItemBeanList.get(i).itemType);
                    }
                }
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * Receives the itemType string of the value label that was touched.
     */
    public interface OnItemClickListener {
        void onItemClick(String itemStr);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
