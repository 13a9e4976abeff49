/*
 * Holds one page of trips as a list of TravelBean, with public fields alongside matching getters.
 * Only the inner TravelBean is Serializable, so a single trip can go into an Intent extra while
 * the page wrapper cannot.
 */
package org.calderel.teleri.journey.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * zebra.trip.data.downloadTravelData response: one page of trips.
 */
public class TravelListBean {
    public ArrayList<TravelBean> list;

    public ArrayList<TravelBean> getList() {
        return list;
    }

    /** One trip; passed to the detail screen as "travel_data". */
    public static class TravelBean implements Serializable {
        public int id;
        public String title, subTitle, image, startTime, startPoint, endPoint;
        public int time;
        public double mileage;
        public List<String> images;

        public int getId() { return id; }
        public String getTitle() { return title; }
        public String getSubTitle() { return subTitle; }
        public String getImage() { return image; }
        public String getStartTime() { return startTime; }
        public String getStartPoint() { return startPoint; }
        public String getEndPoint() { return endPoint; }
        public int getTime() { return time; }
        public double getMileage() { return mileage; }
        public List<String> getImages() { return images; }

        /** Mileage in kilometres with one decimal. */
        public String getFormatMileage() {
            // Locale.US keeps a dot as the decimal separator on any device: 12.26 gives 12.3, and
            // 0 gives 0.0.
            return String.format(Locale.US, "%.1f", mileage);
        }
    }
}
