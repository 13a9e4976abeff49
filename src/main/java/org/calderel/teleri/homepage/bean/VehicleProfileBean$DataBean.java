/*
 * Holds three public int fields with native getters, whose implementations the static block
 * registers through SoLoad295726598 when the class loads.
 */
package org.calderel.teleri.homepage.bean;

import com.j2c.enhance.SoLoad295726598;

public class VehicleProfileBean$DataBean {
    public int engine_close;
    public int app_timeout;
    public int event_time_out;

    public native int getEvent_time_out();

    public native int getApp_timeout();

    public native int getEngine_close();

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", VehicleProfileBean$DataBean.class);
    }
}
