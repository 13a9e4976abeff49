/*
 * Opens the app's SQLite database "zxq.db" at schema version 6 through one process-wide helper. It
 * creates two tables: message_info for message-center records and search_poi_info for per-user
 * search history. getInstance builds the helper lazily and returns the same object on every later
 * call.
 */
package org.calderel.teleri.core.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.j2c.enhance.SoLoad295726598;

/**
 * name DBHelper
 * describe 数据库管理
 */
public class DBHelper extends SQLiteOpenHelper {

    public static DBHelper instance;

    public DBHelper(Context context) {
        // Raising this version number makes SQLiteOpenHelper call onUpgrade the next time an older
        // file is opened. Lowering it runs SQLiteOpenHelper's default onDowngrade, which throws,
        // because onDowngrade is not overridden here.
        super(context, "zxq.db", null, 6);
    }

    /**
     * Synchronized so that two threads cannot each create a helper. The application context is
     * stored so the helper does not keep a caller's Activity alive.
     */
    public static synchronized DBHelper getInstance(Context context) {
        if (instance == null) {
            instance = new DBHelper(context.getApplicationContext());
        }
        return instance;
    }


    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", DBHelper.class);
    }

    /**
     * Using "create table if not exists" makes repeated calls harmless. In search_poi_info, unique
     * (user_id, searchkeyword) rejects a second row with the same pair unless the inserting code
     * chooses a conflict mode. Rows with a null user_id never collide, since an SQL unique
     * constraint allows repeated nulls.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // 消息中心（MessageCenterProvider / MessageDao）
        db.execSQL("create table if not exists message_info (" +
                "_id integer primary key autoincrement, " +
                "bmuser_id integer, " +
                "title text, " +
                "description text, " +
                "msg_type text, " +
                "push_time integer, " +
                "custom_content text, " +
                "push_type text, " +
                "state integer default 0, " +
                "message_module integer, " +
                "bm_msg_id text)");
        // 搜索历史（SearchPoiDao）
        db.execSQL("create table if not exists search_poi_info (" +
                "_id integer primary key autoincrement, " +
                "searchkeyword text, " +
                "address text, " +
                "user_id text, " +
                "lat real, " +
                "lng real, " +
                "distance real, " +
                "city text, " +
                "searchType text, " +
                "poiId text, " +
                "searchdate text, " +
                "remark text, " +
                "unique (user_id, searchkeyword))");
    }

    /**
     * Any version change, for example 5 to 6, drops both tables and rebuilds them. Every stored
     * message and search entry is therefore lost, so a schema change here needs no migration but
     * clears user data.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("drop table if exists message_info");
        db.execSQL("drop table if exists search_poi_info");
        onCreate(db);
    }
}
