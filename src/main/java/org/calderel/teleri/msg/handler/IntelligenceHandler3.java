/*
 * Reuses IntelligenceHandler unchanged except that it claims type W-003.
 */
package org.calderel.teleri.msg.handler;

public class IntelligenceHandler3 extends IntelligenceHandler {
    @Override
    public String getMsgType() {
        return "W-003";
    }
}
