/*
 * Heartbeat resume control message of type 17 with no fields; it is created when a frame of the
 * RESUME_HEARTBEAT type is parsed.
 */
package com.yunos.carkitservice;

import com.j2c.enhance.SoLoad295726598;

public class ResumeHeartBeatMsg extends XmlMessage {
    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", ResumeHeartBeatMsg.class);
    }

    public ResumeHeartBeatMsg() {
        msgType = 17;
    }

    public native String toString();
}
