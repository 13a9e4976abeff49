/*
 * Applies a ScrollableTab style's selected color to a tab strip. Every BanmaScrollableTabItem
 * child of the item container receives the color. The indicator takes the color as its background
 * for the common style, and otherwise has its own style type reapplied. With a null style, only
 * the indicator is reset to colorSelected.
 */
package org.calderel.teleri.ui.decorator;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import org.calderel.teleri.ui.model.style.ScrollableTab;
import org.calderel.teleri.ui.styleable.BanmaScrollableTabItem;
import org.calderel.teleri.ui.styleable.BanmaTabIndicator;

/**
 * ScrollableTab Decorator
 */
public class ScrollableTabDecorator extends BaseDecorator<ScrollableTabDecorator.ScrollableTabView, ScrollableTab> {
    /**
     * Default indicator color, used only when onStyle receives a null style.
     */
    public String colorSelected = "#FF13D9C9";

    @Override
    public Class getStyleClass() {
        return ScrollableTab.class;
    }

    public interface ScrollableTabView {
        ViewGroup getItemContainer();

        BanmaTabIndicator getIndicator();
    }

    @Override
    public void onStyle(ScrollableTab style) {
        if (view == null)
            return;

        if (style == null) {
            view.getIndicator().setBackgroundColor(colorSelected);
        } else {
            String color = style.getColor_selected();
            ViewGroup tabContainer = view.getItemContainer();
            // Children that are not BanmaScrollableTabItem are skipped, so the container can also
            // hold other views.
            for (int i = 0; i < tabContainer.getChildCount(); i++) {
                View child = tabContainer.getChildAt(i);
                if (child instanceof BanmaScrollableTabItem) {
                    ((BanmaScrollableTabItem) child).setSelectedColor(color);
                }
            }

            // 设置选中的颜色
            BanmaTabIndicator indicator = view.getIndicator();
            // Requires the indicator's decorator to be an IndicatorDecorator, since the cast
            // throws ClassCastException otherwise.
            String t = ((IndicatorDecorator) indicator.getDecorator()).getStyleType();
            // An empty or "common" style type means a plain color bar; any other type is passed
            // back to setStyleType instead of receiving the selected color.
            if (TextUtils.isEmpty(t) || t.equals("common")) {
                indicator.setBackgroundColor(color);
            } else {
                indicator.getDecorator().setStyleType(t);
            }
        }
    }
}
