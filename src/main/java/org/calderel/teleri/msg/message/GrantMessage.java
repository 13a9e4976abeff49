/*
 * Carries the validity window, phone value and privilege of a vehicle grant on top of MessageBase,
 * with setters that store an empty string in place of null.
 */
package org.calderel.teleri.msg.message;

import org.calderel.teleri.core.annotation.NotProguard;

/**
 * 车辆授权相关信息
 * <p>
 * 授权相关字段
 */
@NotProguard
public class  GrantMessage extends MessageBase {
    public String valid_start_time = "";// 授权生效时间
    public String mobile_phone = "";// 绑定车辆主账户手机加密号码
    public String valid_end_time = "";// 授权失效时间
    public String privilege = "";// 授权权限：owner：主账户，temp：子账户

    public String getValid_start_time() {
        return valid_start_time;
    }

    public void setValid_start_time(String valid_start_time) {
        if (valid_start_time == null) {
            this.valid_start_time = "";
        } else {
            this.valid_start_time = valid_start_time;
        }
    }

    public String getMobile_phone() {
        return mobile_phone;
    }

    public void setMobile_phone(String mobile_phone) {
        if (mobile_phone == null) {
            this.mobile_phone = "";
        } else {
            this.mobile_phone = mobile_phone;
        }
    }

    @Override
    public String getMsg_type() {
        return msg_type;
    }

    @Override
    public void setMsg_type(String msg_type) {
        // Behaves like the inherited setter: null becomes an empty string, any other value is
        // kept.
        if (msg_type == null) {
            this.msg_type = "";
        } else {
            this.msg_type = msg_type;
        }
    }

    @Override
    public String getVin() {
        return vin;
    }

    @Override
    public void setVin(String vin) {
        // Unlike MessageBase.setVin, which stores null as given, this override stores an empty
        // string, so getVin on a grant message returns non-null after a set.
        if (vin == null) {
            this.vin = "";
        } else {
            this.vin = vin;
        }
    }

    public String getValid_end_time() {
        return valid_end_time;
    }

    public void setValid_end_time(String valid_end_time) {
        // Times are kept as raw strings; nothing here parses them or compares the end with the
        // start.
        if (valid_end_time == null) {
            this.valid_end_time = "";
        } else {
            this.valid_end_time = valid_end_time;
        }
    }

    public String getPrivilege() {
        return privilege;
    }

    public void setPrivilege(String privilege) {
        if (privilege == null) {
            this.privilege = "";
        } else {
            this.privilege = privilege;
        }
    }
}
