/*
 * Runnable that holds one DeviceConnectTask for its native run method; the static block runs
 * loadJ2CSo for this class on first initialisation.
 */
package com.cyderen.sdk.blekey;

import com.j2c.enhance.SoLoad295726598;

public class DeviceConnectStepTask implements Runnable {

    public final DeviceConnectTask task;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", DeviceConnectStepTask.class);
    }

    public DeviceConnectStepTask(DeviceConnectTask task) {
        this.task = task;
    }

    @Override
    public native void run();
}
