/*
 * Wraps a list of TrackRecord driving-track entries. The list is null until it is set, and the
 * getter returns the stored reference itself.
 */
package org.calderel.teleri.bean;

import java.util.List;

/**
 * 畅客行车轨迹记录数据
 */
public class HappyShareTrackRecord {

    /**
     * trackRecord
     */
    public List<TrackRecord> trackRecord;

    public List<TrackRecord> getTrackRecord() {
        return trackRecord;
    }

    public void setTrackRecord(List<TrackRecord> trackRecord) {
        this.trackRecord = trackRecord;
    }
}
