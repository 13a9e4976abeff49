/*
 * Decodes a charging-pile status reply in which the first body byte, the gun status, selects the
 * layout of the remaining bytes. The constructor parses immediately. Fields that the reported
 * status does not carry stay at 0.
 */
package org.calderel.teleri.mychargingpile.event;

import java.nio.Buffer;
import java.nio.ByteBuffer;

import org.calderel.teleri.mychargingpile.utils.AnYueChangingPileCmdUtil;

public class ReadPileStatusResponseMessage extends AnYueResponseMessage {
    /**获取充电桩充电状态 返回的枪状态*/
    public byte gunStatus;

    /**
     * 获取充电桩充电状态 返回的订单id
     * */
    public int orderId;

    /**
     * 获取充电桩充电状态 返回的已充电量*/
    public short chargedValue;

    /**
     * 获取充电桩充电状态 返回的电压*/
    public int volt;

    /**
     * 获取充电桩充电状态 返回的实时电流*/
    public short electricity;

    /**
     * 获取充电桩充电状态 返回的充电时间*/
    public int  chargeTime;

    /**
     * 获取充电桩充电状态 返回的枪号*/
    public byte gunNo;

    /**
     * 获取充电桩充电状态 返回的故障代码
     * */
    public short errorCode;

    /**
     * 构造函数
     *
     * @param msgDate 消息体
     */
    public ReadPileStatusResponseMessage(byte[] msgDate) {
        super(msgDate);

        parseMessage();
    }

    /**
     * 消息体内容解析
     *
     * @param msgBody 去掉消息头的消息体部分
     */
    @Override
    public void parseBody(byte[] msgBody) {
        ByteBuffer readOrderedByteBuffer = AnYueChangingPileCmdUtil.getOrderedByteBuffer(msgBody.length);
        readOrderedByteBuffer.put(msgBody);
        ((Buffer) readOrderedByteBuffer).flip();

        gunStatus = readOrderedByteBuffer.get();

        // Statuses 0, 1 and 8 carry only a gun number. Status 6 carries charging data and status
        // 15 carries an error code. Any other value reads nothing more, so every field except
        // gunStatus stays 0.
        final byte GUN_FREE = 0, GUN_READY = 1, GUN_CHARGING = 6, GUN_LINKED = 8, GUN_ERROR = 15;

        switch (gunStatus){
            case    GUN_FREE:
            case    GUN_READY:
            case    GUN_LINKED: //这几种状态只返回枪号
                gunNo = readOrderedByteBuffer.get();
                break;
            case    GUN_CHARGING:
                // The charging layout takes 4+2+4+2+4+1 = 17 bytes after the status byte, 18 bytes
                // in all. A shorter body stops at the first field that does not fit, and fields
                // already read keep their values.
                orderId = readOrderedByteBuffer.getInt();
                chargedValue = readOrderedByteBuffer.getShort();
                volt = readOrderedByteBuffer.getInt();
                electricity = readOrderedByteBuffer.getShort();
                chargeTime = readOrderedByteBuffer.getInt();
                gunNo = readOrderedByteBuffer.get();
                break;
            case    GUN_ERROR:
                // The error layout is a 2-byte code followed by a 1-byte gun number, 4 bytes in
                // total with the status byte.
                errorCode = readOrderedByteBuffer.getShort();
                gunNo = readOrderedByteBuffer.get();
                break;
        }
    }

    @Override
    public String toString() {
        return "ReadPileStatusResponseMessage{" +
                "gunStatus=" + gunStatus +
                ", orderId=" + orderId +
                ", chargedValue=" + chargedValue +
                ", volt=" + volt +
                ", electricity=" + electricity +
                ", chargeTime=" + chargeTime +
                ", gunNo=" + gunNo +
                ", errorCode=" + errorCode +
                '}';
    }

    public short getErrorCode() {
        return errorCode;
    }
}
