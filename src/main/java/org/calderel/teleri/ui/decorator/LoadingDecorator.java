/*
 * Sets a loading view's color from a Loading style, or a fixed default color when there is no
 * style.
 */
package org.calderel.teleri.ui.decorator;

import android.graphics.Color;

import org.calderel.teleri.core.utils.ColorUtil;
import org.calderel.teleri.ui.model.style.Loading;

/**
 * Title: LoadingDecorator
 * <p>
 * Description: LoadingDecorator
 * </p>
 */
public class LoadingDecorator extends BaseDecorator<LoadingDecorator.LoadingView, Loading> {
    @Override
    public Class getStyleClass() {
        return Loading.class;
    }

    /**
     * The view only has to implement LoadingView's setColor, so any view type can be styled this
     * way.
     */
    @Override
    public void onStyle(final Loading style) {
        if (view == null) {
            return;
        }
        if (style == null) {
            view.setColor(Color.parseColor("#FF13D9C9"));
        } else {
            view.setColor(ColorUtil.parseColor(style.getColor()));
        }
    }

    /**
     * Title: LoadingView
     * <p>
     * Description: LoadingView
     * </p>
     */
    public interface LoadingView {
        public void setColor(int viewColor);
    }
}
