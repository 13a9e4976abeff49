/*
 * Record of one photo or video tied to a trip through trackId, with the place and time it was
 * taken, a path and a separate local file path. All fields are public as well as behind accessors,
 * and userId has a setter but no getter.
 */
package org.calderel.teleri.bean;

/**
 * 畅客分享的照片/视频记录
 */
public class MediaRecord {
    public int id;
    public int trackId;
    public double longitude;
    public double latitude;
    public String location;
    /**
     * The mimetype is an int code whose values are not defined in this class.
     */
    public int mimetype;
    public String path;
    public String localPath;
    /**
     * time is a long whose unit is fixed by whoever fills the record.
     */
    public long time;
    public String userId;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public int getTrackId() { return trackId; }
    public void setTrackId(int trackId) { this.trackId = trackId; }
    public double getLongitude() { return longitude; }
    public void setLongitude(double longitude) { this.longitude = longitude; }
    public double getLatitude() { return latitude; }
    public void setLatitude(double latitude) { this.latitude = latitude; }
    public String getLocation() { return location; }
    public void setLocation(String location) { this.location = location; }
    public int getMimetype() { return mimetype; }
    public void setMimetype(int mimetype) { this.mimetype = mimetype; }
    public String getPath() { return path; }
    public void setPath(String path) { this.path = path; }
    public String getLocalPath() { return localPath; }
    public void setLocalPath(String localPath) { this.localPath = localPath; }
    public long getTime() { return time; }
    public void setTime(long time) { this.time = time; }
    public void setUserId(String userId) { this.userId = userId; }
}
