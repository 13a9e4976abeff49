/*
 * Pairs a numeric content id with the path of a track point file used for track rendering. id is 0
 * and the path is null until the setters assign them.
 */
package org.calderel.teleri.bean;

/**
 * 轨迹渲染：点位文件
 */
public class HappyShareTrackFile {
    /**
     * file内容id
     */
    public int id;
    /**
     * file 点位文件路径
     */
    public String trackFilPath;

    public String getTrackFilPath() {
        return trackFilPath;
    }

    public void setTrackFilPath(String trackFilPath) {
        this.trackFilPath = trackFilPath;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
