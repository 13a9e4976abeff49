/*
 * Frames and parses the control messages sent over a socket or a pair of streams. writeMessage
 * builds a JSON object from head plus the message's own fields, encodes it as UTF-8, and sends the
 * CKIT tag, a four-byte big-endian length and the body. readMessage reverses this: findTag skips
 * bytes up to the tag, readString reads the length and then exactly that many bytes, and
 * parseStringToMessage picks a factory by the JSON type field. Write I/O errors are only logged,
 * and every read failure returns null.
 */
package com.yunos.carkitservice;

import com.j2c.enhance.SoLoad295726598;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MessageReaderWriter {

    public static String TAG = "MessageReaderWriter";
    public InputStream iStream;
    public OutputStream oStream;
    public Socket mSocket;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", MessageReaderWriter.class);
    }

    /**
     * Both streams are taken from the socket at once; getInputStream and getOutputStream can throw
     * IOException, which reaches the caller.
     */
    public MessageReaderWriter(Socket socket) throws IOException {
        mSocket = socket;
        iStream = mSocket.getInputStream();
        oStream = mSocket.getOutputStream();
    }

    public MessageReaderWriter(OutputStream oStream, InputStream inStream) {
        this.iStream = inStream;
        this.oStream = oStream;
    }

    /**
     * The instanceof tests pick a converter by runtime class. Any other class, for example
     * PauseHeartBeatMsg or SendFileMsg, falls to the last branch and is sent as the header only.
     */
    public void writeMessage(XmlMessage msg) {
        String str;
        if (msg instanceof ConnectMsg) {
            str = convertConnectRequestToString((ConnectMsg) msg);
        } else if (msg instanceof ConnectResponseMsg) {
            str = convertConnectResMsgToString((ConnectResponseMsg) msg);
        } else if (msg instanceof DisconnectMsg) {
            str = converDisconnectMsgToString((DisconnectMsg) msg);
        } else if (msg instanceof KeepAliveReqMsg || msg instanceof KeepAliveResMsg) {
            str = head(msg).toString();
        } else if (msg instanceof RegisterComponentMsg) {
            str = converRegisterMsgToString((RegisterComponentMsg) msg);
        } else if (msg instanceof UnRegisterComponentMsg) {
            str = converUnRegisterMsgToString((UnRegisterComponentMsg) msg);
        } else if (msg instanceof UserMsg) {
            str = convertUserMsgToString((UserMsg) msg);
        } else if (msg instanceof SendPeerBluetoothMac) {
            str = convertSendPeerBluetoothMsgToString((SendPeerBluetoothMac) msg);
        } else if (msg instanceof SetCarOwnerMessage) {
            str = convertSetCarOwnerMsgToString((SetCarOwnerMessage) msg);
        } else {
            str = head(msg).toString();
        }
        try {
            // The length sent is the UTF-8 byte count, not the character count: a ten-character
            // body containing one two-byte character such as é gives 11.
            byte[] body = str.getBytes("UTF-8");
            // writeHeader takes the length as a decimal string and parses it back to an int.
            writeHeader(oStream, String.valueOf(body.length));
            oStream.write(body);
            oStream.flush();
        } catch (IOException e) {
            Log.e(TAG, "writeMessage failed", e);
        }
    }

    /** The fields every message carries: its category and its command code. */
    private JSONObject head(XmlMessage msg) {
        JSONObject json = new JSONObject();
        try {
            // USER_MSG is the only type tagged as the user category; every other type, including
            // unknown ones, is tagged as control.
            json.put(XmlMessage.CATEGORY, msg.msgType == XmlMessage.USER_MSG ? XmlMessage.CATEGORY_USER : XmlMessage.CATEGORY_CONTROL);
            json.put(XmlMessage.TYPE, msg.msgType);
        } catch (Exception e) {
            Log.e(TAG, "head", e);
        }
        return json;
    }

    /**
     * Returns null both when the stream ends before a tag and when reading or parsing fails, so
     * the result alone can't tell a closed link from a bad frame.
     */
    public XmlMessage readMessage() {
        try {
            // Bytes before the tag are thrown away, which lets the reader resynchronise after
            // stray data.
            if (findTag() == null) {
                return null;
            }
            return parseStringToMessage(readString());
        } catch (IOException e) {
            Log.v(TAG, "readMessage: " + e);
            return null;
        }
    }

    /** Header: the tag, then the body length in four big-endian bytes (type holds that length). */
    private void writeHeader(OutputStream oStream, String type) throws IOException {
        // Big-endian split: a length of 300 (0x0000012C) goes out as the bytes 0, 0, 1, 44.
        int len = Integer.parseInt(type);
        // The tag goes first so that findTag on the peer can locate the start of the frame.
        oStream.write(TAG_BYTES);
        oStream.write(new byte[]{(byte) (len >> 24), (byte) (len >> 16), (byte) (len >> 8), (byte) len});
    }

    public static final byte[] TAG_BYTES = {'C', 'K', 'I', 'T'};

    private String readString() throws IOException {
        // Type 0 selects big-endian, the same order writeHeader uses.
        int len = convertToInt(readFourBytes(), 0);
        // A length with the top bit set decodes as a negative number and is rejected before any
        // buffer is sized.
        if (len < 0) {
            throw new IOException("bad length: " + len);
        }
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        // The buffer is capped at 8192 bytes, so a large declared length is not allocated all at
        // once. A zero length gives an empty buffer, the loop never runs, and the result is an
        // empty string.
        byte[] buf = new byte[Math.min(len, 8192)];
        int off = 0;
        while (off < len) {
            // read may return fewer bytes than requested, so off advances by n until the body is
            // complete; asking for at most len - off leaves the next frame's bytes in the stream.
            int n = iStream.read(buf, 0, Math.min(buf.length, len - off));
            if (n < 0) {
                throw new IOException("stream closed");
            }
            body.write(buf, 0, n);
            off += n;
        }
        // The bytes are decoded only after all of them have arrived, so a multibyte character
        // split across two reads stays intact.
        return body.toString("UTF-8");
    }

    public byte[] findTag() throws IOException {
        return findTag(TAG_BYTES);
    }

    /** Skips input until tag has been read; null when the stream ends first. */
    public byte[] findTag(byte[] tag) throws IOException {
        int matched = 0;
        while (matched < tag.length) {
            int b = iStream.read();
            if (b < 0) {
                return null;
            }
            matched = b == (tag[matched] & 0xff) ? matched + 1 : (b == (tag[0] & 0xff) ? 1 : 0);
        }
        // Returns the tag array itself, not the bytes that were read; readMessage only tests the
        // result against null.
        return tag;
    }

    /**
     * Returns a new array with bye1 followed by byte2; neither input is changed, and both must be
     * non-null.
     */
    public byte[] combine(byte[] bye1, byte[] byte2) {
        byte[] all = new byte[bye1.length + byte2.length];
        System.arraycopy(bye1, 0, all, 0, bye1.length);
        System.arraycopy(byte2, 0, all, bye1.length, byte2.length);
        return all;
    }

    /**
     * Reads one byte at a time and throws at end of stream, so it never returns a short array.
     */
    public byte[] readFourBytes() throws IOException {
        byte[] four = new byte[4];
        for (int i = 0; i < 4; i++) {
            int b = iStream.read();
            if (b < 0) {
                throw new IOException("stream closed");
            }
            four[i] = (byte) b;
        }
        return four;
    }

    /** type 0: big-endian, otherwise little-endian. */
    private int convertToInt(byte[] bytes, int type) {
        int v = 0;
        for (int i = 0; i < 4; i++) {
            // Each step shifts the total left eight bits and ORs in the next byte, masked so that
            // sign extension can't set the high bits. The bytes 0, 0, 1, 44 give 300 in big-endian
            // order; with any other type the same bytes are read in reverse and give 0x2C010000.
            v = (v << 8) | (bytes[type == 0 ? i : 3 - i] & 0xff);
        }
        return v;
    }

    private native void printHeader(byte[] header);

    private XmlMessage parseStringToMessage(String str) {
        try {
            JSONObject json = new JSONObject(str);
            // getInt throws when the type field is missing or is not numeric; the catch turns
            // that, like malformed JSON, into a logged null.
            switch (json.getInt(XmlMessage.TYPE)) {
                case XmlMessage.USER_MSG: return createUserMsg(json);
                case XmlMessage.CONNECT_RESPONSE: return createConnectResponseMsg(json);
                case XmlMessage.DISCONNECT: return createDisconnectMsg(json);
                case XmlMessage.REGISTER: return createRegisterComponentMsg(json);
                case XmlMessage.UNREGISTER: return createUnRegisterComponentMsg(json);
                case XmlMessage.KEEP_ALIVE_RESPONSE: return createKeepAliveResMsg(json);
                case XmlMessage.SET_CAROWNER: return createSetCarOwnerMsg(json);
                case XmlMessage.PAUSE_HEARTBEAT: return createPauseHeartBeatMsg(json);
                case XmlMessage.RESUME_HEARTBEAT: return createResumeHeartBeatMsg(json);
                // Any other type value is logged and returned as null, the same result as a parse
                // failure.
                default:
                    Log.w(TAG, "unknown message: " + str);
                    return null;
            }
        } catch (Exception e) {
            Log.e(TAG, "bad message: " + str, e);
            return null;
        }
    }


    private String convertConnectRequestToString(ConnectMsg msg) {
        JSONObject json = head(msg);
        try {
            // Android's JSONObject.put removes the key when the value is null, so null string
            // fields are left out rather than sent as JSON null.
            json.put(XmlMessage.PHONE_NAME, msg.phoneName).put(XmlMessage.VERSION, msg.version).put(XmlMessage.IMEI, msg.imei)
                    .put(XmlMessage.LOGIN_STATUS, msg.loginstatus).put(XmlMessage.LOGIN_ACOUNT, msg.loginAccount)
                    .put(XmlMessage.BLUETOOTHMAC, msg.bluetoothMac).put(XmlMessage.BLUETOOTHNAME, msg.bluetoothName)
                    .put(XmlMessage.OSVERSION, msg.osVersion).put(XmlMessage.HEARTBEATINGVALUE, msg.heartBeatingValue);
        } catch (Exception e) {
            Log.e(TAG, "connect", e);
        }
        return json.toString();
    }

    private String convertConnectResMsgToString(ConnectResponseMsg msg) {
        JSONObject json = head(msg);
        try {
            // The interval is written under HEARTBEATINGVALUE, the same key the connect request
            // uses, and createConnectResponseMsg reads it back from that key.
            json.put(XmlMessage.CARNAME, msg.carName).put(XmlMessage.VERSION, msg.version).put(XmlMessage.BLUETOOTHMAC, msg.bluetoothMac)
                    .put(XmlMessage.ISCAROWNER, msg.isCarOwner).put(XmlMessage.CONNECTBLUETOOTH, msg.connectBluetooth)
                    .put(XmlMessage.ACCOUNTSAME, msg.isAccountSame).put(XmlMessage.HEARTBEATINGVALUE, msg.interval);
        } catch (Exception e) {
            Log.e(TAG, "connect response", e);
        }
        return json.toString();
    }

    private UserMsg createUserMsg(JSONObject json) {
        // Missing numeric fields become 0 through optLong and optInt, and a missing content
        // becomes null because of the explicit fallback.
        return new UserMsg(json.optLong(XmlMessage.SRC), json.optLong(XmlMessage.DST), json.optInt(XmlMessage.USERMSG),
                json.optString(XmlMessage.CONTENT, null));
    }

    private RegisterComponentMsg createRegisterComponentMsg(JSONObject json) {
        List<Long> ids = new ArrayList<Long>();
        // A missing or non-array field leaves the list empty instead of failing, and a non-numeric
        // entry becomes 0.
        JSONArray array = json.optJSONArray(XmlMessage.COMPONENTID);
        for (int i = 0; array != null && i < array.length(); i++) {
            ids.add(array.optLong(i));
        }
        return new RegisterComponentMsg(ids);
    }

    private UnRegisterComponentMsg createUnRegisterComponentMsg(JSONObject json) {
        return new UnRegisterComponentMsg(json.optLong(XmlMessage.COMPONENTID));
    }

    private native SendFileMsg createSendFileMsg(JSONObject json);

    /**
     * Each absent field falls back: strings to null, flags to false and the interval to 0, so a
     * frame with only the header yields a response with every value unset.
     */
    private ConnectResponseMsg createConnectResponseMsg(JSONObject json) {
        return new ConnectResponseMsg(json.optString(XmlMessage.CARNAME, null), json.optString(XmlMessage.VERSION, null),
                json.optString(XmlMessage.BLUETOOTHMAC, null), json.optBoolean(XmlMessage.ISCAROWNER),
                json.optBoolean(XmlMessage.CONNECTBLUETOOTH), json.optBoolean(XmlMessage.ACCOUNTSAME),
                json.optInt(XmlMessage.HEARTBEATINGVALUE));
    }

    /**
     * Header-only messages ignore the parsed object; the disconnect and heartbeat pause and resume
     * factories below do the same.
     */
    private KeepAliveResMsg createKeepAliveResMsg(JSONObject json) {
        return new KeepAliveResMsg();
    }

    private DisconnectMsg createDisconnectMsg(JSONObject json) {
        return new DisconnectMsg();
    }

    private native AcceptFileMsg createAcceptFileMsg(JSONObject json);

    private native CancelFileTransfer createCancelFileMsg(JSONObject json);

    private PauseHeartBeatMsg createPauseHeartBeatMsg(JSONObject json) {
        return new PauseHeartBeatMsg();
    }

    private ResumeHeartBeatMsg createResumeHeartBeatMsg(JSONObject json) {
        return new ResumeHeartBeatMsg();
    }

    private SetCarOwnerMessage createSetCarOwnerMsg(JSONObject json) {
        return new SetCarOwnerMessage(json.optBoolean(XmlMessage.ISCAROWNER), json.optBoolean(XmlMessage.CONNECTBLUETOOTH),
                json.optBoolean(XmlMessage.ACCOUNTSAME));
    }


    private String converDisconnectMsgToString(DisconnectMsg msg) {
        return head(msg).toString();
    }

    private String converKeepAliveReqMsgToString(KeepAliveReqMsg msg) {
        return head(msg).toString();
    }

    private String converRegisterMsgToString(RegisterComponentMsg msg) {
        JSONObject json = head(msg);
        try {
            // The id list is copied into a JSON array, which createRegisterComponentMsg reads back
            // with optJSONArray.
            json.put(XmlMessage.COMPONENTID, new JSONArray(msg.componentId));
        } catch (Exception e) {
            Log.e(TAG, "register", e);
        }
        return json.toString();
    }

    private String converUnRegisterMsgToString(UnRegisterComponentMsg msg) {
        JSONObject json = head(msg);
        try {
            json.put(XmlMessage.COMPONENTID, msg.componentId);
        } catch (Exception e) {
            Log.e(TAG, "unregister", e);
        }
        return json.toString();
    }

    private native String convertSendFileMsgToString(SendFileMsg msg);

    private String convertSendPeerBluetoothMsgToString(SendPeerBluetoothMac msg) {
        JSONObject json = head(msg);
        try {
            // A null address removes the key, so the message goes out as the header only.
            json.put(XmlMessage.PEERBLUETOOTHMAC, msg.peerBluetoothMac);
        } catch (Exception e) {
            Log.e(TAG, "peer mac", e);
        }
        return json.toString();
    }

    private native String convertAcceptFileMsgToString(AcceptFileMsg msg);

    private native String convertCancelFileMsgToString(CancelFileTransfer msg);

    private String convertUserMsgToString(UserMsg msg) {
        JSONObject json = head(msg);
        try {
            // These keys match the ones createUserMsg reads, so a message parses back with the
            // same values; a null content is dropped on write and read back as null.
            json.put(XmlMessage.SRC, msg.src).put(XmlMessage.DST, msg.dst).put(XmlMessage.USERMSG, msg.cmd)
                    .put(XmlMessage.CONTENT, msg.content);
        } catch (Exception e) {
            Log.e(TAG, "user msg", e);
        }
        return json.toString();
    }

    private native String convertSendBluetoothStatusMsgToString(SendBluetoothStatus msg);

    private native String convertSendWeiXinMsgToString(SendWeXinMessage msg);

    private native String convertSendSmsMsgToString(SendSmsMessage msg);

    private String convertSetCarOwnerMsgToString(SetCarOwnerMessage msg) {
        JSONObject json = head(msg);
        try {
            json.put(XmlMessage.ISCAROWNER, msg.isCarOwner).put(XmlMessage.CONNECTBLUETOOTH, msg.connectBluetooth)
                    .put(XmlMessage.ACCOUNTSAME, msg.isAccountSame);
        } catch (Exception e) {
            Log.e(TAG, "car owner", e);
        }
        return json.toString();
    }

    private native String convertSendAccountMsgToString(AccountStatusMessage msg);
}
