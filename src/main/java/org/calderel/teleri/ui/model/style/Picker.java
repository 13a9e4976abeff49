/*
 * Style entry for a picker that adds a selected colour string to StyleBase; the setter stores ""
 * instead of null, and isValid reports true for every instance.
 */
package org.calderel.teleri.ui.model.style;

import org.calderel.teleri.core.annotation.NotProguard;

@NotProguard
public class Picker extends StyleBase {

    public String color_selected = "";

    public String getColor_selected() {
        return color_selected;
    }

    public void setColor_selected(String color_selected) {
        if (color_selected != null) {
            this.color_selected = color_selected;
        } else {
            this.color_selected = "";
        }
    }

    @Override
    public boolean isValid() {
        return true;
    }
}
