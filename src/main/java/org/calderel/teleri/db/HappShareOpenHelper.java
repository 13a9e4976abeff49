/*
 * SQLite helper whose file name, cursor factory and version all come from the caller. onCreate
 * builds four tables: Track (trip times, places, coordinates, distance and user), Media (files
 * tied to a track_id and a user), Poi (car and local path pairs) and Blacklist (deleted media
 * paths with a user and status). onUpgrade branches on the old version alone. Every table it
 * creates uses the same definition as onCreate.
 */
package org.calderel.teleri.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.calderel.teleri.core.utils.LogUtils;

public class HappShareOpenHelper extends SQLiteOpenHelper {

    /**
     * The version passed here decides whether opening runs onCreate or onUpgrade.
     */
    public HappShareOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
        LogUtils.d("HappyShareDB", "HappShareOpenHelper");
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        LogUtils.d("HappyShareDB", "HappShareOpenHelper--onCreate");
        // id is the autoincrement row key and is separate from track_id; coordinates and distance
        // are stored as REAL.
        db.execSQL("create table Track (" +
                "id integer primary key autoincrement, " +
                "track_id integer, " +
                "track_start_time integer, " +
                "track_end_time integer, " +
                "track_start_location text, " +
                "track_end_location text, " +
                "track_start_longitude real, " +
                "track_start_latitude real, " +
                "track_end_longitude real, " +
                "track_end_latitude real, " +
                "track_distance real, " +
                "user_id text)");

        // Media coordinates are integer columns, unlike Track's real ones, and media_userId ties
        // each file to a user.
        db.execSQL("create table Media (" +
                "id integer primary key autoincrement, " +
                "media_id integer, " +
                "track_id integer, " +
                "media_longitude integer, " +
                "media_latitude integer, " +
                "media_location text, " +
                "media_mimetype integer, " +
                "media_car_path text, " +
                "media_local_path text, " +
                "media_time integer, " +
                "media_userId text)");

        db.execSQL("create table Poi (" +
                "id integer primary key autoincrement, " +
                "poi_car_path text, " +
                "poi_local_path text)");

        // Blacklist records deleted media paths per user, each with a text status.
        db.execSQL("create table Blacklist (" +
                "id integer primary key autoincrement, " +
                "media_delete_path text, " +
                "media_userId text, " +
                "media_delete_status text)");
    }

    //createTable 之前应判断所要修改的表是否存在
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Each branch handles one starting version. From 1, Media gains media_userId and Blacklist
        // is created. From 2, only Blacklist is created. From 3, every table is dropped and
        // rebuilt empty. Any other old version changes nothing.
        if (oldVersion == 1) {
            //oldVersion 1 的升级（media表多加一列userId）
            db.execSQL("ALTER TABLE Media RENAME TO Media_temp");
            db.execSQL("create table Media (" +
                    "id integer primary key autoincrement, " +
                    "media_id integer, " +
                    "track_id integer, " +
                    "media_longitude integer, " +
                    "media_latitude integer, " +
                    "media_location text, " +
                    "media_mimetype integer, " +
                    "media_car_path text, " +
                    "media_local_path text, " +
                    "media_time integer, " +
                    "media_userId text)");

            // Rows keep their id and values. media_userId gets the text "null", because SQLite
            // reads a double-quoted name that matches no column as a string, not as SQL NULL.
            db.execSQL("insert into Media(id, media_id, track_id, " +
                    "media_longitude, media_latitude, media_location, " +
                    "media_mimetype, media_car_path, media_local_path, " +
                    "media_time, media_userId)" +
                    "select id, media_id, track_id, " +
                    "media_longitude, media_latitude, media_location," +
                    "media_mimetype, media_car_path, media_local_path, " +
                    "media_time, \"null\" from Media_temp");

            //oldVersion 1 的升级（创建Blacklist表）
            db.execSQL("create table Blacklist (" +
                    "id integer primary key autoincrement, " +
                    "media_delete_path text, " +
                    "media_userId text, " +
                    "media_delete_status text)");

            // The temporary copy is dropped last, once its rows have been copied into the new
            // Media table.
            db.execSQL("DROP TABLE Media_temp");
            LogUtils.d("HappyShareDB1", "oldVersion--" + oldVersion + "--" + "newVersion" + newVersion);
        } else if (oldVersion == 2) {
            //oldVersion 2 的升级（创建Blacklist表）
            db.execSQL("create table Blacklist (" +
                    "id integer primary key autoincrement, " +
                    "media_delete_path text, " +
                    "media_userId text, " +
                    "media_delete_status text)");

            // Each branch logs under its own tag, so the upgrade path taken shows in the log.
            LogUtils.d("HappyShareDB2", "oldVersion--" + oldVersion + "--" + "newVersion" + newVersion);
        } else if (oldVersion == 3) {
            //oldVersion 3 的升级（重建所有表）
            db.execSQL("DROP TABLE Track");
            db.execSQL("DROP TABLE Media");
            db.execSQL("DROP TABLE Poi");
            db.execSQL("DROP TABLE Blacklist");

            // Rebuilding discards every stored track, media, poi and blacklist row; the new tables
            // match those made by onCreate.
            db.execSQL("create table Track (" +
                    "id integer primary key autoincrement, " +
                    "track_id integer, " +
                    "track_start_time integer, " +
                    "track_end_time integer, " +
                    "track_start_location text, " +
                    "track_end_location text, " +
                    "track_start_longitude real, " +
                    "track_start_latitude real, " +
                    "track_end_longitude real, " +
                    "track_end_latitude real, " +
                    "track_distance real, " +
                    "user_id text)");

            db.execSQL("create table Media (" +
                    "id integer primary key autoincrement, " +
                    "media_id integer, " +
                    "track_id integer, " +
                    "media_longitude integer, " +
                    "media_latitude integer, " +
                    "media_location text, " +
                    "media_mimetype integer, " +
                    "media_car_path text, " +
                    "media_local_path text, " +
                    "media_time integer, " +
                    "media_userId text)");

            db.execSQL("create table Poi (" +
                    "id integer primary key autoincrement, " +
                    "poi_car_path text, " +
                    "poi_local_path text)");

            db.execSQL("create table Blacklist (" +
                    "id integer primary key autoincrement, " +
                    "media_delete_path text, " +
                    "media_userId text, " +
                    "media_delete_status text)");
        }
    }
}
