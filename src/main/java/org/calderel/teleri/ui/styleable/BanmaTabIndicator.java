/*
 * An image view that marks the selected tab by sliding its left margin. setWidth either sizes it
 * to a full tab or centres a fixed minimum width inside the tab, storing that centring offset in
 * initMargin. indicate then animates the left margin from its current value to initMargin plus the
 * target tab's left edge. The decorator from newDecorator is attached on window attach and told
 * after each layout, both skipped in the layout editor, and is detached on window detach.
 */
package org.calderel.teleri.ui.styleable;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import org.calderel.teleri.ui.decorator.IndicatorDecorator;

public class BanmaTabIndicator extends BanmaImageView<IndicatorDecorator> {
    /**
     * Created lazily on the first indicate call and reused afterwards, so later calls restart the
     * same 300 ms animation with new end points.
     */
    public ValueAnimator animator = null;
    /**
     * Left margin that centres the indicator inside one tab, or 0 when it fills the tab; indicate
     * adds it to each target's left edge.
     */
    public int initMargin = 0;

    public BanmaTabIndicator(Context context) {
        super(context);
    }

    public BanmaTabIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BanmaTabIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public IndicatorDecorator newDecorator() {
        return new IndicatorDecorator();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (isInEditMode()) {
            return;
        }
        decorator.attach(this);
    }

    @Override
    public void onDetachedFromWindow() {
        decorator.detach();
        super.onDetachedFromWindow();
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (isInEditMode()) {
            return;
        }
        decorator.onLayout();
    }

    /**
     * 设置宽度
     * @param maxItemWidth tab宽度
     */
    public void setWidth(int maxItemWidth) {
        // The parent must supply MarginLayoutParams, or this cast fails.
        final ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) getLayoutParams();
        if (getMinimumWidth() > 0) {
            lp.width = getMinimumWidth();
            //FIXME 使其能居中显示
            int leftMargin = (maxItemWidth - lp.width) / 2;
            if (leftMargin <= 0) {
                leftMargin = 0;
            }
            // Returning early when nothing changed skips setLayoutParams, which would request a
            // new layout.
            if (leftMargin == initMargin) {
                return;
            }
            initMargin = leftMargin;
            lp.leftMargin = leftMargin;
        } else {
            if (lp.width == maxItemWidth) {
                return;
            }
            // Without a minimum width the indicator stretches across the whole tab and initMargin
            // is left unchanged.
            lp.width = maxItemWidth;
        }
        setLayoutParams(lp);
    }

    /**
     * 产生动画
     * @param target 目标tab
     */
    public void indicate(View target) {
        if (animator == null) {
            animator = new ValueAnimator();
            animator.setDuration(300);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    Float value = (Float) animation.getAnimatedValue();
                    ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) getLayoutParams();
                    // Each frame truncates the interpolated float to int, writes it into the left
                    // margin and lays the view out again.
                    lp.leftMargin = (int) value.floatValue();

                    setLayoutParams(lp);
                }
            });
        }
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) getLayoutParams();
        // Starting from the current margin lets a switch made mid-animation continue from where
        // the indicator is; for example, margin 40 and a target at left 240 end at 280.
        animator.setFloatValues(lp.leftMargin, initMargin + target.getLeft());
        animator.start();
    }

    public void setBackgroundColor(String colorAttr) {
        decorator.setBackgroundColor(colorAttr);
    }
}
