/*
 * Decodes the system-information reply body into fixed-width fields read one after another. The
 * constructor allocates the byte-array fields before calling parseMessage, because parseBody fills
 * them with bulk reads sized by their lengths. The getters turn the text fields into ISO-8859-1
 * strings and convert the seconds-based pile time to milliseconds.
 */
package org.calderel.teleri.mychargingpile.event;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.Arrays;

import org.calderel.teleri.mychargingpile.utils.AnYueChangingPileCmdUtil;
import org.calderel.teleri.ui.utils.DateUtils;

/**
 * 获取系统信息 返回的包体部分
 */

public class ReadSysInfoResponseMessage extends AnYueResponseMessage {
    /**桩编号*/
    public byte[] pileNo;

    /**桩类型*/
    public byte pileType;

    /**桩厂商*/
    public byte vender;

    /**桩魔数*/
    public int magicNumber;

    /**协议版本*/
    public short protocolVersion;

    /**软件版本号*/
    public byte[] softVersion;

    /**软件类型字符串*/
    public byte[] softType;

    /**保留字段*/
    public byte[] reserve;

    /**充电模式*/
    public byte chargingMode;

    /**充电计划时间*/
    public byte[] scheduleTime;

    /**语音配置*/
    public byte voice;

    /**桩时间，为从1970 年1 月1 日0 时起所经过的秒数*/
    public long pileTime;

    /**桩状态*/
    public byte pileStatus;

    public ReadSysInfoResponseMessage(byte[] msgDate) {
        super(msgDate);
        // These array lengths set how many bytes each bulk read consumes: 20, 3, 10, 5 and 4.
        // Without this allocation before parseMessage, the bulk reads would receive null and throw
        // a NullPointerException that parseMessage does not catch.
        pileNo = new byte[20];
        softVersion = new byte[3];
        softType = new byte[10];
        reserve = new byte[5];
        scheduleTime = new byte[4];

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

        // Running offsets: the pile number ends at 20, type at 21, vendor at 22, magic number at
        // 26, protocol version at 28, software version at 31, software type at 41, reserve at 46,
        // charging mode at 47, schedule at 51, voice at 52 and pile time at 56. A bulk read with
        // too few bytes left throws without filling its array.
        readOrderedByteBuffer.get(pileNo);

        pileType = readOrderedByteBuffer.get();
        vender = readOrderedByteBuffer.get();
        magicNumber = readOrderedByteBuffer.getInt();
        protocolVersion = readOrderedByteBuffer.getShort();
        readOrderedByteBuffer.get(softVersion);
        readOrderedByteBuffer.get(softType);
        readOrderedByteBuffer.get(reserve);
        chargingMode = readOrderedByteBuffer.get();
        readOrderedByteBuffer.get(scheduleTime);
        voice = readOrderedByteBuffer.get();
        // getInt is signed, so a seconds count of 2^31 or more becomes negative once widened to
        // long.
        pileTime = readOrderedByteBuffer.getInt();
        // This absolute read skips 2 bytes past the time field without moving the position, so
        // pileStatus comes from body offset 58 and needs a body of at least 59 bytes. A shorter
        // body throws an IndexOutOfBoundsException that parseMessage catches, leaving pileStatus
        // at 0.
        pileStatus = readOrderedByteBuffer.get(readOrderedByteBuffer.position()+2);

    }

    public String getPileNo() {
        // ISO-8859-1 maps each byte to one character, so all 20 bytes, including any padding,
        // appear in the string.
        return new String(pileNo, Charset.forName("iso8859-1"));
    }

    public String getSoftTypeStr() {
        return new String(softType,Charset.forName("iso8859-1"));
    }

    public byte getChargingMode() {
        return chargingMode;
    }

    public byte[] getScheduleTime() {
        return scheduleTime;
    }

    public byte getVoice() {
        return voice;
    }

    public long getPileTime() {
        // The field is a long, so the multiplication by 1000 cannot overflow int; for example 60 s
        // becomes 60000 ms, the unit DateUtils receives in toString.
        return pileTime * 1000;
    }

    public byte getPileStatus() {
        return pileStatus;
    }

    @Override
    public String toString() {
        return "ReadSysInfoResponseMessage{" +
                "pileNo=" + getPileNo() +
                ", pileType=" + pileType +
                ", vender=" + vender +
                ", magicNumber=" + magicNumber +
                ", protocolVersion=" + protocolVersion +
                ", softVersion=" + Arrays.toString(softVersion) +
                ", softTypeStr=" + getSoftTypeStr() +
                ", reserve=" + Arrays.toString(reserve) +
                ", chargingMode=" + chargingMode +
                ", scheduleTime=" + Arrays.toString(scheduleTime) +
                ", voice=" + voice +
                ", pileTime=" + DateUtils.toYyyy_MM_dd_HH_mm_ss(getPileTime()) +
                ", pileStatus=" + pileStatus +
                '}';
    }
}
