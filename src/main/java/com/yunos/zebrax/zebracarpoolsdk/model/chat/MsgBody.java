package com.yunos.zebrax.zebracarpoolsdk.model.chat;

import java.io.Serializable;

/**
 * Serializable holder of a locally assigned MsgType. Enum fields serialize by constant name.
 */
public class MsgBody implements Serializable {
    public MsgType localMsgType;

    public MsgType getLocalMsgType() {
        return localMsgType;
    }

    public void setLocalMsgType(MsgType msgType) {
        this.localMsgType = msgType;
    }
}
