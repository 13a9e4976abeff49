/*
 * Page-dot indicator whose look is driven by a ViewPagerIndicatorDecorator. The decorator is set
 * up from the XML attributes in the constructor, attached when the view enters a window and
 * detached before the view leaves. It applies dot size and colors through the IndicatorView
 * callback setAttrs.
 */
package org.calderel.teleri.ui.styleable;

import android.content.Context;
import android.util.AttributeSet;

import org.calderel.teleri.core.utils.ColorUtil;
import org.calderel.teleri.ui.decorator.ViewPagerIndicatorDecorator;
import org.calderel.teleri.widget.ViewPagerIndicator;

/**
 * 按主题取圆点大小与颜色的页码圆点
 */
public class BanmaViewPagerIndicator extends ViewPagerIndicator implements ViewPagerIndicatorDecorator.IndicatorView {

    public ViewPagerIndicatorDecorator decorator = new ViewPagerIndicatorDecorator();

    public BanmaViewPagerIndicator(Context context, AttributeSet set) {
        super(context, set);
        decorator.init(this, context, set);
    }

    @Override
    public void setAttrs(int dotRadius, String defaultColor, String selectedColor) {
        // requestLayout is needed because a new radius changes the measured size; invalidate
        // redraws the new colors.
        mRadius = dotRadius;
        mSelectedColor = ColorUtil.parseColor(selectedColor, mSelectedColor);
        mDefaultColor = ColorUtil.parseColor(defaultColor, mDefaultColor);
        requestLayout();
        invalidate();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Layout previews skip attaching the decorator.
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
