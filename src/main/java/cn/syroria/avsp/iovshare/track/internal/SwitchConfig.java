package cn.syroria.avsp.iovshare.track.internal;

import android.content.Context;

/**
 * Which personal fields tracking leaves out of its events. With no remote switch configuration all
 * of them are left out.
 */
public class SwitchConfig {
    private static final SwitchConfig INSTANCE = new SwitchConfig();

    public static SwitchConfig getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
    }

    public boolean filterLBS() {
        return true;
    }

    public boolean filterOrderId() {
        return true;
    }

    public boolean filterMobileNumber() {
        return true;
    }

    public boolean filterUserId() {
        return true;
    }
}
