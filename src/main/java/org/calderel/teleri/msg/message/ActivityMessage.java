/*
 * Holds the fields of an activity message on top of MessageBase. The string setters turn null into
 * an empty string, matching the field defaults, and setStyle keeps style at one of the two style
 * constants.
 */
package org.calderel.teleri.msg.message;

import org.calderel.teleri.core.annotation.NotProguard;

/**
 * 运营活动相关信息
 * <p>
 * 运营活动相关字段
 */
@NotProguard
public class ActivityMessage extends MessageBase {
    public String activity_id = "";// 活动id
    public String image_url = "";// 图片url
    /**
     * Only ends up as one of the two style constants when written through setStyle.
     */
    public int style = STYLE_PIC_ONLY;// 样式：1-图片，2-图片+文字
    public String activity_name = "";// 活动名称
    public String activity_web_url = "";// 活动页地址

    public String getActivity_id() { 
        return activity_id;
    }

    public void setActivity_id(String activity_id) {
        // A null id is stored as an empty string, the same as the field's default.
        if (activity_id == null) {
            this.activity_id = "";
        } else {
            this.activity_id = activity_id;
        }
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        if (image_url == null) {
            this.image_url = "";
        } else {
            this.image_url = image_url;
        }
    }

    public int getStyle() {
        return style;
    }

    public void setStyle(int style) {
        // Any value other than the two style constants falls back to picture-only, e.g.
        // setStyle(3) stores 1 while setStyle(2) stores 2.
        switch (style) {
            case STYLE_PIC_ONLY:
            case STYLE_PIC_TEXT:
                this.style = style;
                break;
            default:
                this.style = STYLE_PIC_ONLY;
                break;
        }
    }

    public String getActivity_name() {
        return activity_name;
    }

    public void setActivity_name(String activity_name) {
        if (activity_name == null) {
            this.activity_name = "";
        } else {
            this.activity_name = activity_name;
        }
    }

    public String getActivity_web_url() {
        return activity_web_url;
    }

    public void setActivity_web_url(String activity_web_url) {
        if (activity_web_url == null) {
            this.activity_web_url = "";
        } else {
            this.activity_web_url = activity_web_url;
        }
    }

    /* 运营活动样式：仅图片*/
    public static final int STYLE_PIC_ONLY = 1;
    /* 运营活动样式：图文 */
    public static final int STYLE_PIC_TEXT = 2;
}
