/*
 * Same as OrderHandler except that its message type is "Y-003".
 */
package org.calderel.teleri.msg.handler;

public class OrderHandler2 extends OrderHandler {
    @Override
    public String getMsgType() {
        return "Y-003";
    }
}
