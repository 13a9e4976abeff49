package org.calderel.teleri.mc.db;

import android.content.ContentResolver;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import org.calderel.teleri.core.utils.ContextPool;
import org.calderel.teleri.msg.db.MessageDao;
import org.calderel.teleri.msg.message.MessageBase;
import org.calderel.teleri.msg.message.MessageInfoBean;

/**
 * 消息中心列表的数据库读写（经由 MessageCenterProvider）
 */
public class MessageCenterDbHelper {

    private static ContentResolver resolver() {
        return ContextPool.getApplication().getContentResolver();
    }

    /** 智能消息（W-001 ~ W-005），按 sortOrder 排序 */
    public static List<MessageInfoBean> queryIntelligenceMsgFromDB(String sortOrder) {
        return readAll(MessageDao.queryIntelligenceInfo(resolver(), sortOrder));
    }

    /** 互动消息（C-001、Z-001），新消息在前 */
    public static List<MessageInfoBean> queryInterActiveMsgFromDb() {
        return readAll(MessageDao.queryInterActiveInfo(resolver(), "_id desc"));
    }

    /** 车辆提醒消息，新消息在前 */
    public static List<MessageInfoBean> queryVehicleRemindMsgFromDb() {
        return readAll(MessageDao.queryVehicleRemindInfo(resolver(), "_id desc"));
    }

    public static boolean updateReadWithId(int id) {
        return MessageDao.updateReadById(resolver(), id);
    }

    /**
     * 每行按 msg_type 解析成对应的消息类，未登记的类型解析成 MessageBase。
     */
    static List<MessageInfoBean> readAll(Cursor cursor) {
        List<MessageInfoBean> list = new ArrayList<>();
        if (cursor == null) return list;
        try {
            while (cursor.moveToNext()) {
                String type = cursor.getString(cursor.getColumnIndex("msg_type"));
                Class<? extends MessageBase> clazz = MessageInfoBean.typeList.get(type);
                list.add(MessageInfoBean.Companion.createFromCursor(cursor, clazz != null ? clazz : MessageBase.class));
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    // ---- the older "latest activities" page (MessageActiveFragment); activities are
    // module-2 rows of the current account whose custom_content is the activity id

    private static long accountId() {
        return org.calderel.teleri.core.Framework.getAccount("A").getId();
    }

    /** the ids of the activities already stored */
    public static java.util.ArrayList<String> queryAllActiveWebFromDb() {
        return MessageDao.queryAllActivityWebUrl(resolver(), accountId());
    }

    /** the stored activities with their row id and read state */
    public static java.util.ArrayList<org.calderel.teleri.msg.QueryActionBean> queryAllActiveWebBeanFromDb() {
        return MessageDao.queryAllActivity(resolver(), accountId());
    }

    /** stores one activity as an unread module-2 message */
    public static void writeMessageActiveDb(org.calderel.teleri.model.bean.Cms4bBean bean) {
        MessageDao.writeMessageCenterDB(accountId(), bean.getActivity_name(), bean.getActivity_web_url(), "activity",
                0, bean.getActivity_id(), "2", 0, 2, bean.getActivity_id());
    }

    /** marks every stored activity read */
    public static void updateReadActive() {
        MessageDao.updateReadByUserIdAndModule(resolver(), accountId(), 2);
    }
}
