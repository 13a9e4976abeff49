/*
 * Fixed tab style adding a selected-state background colour; null is stored as "" and isValid
 * accepts any value.
 */
package org.calderel.teleri.ui.model.style;

import org.calderel.teleri.core.annotation.NotProguard;

@NotProguard
public class FixedTab extends StyleBase {

    public String bg_selected = "";//选中状态背景色

    public String getBg_selected() {
        return bg_selected;
    }

    public void setBg_selected(String bg_selected) {
        if (bg_selected == null){
            this.bg_selected = "";
        }else {
            this.bg_selected = bg_selected;
        }
    }

    @Override
    public boolean isValid() {
        // !important 所有属性，背景色允许为空，空则为透明
        return true;
    }
}
