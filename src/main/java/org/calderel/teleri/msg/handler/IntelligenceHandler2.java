/*
 * Deletes every saved W-002 row before each store, so when the delete succeeds only the newest
 * W-002 message stays in the database.
 */
package org.calderel.teleri.msg.handler;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import org.calderel.teleri.core.utils.ContextPool;
import org.calderel.teleri.core.utils.LogUtils;
import org.calderel.teleri.msg.db.MessageDao;
import org.calderel.teleri.msg.message.IntelligenceMessage;
import org.calderel.teleri.msg.message.MessageInfoBean;

public class IntelligenceHandler2 extends IntelligenceHandler {
    /**
     * 保存消息在db,存储时 W002 db中只允许保存一条,所以这里先删除旧的
     */
    @Override
    public void store(IntelligenceMessage msg) {
        if (msg == null) return;
        // The delete runs first; if it fails, its error is only logged and the new message is
        // still stored.
        deleteIntelligence2Msg();
        super.store(msg);
    }

    @Override
    public String getMsgType() {
        return "W-002";
    }

    public final void deleteIntelligence2Msg() {
        Cursor cursor = null;
        // Ids are collected first and deleted after the scan, so the cursor is not read while rows
        // are being removed; the list grows past two if needed.
        List<Integer> list = new ArrayList<>(2);//防止异常情况多次储存发生,多次删除
        try {
            cursor = MessageDao.queryIntelligenceInfo(ContextPool.peek().getContentResolver());
            if (cursor != null && cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    MessageInfoBean bean = MessageInfoBean.createFromCursor(cursor);
                    // The query may return other intelligence types, so each row is filtered by
                    // type W-002.
                    if ("W-002".equals(bean.getMsg_type())) {
                        list.add(bean.getId());
                    }
                }
                if (!list.isEmpty()) {
                    for (int i : list) {
                        MessageDao.deleteById(ContextPool.peek().getContentResolver(), i);
                    }
                }
            }
        } catch (Exception e) {
            LogUtils.w(e.getMessage());
        } finally {
            // The cursor is closed on every path, including after an exception.
            if (cursor != null) cursor.close();
        }
    }

}
