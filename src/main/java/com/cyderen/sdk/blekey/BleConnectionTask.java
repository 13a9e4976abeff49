/*
 * Runnable that keeps one BleConnection for its native run method; the static block runs
 * SoLoad295726598.loadJ2CSo for this class when it is first initialised.
 */
package com.cyderen.sdk.blekey;

import com.j2c.enhance.SoLoad295726598;

public class BleConnectionTask implements Runnable {

    public final BleConnection connection;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", BleConnectionTask.class);
    }

    public BleConnectionTask(BleConnection connection) {
        this.connection = connection;
    }

    @Override
    public native void run();
}
