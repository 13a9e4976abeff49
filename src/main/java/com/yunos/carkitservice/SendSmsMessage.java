/*
 * Message of type 15 with four public string fields, tel, from, time and content, each stored
 * exactly as passed, including null.
 */
package com.yunos.carkitservice;

import com.j2c.enhance.SoLoad295726598;

public class SendSmsMessage extends XmlMessage {
    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", SendSmsMessage.class);
    }

    public SendSmsMessage(String tel, String from, String time, String content) {
        msgType = 15;
        this.tel = tel;
        this.from = from;
        this.time = time;
        this.content = content;
    }

    public String tel;
    public String from;
    public String time;
    public String content;

    public native String toString();
}
