/*
 * Styles a fixed tab strip. init sizes the strip to its first child's minimum height and lets
 * children draw outside their bounds. onStyle colors the indicator with the style's selected
 * background color and leaves it unchanged when there is no style.
 */
package org.calderel.teleri.ui.decorator;

import android.content.Context;
import android.util.AttributeSet;

import org.calderel.teleri.ui.model.style.FixedTab;
import org.calderel.teleri.ui.styleable.BanmaFixedTab;

public class FixedTabDecorator extends BaseDecorator<BanmaFixedTab, FixedTab> {

    public interface FixedTabView {
    }

    @Override
    public void init(BanmaFixedTab view, Context context, AttributeSet attrs) {
        super.init(view, context, attrs);
        // Requires at least one child at init time, since getChildAt(0) returns null otherwise.
        view.setMinimumHeight(view.getChildAt(0).getMinimumHeight());
        view.setClipChildren(false);
    }

    @Override
    public Class getStyleClass() {
        return FixedTab.class;
    }

    @Override
    public void onStyle(FixedTab style) {
        if (view == null) {
            return;
        }

        if (style != null) {
            view.getIndicator().setBackgroundColor(style.getBg_selected());
        }
    }
}
