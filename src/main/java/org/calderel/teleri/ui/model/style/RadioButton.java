/*
 * Holds image names for the four radio states, selected or unselected, each enabled or disabled,
 * with every field starting as "". Three of the setters replace null with "", so their getters
 * return null only if a field is assigned directly.
 */
package org.calderel.teleri.ui.model.style;

import org.calderel.teleri.core.annotation.NotProguard;

@NotProguard
public class RadioButton extends ImageBase {

    public String rb_selected = "";

    public String rb_selected_disabled = "";

    public String rb_unselected = "";

    public String rb_unselected_disabled = "";
    public String getRb_selected() {
        return rb_selected;
    }

    public void setRb_selected(String rb_selected) {
        if (rb_selected != null) {
            this.rb_selected = rb_selected;
        } else {
            this.rb_selected = "";
        }
    }

    public String getRb_selected_disabled() {
        return rb_selected_disabled;
    }

    public void setRb_selected_disabled(String rb_selected_disabled) {
        // Unlike the other three setters, this one stores its argument as given, so a null passed
        // here is what getRb_selected_disabled returns.
        this.rb_selected_disabled = rb_selected_disabled;
    }

    public String getRb_unselected() {
        return rb_unselected;
    }

    public void setRb_unselected(String rb_unselected) {
        if (rb_unselected != null) {
            this.rb_unselected = rb_unselected;
        } else {
            this.rb_unselected = "";
        }
    }

    public String getRb_unselected_disabled() {
        return rb_unselected_disabled;
    }

    public void setRb_unselected_disabled(String rb_unselected_disabled) {
        if (rb_unselected_disabled != null) {
            this.rb_unselected_disabled = rb_unselected_disabled;
        } else {
            this.rb_unselected_disabled = "";
        }
    }
}
