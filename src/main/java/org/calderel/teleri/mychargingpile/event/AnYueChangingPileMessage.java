/*
 * Wraps one raw protocol reply as a byte array; the constructor stores the given array reference
 * without copying it.
 */
package org.calderel.teleri.mychargingpile.event;

/**
 * 接收协议返回的数据,统一用该类包装
 *
 */
public class AnYueChangingPileMessage {
    /**协议返回数据*/
    public byte[] messageData;

    /**
     *
     * @param messageData 协议返回数据
     */
    public AnYueChangingPileMessage(byte[] messageData) {
        this.messageData = messageData;
    }


    public byte[] getMessageData() {
        return messageData;
    }
}
