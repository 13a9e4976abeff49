/*
 * Exposes the message_info table of the app database through a ContentProvider, and each operation
 * accepts only the exact paths registered in the constructor. onCreate opens one writable
 * database, and query, insert, delete and update all share it through mDB; query reopens it
 * through retryOpen if it has been closed. Some list paths in query build a fixed filter on the
 * current account id and a set of msg_type values instead of using the caller's selection. Cursors
 * are registered on BASE_URI and every write notifies BASE_URI, so open cursors are told to reload
 * after inserts, deletes and updates.
 */
package org.calderel.teleri.msg.provider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import org.calderel.teleri.core.Framework;
import org.calderel.teleri.core.db.DBHelper;

public class MessageCenterProvider extends ContentProvider {
    private static final String TABLE_NAME = "message_info";
    private static final String AUTHORITY = "org.calderel.teleri";
    /**
     * Every cursor returned by query is registered on this URI, and every write calls notifyChange
     * on it.
     */
    public static final Uri BASE_URI = Uri.parse("content://" + AUTHORITY);
    public static final Uri OBSERVER_URI = Uri.parse(BASE_URI + "/observer");

    /**
     * Maps the exact paths added in the constructor to the codes below. A URI with anything
     * appended, such as the id URI returned by insert, matches none of them and gives NO_MATCH.
     */
    public UriMatcher matcher;
    /**
     * The codes only need to be distinct for the matcher, and their numeric order means nothing.
     * Each of query, insert, delete and update acts only on the codes it tests for.
     */
    private static final int URI_INSERT = 0;
    private static final int URI_QUERY_ALL = 1;
    private static final int URI_UPDATE_UNREAD_BY_ID = 2;
    private static final int URI_DELETETABLE = 3;
    private static final int URI_QUERY_UNREAD = 4;
    private static final int URI_QUERY_UNREAD_ID = 5;
    private static final int URI_QUERY_UNREAD_ID_MODULE = 6;
    private static final int URI_UPDATE_UNREAD_BY_ID_AND_MODULE = 7;
    private static final int URI_QUERY_ACTIVITY_WEB_URL = 8;
    private static final int URI_QUERY_FEEDBACK_INFO = 10;
    private static final int URI_QUERY_ALL_MESSAGE = 9;
    private static final int URI_QUERY_INTERACTIVE_MESSAGE = 13;
    private static final int URI_QUERY_INTELLIGENCE_MESSAGE = 14;
    private static final int URI_QUERY_VEHICLE_REMIND_MESSAGE = 15;

    private static final int URI_QUERY_FEEDBACK_INFO_UNREAD_ID_MODULE = 11;
    private static final int URI_QUERY_INFO_ID = 12;
    private static final int URI_QUERY_INTERACTIVE_INFO = 16;
    private static final int URI_QUERY_ACTION_UNREAD_ID_MODULE = 17;
    public DBHelper mHelper;
    public SQLiteDatabase mDB;

    public MessageCenterProvider() {
        //在没有进行任何匹配的初始化操作时候UriMathcer返回NO_MATCH，正好对应我们非法字符的返回NULL操作。
        matcher = new UriMatcher(UriMatcher.NO_MATCH);
        matcher.addURI(AUTHORITY, "message/insert", URI_INSERT);
        matcher.addURI(AUTHORITY, "message/query_all", URI_QUERY_ALL);
        matcher.addURI(AUTHORITY, "message/update_unread_by_id", URI_UPDATE_UNREAD_BY_ID);
        matcher.addURI(AUTHORITY, "message/delete", URI_DELETETABLE);
        matcher.addURI(AUTHORITY, "message/query_unread", URI_QUERY_UNREAD);
        matcher.addURI(AUTHORITY, "message/query_unread_id", URI_QUERY_UNREAD_ID);
        matcher.addURI(AUTHORITY, "message/query_unread_id_module", URI_QUERY_UNREAD_ID_MODULE);
        matcher.addURI(AUTHORITY, "message/update_unread_by_id_and_module", URI_UPDATE_UNREAD_BY_ID_AND_MODULE);
        matcher.addURI(AUTHORITY, "message/query_activity_web_url", URI_QUERY_ACTIVITY_WEB_URL);
        matcher.addURI(AUTHORITY, "message/query_feedback_info", URI_QUERY_FEEDBACK_INFO);
        matcher.addURI(AUTHORITY, "message/query_all_message", URI_QUERY_ALL_MESSAGE);
        matcher.addURI(AUTHORITY, "message/query_interactive_message", URI_QUERY_INTERACTIVE_MESSAGE);
        matcher.addURI(AUTHORITY, "message/query_intelligence_message", URI_QUERY_INTELLIGENCE_MESSAGE);
        matcher.addURI(AUTHORITY, "message/query_vehicle_remind_message", URI_QUERY_VEHICLE_REMIND_MESSAGE);
        matcher.addURI(AUTHORITY, "message/query_feedback_info_unread_id_module", URI_QUERY_FEEDBACK_INFO_UNREAD_ID_MODULE);
        matcher.addURI(AUTHORITY, "message/query_action_unread_id_module", URI_QUERY_ACTION_UNREAD_ID_MODULE);
        matcher.addURI(AUTHORITY, "message/query_interactive_info", URI_QUERY_INTERACTIVE_INFO);
        matcher.addURI(AUTHORITY, "message/query_feedback_info_id", URI_QUERY_INFO_ID);

    }

    @Override
    public boolean onCreate() {
        // Opening the writable database here lets later calls use mDB directly. Returning true
        // reports that the provider loaded.
        mHelper = DBHelper.getInstance(getContext());
        mDB = mHelper.getWritableDatabase();
        return true;
    }

    /**
     * Tests the query codes one by one, calling matcher.match again for each test. The first
     * branch that matches opens the database if needed and returns a cursor. Write paths, unknown
     * paths, a database that can't be reopened and any exception all end in null. Projection and
     * sortOrder always pass through.
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection,
                        String[] selectionArgs, String sortOrder) {
        // 查询数据
        try {
            if (matcher.match(uri) == URI_QUERY_ALL) {
                if (retryOpen()) {
                    // Limits rows to the current account by concatenating the id from
                    // Framework.getAccount("A") into the clause. The caller's selection is
                    // ignored, but its selectionArgs are still handed to SQLite.
                    Cursor cursor = mDB.query(TABLE_NAME, projection, "bmuser_id = " + Framework.getAccount("A").getId(), selectionArgs, null, null,
                            sortOrder);
                    // Registering on BASE_URI ties this cursor to the notifyChange calls in
                    // insert, delete and update, so a cursor that is still held learns of later
                    // writes.
                    cursor.setNotificationUri(getContext().getContentResolver(), BASE_URI);
                    return cursor;
                }
            } else if (matcher.match(uri) == URI_QUERY_UNREAD) {
                if (retryOpen()) {
                    // The unread, id, module, web-url, feedback and interactive-info paths all run
                    // the caller's selection and arguments unchanged; only the path name differs
                    // between them.
                    Cursor cursor = mDB.query(TABLE_NAME, projection, selection, selectionArgs, null, null,
                            sortOrder);
                    cursor.setNotificationUri(getContext().getContentResolver(), BASE_URI);
                    return cursor;
                }
            } else if (matcher.match(uri) == URI_QUERY_UNREAD_ID) {
                if (retryOpen()) {
                    Cursor cursor = mDB.query(TABLE_NAME, projection, selection, selectionArgs, null, null,
                            sortOrder);
                    cursor.setNotificationUri(getContext().getContentResolver(), BASE_URI);
                    return cursor;
                }
            } else if (matcher.match(uri) == URI_QUERY_FEEDBACK_INFO_UNREAD_ID_MODULE) {
                if (retryOpen()) {
                    Cursor cursor = mDB.query(TABLE_NAME, projection, selection, selectionArgs, null, null,
                            sortOrder);
                    cursor.setNotificationUri(getContext().getContentResolver(), BASE_URI);
                    return cursor;
                }
            } else if (matcher.match(uri) == URI_QUERY_ACTION_UNREAD_ID_MODULE) {
                if (retryOpen()) {
                    Cursor cursor = mDB.query(TABLE_NAME, projection, selection, selectionArgs, null, null,
                            sortOrder);
                    cursor.setNotificationUri(getContext().getContentResolver(), BASE_URI);
                    return cursor;
                }
            } else if (matcher.match(uri) == URI_QUERY_UNREAD_ID_MODULE) {
                if (retryOpen()) {
                    Cursor cursor = mDB.query(TABLE_NAME, projection, selection, selectionArgs, null, null,
                            sortOrder);
                    cursor.setNotificationUri(getContext().getContentResolver(), BASE_URI);
                    return cursor;
                }
            } else if (matcher.match(uri) == URI_QUERY_INFO_ID) {
                if (retryOpen()) {
                    Cursor cursor = mDB.query(TABLE_NAME, projection, selection, selectionArgs, null, null,
                            sortOrder);
                    cursor.setNotificationUri(getContext().getContentResolver(), BASE_URI);
                    return cursor;
                }
            } else if (matcher.match(uri) == URI_QUERY_ACTIVITY_WEB_URL) {
                if (retryOpen()) {
                    Cursor cursor = mDB.query(TABLE_NAME, projection, selection, selectionArgs, null, null,
                            sortOrder);
                    cursor.setNotificationUri(getContext().getContentResolver(), BASE_URI);
                    return cursor;
                }
            } else if (matcher.match(uri) == URI_QUERY_FEEDBACK_INFO) {
                if (retryOpen()) {
                    Cursor cursor = mDB.query(TABLE_NAME, projection, selection, selectionArgs, null, null,
                            sortOrder);
                    cursor.setNotificationUri(getContext().getContentResolver(), BASE_URI);
                    return cursor;
                }
            } else if (matcher.match(uri) == URI_QUERY_INTERACTIVE_INFO) {
                if (retryOpen()) {
                    Cursor cursor = mDB.query(TABLE_NAME, projection, selection, selectionArgs, null, null,
                            sortOrder);
                    cursor.setNotificationUri(getContext().getContentResolver(), BASE_URI);
                    return cursor;
                }
            } else if (matcher.match(uri) == URI_QUERY_ALL_MESSAGE) {
                if (retryOpen()) {
                    // Fixed filter for the general message list. The first two arguments bind
                    // bmuser_id to the current account id and message_module to "1". The remaining
                    // strings are the accepted msg_type values, bound to the msg_type placeholders
                    // in order. The caller's selection and selectionArgs are ignored.
                    Cursor cursor = mDB.query(TABLE_NAME, projection, "bmuser_id = ? and message_module = ? and ( msg_type = ? or msg_type = ? or msg_type = ? or msg_type = ? or msg_type = ? or msg_type = ? or msg_type = ? or msg_type = ? or msg_type = ? or msg_type = ? or msg_type = ? or msg_type = ? or msg_type = ? or msg_type = ? or msg_type = ? or msg_type = ? or msg_type = ? or msg_type = ? or msg_type = ? or msg_type = ? or msg_type = ? or msg_type = ? or msg_type = ?  or msg_type = ? or msg_type = ? or msg_type = ? or msg_type = ? or msg_type = ? or msg_type = ? ) ", new String[]{"" + Framework.getAccount("A").getId(), "1", "rescue", "L-001", "L-002", "L-003", "vehicle_alarm", "vehicle_status", "vehicle_svt","happyshare","vs_newrecord","vs_amountwarn","U-001","U-002","U-003","U-004","U-005","U-006","U-007","U-008","U-009","U-010","U-011","U-012","U-013","Y-001","Y-002","Y-003","I-001","I-002","G-001"}, null, null,
                            sortOrder);
                    cursor.setNotificationUri(getContext().getContentResolver(), BASE_URI);
                    return cursor;
                }

            } else if (matcher.match(uri) == URI_QUERY_INTERACTIVE_MESSAGE) {
                if (retryOpen()) {
                    // Same shape as the general list, but only the two msg_type values C-001 and
                    // Z-001 are accepted.
                    Cursor cursor = mDB.query(TABLE_NAME, projection, "bmuser_id = ? and message_module = ? and ( msg_type = ? or msg_type = ? )", new String[]{"" + Framework.getAccount("A").getId(), "1", "C-001", "Z-001"}, null, null,
                            sortOrder);
                    cursor.setNotificationUri(getContext().getContentResolver(), BASE_URI);
                    return cursor;
                }
            } else if (matcher.match(uri) == URI_QUERY_INTELLIGENCE_MESSAGE) {
                if (retryOpen()) {
                    // Same fixed form, with the five msg_type values W-001 to W-005.
                    Cursor cursor = mDB.query(TABLE_NAME, projection, "bmuser_id = ? and message_module = ? and ( msg_type = ? or msg_type = ? or msg_type = ? or msg_type = ? or msg_type = ?)", new String[]{"" + Framework.getAccount("A").getId(), "1", "W-001", "W-002", "W-003", "W-004", "W-005"}, null, null,
                            sortOrder);
                    cursor.setNotificationUri(getContext().getContentResolver(), BASE_URI);
                    return cursor;
                }
            } else if (matcher.match(uri) == URI_QUERY_VEHICLE_REMIND_MESSAGE) {
                if (retryOpen()) {
                    // Same fixed form, with the seven vehicle_* types and N-001 to N-009, sixteen
                    // msg_type values in all.
                    Cursor cursor = mDB.query(TABLE_NAME, projection, "bmuser_id = ? and message_module = ? and ( msg_type = ? or msg_type = ? or msg_type = ? or msg_type = ? or msg_type = ? or msg_type = ? or msg_type = ? or msg_type = ? or msg_type = ? or msg_type = ? or msg_type = ? or msg_type = ? or msg_type = ? or msg_type = ? or msg_type = ? or msg_type = ? )", new String[]{"" + Framework.getAccount("A").getId(), "1", "vehicle_key_grant", "vehicle_key_disable", "vehicle_key_enable", "vehicle_control", "vehicle_key_update", "vehicle_key_expire", "vehicle_charge", "N-001", "N-002", "N-003", "N-004", "N-005", "N-006", "N-007", "N-008", "N-009"}, null, null,
                            sortOrder);
                    cursor.setNotificationUri(getContext().getContentResolver(), BASE_URI);
                    return cursor;
                }
            }
        } catch (Exception e) {
            // Any exception thrown while querying is printed. The helper's onCreate is then called
            // with the current mDB, and the method falls through to return null.
            e.printStackTrace();
            DBHelper.getInstance(getContext()).onCreate(mDB);
        }
        return null;
    }

    /**
     * Asks the helper for a new handle only when mDB is null or closed, and reports whether that
     * handle is open. An already open database returns true with no call. If getWritableDatabase
     * throws inside query, the exception lands in query's catch block.
     */
    public final boolean retryOpen() {
        if (mDB == null || !mDB.isOpen()) {
            mDB = mHelper.getWritableDatabase();
            return mDB.isOpen();
        }
        return true;
    }

    @Override
    public String getType(Uri uri) {
        // No MIME type is reported for any URI.
        return null;
    }

    /**
     * Only the message/insert path writes. It returns the request URI with the new row id
     * appended, so .../message/insert with id 42 gives .../message/insert/42. Every other path
     * returns null without touching the database.
     */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // 添加数据
        if (matcher.match(uri) == URI_INSERT) {
            // A closed handle is reopened through the helper. isOpen is then checked again, so a
            // handle that is still closed leads to a null return.
            if (!mDB.isOpen()) mDB = mHelper.getWritableDatabase();
            if (mDB.isOpen()) {
                long newId = mDB.insert(TABLE_NAME, null, values);
                // SQLiteDatabase.insert returns -1 when the row isn't written. Returning here,
                // before notifyChange, means observers are not told to reload when nothing
                // changed.
                if (newId == -1) return null;
                getContext().getContentResolver().notifyChange(BASE_URI, null);
                return ContentUris.withAppendedId(uri, newId);
            }
        }
        return null;
    }


    /**
     * Only message/delete removes rows, using the caller's selection as given, so a null selection
     * deletes every row. A closed database is not reopened here: the method returns 0 and sends no
     * notification.
     */
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // 删除数据
        int deleteRow = 0;
        if (matcher.match(uri) == URI_DELETETABLE) {
            if (mDB.isOpen()) {
                deleteRow = mDB.delete(TABLE_NAME, selection, selectionArgs);
                // Observers are notified even when no rows matched.
                getContext().getContentResolver().notifyChange(BASE_URI, null);
            }
        }
        return deleteRow;
    }

    /**
     * Accepts the two update paths and also the four list paths from query (all, interactive,
     * intelligence, vehicle remind). Every branch applies the caller's values and selection to the
     * whole table, without the account and msg_type filters those paths use in query. A closed
     * database gives 0.
     */
    @Override
    public int update(Uri uri, ContentValues values, String selection,
                      String[] selectionArgs) {
        // 更新数据
        int updateRow = 0;
        if (matcher.match(uri) == URI_UPDATE_UNREAD_BY_ID) {
            if (mDB.isOpen()) {
                updateRow = mDB.update(TABLE_NAME, values, selection, selectionArgs);
            }
        } else if (matcher.match(uri) == URI_UPDATE_UNREAD_BY_ID_AND_MODULE) {
            if (mDB.isOpen()) {
                updateRow = mDB.update(TABLE_NAME, values, selection, selectionArgs);
            }
        } else if (matcher.match(uri) == URI_QUERY_VEHICLE_REMIND_MESSAGE) {
            if (mDB.isOpen()) {
                updateRow = mDB.update(TABLE_NAME, values, selection, selectionArgs);
            }
        } else if (matcher.match(uri) == URI_QUERY_INTERACTIVE_MESSAGE) {
            if (mDB.isOpen()) {
                updateRow = mDB.update(TABLE_NAME, values, selection, selectionArgs);
            }
        } else if (matcher.match(uri) == URI_QUERY_INTELLIGENCE_MESSAGE) {
            if (mDB.isOpen()) {
                updateRow = mDB.update(TABLE_NAME, values, selection, selectionArgs);
            }
        } else if (matcher.match(uri) == URI_QUERY_ALL_MESSAGE) {
            if (mDB.isOpen()) {
                updateRow = mDB.update(TABLE_NAME, values, selection, selectionArgs);
            }

        }
        // This runs on every call, including unmatched paths and updates that changed no rows, so
        // observers reload after any update request.
        getContext().getContentResolver().notifyChange(BASE_URI, null);
        return updateRow;
    }
}
