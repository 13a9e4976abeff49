/*
 * Models bound vehicles as nested static classes with public fields and no accessors. The bean
 * holds a request id and a BoundVinData, whose ArrayList holds BoundVinList entries of four
 * strings each.
 */
package org.calderel.teleri.bean;

import java.util.ArrayList;

public class BoundVinBean {

    public String req_id;
    public BoundVinData data;

    public static class BoundVinData {

        public ArrayList<BoundVinList> bound_vin_list;

        public static class BoundVinList {

            public String vin;
            public String vehicle_no;
            public String model_name;
            public String relation;

            @Override
            public String toString() {
                return "BoundVinList [vin=" + vin + ", vehicle_no=" + vehicle_no
                        + ", model_name=" + model_name + ", relation="
                        + relation + "]";
            }
        }

        @Override
        public String toString() {
            // ArrayList's toString calls each entry's toString, so this prints every vehicle; a
            // null list prints as null.
            return "BoundVinData [bound_vin_list=" + bound_vin_list + "]";
        }
    }

    @Override
    public String toString() {
        return "BoundVinBean [data=" + data + ", req_id=" + req_id + "]";
    }
}
