/*
 * Parses a time-sync reply whose body begins with a 4-byte current time in seconds, parsing during
 * construction. An empty body leaves currentTime at 0.
 */
package org.calderel.teleri.mychargingpile.event;

import java.nio.Buffer;
import java.nio.ByteBuffer;

import org.calderel.teleri.mychargingpile.utils.AnYueChangingPileCmdUtil;
import org.calderel.teleri.ui.utils.DateUtils;

/**
 * 同步充电桩时间 返回的包体部分
 */

public class SyncTimeResponseMessage extends AnYueResponseMessage {
    /**
     * 当前时间 1970年1月1日0时起所经过的秒数*/
    public long currentTime;

    public SyncTimeResponseMessage(byte[] msgDate) {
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

        // The signed int is widened to long, so a value with its top bit set comes out negative.
        currentTime = readOrderedByteBuffer.getInt();
    }

    public long getCurrentTime() {
        // Converts seconds to milliseconds, e.g. 5 s becomes 5000 ms, the unit that toString
        // passes to DateUtils.
        return currentTime * 1000;
    }

    @Override
    public String toString() {
        return "SyncTimeResponseMessage{" +
                "lastChangeTime=" + DateUtils.toYyyy_MM_dd_HH_mm_ss(getCurrentTime()) +
                '}';
    }
}
