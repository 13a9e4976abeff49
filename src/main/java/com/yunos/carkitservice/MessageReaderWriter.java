package com.yunos.carkitservice;

import com.j2c.enhance.SoLoad295726598;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

import org.json.JSONObject;

/**
 * Turns XmlMessage objects into strings for the output stream and parses incoming data back into
 * messages, going through JSONObject on the read side.
 */
public class MessageReaderWriter {

    public static String TAG = "MessageReaderWriter";
    public InputStream iStream;
    public OutputStream oStream;
    public Socket mSocket;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", MessageReaderWriter.class);
    }

    /**
     * Both streams are taken here, so a closed or unconnected socket fails with IOException at
     * construction rather than at first use.
     */
    public MessageReaderWriter(Socket socket) throws IOException {
        mSocket = socket;
        iStream = mSocket.getInputStream();
        oStream = mSocket.getOutputStream();
    }

    /**
     * Leaves mSocket null; any code that reaches mSocket must allow for that.
     */
    public MessageReaderWriter(OutputStream oStream, InputStream inStream) {
        this.iStream = inStream;
        this.oStream = oStream;
    }

    public native void writeMessage(XmlMessage msg);

    /**
     * Counterpart of writeMessage; each create method below builds one message class from parsed
     * JSON.
     */
    public native XmlMessage readMessage();

    private native void writeHeader(OutputStream oStream, String type);

    private native String readString();

    public native byte[] findTag();

    public native byte[] findTag(byte[] tag);

    public native byte[] combine(byte[] bye1, byte[] byte2);

    public native byte[] readFourBytes();

    private native int convertToInt(byte[] bytes, int type);

    private native void printHeader(byte[] header);

    private native XmlMessage parseStringToMessage(String str);


    /**
     * Each convert method turns one outgoing message class into a String.
     */
    private native String convertConnectRequestToString(ConnectMsg msg);

    private native String convertConnectResMsgToString(ConnectResponseMsg msg);

    private native UserMsg createUserMsg(JSONObject json);

    private native RegisterComponentMsg createRegisterComponentMsg(JSONObject json);

    private native UnRegisterComponentMsg createUnRegisterComponentMsg(JSONObject json);

    private native SendFileMsg createSendFileMsg(JSONObject json);

    private native ConnectResponseMsg createConnectResponseMsg(JSONObject json);

    private native KeepAliveResMsg createKeepAliveResMsg(JSONObject json);

    private native DisconnectMsg createDisconnectMsg(JSONObject json);

    private native AcceptFileMsg createAcceptFileMsg(JSONObject json);

    private native CancelFileTransfer createCancelFileMsg(JSONObject json);

    private native PauseHeartBeatMsg createPauseHeartBeatMsg(JSONObject json);

    private native ResumeHeartBeatMsg createResumeHeartBeatMsg(JSONObject json);

    private native SetCarOwnerMessage createSetCarOwnerMsg(JSONObject json);


    private native String converDisconnectMsgToString(DisconnectMsg msg);

    private native String converKeepAliveReqMsgToString(KeepAliveReqMsg msg);

    private native String converRegisterMsgToString(RegisterComponentMsg msg);

    private native String converUnRegisterMsgToString(UnRegisterComponentMsg msg);

    private native String convertSendFileMsgToString(SendFileMsg msg);

    private native String convertSendPeerBluetoothMsgToString(SendPeerBluetoothMac msg);

    private native String convertAcceptFileMsgToString(AcceptFileMsg msg);

    private native String convertCancelFileMsgToString(CancelFileTransfer msg);

    private native String convertUserMsgToString(UserMsg msg);

    private native String convertSendBluetoothStatusMsgToString(SendBluetoothStatus msg);

    private native String convertSendWeiXinMsgToString(SendWeXinMessage msg);

    private native String convertSendSmsMsgToString(SendSmsMessage msg);

    private native String convertSetCarOwnerMsgToString(SetCarOwnerMessage msg);

    private native String convertSendAccountMsgToString(AccountStatusMessage msg);
}
