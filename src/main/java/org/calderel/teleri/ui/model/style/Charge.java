/*
 * Holds the charge tab's background and no-data image names plus folder names for pure-electric,
 * fuel and hybrid icons, inside which single icons are picked by file name. Setters store "" for
 * null, and no validity rule of its own is defined.
 */
package org.calderel.teleri.ui.model.style;

import org.calderel.teleri.core.annotation.NotProguard;

@NotProguard
public class Charge extends ImageBase {
    public String image_bg = "";//Tab背景图片
    public String image_null = "";//图表状态-图表数据丢失,悬浮窗无数据情况
    public String image_null_disabled = "";//图表状态-图表置灰，图表数据丢失时显示
    /**
     * A folder, not a file: to load an icon, join this folder and the icon's file name before
     * calling getBitmap, e.g. "ev" and "level_1.png" give "ev/level_1.png" under getBaseDir.
     */
    public String dir_electricity = "";//icon 一个文件夹，存放纯电图片,根据图片名去筛选即可
    public String dir_oil = "";//icon 一个文件夹，存放纯油图片，根据图片名去筛选即可
    public String dir_mix = "";//icon 一个文件夹，存放混动图片，根据图片名去筛选即可

    public String getImage_bg() {
        return image_bg;
    }

    public void setImage_bg(String image_bg) {
        // Keeping null out means a later path join has no literal "null" segment.
        if (image_bg == null){
            this.image_bg = "";
        }else {
            this.image_bg = image_bg;
        }
    }

    public String getImage_null() {
        return image_null;
    }

    public void setImage_null(String image_null) {
        if (image_null == null){
            this.image_null = "";
        }else {
            this.image_null = image_null;
        }
    }

    public String getImage_null_disabled() {
        return image_null_disabled;
    }

    public void setImage_null_disabled(String image_null_disabled) {
        if (image_null_disabled == null){
            this.image_null_disabled = "";
        }else {
            this.image_null_disabled = image_null_disabled;
        }
    }

    public String getDir_electricity() {
        return dir_electricity;
    }

    public void setDir_electricity(String dir_electricity) {
        if (dir_electricity == null){
            this.dir_electricity = "";
        }else {
            this.dir_electricity = dir_electricity;
        }
    }

    public String getDir_oil() {
        return dir_oil;
    }

    public void setDir_oil(String dir_oil) {
        if (dir_oil == null){
            this.dir_oil = "";
        }else {
            this.dir_oil = dir_oil;
        }
    }

    public String getDir_mix() {
        return dir_mix;
    }

    public void setDir_mix(String dir_mix) {
        if (dir_mix == null){
            this.dir_mix = "";
        }else {
            this.dir_mix = dir_mix;
        }
    }
}
