/*
 * Draws a vertical line down the left edge, dashed or solid, or nothing when the type is EMPTY,
 * the default. setDashed chooses the type and setLineColor the color, and each triggers a redraw.
 * A TimelineDecorator built from the view's attributes is attached and detached along with the
 * window.
 */
package org.calderel.teleri.journeyarrange;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import org.calderel.teleri.R;
import org.calderel.teleri.ui.decorator.Decorator;
import org.calderel.teleri.ui.decorator.DecoratorOwner;
import org.calderel.teleri.ui.decorator.TimelineDecorator;
import org.calderel.teleri.ui.utils.DisplayUtil;

public class DashLine extends View implements TimelineDecorator.TimelineView, DecoratorOwner {

  public enum lineType {
    EMPTY,
    DASHED,
    FULL;
  }

  public lineType isDashed = lineType.EMPTY;
  public Path mPath;

  public PathEffect mEffect;

  public Paint mPaint;

  public int mColor;
  public TimelineDecorator decorator;


  public DashLine(Context context, AttributeSet attrs) {
    super(context, attrs);
    mColor = ContextCompat.getColor(context, R.color.line);

    mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    mPaint.setStyle(Paint.Style.STROKE);
    mPaint.setStrokeWidth(DisplayUtil.dip2px(5));

    mPath = new Path();
    mPath.reset();
    mPath.moveTo(0, 0);
    // The path is a fixed 1000-pixel line at x = 0, so the canvas clips it to the view's height,
    // and with a 5 dp stroke only half of its width falls inside the view.
    mPath.lineTo(0, 1000);

    // Dashes and gaps are each 5 dp long, and the phase of 1 shifts the pattern one pixel along
    // the line.
    mEffect = new DashPathEffect(new float[] { DisplayUtil.dip2px(5),
                                           DisplayUtil.dip2px(5) }, 1);

    decorator = new TimelineDecorator();
    decorator.init(this, context, attrs);
  }

  public Decorator getDecorator() {
    return decorator;
  }

  /**
   * 设置线的颜色
   *
   * @param color
   */
  @Override
  public void setLineColor( int color) {
    this.mColor = color;
    invalidate();
  }

  @Override
  public void onAttachedToWindow() {
    super.onAttachedToWindow();
    decorator.attach(this);
  }

  @Override
  public void onDetachedFromWindow() {
    decorator.detach();
    super.onDetachedFromWindow();
  }

  /**
   * 绘制
   */
  @Override
  public void onDraw(Canvas canvas) {
    if (lineType.EMPTY== isDashed) {
      super.onDraw(canvas);
      return;
    }
    mPaint.setColor(mColor);

    // The effect is cleared for FULL so that a solid line drawn after a dashed one carries no
    // dashes.
    mPaint.setPathEffect(lineType.DASHED== isDashed ?mEffect:null);

    setLayerType(View.LAYER_TYPE_SOFTWARE, mPaint);

    canvas.drawPath(mPath, mPaint);
  }

  public void setDashed(lineType isDashed) {
    this.isDashed = isDashed;
    invalidate();
  }
}
