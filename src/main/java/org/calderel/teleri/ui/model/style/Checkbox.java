/*
 * Image names for four checkbox states: selected or unselected, each enabled or disabled. isValid
 * returns true whatever the fields hold, so a checkbox style with missing images is still
 * accepted; images load through ImageBase relative to getBaseDir.
 */
package org.calderel.teleri.ui.model.style;

import org.calderel.teleri.core.annotation.NotProguard;

@NotProguard
public class Checkbox extends ImageBase {
    public String cb_selected = "";//选中图片
    public String cb_selected_disabled = "";//选中并不可用图片
    public String cb_unselected = "";//未选中并可用图片
    public String cb_unselected_disabled = "";//未选中不可用图片

    public String getCb_selected() {
        return cb_selected;
    }

    public void setCb_selected(String cb_selected) {
        // Null becomes ""; setCb_unselected and setCb_unselected_disabled do the same.
        if (cb_selected == null){
            this.cb_selected = "";
        }else {
            this.cb_selected = cb_selected;
        }
    }

    public String getCb_selected_disabled() {
        return cb_selected_disabled;
    }

    public void setCb_selected_disabled(String cb_selected_disabled) {
        this.cb_selected_disabled = cb_selected_disabled;
    }

    public String getCb_unselected() {
        return cb_unselected;
    }

    public void setCb_unselected(String cb_unselected) {
        if (cb_unselected == null){
            this.cb_unselected = "";
        }else {
            this.cb_unselected = cb_unselected;
        }
    }

    public String getCb_unselected_disabled() {
        return cb_unselected_disabled;
    }

    public void setCb_unselected_disabled(String cb_unselected_disabled) {
        if (cb_unselected_disabled == null){
            this.cb_unselected_disabled = "";
        }else {
            this.cb_unselected_disabled = cb_unselected_disabled;
        }
    }

    @Override
    public boolean isValid() {
        // No image is required for validity, not even cb_selected.
        return true;
    }
}
