package com.yunos.carkitservice;

import com.j2c.enhance.SoLoad295726598;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Holds outgoing messages until they are written through mWriter.
 */
public class MessageSender implements Runnable {

    public static String TAG = "CommandSession";

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", MessageSender.class);
    }

    public MessageSender (MessageReaderWriter writer) {
        mWriter = writer;
    }
    public native void sendMessage(XmlMessage message);
    public native void stop();

    @Override
    public native void run();
    private native void send(final XmlMessage message);

    /**
     * Bounded to 100 pending messages: put blocks and offer returns false once full.
     */
    public BlockingQueue<XmlMessage> mQueue = new LinkedBlockingQueue<XmlMessage>(100);
    public MessageReaderWriter mWriter;
    public boolean mStoped;

}
