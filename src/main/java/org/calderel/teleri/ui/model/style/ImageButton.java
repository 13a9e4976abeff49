/*
 * Image button style: extends the image view style with disabled and pressed images, disabled and
 * pressed background colours, and a pressed-state gradient list. String setters store "" for null;
 * isValid is inherited, so an existing image_normal file is still required.
 */
package org.calderel.teleri.ui.model.style;

import java.util.ArrayList;
import java.util.List;

import org.calderel.teleri.core.annotation.NotProguard;

@NotProguard
public class ImageButton extends ImageView {
    public String image_disabled = "";//图片按钮置灰图片
    public String image_pressed = "";//图片按钮按下图片
    public String bg_disabled = "";//按钮置灰背景色
    public String bg_pressed = "";//点击高亮背景色
    /**
     * Gradient colours as strings; the list starts empty, and the setter stores the passed list
     * itself, not a copy, so later changes to the caller's list show up here.
     */
    public List<String> bg_pressed_gradient = new ArrayList<>();//按下渐变色

    public String getImage_disabled() {
        return image_disabled;
    }

    public void setImage_disabled(String image_disabled) {
        if (image_disabled == null){
            this.image_disabled = "";
        }else {
            this.image_disabled = image_disabled;
        }
    }

    public String getImage_pressed() {
        return image_pressed;
    }

    public void setImage_pressed(String image_pressed) {
        if (image_pressed == null){
            this.image_pressed = "";
        }else {
            this.image_pressed = image_pressed;
        }
    }

    public String getBg_disabled() {
        return bg_disabled;
    }

    public void setBg_disabled(String bg_disabled) {
        if (bg_disabled == null){
            this.bg_disabled = "";
        }else {
            this.bg_disabled = bg_disabled;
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

    public List<String> getBg_pressed_gradient() {
        return bg_pressed_gradient;
    }

    public void setBg_pressed_gradient(List<String> bg_pressed_gradient) {
        if (bg_pressed_gradient == null){
            // Null empties the current list in place instead of replacing it, so any other holder
            // of that list sees it cleared.
            this.getBg_pressed_gradient().clear();
        }else {
            this.bg_pressed_gradient = bg_pressed_gradient;
        }
    }
}
