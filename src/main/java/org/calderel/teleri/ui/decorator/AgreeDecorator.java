/*
 * Checkbox decorator whose default drawable is the checkbox_agree resource.
 */
package org.calderel.teleri.ui.decorator;

import org.calderel.teleri.ui.R;

public class AgreeDecorator extends CheckboxDecorator {
    @Override
    public int getDefaultDrawableId() {
        return R.drawable.checkbox_agree;
    }
}
