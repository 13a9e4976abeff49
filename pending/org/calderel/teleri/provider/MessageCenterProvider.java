/*
 * Serves the message_info SQLite table through a content provider in which each registered URI
 * path selects one operation: insert, delete, two updates and four queries. The UriMatcher code
 * picks the branch, and an unmatched URI gets null or 0 rather than an error. Query cursors are
 * registered on BASE_URI, and insert, delete and update notify BASE_URI, so open cursors learn of
 * writes. onCreate must run first, because it opens the database every operation uses.
 */
package org.calderel.teleri.provider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import org.calderel.teleri.UserSession;
import org.calderel.teleri.db.DatabaseHelper;

public class MessageCenterProvider extends ContentProvider {

    private DatabaseHelper dbHelper;
    /**
     * Opened once in onCreate and kept for the provider's lifetime; every operation first checks
     * isOpen and does nothing if the database is closed.
     */
    private SQLiteDatabase database;
    /**
     * Codes 0 to 7 are the values tested below. NO_MATCH returns -1, which no branch accepts.
     */
    UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

    public static final Uri BASE_URI = Uri.parse("content://org.calderel.teleri");
    public static final Uri OBSERVER_URI = Uri.parse("content://org.calderel.teleri/observer");

    public MessageCenterProvider() {
        uriMatcher.addURI("org.calderel.teleri", "message/insert", 0);//插入数据库
        uriMatcher.addURI("org.calderel.teleri", "message/query_all", 1);//获取数据库中当前用户id下全部消息
        uriMatcher.addURI("org.calderel.teleri", "message/update_unread_by_id", 2);//根据条件修改消息的阅读状态
        uriMatcher.addURI("org.calderel.teleri", "message/delete", 3);//删除数据
        uriMatcher.addURI("org.calderel.teleri", "message/query_unread", 4);//未读消息
        uriMatcher.addURI("org.calderel.teleri", "message/query_unread_id", 5);//未读消息ID
        uriMatcher.addURI("org.calderel.teleri", "message/query_unread_id_module", 6);//某模块未读消息ID
        uriMatcher.addURI("org.calderel.teleri", "message/update_unread_by_id_and_module", 7);//按模块修改消息的阅读状态
    }

    @Override
    public boolean onCreate() {
        dbHelper = DatabaseHelper.getInstance(getContext());
        database = dbHelper.getWritableDatabase();
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                        String sortOrder) {
        Cursor cursor = null;
        // Code 1 drops the caller's selection and builds its own clause from the session's user
        // id, so only that user's rows come back.
        if (uriMatcher.match(uri) == 1) {
            if (database.isOpen()) {
                cursor = database.query("message_info", projection, "user_id = " + UserSession.getInstance().getUser_id(), selectionArgs, null, null, sortOrder);
                // This registration lets the notifyChange calls on BASE_URI in insert, delete and
                // update reach this cursor.
                cursor.setNotificationUri(getContext().getContentResolver(), BASE_URI);
            }
        } else if (uriMatcher.match(uri) == 4) {
            //未读消息查询
            if (database.isOpen()) {
                // Codes 4, 5 and 6 run the same query with the caller's selection and projection,
                // so the caller's arguments decide the rows and columns.
                cursor = database.query("message_info", projection, selection, selectionArgs, null, null, sortOrder);
                cursor.setNotificationUri(getContext().getContentResolver(), BASE_URI);
            }
        } else if (uriMatcher.match(uri) == 5) {
            //未读消息ID查询
            if (database.isOpen()) {
                cursor = database.query("message_info", projection, selection, selectionArgs, null, null, sortOrder);
                cursor.setNotificationUri(getContext().getContentResolver(), BASE_URI);
            }
        } else if (uriMatcher.match(uri) == 6) {
            //某模块未读消息ID查询
            if (database.isOpen()) {
                cursor = database.query("message_info", projection, selection, selectionArgs, null, null, sortOrder);
                cursor.setNotificationUri(getContext().getContentResolver(), BASE_URI);
            }
        }
        // Null when no query code matched or the database was closed.
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        Uri insertUri = null;
        if (uriMatcher.match(uri) == 0) {
            if (database.isOpen()) {
                // SQLiteDatabase.insert returns -1 on failure, and then nothing is notified and
                // null is returned.
                long rowId = database.insert("message_info", null, values);
                if (rowId != -1) {
                    getContext().getContentResolver().notifyChange(BASE_URI, null);
                    // For example, row 42 gives the request URI with /42 appended.
                    insertUri = ContentUris.withAppendedId(uri, rowId);
                }
            }
        }
        return insertUri;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int deleteNumber = 0;
        if (uriMatcher.match(uri) == 3) {
            if (database.isOpen()) {
                // A null selection removes every row, and the change is broadcast even when zero
                // rows go.
                deleteNumber = database.delete("message_info", selection, selectionArgs);
                getContext().getContentResolver().notifyChange(BASE_URI, null);
            }
        }
        return deleteNumber;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int updateNumber = 0;
        // Codes 2 and 7 run the same update, and only the caller's selection tells them apart.
        if (uriMatcher.match(uri) == 2) {
            if (database.isOpen()) {
                updateNumber = database.update("message_info", values, selection, selectionArgs);
            }
        } else if (uriMatcher.match(uri) == 7) {
            if (database.isOpen()) {
                updateNumber = database.update("message_info", values, selection, selectionArgs);
            }
        }

        // This runs on every call, including unmatched URIs and zero-row updates.
        getContext().getContentResolver().notifyChange(BASE_URI, null);
        return updateNumber;
    }

}
