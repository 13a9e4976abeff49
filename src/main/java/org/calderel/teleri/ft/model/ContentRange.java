/*
 * Pairs a start array with an end array of long values, keeping the given array references.
 */
package org.calderel.teleri.ft.model;

public class ContentRange {
    public long[] start;
    public long[] end;

    public ContentRange(long[] start, long[] end) {
        this.start = start;
        this.end = end;
    }
}
