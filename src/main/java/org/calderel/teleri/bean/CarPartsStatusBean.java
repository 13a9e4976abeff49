/*
 * Wraps a request id and a list of per-part status records, each keeping scores, mileage, times
 * and an icon address as Strings.
 */
package org.calderel.teleri.bean;

import java.util.ArrayList;

public class CarPartsStatusBean {
    public String req_id;

    public PartsScoreData data;

    public static class PartsScoreData {
        /**
         * Null until filled, so code iterating it has to check first.
         */
        public ArrayList<CarPartInfo> parts_score_list;
    }

    /**
     * 车零件状态信息
     */
    public static class CarPartInfo {
        public String parts_type_name;

        public String parts_score;

        public String maintain_mileage;

        public String parts_status;

        public String parts_type_id;

        public String parts_already_mileage;

        public String parts_already_time;

        public String maintain_time;

        public String icon_url;

        /**
         * The only non-String field of a part record; it starts false.
         */
        public boolean isDataShow = false;
    }
}
