/*
 * Parses a reply whose body is a single response byte. The constructor runs the base class's
 * header/body split immediately, so the object is complete once constructed. An empty body makes
 * the read underflow; parseMessage catches that, and response stays 0.
 */
package org.calderel.teleri.mychargingpile.event;

import java.nio.Buffer;
import java.nio.ByteBuffer;

import org.calderel.teleri.mychargingpile.utils.AnYueChangingPileCmdUtil;

public class CommonResponseMessage extends AnYueResponseMessage {

    /**响应值*/
    public byte response;


    public CommonResponseMessage(byte[] msgDate) {
        super(msgDate);
        //调用父类的解析函数，用来区分该结构的头和体，并进行体部分的解析
        parseMessage();
    }

    /**
     * 消息体的内容解析
     *
     * @param msgDate 去掉消息头的消息体
     */
    @Override
    public void parseBody(byte[] msgDate) {
        ByteBuffer readOrderedByteBuffer = AnYueChangingPileCmdUtil.getOrderedByteBuffer(msgDate.length);
        readOrderedByteBuffer.put(msgDate);
        ((Buffer) readOrderedByteBuffer).flip();

        // Only the first body byte is read; any further bytes are ignored.
        response = readOrderedByteBuffer.get();
    }

    public byte getResponse() {
        return response;
    }

    @Override
    public String toString() {
        return "AnYueResponseMessage{" +
                "response=" + response +
                '}';
    }
}
