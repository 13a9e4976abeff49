/*
 * Parses a stop-charge reply whose body begins with a 4-byte pile time in seconds, parsing during
 * construction; getPileTime and toString report that time in milliseconds.
 */
package org.calderel.teleri.mychargingpile.event;

import java.nio.Buffer;
import java.nio.ByteBuffer;

import org.calderel.teleri.mychargingpile.utils.AnYueChangingPileCmdUtil;
import org.calderel.teleri.ui.utils.DateUtils;

/**
 * 停止充电 返回的包体部分
 */

public class StopChargeResponseMessage extends AnYueResponseMessage {
    /**桩端时间*/
    public long pileTime;

    public StopChargeResponseMessage(byte[] msgDate) {
        super(msgDate);

        parseMessage();
    }

    /**
     * 消息体的内容解析
     *
     * @param msgBody 去掉消息头的消息体
     */
    @Override
    public void parseBody(byte[] msgBody) {
        ByteBuffer readOrderedByteBuffer = AnYueChangingPileCmdUtil.getOrderedByteBuffer(msgBody.length);
        readOrderedByteBuffer.put(msgBody);
        ((Buffer) readOrderedByteBuffer).flip();

        pileTime = readOrderedByteBuffer.getInt();
    }


    public long getPileTime() {
        // The value is multiplied as a long, so no int overflow occurs; for example 2 s becomes
        // 2000 ms.
        return pileTime * 1000;
    }

    @Override
    public String toString() {
        return "StopChargeResponseMessage{" +
                "pileTime=" + DateUtils.toYyyy_MM_dd_HH_mm_ss(getPileTime()) +
                '}';
    }
}
