/*
 * Wraps a ContentResolver around the message-center provider, and every read, insert, update and
 * delete here goes through one of the Uri constants in the nested URI interface. Rows carry a user
 * id, a module number, a msg_type and a state column; the update methods write 1 into state and
 * the unread queries filter on 0. Query methods either return the raw Cursor, leaving closing to
 * the caller, or drain and close it into a count or a list. Update and delete methods return true
 * when the provider reports at least one affected row. No state is kept between calls, and the
 * category updates read the current user id from Framework.getAccount("A") on each call.
 */
package org.calderel.teleri.msg.db;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import java.util.ArrayList;

import org.calderel.teleri.core.Framework;
import org.calderel.teleri.msg.QueryActionBean;
import org.calderel.teleri.msg.provider.MessageCenterProvider;
import org.calderel.teleri.ui.utils.UIUtils;

/**
 * 消息数据库操作类
 */
public class MessageDao {
    /**
     * Holds the provider routes used below; each constant appends a path to
     * MessageCenterProvider.BASE_URI and is parsed once, when the interface is first initialised.
     */
    public interface URI {
        //插入一条消息
        public static final Uri URI_MESSAGE_INSERT = Uri.parse(MessageCenterProvider.BASE_URI + "/message/insert");
        public static final Uri URI_MESSAGE_QUERY_ALL = Uri.parse(MessageCenterProvider.BASE_URI + "/message/query_all");
        public static final Uri URI_MESSAGE_QUERY_ALL_MESSAGE = Uri.parse(MessageCenterProvider.BASE_URI + "/message/query_all_message");
        public static final Uri URI_MESSAGE_QUERY_INTERACTIVE_MESSAGE = Uri.parse(MessageCenterProvider.BASE_URI + "/message/query_interactive_message");
        /**
         * The path string is identical to URI_MESSAGE_QUERY_ALL_MESSAGE, so updateReadByOtherType
         * and updateReadByBanmaIdAndMsg reach the same provider route and differ only in their
         * selections.
         */
        public static final Uri URI_MESSAGE_QUERY_OTHER_MESSAGE = Uri.parse(MessageCenterProvider.BASE_URI + "/message/query_all_message");
        public static final Uri URI_MESSAGE_QUERY_INTELLIGENCE_MESSAGE = Uri.parse(MessageCenterProvider.BASE_URI + "/message/query_intelligence_message");
        /**
         * Serves both queryVehicleRemindInfo and, as the update target, updateReadByVehicleRemind.
         */
        public static final Uri URI_MESSAGE_QUERY_VEHCLE_REMIND_MESSAGE = Uri.parse(MessageCenterProvider.BASE_URI + "/message/query_vehicle_remind_message");
        public static final Uri URI_MESSAGE_QUERY_INTERACTIVE_INFO = Uri.parse(MessageCenterProvider.BASE_URI + "/message/query_interactive_info");
        public static final Uri URI_MESSAGE_UPDATE_UNREAD_BY_ID = Uri.parse(MessageCenterProvider.BASE_URI + "/message/update_unread_by_id");
        public static final Uri URI_MESSAGE_UPDATE_UNREAD_BY_ID_AND_MODULE = Uri.parse(MessageCenterProvider.BASE_URI + "/message/update_unread_by_id_and_module");
        public static final Uri URI_MESSAGE_QUERY_UNREAD = Uri.parse(MessageCenterProvider.BASE_URI + "/message/query_unread");
        public static final Uri URI_MESSAGE_DELETE = Uri.parse(MessageCenterProvider.BASE_URI + "/message/delete");
        public static final Uri URI_MESSAGE_QUERY_UNREAD_ID = Uri.parse(MessageCenterProvider.BASE_URI + "/message/query_unread_id");
        public static final Uri URI_MESSAGE_QUERY_UNREAD_ID_MODULE = Uri.parse(MessageCenterProvider.BASE_URI + "/message/query_unread_id_module");
        /**
         * Route for the unread feedback count in queryFeedbackUnReadByIdAndModule.
         */
        public static final Uri URI_MESSAGE_FEEDBACK_QUERY_UNREAD_ID_MODULE = Uri.parse(MessageCenterProvider.BASE_URI + "/message/query_feedback_info_unread_id_module");
        public static final Uri URI_MESSAGE_ACTION_QUERY_UNREAD_ID_MODULE = Uri.parse(MessageCenterProvider.BASE_URI + "/message/query_action_unread_id_module");
        /**
         * Shared by queryAllActivityWebUrl and queryAllActivity, which differ only in the columns
         * they project.
         */
        public static final Uri URI_MESSAGE_QUERY_ACTIVITY_WEB_URL = Uri.parse(MessageCenterProvider.BASE_URI + "/message/query_activity_web_url");
        public static final Uri URI_MESSAGE_QUERY_FEEDBACK_INFO = Uri.parse(MessageCenterProvider.BASE_URI + "/message/query_feedback_info");
        public static final Uri URI_MESSAGE_QUERY_FEEDBACK_INFO_ID = Uri.parse(MessageCenterProvider.BASE_URI + "/message/query_feedback_info_id");
    }

    /**
     * 得到所有消息信息
     */
    public static Cursor queryAllInfo(ContentResolver resolver) {
        // Null projection, selection and sort order ask for every column of every row the route
        // returns, in the provider's default order; the caller must close the Cursor and handle
        // null.
        Cursor cusrsor = resolver.query(URI.URI_MESSAGE_QUERY_ALL, null, null, null, null);
        return cusrsor;
    }

    public static Cursor queryAllInfo(ContentResolver resolver, String sortOrder) {
        // sortOrder is passed through unchanged as the ORDER BY text, for example "push_time
        // DESC"; null behaves like the one-argument overload.
        Cursor cusrsor = resolver.query(URI.URI_MESSAGE_QUERY_ALL, null, null, null, sortOrder);
        return cusrsor;
    }

    /**
     * 得到智能消息信息
     */
    public static Cursor queryIntelligenceInfo(ContentResolver resolver) {
        // Same shape as queryAllInfo; which rows count as intelligence messages is decided by the
        // route, not by a selection here.
        Cursor cursor = resolver.query(URI.URI_MESSAGE_QUERY_INTELLIGENCE_MESSAGE, null, null, null, null);
        return cursor;
    }

    public static Cursor queryIntelligenceInfo(ContentResolver resolver, String sortOrder) {
        Cursor cursor = resolver.query(URI.URI_MESSAGE_QUERY_INTELLIGENCE_MESSAGE, null, null, null, sortOrder);
        return cursor;
    }

    /**
     * 得到车辆提醒消息信息
     */
    public static Cursor queryVehicleRemindInfo(ContentResolver resolver, String sortOrder) {
        // No selection is given, so filtering by user or module is left to the route; the caller
        // closes the returned Cursor.
        Cursor cursor = resolver.query(URI.URI_MESSAGE_QUERY_VEHCLE_REMIND_MESSAGE, null, null, null, sortOrder);
        return cursor;
    }

    /**
     * 得到互动消息信息
     */
    public static Cursor queryInterActiveInfo(ContentResolver resolver, String sortOrder) {
        // Same pattern as queryVehicleRemindInfo, on the interactive-message route.
        Cursor cursor = resolver.query(URI.URI_MESSAGE_QUERY_INTERACTIVE_MESSAGE, null, null, null, sortOrder);
        return cursor;
    }

    /**
     * 插入一条消息
     *
     * @param bmuser_id      用户ID
     * @param title          标题
     * @param description    描述
     * @param msg_type       消息类型
     * @param push_time      推送时间
     * @param custom_content 消息体
     * @param push_type      消息推送途径
     * @param state          消息读取状态
     * @param message_module 消息所属模块
     * @param bm_msg_id      消息自身Id
     */
    public static void insertDate(ContentResolver resolver, long bmuser_id, String title, String description,
                                  String msg_type, long push_time, String custom_content, String push_type, int state, int message_module, String bm_msg_id) {
        // The keys double as the column names used in the selection strings elsewhere in this
        // class, so renaming one here means renaming it in every selection too.
        ContentValues values = new ContentValues();
        values.put("bmuser_id", bmuser_id);
        values.put("title", title);
        values.put("description", description);
        values.put("msg_type", msg_type);
        values.put("push_time", push_time);
        values.put("custom_content", custom_content);
        values.put("push_type", push_type);
        // Stored as given; the unread queries in this class treat 0 as unread, and the update
        // methods write 1.
        values.put("state", state);
        values.put("message_module", message_module);
        values.put("bm_msg_id", bm_msg_id);
        // The returned Uri is discarded, so callers cannot learn whether the insert succeeded or
        // which _id it received.
        resolver.insert(URI.URI_MESSAGE_INSERT, values);
    }

    /**
     * 通过Id删除数据
     *
     * @return true 成功，false失败
     */
    public static boolean deleteById(ContentResolver resolver, int id) {
        boolean delete_success = false;
        //判断删除是否成功
        int succes = resolver.delete(URI.URI_MESSAGE_DELETE, "_id=" + id, null);
        // delete returns the number of removed rows, so 0 means no row had that _id. The selection
        // is built by concatenation, e.g. id 42 gives "_id=42"; because id is an int, no quoting
        // is needed.
        if (succes >= 1) {
            delete_success = true;
        }
        return delete_success;

    }

    /**
     * 将指定Id的消息标为已读
     *
     * @return true 成功，false失败
     */
    public static boolean updateReadById(ContentResolver resolver, int id) {
        boolean update_success = false;
        ContentValues values = new ContentValues();
        // Every update method in this class writes this same value to mark rows as read.
        values.put("state", 1); //已读
        //判断更新是否成功
        int succes = resolver.update(URI.URI_MESSAGE_UPDATE_UNREAD_BY_ID, values, "_id =" + id, null);
        // For id 7 the selection is "_id =7"; the result is true only if the provider reports at
        // least one updated row.
        if (succes >= 1) {
            update_success = true;
        }
        return update_success;
    }

    /**
     * Marks as read every message of the current user with message_module 1 whose msg_type is one
     * of the vehicle-related types listed below.
     */
    public static boolean updateReadByVehicleRemind(ContentResolver resolver) {
        boolean update_success = false;
        ContentValues values = new ContentValues();
        values.put("state", 1);
        // The ? placeholders bind to the array in order: bmuser_id first, then "1" for
        // message_module, then one msg_type each. Adding a type needs both a "msg_type = ? or"
        // term and an array entry at the matching position.
        int succes = resolver.update(URI.URI_MESSAGE_QUERY_VEHCLE_REMIND_MESSAGE, values,
                "bmuser_id = ? and " +
                        "message_module = ? and " +
                        "( msg_type = ? or " +
                        "msg_type = ? or " +
                        "msg_type = ? or " +
                        "msg_type = ? or " +
                        "msg_type = ? or " +
                        "msg_type = ? or " +
                        "msg_type = ? or " +
                        "msg_type = ? or " +
                        "msg_type = ? or " +
                        "msg_type = ? or " +
                        "msg_type = ? or " +
                        "msg_type = ? or " +
                        "msg_type = ? or " +
                        "msg_type = ? or " +
                        "msg_type = ? or " +
                        "msg_type = ? )",
                new String[]{
                        Framework.getAccount("A").getId() + "",
                        "1",
                        "vehicle_key_grant",
                        "vehicle_key_disable",
                        "vehicle_key_enable",
                        "vehicle_control",
                        "vehicle_key_update",
                        "vehicle_key_expire",
                        "vehicle_charge",
                        "N-001",
                        "N-002",
                        "N-003",
                        "N-004",
                        "N-005",
                        "N-006",
                        "N-007",
                        "N-008",
                        "N-009"
                });
        //判断更新是否成功
        if (succes >= 1) {
            // Stays false when the provider reports zero rows, including when the user has no
            // messages of these types.
            update_success = true;
        }
        return update_success;
    }

    /**
     * Same scheme as updateReadByVehicleRemind, limited to the W-prefixed types in module 1.
     */
    public static boolean updateReadByIntelligence(ContentResolver resolver) {
        boolean update_success = false;
        ContentValues values = new ContentValues();
        values.put("state", 1);
        // The five msg_type placeholders pair in order with "W-001" through "W-005" after the user
        // id and module.
        int succes = resolver.update(URI.URI_MESSAGE_QUERY_INTELLIGENCE_MESSAGE, values,
                "bmuser_id = ? and " +
                        "message_module = ? and " +
                        "( msg_type = ? or " +
                        "msg_type = ? or " +
                        "msg_type = ? or " +
                        "msg_type = ? or " +
                        "msg_type = ?)",
                new String[]{
                        Framework.getAccount("A").getId() + "",
                        "1",
                        "W-001",
                        "W-002",
                        "W-003",
                        "W-004",
                        "W-005"
                });
        if (succes >= 1) {
            update_success = true;
        }
        return update_success;
    }

    /**
     * Marks the user's module 1 messages of type C-001 or Z-001 as read; C-001 is also the
     * msg_type that the feedback queries below filter on.
     */
    public static boolean updateReadByInteractive(ContentResolver resolver) {
        boolean update_success = false;
        ContentValues values = new ContentValues();
        values.put("state", 1);
        // Selection arguments bind in order: user id, module "1", then the two types.
        int succes = resolver.update(URI.URI_MESSAGE_QUERY_INTERACTIVE_MESSAGE, values,
                "bmuser_id = ? and " +
                        "message_module = ? and " +
                        "( msg_type = ? or " +
                        "msg_type = ? ) ",
                new String[]{
                        Framework.getAccount("A").getId() + "",
                        "1",
                        "C-001",
                        "Z-001"
                });
        if (succes >= 1) {
            update_success = true;
        }
        return update_success;
    }

    /**
     * Covers the remaining listed types, from "rescue" to "COMMON", for the current user in module
     * 1, and sends the update to the route shared with URI_MESSAGE_QUERY_ALL_MESSAGE.
     */
    public static boolean updateReadByOtherType(ContentResolver resolver) {
        boolean update_success = false;
        ContentValues values = new ContentValues();
        values.put("state", 1);
        // As in the other category updates, each msg_type placeholder pairs positionally with one
        // array entry after the user id and module, so the term list and the array must grow
        // together.
        int succes = resolver.update(URI.URI_MESSAGE_QUERY_OTHER_MESSAGE, values,
                "bmuser_id = ? and " +
                        "message_module = ? and " +
                        "( msg_type = ? or " +
                        "msg_type = ? or " +
                        "msg_type = ? or " +
                        "msg_type = ?or " +
                        "msg_type = ? or " +
                        "msg_type = ? or " +
                        "msg_type = ? or " +
                        "msg_type = ? or " +
                        "msg_type = ? or " +
                        "msg_type = ?or " +
                        "msg_type = ? or " +
                        "msg_type = ? or " +
                        "msg_type = ? or " +
                        "msg_type = ? or " +
                        "msg_type = ? or " +
                        "msg_type = ?or " +
                        "msg_type = ? or " +
                        "msg_type = ? or " +
                        "msg_type = ? or " +
                        "msg_type = ? or " +
                        "msg_type = ? or " +
                        "msg_type = ? or " +
                        "msg_type = ? or " +
                        "msg_type = ? or " +
                        "msg_type = ? or " +
                        "msg_type = ? or " +
                        "msg_type = ? or " +
                        "msg_type = ? or " +
                        "msg_type = ? or " +
                        "msg_type = ? )",
                new String[]{
                        Framework.getAccount("A").getId() + "",
                        "1",
                        "rescue",
                        "L-001",
                        "L-002",
                        "L-003",
                        "vehicle_alarm",
                        "vehicle_status",
                        "vehicle_svt",
                        "happyshare",
                        "vs_newrecord",
                        "vs_amountwarn",
                        "U-001",
                        "U-002",
                        "U-003",
                        "U-004",
                        "U-005",
                        "U-006",
                        "U-007",
                        "U-008",
                        "U-009",
                        "U-010",
                        "U-011",
                        "U-012",
                        "U-013",
                        "Y-001",
                        "Y-002",
                        "Y-003",
                        "I-001",
                        "I-002",
                        "G-001",
                        "COMMON"
                });
        // true as soon as the provider reports at least one changed row.
        if (succes >= 1) {
            update_success = true;
        }
        return update_success;
    }

    /**
     * @param bmuser_id      用户ID
     * @param message_module 消息所属模块
     */
    public static boolean updateReadByUserIdAndModule(ContentResolver resolver, long bmuser_id, int message_module) {
        // Unlike the category updates, this one takes the user and module from the caller and
        // ignores msg_type, so every row of that user in that module is marked read.
        boolean update_success = false;
        ContentValues values = new ContentValues();
        values.put("state", 1); //已读
        // Both values are numbers and are inlined, e.g. user 5 and module 1 give "bmuser_id =5 and
        // message_module =1".
        int succes = resolver.update(URI.URI_MESSAGE_UPDATE_UNREAD_BY_ID_AND_MODULE, values, "bmuser_id =" + bmuser_id + " and " + "message_module =" + message_module, null);

        if (succes >= 1) {
            update_success = true;
        }
        return update_success;
    }

    /**
     * 查询未读数目
     *
     * @param bmuser_id      用户ID
     * @param message_module 消息所属模块
     */
    public static int queryUnReadByIdAndModule(ContentResolver resolver, long bmuser_id, int message_module) {
        // Only _id is projected because only the row count is used; the count stays 0 if the
        // resolver returns null, and the cursor is closed here.
        int count = 0;
        // The arguments bind in order as state 0 (unread), user id and module, turned into strings
        // by concatenation, e.g. user 5 and module 1 give {"0","5","1"}.
        Cursor cursor = resolver.query(URI.URI_MESSAGE_QUERY_UNREAD_ID_MODULE, new String[]{"_id"}, "state =  ? and " + "bmuser_id = ? and " + "message_module=?", new String[]{0 + "", bmuser_id + "", message_module + ""}, null);
        if (cursor != null) {
            count = cursor.getCount();
            cursor.close();
        }
        return count;
    }

    /**
     * 查询未读消息
     *
     * @param bmuser_id      用户ID
     * @param message_module 消息所属模块
     */
    public static Cursor queryUnReadByIdAndModule2(ContentResolver resolver, long bmuser_id, int message_module) {
        // Same selection as queryUnReadByIdAndModule, but it projects all columns and returns the
        // open Cursor; the caller must close it and check for null.
        Cursor cursor = resolver.query(URI.URI_MESSAGE_QUERY_UNREAD_ID_MODULE, null, "state =  ? and " + "bmuser_id = ? and " + "message_module=?", new String[]{0 + "", bmuser_id + "", message_module + ""}, null);
        return cursor;
    }

    /**
     * 查询未读的意见反馈信息数目
     *
     * @param bmuser_id      用户ID
     * @param message_module 消息所属模块
     */
    public static int queryFeedbackUnReadByIdAndModule(ContentResolver resolver, long bmuser_id, int message_module) {
        // Adds msg_type C-001 to the unread filter; the arguments bind as {"0", "C-001", user id,
        // module}, and a null cursor yields 0.
        int count = 0;
        Cursor cursor = resolver.query(URI.URI_MESSAGE_FEEDBACK_QUERY_UNREAD_ID_MODULE, new String[]{"_id"}, "state =  ? and " + "msg_type =  ? and " + "bmuser_id = ? and " + "message_module=?", new String[]{0 + "", "C-001", bmuser_id + "", message_module + ""}, null);
        if (cursor != null) {
            count = cursor.getCount();
            cursor.close();
        }
        return count;
    }

    /**
     * 从推送消息中写入数据库
     *
     * @param bmuser_id      用户ID
     * @param title          标题
     * @param description    含义
     * @param msg_type       消息类型
     * @param push_time      推送时间
     * @param custom_content 自定义内容
     * @param push_type      推送类型
     * @param state          读取状态
     * @param messageModule  消息所属模块
     * @param bmId           消息自身Id
     */
    public static void writeMessageCenterDB(long bmuser_id, String title, String description, String msg_type,
                                            long push_time, String custom_content, String push_type, int state, int messageModule, String bmId) {

        // Any non-positive time, such as 0 or -1, is replaced with the current time in
        // milliseconds since the epoch; positive values are stored unchanged.
        if (push_time <= 0) {
            push_time = System.currentTimeMillis();//没有推送时间时使用当前时间
        }
        // Takes the resolver from UIUtils' context instead of a parameter, so callers without a
        // ContentResolver can store a pushed message; all other values go to insertDate as
        // received.
        MessageDao.insertDate(UIUtils.getContext().getContentResolver(), bmuser_id, title, description, msg_type, push_time, custom_content, push_type, state, messageModule, bmId);
    }

    /**
     * 查询所有的活动URL
     */
    public static ArrayList<String> queryAllActivityWebUrl(ContentResolver resolver, long userid) {
        // Filters on the given user and a fixed message_module of "2", and projects only
        // custom_content.
        Cursor cursor = resolver.query(URI.URI_MESSAGE_QUERY_ACTIVITY_WEB_URL, new String[]{"custom_content"}, "bmuser_id =  ? and " + "message_module = ?", new String[]{userid + "", "2"}, null);
        ArrayList<String> result_list = new ArrayList<String>();
        // The null check sits in the loop condition, so a null cursor yields an empty list instead
        // of an exception; moveToNext starts before the first row.
        while (cursor != null && cursor.moveToNext()) {
            // The column index is looked up again for each row; the projection above guarantees
            // the column exists.
            String custom_content = cursor.getString(cursor.getColumnIndex("custom_content"));
            result_list.add(custom_content);
        }
        // Closed only after the loop has drained every row into the list.
        if (cursor != null) {
            cursor.close();
        }
        return result_list;
    }

    /**
     * Same route and filter as queryAllActivityWebUrl, but each row becomes a QueryActionBean
     * carrying _id, custom_content and state, so callers can tell read rows from unread ones.
     */
    public static ArrayList<QueryActionBean> queryAllActivity(ContentResolver resolver, long userid) {
        Cursor cursor = resolver.query(URI.URI_MESSAGE_QUERY_ACTIVITY_WEB_URL, new String[]
                {
                        "_id",
                        "custom_content",
                        "state"}, "bmuser_id =  ? and " + "message_module = ?", new String[]{userid + "", "2"}, null);
        ArrayList<QueryActionBean> result_list = new ArrayList<QueryActionBean>();
        while (cursor != null && cursor.moveToNext()) {
            // A new bean is created for each row and its fields are assigned directly from the
            // cursor columns.
            QueryActionBean queryActionBean = new QueryActionBean();
            queryActionBean.custom_content = cursor.getString(cursor.getColumnIndex("custom_content"));
            queryActionBean.id = cursor.getInt(cursor.getColumnIndex("_id"));
            queryActionBean.state = cursor.getInt(cursor.getColumnIndex("state"));
            result_list.add(queryActionBean);
        }
        if (cursor != null) {
            cursor.close();
        }
        return result_list;
    }

    /**
     * 查询所有的反馈ID
     */
    public static ArrayList<Integer> queryAllFeedbackInfoId(ContentResolver resolver, long userid) {
        // Returns the _ids of the user's unread (state 0) C-001 messages in module 1, values
        // suited to updateReadById or deleteById.
        Cursor cursor = resolver.query(URI.URI_MESSAGE_QUERY_FEEDBACK_INFO_ID, new String[]{"_id"}, "state =  ? and " + "msg_type =  ? and " + "bmuser_id =  ? and " + "message_module = ?", new String[]{0 + "", "C-001", userid + "", "1"}, null);
        ArrayList<Integer> result_list = new ArrayList<Integer>();
        // As above, a null cursor ends the loop at once, and the result is an empty list.
        while (cursor != null && cursor.moveToNext()) {
            int id = cursor.getInt(cursor.getColumnIndex("_id"));
            result_list.add(id);
        }
        if (cursor != null) {
            cursor.close();
        }
        return result_list;
    }

    /**
     * 查询所有的反馈信息
     */
    public static ArrayList<String> queryAllFeedbackInfo(ContentResolver resolver, long userid) {
        // Uses the same filter as queryAllFeedbackInfoId on the feedback-info route but collects
        // custom_content; the two lists come from separate queries, so they line up only if no row
        // changes between the calls.
        Cursor cursor = resolver.query(URI.URI_MESSAGE_QUERY_FEEDBACK_INFO, new String[]{"custom_content"}, "state =  ? and " + "msg_type =  ? and " + "bmuser_id =  ? and " + "message_module = ?", new String[]{0 + "", "C-001", userid + "", "1"}, null);
        ArrayList<String> result_list = new ArrayList<String>();
        while (cursor != null && cursor.moveToNext()) {
            String custom_content = cursor.getString(cursor.getColumnIndex("custom_content"));
            result_list.add(custom_content);
        }
        if (cursor != null) {
            cursor.close();
        }
        return result_list;
    }

    /**
     * 根据用户ID、消息类型、标题和内容将消息标为已读
     *
     * @return true 成功，false失败
     */
    public static boolean updateReadByBanmaIdAndMsg(ContentResolver resolver, long banmaid, String msg_type, String title, String custom_content) {
        // Marks as read only the rows whose user id, msg_type, title and custom_content all match
        // exactly.
        boolean update_success = false;
        ContentValues values = new ContentValues();
        values.put("state", 1); //已读
        //判断更新是否成功
        int succes = resolver.update(URI.URI_MESSAGE_QUERY_ALL_MESSAGE, values, "bmuser_id = ?  and  msg_type = ? and title = ? and custom_content = ?", new String[]{String.valueOf(banmaid), msg_type, title, custom_content});
        // true once any matching row is reported updated; a different title or content text
        // matches nothing and returns false.
        if (succes >= 1) {
            update_success = true;
        }
        return update_success;
    }


}
