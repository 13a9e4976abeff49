/*
 * Roadside rescue order message that adds an integer order state to MessageBase, readable through
 * its getter.
 */
package org.calderel.teleri.msg.message;

import org.calderel.teleri.core.annotation.NotProguard;

/**
 * 道路救援订单消息
 */
@NotProguard
public class RescueMessage extends MessageBase {
    public int order_state;// 订单状态：0 派单位置，-1 仅存储

    public int getOrder_state() {
        return order_state;
    }
}
