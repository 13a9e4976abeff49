/*
 * An image view drawn by a FlowCircleDecorator. It holds a sweep angle, exposed through getAngle
 * for the FlowCircleView interface, and asks the decorator to redraw whenever the angle or the
 * layout changes.
 */
package org.calderel.teleri.ui.styleable;

import android.content.Context;
import android.util.AttributeSet;

import org.calderel.teleri.ui.decorator.FlowCircleDecorator;

/**
 * Banma flowing circle
 */
public class BanmaFlowCircle extends BanmaImageView<FlowCircleDecorator> implements FlowCircleDecorator.FlowCircleView {
    /**
     * Starts at 0 and is stored exactly as given, with no clamping.
     */
    public float sweepAngle = 0;

    public BanmaFlowCircle(Context context) {
        super(context);
    }

    public BanmaFlowCircle(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BanmaFlowCircle(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public FlowCircleDecorator newDecorator() {
        return new FlowCircleDecorator();
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // Asks the decorator to redraw after every layout pass, so the drawing follows size
        // changes.
        decorator.postInvalidate();
    }

    public float getAngle() {
        return sweepAngle;
    }

    public void setSweepAngle(float angle) {
        sweepAngle = angle;
        // Each change asks for a redraw, so animating the circle needs only repeated calls to this
        // setter.
        decorator.postInvalidate();
    }
}
