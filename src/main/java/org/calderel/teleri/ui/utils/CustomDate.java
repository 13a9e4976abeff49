/*
 * Holds a plain year, month and day and formats them as yyyy-MM-dd; week is only set through its
 * setter. The constructors fold an out-of-range month into the next or previous year, and the
 * no-argument one takes today's parts from DateUtils.
 */
package org.calderel.teleri.ui.utils;

import java.io.Serializable;

import org.calderel.teleri.core.annotation.NotProguard;

@NotProguard
public class CustomDate implements Serializable {

    public static final long serialVersionUID = 1L;

    public int year;
    public int month;
    public int day;
    public int week;

    public CustomDate(int year, int month, int day) {
        // Wraps by one year only: (y, 13, 5) becomes year y+1, month 1, and (y, 0, 5) becomes year
        // y-1, month 12. The day is never checked.
        if (month > 12) {
            month = 1;
            year++;
        } else if (month < 1) {
            month = 12;
            year--;
        }
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public CustomDate(int year, int month) {
        if (month > 12) {
            // Handles several years above 12: (y, 25) gives y+2 and month 1, and (y, 24) gives y+1
            // and month 12 once month 0 maps to 12. Below 1 it still moves back one year only.
            int nextYear = (month - 1) / 12;
            month = month % 12;
            if (month == 0) {
                month = 12;
            }
            year = year + nextYear;
        } else if (month < 1) {
            month = 12;
            year = year - 1;
        }
        this.year = year;
        this.month = month;
    }

    public CustomDate() {
        this.year = DateUtils.getYear();
        this.month = DateUtils.getMonth();
        this.day = DateUtils.getCurrentMonthDay();
    }

    public static CustomDate modifiDayForObject(CustomDate date, int day) {
        CustomDate modifiDate = new CustomDate(date.year, date.month, day);
        return modifiDate;
    }

    @Override
    public String toString() {
        return year + "-" + (month < 10 ? "0" + month : month) + "-"
                + (day < 10 ? "0" + day : day);
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getWeek() {
        return week;
    }

    public void setWeek(int week) {
        this.week = week;
    }

}
