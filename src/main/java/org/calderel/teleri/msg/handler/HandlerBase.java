/*
 * Template for message handlers: each subclass names its message type and class, and the base
 * supplies defaults for compatibility, storage decisions, notifying, jumping, user checks and
 * pass-through. handle runs shouldStore and then store synchronously on the calling thread.
 * Defaults allow storing and notifying but refuse compatibility, jumping and pass-through.
 */
package org.calderel.teleri.msg.handler;

import org.calderel.teleri.core.Framework;
import org.calderel.teleri.core.utils.LogUtils;
import org.calderel.teleri.core.utils.ThreadUtils;
import org.calderel.teleri.msg.message.MessageBase;

public abstract class HandlerBase<T extends MessageBase> {
    public abstract String getMsgType();

    public Class getMsgClass() {
        return MessageBase.class;
    }


    /**
     * 检测是否兼容指定消息类型
     * 基类默认返回false
     */
    public boolean isCompatibleWith(String msgType) {
        return false;
    }

    public void handle(T msg) {
        if (msg == null) return;
        if (shouldStore(msg)) store(msg);
    }

    /**
     * 是否存储在数据库中,基类默认true
     */
    public boolean shouldStore(T msg) {
        return true;
    }

    public abstract void store(T msg);

    public MessageBase createMessage() {
        return new MessageBase();
    }

    public abstract void read(T msg);

    /**
     * 弹窗
     */
    public abstract boolean popup(T msg);

    /**
     * 通知
     *
     * @param payload 原始数据
     */
    public abstract void notify(T msg, String payload);


    public boolean couldJumpToActivity() {
        return false;
    }

    /**
     * 基类只标记已读（跳转在子类中实现）
     *
     * @see ActivityHandler
     */
    public void jumpToActivity(T msg, String payload) {
        // The read update runs on an IO thread, so it may finish after this method returns and
        // after a subclass's own jump logic.
        ThreadUtils.runOnIoThread(() -> read(msg));
        LogUtils.w("should implement jumpToActivity in " + getClass().getSimpleName());
    }

    public boolean shouldNotify(T msg) {
        return true;
    }

    /**
     * @return 判断bmId 是不是当前用户
     */
    public boolean checkBanmaId(T msg) {
        if (msg == null)
            return false;
        // Compares the message's account id with account A's id using ==; a null message gives
        // false.
        boolean ret = msg.getBmUser_id() == Framework.getAccount("A").getId();
        LogUtils.d("checkBanmaId " + ret);
        return ret;
    }

    /**
     * 基类不实现,子类按需实现
     */
    public void passMessage(T msg) {

    }

    /**
     * 是否允许透传消息
     */
    public boolean couldPassMessage() {
        return false;
    }

}
