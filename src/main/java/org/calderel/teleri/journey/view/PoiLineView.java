/*
 * Draws a route as a white polyline through paired x and y coordinates, then marks the first and
 * last points with filled dots in two fixed colors. reDraw swaps in new coordinate lists and
 * schedules a redraw, and nothing is drawn until both lists are non-empty and equal in length.
 */
package org.calderel.teleri.journey.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.calderel.teleri.ui.utils.UIUtils;

public class PoiLineView extends View {
  public List<Float> xValues = new ArrayList<>();
  public List<Float> yValues = new ArrayList<>();
  public int radius= UIUtils.dip2px(5);
  public Path mPath;
  public Paint mPaint;

  public PoiLineView(Context context, AttributeSet attrs) {
    super(context, attrs);
    mPath = new Path();
    mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    mPaint.setColor(Color.WHITE);
    mPaint.setStrokeWidth(4);
    mPaint.setStyle(Paint.Style.STROKE);

  }

  public void reDraw(List<Float> xValues, List<Float> yValues) {
    this.xValues = xValues;
    this.yValues = yValues;
    // postInvalidate lets reDraw be called from a thread other than the UI thread.
    postInvalidate();
  }




  @Override
  public void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    if (xValues.size() > 0 && yValues.size() > 0 && xValues.size() == yValues.size()) {
      // The path is reset on each draw so earlier routes don't pile up in the shared Path.
      mPath.reset();
      for (int i = 0; i < xValues.size(); i++) {
        if (i == 0) {
          mPath.moveTo(xValues.get(i), yValues.get(i));
        } else {
          mPath.lineTo(xValues.get(i), yValues.get(i));
        }

      }
      // Color and style are set again here because the previous draw left the paint set to fill
      // with the end-point color.
      mPaint.setColor(Color.WHITE);
      mPaint.setStyle(Paint.Style.STROKE);
      canvas.drawPath(mPath, mPaint);

      //绘制起点
      mPaint.setStyle(Paint.Style.FILL);
      mPaint.setColor(Color.parseColor("#4BD6B3"));

      float startX = xValues.get(0);
      startX = getCenterWithEdge(startX, radius, getWidth());
      float startY = yValues.get(0);
      startY = getCenterWithEdge(startY, radius, getHeight());
      canvas.drawCircle(startX, startY, radius, mPaint);

      //绘制终点
      mPaint.setStyle(Paint.Style.FILL);
      mPaint.setColor(Color.parseColor("#FF5500"));

      float endX = xValues.get(xValues.size() - 1);
      endX = getCenterWithEdge(endX, radius, getWidth());
      float endY = yValues.get(yValues.size() - 1);
      endY = getCenterWithEdge(endY, radius, getHeight());
      canvas.drawCircle(endX, endY, radius, mPaint);
    }
  }

  /**
   * Returns start unchanged, ignoring radius and width, so each dot is centered exactly on its
   * point.
   */
  public final float getCenterWithEdge(float start, int radius, int width) {
    return start;
  }


}
