/*
 * Builds the byte frames sent to the charging pile: each getMsg method takes an 8-byte header from
 * getMsgHead, appends a command-specific body and finally calls setCheckSum to store an XOR
 * checksum at index 7. All buffers come from getOrderedByteBuffer, so multi-byte fields are
 * little-endian. The checksum step must come last, while index 7 is still zero; any later change
 * to the frame invalidates it.
 */
package org.calderel.teleri.mychargingpile.utils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Build command data send to AnYue chang ing pile
 *
 */

public class AnYueChangingPileCmdUtil {

    /**
     * Also used by the parser's buffers; a body length of 4 is written as 04 00.
     */
    public static final ByteOrder BYTE_ORDER = ByteOrder.LITTLE_ENDIAN;

    /**
     * 对时
     * @return
     */
    public static byte[] getMsgSyncTime() {
        //body
        int curTimeSecond = Integer.parseInt(String.valueOf(System.currentTimeMillis()
                                                                / 1000));
        // Body is the current Unix time in whole seconds as a 4-byte little-endian int, giving a
        // 12-byte frame; parseInt throws NumberFormatException once that value no longer fits in
        // an int.
        ByteBuffer byteBuffer = getOrderedByteBuffer(4);
        byteBuffer.putInt(curTimeSecond);
        byte[] body = byteBuffer.array();

        //head, cmd 0xB0
        byte[] head = getMsgHead(true, (byte) 0xB0,
                                    (byte) 0x00, body.length);

        //combine
        ByteBuffer resultByteBuffer = getOrderedByteBuffer(head.length + body.length);
        resultByteBuffer.put(head);
        resultByteBuffer.put(body);
        byte[] result = resultByteBuffer.array();

        // Runs after the body is copied in because the XOR covers every byte of the frame.
        setCheckSum(result);

        return result;
    }

    /**
     * 读设备信息
     * @return
     */
    public static byte[] getMsgReadSysInfo() {
        //cmd 0xB1
        byte[] result = getMsgHead(true, (byte) 0xB1,
                                       (byte) 0x00, 0);

        // Header-only frame with body length 0; every byte but start and command is zero, so the
        // stored checksum is 0x68 XOR 0xB1 = 0xD9.
        setCheckSum(result);

        return result;
    }

    /**
     * 语音设置
     * @param volume 0-100
     * @return
     */
    public static byte[] getMsgSetVoice(int volume) {
        //cmd 0xB2
        byte[] head = getMsgHead(true, (byte) 0xB2,
                                    (byte) 0x00,
                                    1);
        byte[] result = new byte[head.length + 1];
        System.arraycopy(head, 0, result, 0, head.length);

        // Clamped before the narrowing cast, e.g. 150 becomes 100 and -5 becomes 0.
        if (volume > 100) {
            volume = 100;
        }
        if (volume < 0) {
            volume = 0;
        }
        // Index 8 is the single body byte right after the 8-byte header.
        result[8] = ((byte) volume);

        setCheckSum(result);

        return result;
    }

    /**
     * 设置充电模式和参数设置
     * @param valueStartMode 00:指定电量,分两种情况:
     *                       当AlertEnable=00时,按照以下模式充指定电量就停机,不需要关注
     *                       剩余百分比、时、分的值.
     *                       当AlertEnable=01时,充电模式同上,但是在开始充电一分钟之后，
     *                       当前电量大于设定的剩余电量百分比，则每隔5分钟给上位机上报一次充
     *                       电信息(可以忽略,电量百分比不仔细看也不方便看).
     *             01:指定时间,该时间通过小时和分钟来区分.按照指定时间充电后就停机,不需要
     *                关注剩余百分比、时、分的值.
     *             02:充电设备自动判断充电,不需要关注时间和电量,只需要关注剩余电量百分
     *                比的值.自动充满就停机.
     *             03:指定金额,扫码后，充值金额大于零,市场部系统会将扫码后的余额通过平台
     *                下发的命令.按照指定金额充电后就停机,不需要关注剩余百分比、时、
     *                分的值.
     *             04:按照系统设置的默认最大充电值充电,默认账户内设置最大电量为80%.
     *                不需要关注剩余百分比、时、分的值.(预留功能).
     * @param valueRemainPersentage 充电百分比值
     * @param valueHour 充电时
     * @param valueMinute 充电分
     * @param valueAlertEnable 金额或电量超过极值后是否提醒 0x00不提醒 0x01提醒
     * @return
     */
    public static byte[] getMsgSetChargeMode(byte valueStartMode,
                                             int valueRemainPersentage,
                                             int valueHour,
                                             int valueMinute,
                                             int valueAlertEnable) {
        // Mode 0 zeroes the other four values and mode 2 clears minute and alert; other modes send
        // the caller's values unchanged.
        if (valueStartMode == 0) {//充指定电量
            valueRemainPersentage = 0;
            valueHour = 0;
            valueMinute = 0;
            valueAlertEnable = 0;
        } else if (valueStartMode == 2) {//充满
            valueMinute = 0;
            valueAlertEnable = 0;
        }

        //body
        ByteBuffer byteBuffer = getOrderedByteBuffer(5);
        // Each int keeps only its low 8 bits, so 300 would be sent as 44; the frame totals 13
        // bytes.
        byteBuffer.put(valueStartMode);//充电模式
        byteBuffer.put((byte) valueRemainPersentage);//充电百分比值
        byteBuffer.put((byte) valueHour);//充电小时
        byteBuffer.put((byte) valueMinute);//充电分钟
        byteBuffer.put((byte) valueAlertEnable);//金额或电量超过极值后是否提醒
        byte[] body = byteBuffer.array();

        //head, cmd 0xB3
        byte[] head = getMsgHead(true, (byte) 0xB3,
                                    (byte) 0x00, body.length);

        //combine
        ByteBuffer resultByteBuffer = getOrderedByteBuffer(head.length + body.length);
        resultByteBuffer.put(head);
        resultByteBuffer.put(body);
        byte[] result = resultByteBuffer.array();

        setCheckSum(result);

        return result;
    }

    /**
     * Two-byte body: gun number, then a fixed zero byte; 10-byte frame.
     */
    public static byte[] getMsgStartChangeImmediately(byte chargeGun) {
        //body
        ByteBuffer byteBuffer = getOrderedByteBuffer(2);
        byteBuffer.put(chargeGun);//充电枪号
        byteBuffer.put((byte) 0x00);//Parking
        byte[] body = byteBuffer.array();

        //head, cmd 0xB4
        byte[] head = getMsgHead(true, (byte) 0xB4,
                                     (byte) 0x00,
                                     body.length);

        //combine
        ByteBuffer resultByteBuffer = getOrderedByteBuffer(head.length + body.length);
        resultByteBuffer.put(head);
        resultByteBuffer.put(body);
        byte[] result = resultByteBuffer.array();

        setCheckSum(result);

        return result;
    }

    /**
     * A one-byte zero body rather than an empty one, giving a 9-byte frame; the stop and
     * total-charge builders below do the same with 0xB6 and 0xB8.
     */
    public static byte[] getMsgReadPileStatus() {
        //head, cmd 0xB5
        byte[] head = getMsgHead(true, (byte) 0xB5,
                                     (byte) 0x00,
                                     1);

        //combine
        ByteBuffer resultByteBuffer = getOrderedByteBuffer(head.length + 1);
        resultByteBuffer.put(head);
        resultByteBuffer.put((byte) 0x00);
        byte[] result = resultByteBuffer.array();

        setCheckSum(result);

        return result;
    }

    public static byte[] getMsgStopChange() {
        //head, cmd 0xB6
        byte[] head = getMsgHead(true, (byte) 0xB6,
                                     (byte) 0x00,
                                     1);

        //combine
        ByteBuffer resultByteBuffer = getOrderedByteBuffer(head.length + 1);
        resultByteBuffer.put(head);
        resultByteBuffer.put((byte) 0x00);
        byte[] result = resultByteBuffer.array();

        setCheckSum(result);

        return result;
    }

    public static byte[] getMsgReadTotalCharge() {
        //head, cmd 0xB8
        byte[] head = getMsgHead(true, (byte) 0xB8,
                                     (byte) 0x00,
                                     1);

        //combine
        ByteBuffer resultByteBuffer = getOrderedByteBuffer(head.length + 1);
        resultByteBuffer.put(head);
        resultByteBuffer.put((byte) 0x00);
        byte[] result = resultByteBuffer.array();

        setCheckSum(result);

        return result;
    }

    /**
     * XOR of every byte, so an empty array gives 0; the checksum slot must be zero first for the
     * result to depend only on the other bytes.
     */
    public static byte getCheckSum(byte[] packet) {
        byte checkSum = 0;
        for (int i = 0; i < packet.length; i++) {
            checkSum ^= packet[i];
        }
        return checkSum;
    }

    /**
     * Layout: start byte, command, flag, zero, body length as a little-endian short at indexes
     * 4-5, then two zero bytes; lengths above 65535 wrap, e.g. 65536 becomes 0.
     */
    public static byte[] getMsgHead(boolean isRequest,
                                        byte cmd,
                                        byte flag,
                                        int bodyLength) {
        ByteBuffer byteBuffer = getOrderedByteBuffer(8);

        //request packets start with 0x68, responses with 0xAA
        byte start = isRequest ? (byte) 0x68
                         : (byte) 0xAA;
        byteBuffer.put(start);
        byteBuffer.put(cmd);
        byteBuffer.put(flag);
        byteBuffer.put((byte) 0x00);
        byteBuffer.putShort((short) bodyLength);
        // setCheckSum later overwrites index 7; index 6 stays zero.
        byteBuffer.put((byte) 0x00);//check sum
        byteBuffer.put((byte) 0x00);//end

        return byteBuffer.array();
    }

    /**
     * Heap buffer, so array() returns its backing array; the order is set before any multi-byte
     * put.
     */
    public static ByteBuffer getOrderedByteBuffer(int size) {
        ByteBuffer byteBuffer = ByteBuffer.allocate(size);
        byteBuffer.order(BYTE_ORDER);
        return byteBuffer;
    }

    /**
     * Index 7 is itself inside the XOR, so it must be zero beforehand; calling this twice on one
     * frame stores 0 the second time.
     */
    public static void setCheckSum(byte[] data) {
        data[7] = getCheckSum(data);
    }

}
