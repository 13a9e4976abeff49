/*
 * Holds a single public text value, assigned in the constructor.
 */
package org.calderel.teleri.eventmsg;

public class StolenMsg {
    public String msg;

    public StolenMsg(String msg) {
        this.msg = msg;
    }
}
