/*
 * Applies a Picker style's selected color to any view implementing PickerView.
 */
package org.calderel.teleri.ui.decorator;

import org.calderel.teleri.core.utils.ColorUtil;
import org.calderel.teleri.ui.model.style.Picker;

/**
 * Title: PickerDecorator
 * <p>
 * Description: PickerDecorator
 * </p>
 */
public class PickerDecorator extends BaseDecorator<PickerDecorator.PickerView, Picker> {
    @Override
    public Class getStyleClass() {
        return Picker.class;
    }

    @Override
    public void onStyle(final Picker style) {
        if (view == null) {
            return;
        }
        // There is no default color, so without a style the view keeps whatever selected color it
        // already had.
        if (style != null) {
            view.setColorSelected(ColorUtil.parseColor(style.getColor_selected()));
        }
    }

    /**
     * Title: PickerView
     * <p>
     * Description: PickerView
     * </p>
     */
    public interface PickerView {
        public void setColorSelected(int viewColor);
    }
}
