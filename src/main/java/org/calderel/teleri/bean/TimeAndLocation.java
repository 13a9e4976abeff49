/*
 * An immutable pair of two display strings set once in the constructor. HH:mm text compares in
 * clock order as plain strings within one day.
 */
package org.calderel.teleri.bean;

/** 行程相册的一行：拍摄的时刻（HH:mm）和地点 */
public class TimeAndLocation {
    private final String time;
    private final String location;

    public TimeAndLocation(String time, String location) {
        this.time = time;
        this.location = location;
    }

    public String getTime() {
        return time;
    }

    public String getLocation() {
        return location;
    }
}
