/*
 * Treats messages as plain MessageBase objects and saves each non-null one to the message-center
 * database; it never shows a notification or pop-up for them.
 */
package org.calderel.teleri.msg.handler;

import org.calderel.teleri.core.utils.Json;
import org.calderel.teleri.msg.db.MessageDao;
import org.calderel.teleri.msg.message.MessageBase;

public class NotificationHandler extends DefaultHandler {
    @Override
    public String getMsgType() {
        return NotificationHandler.class.getSimpleName();
    }

    @Override
    public Class getMsgClass() {
        return MessageBase.class;
    }

    @Override
    public void store(MessageBase messageBase) {
        if(messageBase==null)
            return;

        // The separate fields are stored next to the whole message serialized with Json.to, so the
        // row keeps every field. The constants "1", 0 and 1 are the same for every message.
        MessageDao.writeMessageCenterDB(messageBase.getBmUser_id(),
                messageBase.getMsg_title(), messageBase.getMsg_content(),
                messageBase.getMsg_type(), messageBase.getPush_time(),
                Json.to(messageBase), "1", 0, 1,
                messageBase.getBm_msg_id());
    }

    @Override
    public boolean shouldNotify(MessageBase messageBase) {
        return false;
    }

    @Override
    public boolean shouldPopup(MessageBase messageBase) {
        return false;
    }
}
