/*
 * Base class for parsed replies. A subclass constructor passes the raw bytes to super and then
 * calls parseMessage. parseMessage treats the first 8 bytes as the header and the remaining bytes
 * as the body, then hands the body to the subclass's parseBody. Null input or input shorter than 8
 * bytes yields a default header and an empty body. Buffer underflow or out-of-range reads during
 * body parsing are swallowed, so any field beyond the available bytes keeps its default value.
 */
package org.calderel.teleri.mychargingpile.event;

import java.nio.Buffer;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;

import org.calderel.teleri.mychargingpile.utils.AnYueChangingPileCmdUtil;

public abstract class AnYueResponseMessage {
    /***数据包头*/
    public AnYueMessageHeader messageHeader;
    /***数据包的值体对象*/
    public byte[] messageBody;

    /**接收到的指令集*/
    public byte[] msgDate;

    /**
     * 消息返回的解析基类
     *
     * @param msgDate 消息返回值
     */
    public AnYueResponseMessage(byte[] msgDate) {
        this.msgDate = msgDate;
    }



    /**
     * 数据解析
     *
     *消息头数据长度为8：
        STARTCODE	命令码	状态码	序列号	数据长度	备用标志	检验和
        [1字节]	[1字节]	[1字节]	[1字节]	[2字节]	[1字节]	[1字节]
     */
    public void parseMessage(){
        //解析消息包头
        if (msgDate == null || msgDate.length < 8) {
            // A default header keeps startCode 0x68 and every other field at 0, so a short reply
            // cannot be told apart from a zeroed header by its fields alone.
            messageHeader = new AnYueMessageHeader();
            messageBody = new byte[0];
        } else {
            messageHeader = parseHeader(msgDate);
            //解析消息体
            messageBody = new byte[msgDate.length-8];
            //msgDate的前8个字节为消息头，故此消息体所占字节位置为8-末端边界
            System.arraycopy(msgDate,8,messageBody,0,messageBody.length);
        }

        //具体消息体的内容由子类实现
        try {
            // parseBody still runs on an empty body; the subclass's first read then throws, the
            // exception is caught below, and fields assigned before the failing read keep their
            // values.
            parseBody(messageBody);
        } catch (BufferUnderflowException | IndexOutOfBoundsException e) {
            //消息体长度不足时，保留已解析的字段
        }
    }

    /**
     *
     * 消息体的具体内容由子类定义
     */
    public abstract void parseBody(byte[] msgBody);

    /**
     * 对消息头的内容解析
     *
     *消息头数据长度为8：
     STARTCODE	命令码	状态码	序列号	数据长度	备用标志	检验和
     [1字节]	[1字节]	[1字节]	[1字节]	[2字节]	[1字节]	[1字节]
     */
    public final AnYueMessageHeader parseHeader(byte[] msgDate){
        AnYueMessageHeader messageHeader = new AnYueMessageHeader();

        // The buffer comes from getOrderedByteBuffer, whose byte order decides how the 2-byte
        // length field is read.
        ByteBuffer readOrderedByteBuffer = AnYueChangingPileCmdUtil.getOrderedByteBuffer(msgDate.length);
        readOrderedByteBuffer.put(msgDate);
        ((Buffer) readOrderedByteBuffer).flip();

        // get() returns a signed byte widened to int, so 0x68 reads as 104, but any byte of 0x80
        // or more turns negative, e.g. 0x90 becomes -112.
        messageHeader.startCode = readOrderedByteBuffer.get();
        messageHeader.cmd = readOrderedByteBuffer.get();
        messageHeader.statusCode = readOrderedByteBuffer.get();
        messageHeader.sequenceNum = readOrderedByteBuffer.get();
        // The body size used by parseMessage comes from the array length, not from this field.
        messageHeader.bodyLength = readOrderedByteBuffer.getShort();
        messageHeader.flags = readOrderedByteBuffer.get();
        messageHeader.checkSum = readOrderedByteBuffer.get();

        return messageHeader;
    }

    public AnYueMessageHeader getMessageHeader() {
        return messageHeader;
    }
}
