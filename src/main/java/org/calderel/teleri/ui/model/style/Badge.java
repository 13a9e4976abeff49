/*
 * Badge style with two background colour strings, whose setters store "" for null; isValid accepts
 * any values.
 */
package org.calderel.teleri.ui.model.style;

import org.calderel.teleri.core.annotation.NotProguard;

@NotProguard
public class Badge extends Tag {
    public String bg_countable = "";//背景色1，可计数
    public String bg_solid = "";//背景色2，纯色

    public String getBg_countable() {
        return bg_countable;
    }

    public void setBg_countable(String bg_countable) {
        // Null is stored as "", so readers can treat empty as unset.
        if (bg_countable == null){
            this.bg_countable = "";
        }else {
            this.bg_countable = bg_countable;
        }
    }

    public String getBg_solid() {
        return bg_solid;
    }

    public void setBg_solid(String bg_solid) {
        if (bg_solid == null){
            this.bg_solid = "";
        }else {
            this.bg_solid = bg_solid;
        }
    }

    @Override
    public boolean isValid() {
        // !important 所有属性，背景色允许为空，空则为透明
        return true;
    }
}
