/*
 * Adds a driving date to MessageBase, kept as a raw string; passing null to the setter stores an
 * empty string instead.
 */
package org.calderel.teleri.msg.message;

import org.calderel.teleri.core.annotation.NotProguard;

/**
 * 保险相关信息
 * <p>
 * 保险相关字段
 */
@NotProguard
public class InsuranceMessage extends MessageBase {
    public String drive_date = "";// 驾驶日期

    public String getDrive_date() {
        return drive_date;
    }

    public void setDrive_date(String drive_date) {
        if (drive_date == null) {
            this.drive_date = "";
        } else {
            this.drive_date = drive_date;
        }
    }
}
