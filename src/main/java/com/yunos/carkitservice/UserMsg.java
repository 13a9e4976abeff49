/*
 * User-level message of type 100 that carries a command code and optional text from the src
 * component id to the dst component id. The constructor sets msgType after the payload fields.
 */
package com.yunos.carkitservice;

import com.j2c.enhance.SoLoad295726598;

public class UserMsg extends XmlMessage{
    public int cmd;
    public String content;
    public long src;
    public long dst;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", UserMsg.class);
    }

    public UserMsg(long src, long dst, int cmd, String content) {
        this.cmd = cmd;
        this.src = src;
        this.dst = dst;
        this.content = content;
        msgType = 100;
    }

    public native String toString();
}
