/*
 * SQLite helper for the welcome voice database, which holds one welcome_voice table with an
 * autoincrement _id and text columns for each file's id, name, title, creation time, duration,
 * local path and status.
 */
package org.calderel.teleri.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DbVoiceHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "welcome_voice.db";

    private static final int DATABASE_VERSION = 1;


    public DbVoiceHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(
                "create table welcome_voice ( _id integer primary key autoincrement, file_id text, file_name text, file_title text, file_create_time text, file_duration text, file_local_path text, file_status text)");
    }

    /**
     * At schema version 1 there is no upgrade step, so this is left empty.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
