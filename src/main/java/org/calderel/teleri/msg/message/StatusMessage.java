/*
 * Adds a status change time to MessageBase as a raw string; a null passed to the setter is stored
 * as an empty string.
 */
package org.calderel.teleri.msg.message;

import org.calderel.teleri.core.annotation.NotProguard;

/**
 * 车辆状态相关信息
 * <p>
 * 车辆状态相关字段
 */
@NotProguard
public class StatusMessage extends MessageBase {
    public String status_time = "";// 车辆状态变更时间

    public String getStatus_time() {
        return status_time;
    }

    public void setStatus_time(String status_time) {
        if (status_time == null) {
            this.status_time = "";
        } else {
            this.status_time = status_time;
        }
    }
}
