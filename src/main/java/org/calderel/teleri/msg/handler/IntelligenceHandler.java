/*
 * Maps the W-001 type to IntelligenceMessage; everything else comes from NoPopupHandler.
 */
package org.calderel.teleri.msg.handler;

import org.calderel.teleri.msg.message.IntelligenceMessage;

public class IntelligenceHandler extends NoPopupHandler<IntelligenceMessage> {

    @Override
    public Class getMsgClass() {
        return IntelligenceMessage.class;
    }

    @Override
    public String getMsgType() {
        return "W-001";
    }


}
