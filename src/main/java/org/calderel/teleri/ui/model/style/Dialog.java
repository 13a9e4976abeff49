/*
 * Dialog text style: inherits the TextView fields and adds the positive button's text colour,
 * stored as "" when set to null.
 */
package org.calderel.teleri.ui.model.style;

import org.calderel.teleri.core.annotation.NotProguard;

@NotProguard
public class Dialog extends TextView {
    public String color_positive = "";//弹窗正向按钮文字色

    public String getColor_positive() {
        return color_positive;
    }

    public void setColor_positive(String color_positive) {
        if (color_positive == null){
            this.color_positive = "";
        }else {
            this.color_positive = color_positive;
        }
    }
}
