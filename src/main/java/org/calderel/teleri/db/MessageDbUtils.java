/*
 * A thin forwarder that writes one message through MessageDao, passing every argument in order and
 * null as the last one.
 */
package org.calderel.teleri.db;

import org.calderel.teleri.msg.db.MessageDao;

/**
 * 旧版推送消息入库：写进消息中心的消息表（经由 MessageCenterProvider）
 */
public class MessageDbUtils {

    /** 一条推送消息；push_type 是推送途径，state 读取状态，module 所属模块 */
    public static void saveMessage(long userId, String title, String content, String msgType, long pushTime,
            String customContent, String pushType, int state, int module) {
        MessageDao.writeMessageCenterDB(userId, title, content, msgType, pushTime, customContent, pushType, state,
                module, null);
    }
}
