/*
 * Wraps a list of MediaRecord entries for shared video records. The list is null until it is set,
 * and the accessors return or replace the stored reference.
 */
package org.calderel.teleri.bean;

import java.util.List;

/**
 * 畅客分享视频记录实体
 */
public class HappyShareMediaRecord {

    /**
     * mediaRecord
     */
    public List<MediaRecord> mediaRecord;

    public List<MediaRecord> getMediaRecord() {
        return mediaRecord;
    }

    public void setMediaRecord(List<MediaRecord> mediaRecord) {
        this.mediaRecord = mediaRecord;
    }
}
