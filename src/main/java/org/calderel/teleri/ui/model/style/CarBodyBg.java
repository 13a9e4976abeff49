/*
 * Lists the car body tab's background image names, one per state: default, unbound, neither lock
 * nor condition, lock only, condition only, both, and page-break variants of the last two. Every
 * name starts empty and each setter stores "" for null, so callers can test for an empty name
 * instead of null. It overrides neither isValid nor getBaseDir, so both come from its
 * superclasses.
 */
package org.calderel.teleri.ui.model.style;

import org.calderel.teleri.core.annotation.NotProguard;

@NotProguard
public class CarBodyBg extends ImageBase {
    /**
     * Names are relative to getBaseDir and load through ImageBase.getBitmap, which returns null
     * for an empty name because it resolves to the folder itself.
     */
    public String image_default = "";//车身Tab图-默认背景图片,未绑定时
    public String image_unbind = "";//车身Tab图-车辆解绑状态下背景
    public String image_neither = "";//车身Tab图-既无锁车也无车况状态背景
    public String image_lock = "";//车身Tab图-只锁车状态背景
    public String image_control = "";//车身Tab图-只车况状态背景
    public String image_both = "";//车身Tab图-锁车+车况背景
    /**
     * The page-break variants are stored beside image_both and image_control; this class holds
     * both forms but does not choose between them.
     */
    public String image_both_has_page_break = "";//车身Tab图-锁车+车况-新款背景
    public String image_control_has_page_break = "";//车身Tab图-只车况-新款背景

    public String getImage_default() {
        return image_default;
    }

    public void setImage_default(String image_default) {
        // Null becomes "" here, as in every setter of this class.
        if (image_default==null){
            this.image_default = "";
        }else {
            this.image_default = image_default;
        }
    }

    public String getImage_unbind() {
        return image_unbind;
    }

    public void setImage_unbind(String image_unbind) {
        if (image_unbind==null){
            this.image_unbind = "";
        }else {
            this.image_unbind = image_unbind;
        }
    }

    public String getImage_neither() {
        return image_neither;
    }

    public void setImage_neither(String image_neither) {
        if (image_neither == null){
            this.image_neither = "";
        }else {
            this.image_neither = image_neither;
        }
    }

    public String getImage_lock() {
        return image_lock;
    }

    public void setImage_lock(String image_lock) {
        if (image_lock == null) {
            this.image_lock = "";
        } else {
            this.image_lock = image_lock;
        }
    }

    public String getImage_control() {
        return image_control;
    }

    public void setImage_control(String image_control) {
        if (image_control == null){
            this.image_control = "";
        }else {
            this.image_control = image_control;
        }
    }

    public String getImage_both() {
        return image_both;
    }

    public void setImage_both(String image_both) {
        if (image_both == null){
            this.image_both = "";
        }else {
            this.image_both = image_both;
        }
    }

    public String getImage_both_has_page_break() {
        return image_both_has_page_break;
    }

    public void setImage_both_has_page_break(String image_both_has_page_break) {
        if (image_both_has_page_break == null){
            this.image_both_has_page_break = "";
        }else {
            this.image_both_has_page_break = image_both_has_page_break;
        }
    }

    public String getImage_control_has_page_break() {
        return image_control_has_page_break;
    }

    public void setImage_control_has_page_break(String image_control_has_page_break) {
        if (image_control_has_page_break == null){
            this.image_control_has_page_break = "";
        }else {
            this.image_control_has_page_break = image_control_has_page_break;
        }
    }
}
