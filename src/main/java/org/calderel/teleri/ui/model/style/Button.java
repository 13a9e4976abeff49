/*
 * Button style with a corner radius and normal and pressed background colours. Setters normalise
 * input (a negative radius becomes -1, null colours become "") and isValid accepts any values.
 */
package org.calderel.teleri.ui.model.style;

import org.calderel.teleri.core.annotation.NotProguard;

@NotProguard
public class Button extends StyleBase {
    /**
     * -1 marks an unset radius; setCorner_radius maps any negative value, e.g. -5, to -1, while 0
     * and above are kept.
     */
    public int corner_radius = -1;//圆角参数
    public String bg_normal = "";//正常状态背景色
    public String bg_pressed = "";//按下状态背景色

    public int getCorner_radius() {
        return corner_radius;
    }

    public void setCorner_radius(int corner_radius) {
        if (corner_radius > -1){
            this.corner_radius = corner_radius;
        }else {
            this.corner_radius = -1;
        }
    }

    public String getBg_normal() {
        return bg_normal;
    }

    public void setBg_normal(String bg_normal) {
        if (bg_normal == null){
            this.bg_normal = "";
        }else {
            this.bg_normal = bg_normal;
        }
    }

    public String getBg_pressed() {
        return bg_pressed;
    }

    public void setBg_pressed(String bg_pressed) {
        if (bg_pressed == null){
            this.bg_pressed = "";
        }else {
            this.bg_pressed = bg_pressed;
        }
    }

    @Override
    public boolean isValid() {
        // !important 所有属性，背景色允许为空，空则为透明
        return true;
    }
}
