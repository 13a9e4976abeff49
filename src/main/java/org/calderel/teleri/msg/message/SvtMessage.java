/*
 * Adds an alarm flag and its text to MessageBase.
 */
package org.calderel.teleri.msg.message;

import org.calderel.teleri.core.annotation.NotProguard;

/**
 * 防盗报警消息
 * <p>
 * 防盗报警相关字段
 */
@NotProguard
public class SvtMessage extends MessageBase {
    public int svt_alert = 0;// 防盗报警标志位，0：状态正常，1：防盗报警
    public String svt_alert_msg = ""; // 防盗报警文本消息

    public int getSvt_alert() {
        return svt_alert;
    }

    /**
     * Any int is stored; nothing limits the flag to the two values described on the field.
     */
    public void setSvt_alert(int svt_alert) {
        this.svt_alert = svt_alert;
    }

    public String getSvt_alert_msg() {
        return svt_alert_msg;
    }

    public void setSvt_alert_msg(String svt_alert_msg) {
        // Null becomes an empty string, matching the field's default.
        if (svt_alert_msg == null) {
            this.svt_alert_msg = "";
        } else {
            this.svt_alert_msg = svt_alert_msg;
        }
    }
}
