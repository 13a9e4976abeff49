/*
 * Adds a vehicle_vin field, separate from the inherited vin, to MessageBase.
 */
package org.calderel.teleri.msg.message;

import org.calderel.teleri.core.annotation.NotProguard;

/**
 * 解除绑定消息，车端推送消息类型
 */
@NotProguard
public class UnbindMessage extends MessageBase {

    public String vehicle_vin;
}
