/*
 * A singleton over HappyShareDB that scopes trip and media lookups to the signed-in user; the
 * database instance is fetched fresh on each call. The user id is read from UserSession every
 * time, so results follow whoever is signed in at that moment. Only getTrackRecords takes its user
 * id from the caller, and deleteByPath has no user filter at all.
 */
package org.calderel.teleri.db;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.calderel.teleri.UserSession;
import org.calderel.teleri.bean.MediaRecord;
import org.calderel.teleri.bean.TrackRecord;

/**
 * 旧版分享（行程相册）界面读写行程与照片/视频记录的入口：记录在 HappyShareDB（happy_share 库的
 * Track、Media 表）里，按当前登录用户取
 */
public class MediaRecordManager {
    private static MediaRecordManager instance;
    private final Context context;

    private MediaRecordManager(Context context) {
        this.context = context;
    }

    private HappyShareDB db() {
        return HappyShareDB.getInstance(context);
    }

    public static synchronized MediaRecordManager getInstance(Context context) {
        if (instance == null) {
            instance = new MediaRecordManager(context.getApplicationContext());
        }
        return instance;
    }

    private static String userId() {
        UserSession session = UserSession.getInstance();
        // With no session the id becomes "0", so lookups run for user 0 rather than failing; user
        // 42 is passed as "42".
        return String.valueOf(session == null ? 0 : session.getUser_id());
    }

    /** 当前用户某条行程的照片和视频 */
    public List<MediaRecord> queryByTrackId(int trackId) {
        return db().loadMediaRecord(trackId, userId());
    }

    /**
     * An alias of queryByTrackId with the same result.
     */
    public List<MediaRecord> getMediaRecords(int trackId) {
        return queryByTrackId(trackId);
    }

    /**
     * Another alias of queryByTrackId with the same result.
     */
    public List<MediaRecord> queryMediaRecords(int trackId) {
        return queryByTrackId(trackId);
    }

    /** 当前用户的这条行程（没有则为空表） */
    public List<TrackRecord> queryTracks(int trackId) {
        // Wraps a single lookup in a list, so callers get an empty list rather than null when the
        // trip is missing.
        List<TrackRecord> tracks = new ArrayList<>();
        TrackRecord track = db().queryTrackRecord(trackId, userId());
        if (track != null) {
            tracks.add(track);
        }
        return tracks;
    }

    public List<TrackRecord> getTrackRecords(String userId) {
        return db().loadUserAllTrackRecords(userId);
    }

    /** 删掉本地路径为 path 的记录 */
    public void deleteByPath(String path) {
        // Matches by path alone, so it can remove a record whatever user it belongs to.
        db().removeMediaRecord(path);
    }
}
