/*
 * One recorded trip: its start and end times and places, the distance, the coordinates of both
 * ends and the owning user id. Fields are public and also behind getters and setters, though
 * userId has a setter only. getTime returns startTime, so any code that orders or groups records
 * by time places a trip by when it began.
 */
package org.calderel.teleri.bean;

/**
 * 畅客行车轨迹记录
 */
public class TrackRecord {
    public int id;
    /**
     * Start and end times are longs whose unit is set by whoever fills the record; nothing here
     * checks that the end comes after the start.
     */
    public long startTime;
    public long endTime;
    public String startLocation;
    public String endLocation;
    /**
     * distance is a double with its unit fixed by the data source; it is not derived from the four
     * coordinates below.
     */
    public double distance;
    public double startLongitude;
    public double startLatitude;
    public double endLongitude;
    public double endLatitude;
    public String userId;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public long getStartTime() { return startTime; }
    public void setStartTime(long startTime) { this.startTime = startTime; }
    public long getEndTime() { return endTime; }
    public void setEndTime(long endTime) { this.endTime = endTime; }
    /** The record's time is its start time. */
    public long getTime() { return startTime; }
    public String getStartLocation() { return startLocation; }
    public void setStartLocation(String startLocation) { this.startLocation = startLocation; }
    public String getEndLocation() { return endLocation; }
    public void setEndLocation(String endLocation) { this.endLocation = endLocation; }
    public double getDistance() { return distance; }
    public void setDistance(double distance) { this.distance = distance; }
    public double getStartLongitude() { return startLongitude; }
    public void setStartLongitude(double startLongitude) { this.startLongitude = startLongitude; }
    public double getStartLatitude() { return startLatitude; }
    public void setStartLatitude(double startLatitude) { this.startLatitude = startLatitude; }
    public double getEndLongitude() { return endLongitude; }
    public void setEndLongitude(double endLongitude) { this.endLongitude = endLongitude; }
    public double getEndLatitude() { return endLatitude; }
    public void setEndLatitude(double endLatitude) { this.endLatitude = endLatitude; }
    public void setUserId(String userId) { this.userId = userId; }
}
