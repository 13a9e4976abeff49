/*
 * Sends messages on a thread of its own. sendMessage puts each one in a queue bounded at 100, and
 * run takes them in order and writes each through the MessageReaderWriter, so callers never wait
 * on the socket. stop sets a flag and queues a DisconnectMsg to wake up run.
 */
package com.yunos.carkitservice;

import android.util.Log;

import com.j2c.enhance.SoLoad295726598;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class MessageSender implements Runnable {

    public static String TAG = "CommandSession";

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", MessageSender.class);
    }

    public MessageSender (MessageReaderWriter writer) {
        mWriter = writer;
    }
    public void sendMessage(XmlMessage message) {
        // offer never blocks; a message is dropped once the sender is stopped or when 100 messages
        // are already waiting.
        if (!mStoped && !mQueue.offer(message)) {
            Log.w(TAG, "send queue full, message dropped");
        }
    }
    public void stop() {
        mStoped = true;
        // A full queue is cleared so that the wake-up message fits.
        if (!mQueue.offer(new DisconnectMsg())) {
            mQueue.clear();
            mQueue.offer(new DisconnectMsg());
        }
    }

    @Override
    public void run() {
        while (!mStoped) {
            try {
                XmlMessage message = mQueue.take();
                // The flag is checked again after take, so the DisconnectMsg queued by stop only
                // wakes the loop and is never written.
                if (!mStoped) {
                    send(message);
                }
            } catch (InterruptedException e) {
                return;
            }
        }
    }
    private void send(final XmlMessage message) {
        mWriter.writeMessage(message);
    }

    public BlockingQueue<XmlMessage> mQueue = new LinkedBlockingQueue<XmlMessage>(100);
    public MessageReaderWriter mWriter;
    public volatile boolean mStoped;

}
