/*
 * Holds a text element's background and text colour for the normal, pressed and disabled states,
 * plus a corner radius. The String setters map null to "". getColor_highlight lets a variant style
 * registered in the theme override the normal text colour.
 */
package org.calderel.teleri.ui.model.style;

import org.calderel.teleri.core.annotation.NotProguard;

@NotProguard
public class TextView extends StyleBase {

    public String bg_normal = "";

    public String bg_pressed = "";

    public String bg_disabled = "";

    /**
     * 文字颜色
     */
    public String color_normal = "";

    public String color_pressed = "";
    public String color_disabled = "";

    /**
     * The value is used as given; neither the default of 0 nor the setter limits its range.
     */
    public int corner_radius = 0;

    public String getBg_normal() {
        return bg_normal;
    }

    public void setBg_normal(String bg_normal) {
        if (bg_normal != null) {
            this.bg_normal = bg_normal;
        } else {
            this.bg_normal = "";
        }
    }

    public String getBg_pressed() {
        return bg_pressed;
    }

    public void setBg_pressed(String bg_pressed) {
        if (bg_pressed != null) {
            this.bg_pressed = bg_pressed;
        } else {
            this.bg_pressed = "";
        }
    }

    public String getBg_disabled() {
        return bg_disabled;
    }

    public void setBg_disabled(String bg_disabled) {
        if (bg_disabled != null) {
            this.bg_disabled = bg_disabled;
        } else {
            this.bg_disabled = "";
        }
    }

    public String getColor_normal() {
        return color_normal;
    }

    public void setColor_normal(String color_normal) {
        if (color_normal != null) {
            this.color_normal = color_normal;
        } else {
            this.color_normal = "";
        }
    }

    public String getColor_pressed() {
        return color_pressed;
    }

    public void setColor_pressed(String color_pressed) {
        if (color_pressed != null) {
            this.color_pressed = color_pressed;
        } else {
            this.color_pressed = "";
        }
    }

    public String getColor_disabled() {
        return color_disabled;
    }

    public void setColor_disabled(String color_disabled) {
        if (color_disabled != null) {
            this.color_disabled = color_disabled;
        } else {
            this.color_disabled = "";
        }
    }

    public String getColor_highlight(String highlightKey) {
        if (theme != null) {
            // Variants are looked up by the name, then "@", then the key, so a style named "title"
            // asked for "warn" reads "title@warn". If that style exists and is a TextView, its
            // color_normal is returned. Otherwise, or when there is no theme, this style's own
            // color_normal is returned.
            StyleRoot styleRoot = theme.getStyle(this.getName() + "@" + highlightKey);
            if (styleRoot != null && styleRoot instanceof TextView) {
                return ((TextView) styleRoot).getColor_normal();
            }
        }
        return getColor_normal();
    }

    public int getCorner_radius() {
        return corner_radius;
    }

    public void setCorner_radius(int corner_radius) {
        this.corner_radius = corner_radius;
    }
}
