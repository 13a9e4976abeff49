/*
 * Ghost button style: Button's radius and backgrounds plus normal and pressed text colours. Unlike
 * Button, it is valid only when color_normal parses as an Android colour.
 */
package org.calderel.teleri.ui.model.style;

import android.graphics.Color;

import org.calderel.teleri.core.annotation.NotProguard;

@NotProguard
public class GhostButton extends Button {
    public String color_normal = "";//正常状态文字色
    public String color_pressed = "";//按下状态文字色

    public String getColor_normal() {
        return color_normal;
    }

    public void setColor_normal(String color_normal) {
        if (color_normal == null){
            this.color_normal = "";
        }else {
            this.color_normal = color_normal;
        }
    }

    public String getColor_pressed() {
        return color_pressed;
    }

    public void setColor_pressed(String color_pressed) {
        if (color_pressed == null){
            this.color_pressed = "";
        }else {
            this.color_pressed = color_pressed;
        }
    }

    @Override
    public boolean isValid() {
        // !important color_normal必须为有效颜色值
        try {
            // parseColor throws IllegalArgumentException for empty or unknown strings such as ""
            // or "red1", which reaches the catch and yields false; "#FF0000" passes. color_pressed
            // is not checked.
            Color.parseColor(this.color_normal);
            return true;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }
}
