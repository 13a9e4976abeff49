/*
 * Turns a payload string into a message object and a matching handler through MessageHandler, then
 * runs that handler and reports a numeric result code. initHandler stores both in the public msg
 * and handler fields, which handle and checkBanmaId then read, so they always reflect the most
 * recent payload. handleAsync runs handle on an IO thread and delivers the code to an
 * OnHandlerResult on the main thread.
 */
package org.calderel.teleri.msg.manager;

import org.calderel.teleri.core.aop.exception.NoFunctionException;
import org.calderel.teleri.core.utils.LogUtils;
import org.calderel.teleri.core.utils.ThreadUtils;
import org.calderel.teleri.msg.MessageHandler;
import org.calderel.teleri.msg.handler.HandlerBase;
import org.calderel.teleri.msg.message.MessageBase;

/**
 * function：对接收到的payload数据进行转化并处理，最终根据处理结果给使用者相应的回调
 */

public abstract class AbstractMessageManager {

    public HandlerBase handler;

    public MessageBase msg;

    /**
     * Receives the outcome of handleAsync: onCompleted for code 0, onError with the code (1, 2 or
     * -999) otherwise.
     */
    public interface OnHandlerResult {
        void onCompleted();

        void onError(int errorCode);
    }

    /**
     * 当收到通知消息后调用
     */
    public void onNotifyPayload(String payload) {
        LogUtils.i(getClass().getName());
        // Only converts the payload and looks up the handler; handler.handle is not called here.
        initHandler(payload);
    }

    /**
     * 真正的业务处理是在这里，不允许在主线程调用该方法
     *
     * @return 0-成功，1-消息转化失败，2-消息转化成功，斑马ID校验失败，-999未知错误
     */
    public int handle(String payload) {
        try {
            initHandler(payload);
            // Either the payload did not convert to a message or no handler matched it.
            if (msg == null || handler == null) {
                return 1;
            }
            // The Banma ID check runs before handler.handle, so a message for another user returns 2
            // without being processed.
            if (!checkBanmaId()) {
                return 2;
            }
            handler.handle(msg);
            return 0;
        } catch (NoFunctionException e) {
            e.printStackTrace();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // Reached when any exception escapes conversion, the ID check or handler.handle.
        return -999;
    }

    /**
     * 由当前处理器校验消息的斑马ID
     */
    public boolean checkBanmaId() {
        // Assumes initHandler found a non-null handler; handle tests that before calling this.
        return handler.checkBanmaId(msg);
    }

    /**
     * 处理payload，由子类实现
     */
    abstract public void onPayload(String payload);

    /**
     * 转化消息并查找对应的处理器
     */
    public final void initHandler(String payload) {
        msg = MessageHandler.getMessage(payload);
        // Must follow the conversion on the previous line, since the handler is chosen from msg.
        handler = MessageHandler.getHandler(msg);
    }

    /**
     * 异步处理消息，结果在主线程回调
     */
    public void handleAsync(final String payload, final OnHandlerResult result) {
        ThreadUtils.runOnIoThread(() -> {
            final int handle = handle(payload);
            // The code is computed off the main thread and only the callback runs here; a null
            // result is allowed and simply skipped.
            ThreadUtils.runOnMainThread(() -> {
                if (handle == 0) {
                    if (result != null) {
                        result.onCompleted();
                    }
                } else {
                    if (result != null) {
                        result.onError(handle);
                    }
                }
            });
        });
    }


}
