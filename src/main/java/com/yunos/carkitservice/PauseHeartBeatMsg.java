/*
 * Heartbeat pause control message of type 16 with no fields; it is created when a frame of the
 * PAUSE_HEARTBEAT type is parsed.
 */
package com.yunos.carkitservice;

import com.j2c.enhance.SoLoad295726598;

public class PauseHeartBeatMsg extends XmlMessage {
    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", PauseHeartBeatMsg.class);
    }

    public PauseHeartBeatMsg() {
        msgType = 16;
    }

    public native String toString();
}
