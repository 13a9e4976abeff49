package org.calderel.teleri.mychargingpile.event;

/**
 * 返回的信息头
 *
 */
public class AnYueMessageHeader {
    /**起始码*/
    public int startCode = 0x68;
    /**命令码*/
    public int cmd = 0x00;

    /**状态*/
    public int statusCode = 0x00;

    /**序列号*/
    public int sequenceNum = 0x00;

    /**主体长度*/
    public int bodyLength = 0x00;

    /**备用标志位*/
    public int flags = 0x00;

    /**校验位*/
    public int checkSum = 0x00;
}
