/*
 * Reassembles response frames from chunked byte data and republishes each as a typed event.
 * handleReceivedMessage prepends bytes left over from the previous chunk (combineMsg), cuts out
 * complete frames (splitMsg), drops frames whose XOR checksum fails, maps the rest by command byte
 * (parseMessage) and posts them to the default EventBus. The only state kept between calls is
 * mLastSplitResult, whose mExtraData holds an incomplete trailing frame until more bytes arrive.
 */
package org.calderel.teleri.mychargingpile.utils;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.calderel.teleri.core.utils.LogUtils;
import org.calderel.teleri.mychargingpile.event.AnYueChangingPileMessage;
import org.calderel.teleri.mychargingpile.event.AnYueResponseMessage;
import org.calderel.teleri.mychargingpile.event.CommonResponseMessage;
import org.calderel.teleri.mychargingpile.event.ReadPileStatusResponseMessage;
import org.calderel.teleri.mychargingpile.event.ReadSysInfoResponseMessage;
import org.calderel.teleri.mychargingpile.event.ReadTotalChargeResponseMessage;
import org.calderel.teleri.mychargingpile.event.StopChargeResponseMessage;
import org.calderel.teleri.mychargingpile.event.SyncTimeResponseMessage;

/**
 * Parse message received from AnYue changing pile
 */
public class AnYueChangingPileMessageParser {

    public final String TAG = AnYueChangingPileMessageParser.class.getSimpleName() + " ";

    //Keeps the incomplete leftover data between received messages
    public SplitResult mLastSplitResult = new SplitResult();

    /**
     * Called by EventBus on a background thread for each chunk; mLastSplitResult is replaced every
     * call, so only its mExtraData carries over.
     */
    @Subscribe (threadMode = ThreadMode.BACKGROUND)
    public void handleReceivedMessage(AnYueChangingPileMessage message) {

        LogUtils.d("parseMessage data="
                       + ByteBufferUtil.printlnByteArrayToUnsignHexString(message.getMessageData()));
        LogUtils.d("handleInBackground " + Thread.currentThread() + " start");

        // Leftover goes first so a frame split across two chunks becomes contiguous; on the first
        // call the leftover is null.
        byte[] combinedData = combineMsg(mLastSplitResult.mExtraData, message.getMessageData());

        // If the combined data does not start with 0xAA, splitMsg discards all of it, previous
        // leftover included.
        mLastSplitResult = splitMsg(combinedData);

        if (mLastSplitResult.mMsgList != null && mLastSplitResult.mMsgList.size() > 0) {
            for (byte[] msg : mLastSplitResult.mMsgList) {
                LogUtils.d(TAG, "one msg="
                    + ByteBufferUtil.printlnByteArrayToUnsignHexString(msg));
                // A failed checksum is logged inside isCheckSumOk and the frame is skipped.
                if (isCheckSumOk(msg)) {
                    AnYueResponseMessage response = parseMessage(msg);
                    if (response != null) {
                        EventBus.getDefault().post(response);
                    } else {
                        LogUtils.w(TAG, "parseMessage error, msg =null");
                    }
                }
            }
        }

    }

    /**
     * Selects by the command byte at index 1; 0xB2, 0xB3 and 0xB4 share CommonResponseMessage and
     * any other value, such as 0xB7, gives null.
     */
    public AnYueResponseMessage parseMessage(byte[] msg) {
        AnYueResponseMessage response = null;

        switch (msg[1]) {
            case (byte) 0xB0://sync time
                response = new SyncTimeResponseMessage(msg);
                break;
            case (byte) 0xB1://read sys info
                response = new ReadSysInfoResponseMessage(msg);
                break;
            case (byte) 0xB2://set voice
                response = new CommonResponseMessage(msg);
                break;
            case (byte) 0xB3://set charge mode
                response = new CommonResponseMessage(msg);
                break;
            case (byte) 0xB4://start charge
                response = new CommonResponseMessage(msg);
                break;
            case (byte) 0xB5://read pile status
                response = new ReadPileStatusResponseMessage(msg);
                break;
            case (byte) 0xB6://stop charge
                response = new StopChargeResponseMessage(msg);
                break;
            case (byte) 0xB8://read total charge
                response = new ReadTotalChargeResponseMessage(msg);
                break;
            default:
                break;
        }

        return response;
    }

    /**
     * 收到消息后暂存在收到的消息后面
     * @param extraData
     * @param data
     * @return
     */
    public byte[] combineMsg(byte[] extraData, byte[] data) {
        LogUtils.d(TAG, "combineMsg extraData=" + ByteBufferUtil.printlnByteArrayToUnsignHexString(extraData));
        LogUtils.d(TAG, "combineMsg data=" + ByteBufferUtil.printlnByteArrayToUnsignHexString(data));

        // Without leftover the incoming array itself is returned; otherwise a new array holds
        // leftover then data, e.g. 3 + 9 bytes give 12.
        if (extraData != null) {
            byte[] combinedData = new byte[extraData.length + data.length];

            System.arraycopy(extraData, 0, combinedData, 0, extraData.length);
            System.arraycopy(data, 0, combinedData, extraData.length, data.length);

            return combinedData;
        } else {
            return data;
        }
    }

    /**
     * A frame is 8 header bytes plus the body length at indexes 4-5. Example: 12 bytes holding a
     * frame with length 1 and 3 more bytes yield one 9-byte frame (indexes 0-8) and 3 leftover
     * bytes (9-11).
     */
    public SplitResult splitMsg(byte[] mExtraData) {
        LogUtils.d(TAG, "splitMsg data=" + ByteBufferUtil.printlnByteArrayToUnsignHexString(mExtraData));

        SplitResult splitResult = new SplitResult();

        List<byte[]> msgList = null;
        // Only the first start byte is checked; if it is not 0xAA, or the data is empty, both
        // result fields stay null.
        if (mExtraData.length == 0 || mExtraData[0] != (byte) 0xAA) {
            LogUtils.w(TAG, "Message head is not 0x86.Throw the message.");
        } else {
            // Too short to hold the length field, so all bytes wait for the next call.
            if (mExtraData.length < 8) {
                splitResult.mExtraData = mExtraData;
            } else {
                ByteBuffer byteBuffer = AnYueChangingPileCmdUtil.getOrderedByteBuffer(mExtraData.length);
                byteBuffer.put(mExtraData);
                ((Buffer) byteBuffer).flip();

                // The mask keeps lengths above 32767 from reading as negative.
                int msgBodyLength = byteBuffer.getShort(4) & 0xFFFF;
                // First frame incomplete: keep everything and return no messages.
                if (mExtraData.length < 8 + msgBodyLength) {
                    splitResult.mExtraData = mExtraData;
                } else {
                    msgList = new ArrayList<>();

                    int posFrom = 0;
                    int posTo = 0;
                    // For the frame starting at posFrom, reaching posFrom + 5 means both length
                    // bytes are present and its length is read; reaching posFrom + 8 + length - 1
                    // means its last byte is present.
                    for (int i = 1; i < mExtraData.length; i++) {
                        if (i == posFrom + 5) {
                            byteBuffer.put(mExtraData);
                            ((Buffer) byteBuffer).flip();
                            msgBodyLength = byteBuffer.getShort(posFrom + 4) & 0xFFFF;
                            LogUtils.d(TAG, " msgBodyLength=" + msgBodyLength);
                        }

                        posTo = posFrom + 8 + msgBodyLength - 1;
                        if (i == posTo) {
                            byte[] oneData = new byte[8 + msgBodyLength];
                            System.arraycopy(mExtraData, posFrom, oneData, 0, oneData.length);
                            LogUtils.d(TAG, "Split oneData=" + ByteBufferUtil
                                .printlnByteArrayToUnsignHexString(oneData));
                            msgList.add(oneData);

                            // posFrom moves to the next frame's start and the extra increment
                            // resumes the scan one byte past it.
                            posFrom = i + 1;
                            i++;
                        }
                    }

                    // Bytes after the last complete frame become the leftover; if the data ends on
                    // a frame boundary mExtraData stays null.
                    if (posFrom < mExtraData.length) {
                        byte[] extraData = new byte[mExtraData.length - posFrom];
                        System.arraycopy(mExtraData, posFrom, extraData, 0, extraData.length);
                        splitResult.mExtraData = extraData;
                    }
                }
            }
        }

        splitResult.mMsgList = msgList;
        LogUtils.d(TAG, "splitResult.mExtraData=" + ByteBufferUtil.printlnByteArrayToUnsignHexString
            (splitResult.mExtraData));

        return splitResult;
    }

    /**
     * Zeroes index 7, XORs the frame and restores the byte before comparing, mirroring
     * setCheckSum; the restore matters because the same array goes on to parseMessage. Frames from
     * splitMsg always have at least 8 bytes.
     */
    public final boolean isCheckSumOk(byte[] msg) {
        boolean isCheckSumOk = false;
        String errorInfo;

        byte originalCheckSum = msg[7];

        //empty check sum
        msg[7] = 0;

        byte expectedCheckSum = AnYueChangingPileCmdUtil.getCheckSum(msg);
        msg[7] = originalCheckSum;

        if (expectedCheckSum == originalCheckSum) {
            isCheckSumOk = true;
        } else {
            isCheckSumOk = false;
            errorInfo = "Message data checksum error."
                            + "expectedCheckSum=" + Integer.toHexString(expectedCheckSum)
                            + " msg="
                            + ByteBufferUtil.printlnByteArrayToUnsignHexString(msg);
            LogUtils.w(TAG, errorInfo);
        }

        return isCheckSumOk;
    }

    /**
     * mExtraData is null when nothing is left over and mMsgList is null when no frame was
     * complete; as an inner class it needs a parser instance.
     */
    public class SplitResult {
        public byte[] mExtraData;
        public List<byte[]> mMsgList;
    }

}
