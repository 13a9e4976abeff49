/*
 * Carries a feedback item's id and status on top of MessageBase; both setters store null as an
 * empty string, matching the defaults.
 */
package org.calderel.teleri.msg.message;

import org.calderel.teleri.core.annotation.NotProguard;

/**
 * 运营反馈相关信息
 * <p>
 * 运营反馈相关字段
 */
@NotProguard
public class FeedbackMessage extends MessageBase {
    public String fb_id = "";// 反馈内容id
    public String fb_status = ""; // 反馈状态,resolved已处理

    public String getFb_id() {
        return fb_id;
    }

    public void setFb_id(String fb_id) {
        if (fb_id == null) {
            this.fb_id = "";
        } else {
            this.fb_id = fb_id;
        }
    }

    public String getFb_status() {
        return fb_status;
    }

    public void setFb_status(String fb_status) {
        // Any non-null text is kept as is, with no check against known status values.
        if (fb_status == null) {
            this.fb_status = "";
        } else {
            this.fb_status = fb_status;
        }
    }
}
