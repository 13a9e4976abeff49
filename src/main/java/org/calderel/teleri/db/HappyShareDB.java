/*
 * Stores and reads back per-user rows in one SQLite database: track rows (start/end time, place
 * names, coordinates, distance) in the Track table, and shared-media rows (position, place name,
 * mime type, two paths, time) in the Media table, plus a lookup in a Blacklist table. Every public
 * data method wraps its work in openDatabase and closeDatabase. These two share a reference
 * counter, so the single connection stays open while any caller is inside and is closed when the
 * last one leaves. Loads filter by user id, while some deletes and updates match on id or path
 * alone. A single shared instance comes from getInstance.
 */
package org.calderel.teleri.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.calderel.teleri.bean.MediaRecord;
import org.calderel.teleri.bean.TrackRecord;
import org.calderel.teleri.core.utils.LogUtils;

/**
 * 分享视频表，轨迹表存储
 */
public class HappyShareDB {
    /**
     * Media column names; track_id here holds a track's id, and loadMediaRecord filters media rows
     * by it.
     */
    private static final String VIDEO_TABLE_NAME = "Media";
    private static final String TRACK_TABLE_NAME = "Track";
    private static final String VIDEO_TABLE_KEY_MEDIA_ID = "media_id";
    private static final String VIDEO_TABLE_KEY_TRACK_ID = "track_id";
    private static final String VIDEO_TABLE_KEY_LONGITUDE = "media_longitude";
    private static final String VIDEO_TABLE_KEY_LATITUDE = "media_latitude";
    private static final String VIDEO_TABLE_KEY_LOCATION = "media_location";
    private static final String VIDEO_TABLE_KEY_MIMETYPE = "media_mimetype";
    private static final String VIDEO_TABLE_KEY_CAR_VIDEO_TYPE = "media_car_path";
    private static final String VIDEO_TABLE_KEY_LOCAL_VIDEO_TYPE = "media_local_path";
    private static final String VIDEO_TABLE_KEY_LONGTIME = "media_time";
    private static final String VIDEO_TABLE_KEY_USER_ID = "media_userId";

    /**
     * The Track table's id column has the same text "track_id" as the Media link column, but the
     * user column differs: user_id here versus media_userId there.
     */
    private static final String TRACK_TABLE_KEY_RECORD_ID = "track_id";
    private static final String TRACK_TABLE_KEY_START_TIME = "track_start_time";
    private static final String TRACK_TABLE_KEY_END_TIME = "track_end_time";
    private static final String TRACK_TABLE_KEY_START_LOCATION = "track_start_location";
    private static final String TRACK_TABLE_KEY_END_LOCATION = "track_end_location";
    private static final String TRACK_TABLE_KEY_START_LONGITUDE = "track_start_longitude";
    private static final String TRACK_TABLE_KEY_START_LATITUDE = "track_start_latitude";
    private static final String TRACK_TABLE_KEY_END_LONGITUDE = "track_end_longitude";
    private static final String TRACK_TABLE_KEY_END_LATITUDE = "track_end_latitude";
    private static final String TRACK_TABLE_KEY_DISTANCE = "track_distance";
    private static final String TRACK_TABLE_KEY_USER_ID = "user_id";


    /**
     * Process-wide instance created lazily by getInstance; it is public, so any code can read or
     * replace it.
     */
    public static HappyShareDB happyShareDB;

    /**
     * Helper that creates the "happy_share" database; mDatabase holds the connection it hands out,
     * which is meant to be used only while mOpenCounter is above zero.
     */
    public HappShareOpenHelper happShareOpenHelper;
    public SQLiteDatabase mDatabase;
    /**
     * Number of callers currently between openDatabase and closeDatabase; it is changed only
     * inside that synchronized pair.
     */
    public AtomicInteger mOpenCounter = new AtomicInteger();


    /**
     * Builds the helper with database name "happy_share" and version 4; no connection is opened
     * until openDatabase.
     */
    public HappyShareDB(Context context) {
        happShareOpenHelper = new HappShareOpenHelper(context, "happy_share", null, 4);
    }

    /**
     * Synchronized so two threads can't each build an instance; the Context from the first call is
     * kept and later arguments are ignored.
     */
    public synchronized static HappyShareDB getInstance(Context context) {
        if (happyShareDB == null) {
            LogUtils.d("HappyShareDB", "getInstance");
            happyShareDB = new HappyShareDB(context);
        }
        return happyShareDB;
    }

    /**
     * 保存用户轨迹
     *
     * @param trackRecord
     * @param userId
     */
    public void saveUserTrackRecord(TrackRecord trackRecord, String userId) {
        // Opened before the null/empty check so the closeDatabase at the end always has a matching
        // open, keeping the counter balanced even when nothing is inserted.
        SQLiteDatabase database = openDatabase();
        // A null record, or a userId that is null or empty (TextUtils.isEmpty covers both), skips
        // the insert without any signal to the caller.
        if (trackRecord != null && !TextUtils.isEmpty(userId)) {
            ContentValues contentValues = new ContentValues();
            contentValues.put(TRACK_TABLE_KEY_RECORD_ID, trackRecord.getId());
            contentValues.put(TRACK_TABLE_KEY_START_TIME, trackRecord.getStartTime());
            contentValues.put(TRACK_TABLE_KEY_END_TIME, trackRecord.getEndTime());
            contentValues.put(TRACK_TABLE_KEY_START_LOCATION, trackRecord.getStartLocation());
            contentValues.put(TRACK_TABLE_KEY_END_LOCATION, trackRecord.getEndLocation());
            contentValues.put(TRACK_TABLE_KEY_DISTANCE, trackRecord.getDistance());
            contentValues.put(TRACK_TABLE_KEY_USER_ID, userId);
            contentValues.put(TRACK_TABLE_KEY_START_LONGITUDE, trackRecord.getStartLongitude());
            contentValues.put(TRACK_TABLE_KEY_START_LATITUDE, trackRecord.getStartLatitude());
            contentValues.put(TRACK_TABLE_KEY_END_LONGITUDE, trackRecord.getEndLongitude());
            contentValues.put(TRACK_TABLE_KEY_END_LATITUDE, trackRecord.getEndLatitude());

            // The row id returned by insert (-1 on failure) is discarded, so callers can't tell
            // whether the row was stored.
            database.insert(TRACK_TABLE_NAME, null, contentValues);
        }

        closeDatabase();
    }

    /**
     * 加载用户的全部轨迹
     *
     * @param userId
     * @return
     */
    public List<TrackRecord> loadUserAllTrackRecords(String userId) {
        // Reads every track row for userId with no ordering clause, so list order is whatever
        // SQLite returns.
        SQLiteDatabase database = openDatabase();
        List<TrackRecord> trackRecordList = new ArrayList<>();

        Cursor cursor = database.query(TRACK_TABLE_NAME, null, TRACK_TABLE_KEY_USER_ID + " = ?",
                new String[]{
                        userId
                }, null, null, null);

        if (cursor != null) {
            // Each column is looked up by name, so the read order here doesn't need to match the
            // table layout; one TrackRecord is built per row and all eleven fields are copied.
            while (cursor.moveToNext()) {
                TrackRecord trackRecord = new TrackRecord();
                int record_id = cursor.getInt(cursor.getColumnIndex(TRACK_TABLE_KEY_RECORD_ID));
                long start_time = cursor.getLong(cursor.getColumnIndex(TRACK_TABLE_KEY_START_TIME));
                long end_time = cursor.getLong(cursor.getColumnIndex(TRACK_TABLE_KEY_END_TIME));
                String start_location = cursor.getString(cursor.getColumnIndex(TRACK_TABLE_KEY_START_LOCATION));
                String end_location = cursor.getString(cursor.getColumnIndex(TRACK_TABLE_KEY_END_LOCATION));
                double start_latitude = cursor.getDouble(cursor.getColumnIndex(TRACK_TABLE_KEY_START_LATITUDE));
                double start_longitude = cursor.getDouble(cursor.getColumnIndex(TRACK_TABLE_KEY_START_LONGITUDE));
                double end_longitude = cursor.getDouble(cursor.getColumnIndex(TRACK_TABLE_KEY_END_LONGITUDE));
                double end_latitude = cursor.getDouble(cursor.getColumnIndex(TRACK_TABLE_KEY_END_LATITUDE));
                double distance = cursor.getDouble(cursor.getColumnIndex(TRACK_TABLE_KEY_DISTANCE));
                String table_userId = cursor.getString(cursor.getColumnIndex(TRACK_TABLE_KEY_USER_ID));

                trackRecord.setId(record_id);
                trackRecord.setStartTime(start_time);
                trackRecord.setEndTime(end_time);
                trackRecord.setStartLocation(start_location);
                trackRecord.setEndLocation(end_location);
                trackRecord.setStartLatitude(start_latitude);
                trackRecord.setStartLongitude(start_longitude);
                trackRecord.setEndLatitude(end_latitude);
                trackRecord.setEndLongitude(end_longitude);
                trackRecord.setDistance(distance);
                trackRecord.setUserId(table_userId);
                trackRecordList.add(trackRecord);
            }
        }
        // Cursor and connection are released before returning; no matching rows yields an empty
        // list, not null.
        cursor.close();
        closeDatabase();

        return trackRecordList;
    }

    /**
     * 查询具体的轨迹信息
     *
     * @param track_record_id
     * @param userId
     * @return
     */
    public TrackRecord queryTrackRecord(int track_record_id, String userId) {

        // Matches on both record id and user id, so another user's track with the same id is not
        // returned.
        SQLiteDatabase database = openDatabase();
        TrackRecord trackRecord = null;
        Cursor cursor = database.query(TRACK_TABLE_NAME, null, TRACK_TABLE_KEY_RECORD_ID + " = ? and " +
                        TRACK_TABLE_KEY_USER_ID + " = ?",
                new String[]{
                        String.valueOf(track_record_id)
                        , userId
                }
                , null, null, null);

        if (cursor != null) {
            // If several rows match, each pass builds a new record and the last one wins; null is
            // returned when none match.
            while (cursor.moveToNext()) {
                trackRecord = new TrackRecord();

                // The id comes from the argument rather than the row, and only times, place names
                // and distance are set, so coordinates and user id are not filled in by this
                // method.
                int record_id = track_record_id;
                long start_time = cursor.getLong(cursor.getColumnIndex(TRACK_TABLE_KEY_START_TIME));
                long end_time = cursor.getLong(cursor.getColumnIndex(TRACK_TABLE_KEY_END_TIME));
                String start_location = cursor.getString(cursor.getColumnIndex(TRACK_TABLE_KEY_START_LOCATION));
                String end_location = cursor.getString(cursor.getColumnIndex(TRACK_TABLE_KEY_END_LOCATION));
                double distance = cursor.getDouble(cursor.getColumnIndex(TRACK_TABLE_KEY_DISTANCE));


                trackRecord.setId(record_id);
                trackRecord.setStartTime(start_time);
                trackRecord.setEndTime(end_time);
                trackRecord.setStartLocation(start_location);
                trackRecord.setEndLocation(end_location);
                trackRecord.setDistance(distance);
            }
        }

        cursor.close();
        closeDatabase();

        return trackRecord;
    }

    /**
     * 更新轨迹的信息
     *
     * @param track_record_id
     * @param track
     * @param userId
     */
    public void updateTrackRecord(int track_record_id, TrackRecord track, String userId) {
        // Overwrites every column of the rows whose track_id equals track_record_id. The id
        // written comes from track.getId(), so a track whose id differs renumbers the row. The
        // where clause leaves out the user, so it matches that id under any user.
        SQLiteDatabase database = openDatabase();
        ContentValues values = new ContentValues();
        values.put(TRACK_TABLE_KEY_RECORD_ID, track.getId());
        values.put(TRACK_TABLE_KEY_START_TIME, track.getStartTime());
        values.put(TRACK_TABLE_KEY_END_TIME, track.getEndTime());
        values.put(TRACK_TABLE_KEY_START_LOCATION, track.getStartLocation());
        values.put(TRACK_TABLE_KEY_END_LOCATION, track.getEndLocation());
        values.put(TRACK_TABLE_KEY_DISTANCE, track.getDistance());
        values.put(TRACK_TABLE_KEY_USER_ID, userId);
        values.put(TRACK_TABLE_KEY_START_LONGITUDE, track.getStartLongitude());
        values.put(TRACK_TABLE_KEY_START_LATITUDE, track.getStartLatitude());
        values.put(TRACK_TABLE_KEY_END_LONGITUDE, track.getEndLongitude());
        values.put(TRACK_TABLE_KEY_END_LATITUDE, track.getEndLatitude());
        // The id becomes text by string concatenation; for 7 the argument is "7".
        database.update(TRACK_TABLE_NAME, values, TRACK_TABLE_KEY_RECORD_ID + "=?", new String[]
                {""
                        + track_record_id});


        closeDatabase();
    }

    /**
     * 删除一段轨迹
     *
     * @param track_record_id
     */
    public void removeTrackRecord(int track_record_id) {
        // Deletes by track id alone, whatever the user; Media rows that carry this track id stay
        // in their table.
        SQLiteDatabase database = openDatabase();
        database.delete(TRACK_TABLE_NAME, TRACK_TABLE_KEY_RECORD_ID + " = ?", new String[]{
                String.valueOf
                        (track_record_id)});
        closeDatabase();
    }

    /**
     * 保存分享视频信息
     *
     * @param mediaRecord
     * @param localfile_path
     * @param userId
     */
    public void saveMediaRecord(MediaRecord mediaRecord, String localfile_path, String userId) {
        // Same open-first pattern as saveUserTrackRecord; only a null record skips the insert,
        // while userId and localfile_path are stored as given.
        SQLiteDatabase database = openDatabase();
        if (mediaRecord != null) {
            ContentValues contentValues = new ContentValues();
            contentValues.put(VIDEO_TABLE_KEY_MEDIA_ID, mediaRecord.getId());
            contentValues.put(VIDEO_TABLE_KEY_TRACK_ID, mediaRecord.getTrackId());
            contentValues.put(VIDEO_TABLE_KEY_LONGITUDE, mediaRecord.getLongitude());
            contentValues.put(VIDEO_TABLE_KEY_LATITUDE, mediaRecord.getLatitude());
            contentValues.put(VIDEO_TABLE_KEY_LOCATION, mediaRecord.getLocation());
            contentValues.put(VIDEO_TABLE_KEY_MIMETYPE, mediaRecord.getMimetype());
            // The car path column receives getPath(). On load, the car path column is read back
            // into setPath.
            contentValues.put(VIDEO_TABLE_KEY_CAR_VIDEO_TYPE, mediaRecord.getPath());
            // The local path comes from the argument, not from the record; isMediaRecord and
            // removeMediaRecord later match on this column.
            contentValues.put(VIDEO_TABLE_KEY_LOCAL_VIDEO_TYPE, localfile_path);
            contentValues.put(VIDEO_TABLE_KEY_LONGTIME, mediaRecord.getTime());
            contentValues.put(VIDEO_TABLE_KEY_USER_ID, userId);

            database.insert(VIDEO_TABLE_NAME, null, contentValues);
        }

        closeDatabase();
    }

    /**
     * 加载分享的视频对象
     *
     * @param track_record_id
     * @param userId
     * @return
     */
    public List<MediaRecord> loadMediaRecord(int track_record_id, String userId) {
        // Returns one user's media rows for one track; the track id is passed as text, so 12
        // becomes "12".
        SQLiteDatabase database = openDatabase();
        List<MediaRecord> mediaRecordList = new ArrayList<>();
        Cursor cursor = database.query(VIDEO_TABLE_NAME, null, VIDEO_TABLE_KEY_TRACK_ID + " = ? and " +
                VIDEO_TABLE_KEY_USER_ID + " = ?",
                new String[]{
                        String.valueOf(track_record_id), userId
                }, null, null, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                MediaRecord mediaRecord = new MediaRecord();
                int media_id = cursor.getInt(cursor.getColumnIndex(VIDEO_TABLE_KEY_MEDIA_ID));
                int track_id = cursor.getInt(cursor.getColumnIndex(VIDEO_TABLE_KEY_TRACK_ID));
                double longitude = cursor.getDouble(cursor.getColumnIndex(VIDEO_TABLE_KEY_LONGITUDE));
                double latitude = cursor.getDouble(cursor.getColumnIndex(VIDEO_TABLE_KEY_LATITUDE));
                String location = cursor.getString(cursor.getColumnIndex(VIDEO_TABLE_KEY_LOCATION));
                // Mime type is read back as an int, the same value getMimetype supplied in
                // saveMediaRecord.
                int mime_type = cursor.getInt(cursor.getColumnIndex(VIDEO_TABLE_KEY_MIMETYPE));
                String car_video_path = cursor.getString(cursor.getColumnIndex(VIDEO_TABLE_KEY_CAR_VIDEO_TYPE));
                String local_video_path = cursor.getString(cursor.getColumnIndex(VIDEO_TABLE_KEY_LOCAL_VIDEO_TYPE));
                long time = cursor.getLong(cursor.getColumnIndex(VIDEO_TABLE_KEY_LONGTIME));
                String table_user_id = cursor.getString(cursor.getColumnIndex(VIDEO_TABLE_KEY_USER_ID));

                mediaRecord.setId(media_id);
                mediaRecord.setTrackId(track_id);
                mediaRecord.setLongitude(longitude);
                mediaRecord.setLatitude(latitude);
                mediaRecord.setLocation(location);
                mediaRecord.setMimetype(mime_type);
                mediaRecord.setPath(car_video_path);
                // Local path is read from its own column, which was filled from the separate
                // argument at save time.
                mediaRecord.setLocalPath(local_video_path);
                mediaRecord.setTime(time);
                mediaRecord.setUserId(table_user_id);
                mediaRecordList.add(mediaRecord);
            }
        }
        cursor.close();
        closeDatabase();

        return mediaRecordList;
    }

    /**
     * 更新分享的视频
     *
     * @param mediaRecordId
     * @param mediaRecord
     * @param local_file_path
     * @param userId
     */
    public void updateMediaRecord(int mediaRecordId, MediaRecord mediaRecord, String
            local_file_path,
                                  String userId) {
        // Rows are found where media_id equals mediaRecordId, then every column is overwritten,
        // including media_id with mediaRecord.getId() and the local path with local_file_path.
        SQLiteDatabase database = openDatabase();

        ContentValues values = new ContentValues();
        values.put(VIDEO_TABLE_KEY_MEDIA_ID, mediaRecord.getId());
        values.put(VIDEO_TABLE_KEY_TRACK_ID, mediaRecord.getTrackId());
        values.put(VIDEO_TABLE_KEY_LONGITUDE, mediaRecord.getLongitude());
        values.put(VIDEO_TABLE_KEY_LATITUDE, mediaRecord.getLatitude());
        values.put(VIDEO_TABLE_KEY_LOCATION, mediaRecord.getLocation());
        values.put(VIDEO_TABLE_KEY_MIMETYPE, mediaRecord.getMimetype());
        values.put(VIDEO_TABLE_KEY_CAR_VIDEO_TYPE, mediaRecord.getPath());
        values.put(VIDEO_TABLE_KEY_LOCAL_VIDEO_TYPE, local_file_path);
        values.put(VIDEO_TABLE_KEY_LONGTIME, mediaRecord.getTime());
        values.put(VIDEO_TABLE_KEY_USER_ID, userId);
        database.update(VIDEO_TABLE_NAME, values, VIDEO_TABLE_KEY_MEDIA_ID + " = ?", new String[]{"" + mediaRecordId});

        closeDatabase();
    }

    /**
     * 检测分享的视频是否已存在
     *
     * @param local_path
     * @param userId
     * @return
     */
    public boolean isMediaRecord(String local_path, String userId) {
        // Reports whether this user already has a media row with this local path.
        SQLiteDatabase database = openDatabase();
        Cursor cursor = database.query(VIDEO_TABLE_NAME, null, VIDEO_TABLE_KEY_LOCAL_VIDEO_TYPE + " = ? " +
                        "and " + VIDEO_TABLE_KEY_USER_ID + " = ?",
                new String[]{local_path, userId}, null, null, null);

        if (cursor != null) {
            while (cursor.moveToNext()) {
                String local_video_path = cursor.getString(cursor.getColumnIndex
                        (VIDEO_TABLE_KEY_LOCAL_VIDEO_TYPE));
                String table_userId = cursor.getString(cursor.getColumnIndex(VIDEO_TABLE_KEY_USER_ID));
                // The first row with both columns non-null ends the search with true; cursor and
                // connection are closed before that early return so the open counter still goes
                // back down.
                if (local_video_path != null && table_userId != null) {
                    cursor.close();
                    closeDatabase();
                    return true;
                } else {
                    continue;
                }
            }
        }
        cursor.close();
        closeDatabase();

        return false;
    }

    /**
     * 是否是黑名单
     *
     * @param localPath
     * @param userId
     * @return
     */
    public boolean isMediaBlacklist(String localPath, String userId) {
        // Same shape as isMediaRecord, but it queries a Blacklist table whose column names are
        // written here as literals.
        SQLiteDatabase database = openDatabase();
        // If the connection is not open, the counter is still decremented through closeDatabase
        // before returning false, keeping opens and closes paired.
        if (!database.isOpen()) {
            closeDatabase();
            return false;
        }
        Cursor cursor = database.query("Blacklist", null,
                "media_delete_path = ? and media_userId = ?",
                new String[]{localPath, userId}, null, null, null);

        if (cursor != null) {
            while (cursor.moveToNext()) {
                String table_local_video_path = cursor.getString(cursor.getColumnIndex
                        ("media_delete_path"));
                // VIDEO_TABLE_KEY_USER_ID holds "media_userId", the same column name this query's
                // where clause uses.
                String table_userId = cursor.getString(cursor.getColumnIndex(VIDEO_TABLE_KEY_USER_ID));
                if (table_local_video_path != null && table_userId != null) {
                    cursor.close();
                    closeDatabase();
                    return true;
                }
            }
        }
        cursor.close();
        closeDatabase();

        return false;
    }

    /**
     * 删除分享视频
     *
     * @param localPath
     */
    public void removeMediaRecord(String localPath) {
        // Deletes by local path for every user, whereas isMediaRecord also matches the user.
        SQLiteDatabase database = openDatabase();

        database.delete(VIDEO_TABLE_NAME, VIDEO_TABLE_KEY_LOCAL_VIDEO_TYPE + " = ?", new String[]{
                localPath
        });
        closeDatabase();
    }

    /**
     * 删除当前账户下分享视频记录
     *
     * @param userId
     */
    public void removeAllMediaRecord(String userId) {
        // Clears all media rows of one user; track rows are removed separately by
        // removeAllTrackRecord.
        SQLiteDatabase database = openDatabase();

        database.delete(VIDEO_TABLE_NAME, VIDEO_TABLE_KEY_USER_ID + " = ?", new String[]{
                userId
        });
        closeDatabase();
    }

    /**
     * 删除当前账户下轨迹记录
     *
     * @param userId
     */
    public void removeAllTrackRecord(String userId) {
        SQLiteDatabase database = openDatabase();

        database.delete(TRACK_TABLE_NAME, TRACK_TABLE_KEY_USER_ID + " = ?", new String[]{
                userId
        });
        closeDatabase();
    }

    /**
     * 根据账户得到最新轨迹的开始时间
     *
     * @param userId
     * @return
     */
    public long getLastTime(String userId) {
        // Scans every track row of the user and keeps the largest start time; rows starting at
        // 100, 250 and 180 give 250, and no rows gives 0.
        SQLiteDatabase database = openDatabase();
        long startTimeMax = 0;
        Cursor cursor = database.query(TRACK_TABLE_NAME, null, TRACK_TABLE_KEY_USER_ID + " = ?",
                new String[]{
                        userId
                }, null, null, null);

        if (cursor != null) {
            while (cursor.moveToNext()) {
                long start_time = cursor.getLong(cursor.getColumnIndex(TRACK_TABLE_KEY_START_TIME));
                // The <= only differs from < on equal values, which leave the maximum unchanged
                // either way.
                if (startTimeMax <= start_time) {
                    startTimeMax = start_time;
                }
            }
        }
        cursor.close();
        closeDatabase();

        return startTimeMax;

    }

    /**
     * Reference-counted open: only the caller that moves the count from 0 to 1 asks the helper for
     * a connection, and later callers get the shared one. It is synchronized with closeDatabase,
     * so each count change and its open or close happen as one step.
     */
    public synchronized SQLiteDatabase openDatabase() {
        if (mOpenCounter.incrementAndGet() == 1) {
            // Opening new database
            mDatabase = happShareOpenHelper.getWritableDatabase();
        }

        return mDatabase;
    }

    public synchronized void closeDatabase() {
        // The connection is closed only when the count returns to 0. For example, two nested opens
        // take the count to 1 then 2; the first close leaves 1 and keeps the connection, and the
        // second reaches 0 and closes it. Each open needs exactly one close, or the connection
        // stays open or is closed under another caller.
        if (mOpenCounter.decrementAndGet() == 0) {
            // Closing database
            mDatabase.close();
        }
    }
}
