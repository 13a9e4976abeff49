/*
 * Parses a total-charge reply whose body is a 4-byte charged total followed by a 1-byte response,
 * parsing during construction. A body shorter than 5 bytes underflows and parseMessage catches it,
 * so a 4-byte body sets chargingValue but leaves response at 0.
 */
package org.calderel.teleri.mychargingpile.event;

import java.nio.Buffer;
import java.nio.ByteBuffer;

import org.calderel.teleri.mychargingpile.utils.AnYueChangingPileCmdUtil;

public class ReadTotalChargeResponseMessage extends AnYueResponseMessage {
    //返回的充电总电量
    public int chargingValue;
    /**
     * 响应值*/
    public byte response;

    public ReadTotalChargeResponseMessage(byte[] msgDate) {
        super(msgDate);

        parseMessage();
    }

    @Override
    public void parseBody(byte[] msgDate) {
        ByteBuffer readOrderedByteBuffer = AnYueChangingPileCmdUtil.getOrderedByteBuffer(msgDate.length);
        readOrderedByteBuffer.put(msgDate);
        ((Buffer) readOrderedByteBuffer).flip();

        chargingValue = readOrderedByteBuffer.getInt();
        response = readOrderedByteBuffer.get();
    }

    @Override
    public String toString() {
        return "ReadTotalChargeResponseMessage{" +
                "chargingValue=" + chargingValue +
                ", response=" + response +
                '}';
    }
}
