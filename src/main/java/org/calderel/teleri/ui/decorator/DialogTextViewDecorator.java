/*
 * Sets a dialog text view's color from the Dialog style's positive color, or to a fixed hex color
 * when there is no style.
 */
package org.calderel.teleri.ui.decorator;

import android.graphics.Color;

import org.calderel.teleri.core.utils.ColorUtil;
import org.calderel.teleri.ui.model.style.Dialog;
import org.calderel.teleri.ui.styleable.BanmaDialogTextView;

public class DialogTextViewDecorator extends BaseDecorator<BanmaDialogTextView, Dialog> {

    @Override
    public Class getStyleClass() {
        return Dialog.class;
    }

    @Override
    public void onStyle(Dialog style) {
        if (view == null) {
            return;
        }
        if (style == null) {
            // Color.parseColor accepts this #AARRGGBB form; a malformed string would throw
            // IllegalArgumentException.
            view.setTextColor(Color.parseColor("#ff13d9c9"));
        } else {
            view.setTextColor(ColorUtil.parseColor(style.getColor_positive()));
        }
    }
}
