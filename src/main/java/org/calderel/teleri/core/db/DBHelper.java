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
        // Opens zxq.db at schema version 6. Raising this number makes SQLiteOpenHelper call
        // onUpgrade on existing databases.
        super(context, "zxq.db", null, 6);
    }

    public static DBHelper getInstance(Context context) {
        synchronized (DBHelper.class) {
            if (instance == null) instance = new DBHelper(context.getApplicationContext());
            return instance;
        }
    }


    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", DBHelper.class);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // 消息中心与搜索历史；可重复调用
        db.execSQL("CREATE TABLE IF NOT EXISTS message_info (_id INTEGER PRIMARY KEY AUTOINCREMENT, bmuser_id INTEGER,"
                + " title TEXT, description TEXT, msg_type TEXT, push_time TEXT, custom_content TEXT, push_type TEXT,"
                + " state INTEGER DEFAULT 0, message_module TEXT, bm_msg_id TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS search_poi_info (_id INTEGER PRIMARY KEY AUTOINCREMENT, user_id INTEGER,"
                + " searchkeyword TEXT, address TEXT, lat REAL, lng REAL, distance REAL, city TEXT, searchdate TEXT, remark TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // 旧版本的表结构不同：重建
        db.execSQL("DROP TABLE IF EXISTS message_info");
        db.execSQL("DROP TABLE IF EXISTS search_poi_info");
        onCreate(db);
    }
}
