/*
 * Nests public-field classes three levels deep: CalendarData lists AvailablePeriod entries, each
 * with a reservation_date and a list of PeriodList items holding period and remain as strings.
 */
package org.calderel.teleri.bean;

import java.util.ArrayList;

public class CalendarSelectBean {

    public String req_id;
    public CalendarData data;

    public static class CalendarData {
        public ArrayList<AvailablePeriod> available_periods;
    }

    public static class AvailablePeriod {
        public String reservation_date;
        public ArrayList<PeriodList> period_list;
    }

    public static class PeriodList {
        public String period;
        public String remain;
    }
}
