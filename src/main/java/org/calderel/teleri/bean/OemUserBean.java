package org.calderel.teleri.bean;

import org.calderel.teleri.core.annotation.NotProguard;

/**
 * One OEM account of the logged-in user, as answered by zebra.carcloud.mobile.user.gettokens
 * (a list of these).
 */
@NotProguard
public class OemUserBean {
    public String oemCode;
    public ValueBean value;

    public String getOemCode() {
        return oemCode;
    }

    public ValueBean getValue() {
        return value;
    }

    /**
     * The OEM account: its token and the user it belongs to.
     */
    @NotProguard
    public static class ValueBean {
        public String token;
        public long user_id;
        public long expiry_time;
        public String user_name;
        public String nick_name;
        public String mobile;
        public String vin;
        public String oem_name;
        public String carBodyName;
        public boolean upload_dt_required;
    }
}
