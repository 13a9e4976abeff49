/*
 * Binds the vehicle_key_grant type to GrantMessage; all other behavior comes from MultiHandler.
 */
package org.calderel.teleri.msg.handler;

import org.calderel.teleri.msg.message.GrantMessage;

public class GrantHandler extends MultiHandler<GrantMessage> {
    @Override
    public Class getMsgClass() {
        return GrantMessage.class;
    }

    @Override
    public String getMsgType() {
        return "vehicle_key_grant";
    }

}
