/*
 * Binds order type "Y-002" to OrderMessage. It does not override getCompatibleList, so
 * isCompatibleWith also accepts every type in MultiHandler's default list.
 */
package org.calderel.teleri.msg.handler;

import org.calderel.teleri.msg.message.OrderMessage;

public class OrderHandler<T extends OrderMessage> extends MultiHandler<T> {
    @Override
    public Class getMsgClass() {
        return OrderMessage.class;
    }

    @Override
    public String getMsgType() {
        return "Y-002";
    }
}
