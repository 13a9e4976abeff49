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

    public static native DBHelper getInstance(Context context);


    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", DBHelper.class);
    }

    @Override
    public native void onCreate(SQLiteDatabase db);

    @Override
    public native void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);
}
