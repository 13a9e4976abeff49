/*
 * Message of type 14 with three public string fields, from, time and content, stored as passed;
 * unlike the SMS message it has no tel field.
 */
package com.yunos.carkitservice;

import com.j2c.enhance.SoLoad295726598;

public class SendWeXinMessage extends XmlMessage {
    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", SendWeXinMessage.class);
    }

    public SendWeXinMessage(String from, String time, String content) {
        msgType = 14;
        this.from = from;
        this.time = time;
        this.content = content;
    }

    public String from;
    public String time;
    public String content;

    public native String toString();
}
