/*
 * Plain holder pairing a date string with a count; no logic.
 */
package com.cyderen.sdk.lbs.journey.bean;

public class ScheduleSimpleBean {
    public ScheduleSimpleBean() {
    }
    public String date;
    public int count;
}
