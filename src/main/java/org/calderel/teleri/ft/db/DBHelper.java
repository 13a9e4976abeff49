/*
 * Opens a SQLite database through SQLiteOpenHelper with the caller's name, cursor factory and
 * version, and builds a single download table when the database is first created.
 */
package org.calderel.teleri.ft.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBHelper extends SQLiteOpenHelper {

    public DBHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

        // Length columns are integer, which SQLite can store as 64-bit values. Percentage is real,
        // the dates are text, and id is filled in automatically.
        db.execSQL("create table download (" +
                "id integer primary key autoincrement, " +
                "url text, " +
                "path text, " +
                "name text, " +
                "child_task_count integer, " +
                "current_length integer, " +
                "total_length integer, " +
                "percentage real, " +
                "status integer, " +
                "last_modify text, " +
                "date text)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
