/*
 * Page indicator whose dot radius and colors come through the IndicatorView interface, with a
 * ViewPagerIndicatorDecorator created as the field initializes and fed the XML attributes in the
 * constructor. The decorator is attached while the view is in a window, except in the layout
 * preview, and detached on removal.
 */
package org.calderel.teleri.ui.styleable;

import android.content.Context;
import android.util.AttributeSet;

import org.calderel.teleri.core.utils.ColorUtil;
import org.calderel.teleri.ui.decorator.ViewPagerIndicatorDecorator;
import org.calderel.teleri.ui.widget.pagerecycleview.RecycleViewPageIndicator;

public class BanmaRecycleViewPageIndicator extends RecycleViewPageIndicator implements ViewPagerIndicatorDecorator.IndicatorView {

    public ViewPagerIndicatorDecorator decorator = new ViewPagerIndicatorDecorator();

    public BanmaRecycleViewPageIndicator(Context context, AttributeSet set) {
        super(context, set);
        decorator.init(this, context, set);
    }

    @Override
    public void setAttrs(int dotRadius, String defaultColor, String selectedColor) {
        this.mRadius = dotRadius;
        mSelectedColor = ColorUtil.parseColor(selectedColor, mSelectedColor);
        mDefaultColor = ColorUtil.parseColor(defaultColor, mDefaultColor);
        mDistance = mRadius * 2;  //默认实心间距
        mDistance = mDistance + mRadius * 2;
        initPaint();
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
}
