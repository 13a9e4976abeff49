package com.yunos.zebrax.zebracarpoolsdk.model.chat;

/**
 * Lists the send states of a message: default, sending, failed and sent.
 */
public enum MsgSendStatus {
    DEFAULT, SENDING, FAILED, SENT,
}
