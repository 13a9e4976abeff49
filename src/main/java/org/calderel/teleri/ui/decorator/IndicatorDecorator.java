/*
 * Applies Indicator styles through the image-view decorator, adding a half-height radius rule and
 * a setter that repaints the background in a given color.
 */
package org.calderel.teleri.ui.decorator;

import androidx.appcompat.widget.AppCompatImageView;

import org.calderel.teleri.ui.model.style.Indicator;

/**
 * Title: IndicatorDecorator
 * <p>
 * Description: IndicatorDecorator
 * </p>
 */
public class IndicatorDecorator extends ImageViewDecorator<AppCompatImageView, Indicator> {
    @Override
    public Class getStyleClass() {
        return Indicator.class;
    }

    /**
     * Call once the view has its height: a radius of -1 becomes half of it, e.g. 40 gives 20, and
     * any other radius is left as is.
     */
    public void onLayout() {
        // 圆角为-1时取高度的一半
        if (cornerRadius == -1) {
            cornerRadius = view.getHeight() / 2;
            postInvalidate();
        }
    }

    /**
     * 设置背景颜色
     *
     * @param bgColor
     */
    public void setBackgroundColor(String bgColor) {
        if (view == null) {
            return;
        }
        // Updating bgNormal makes a later onStyle(null) keep this color.
        bgNormal = bgColor;
        view.setBackgroundDrawable(createShapeDrawable(cornerRadius, bgNormal));
        view.refreshDrawableState();
    }
}
