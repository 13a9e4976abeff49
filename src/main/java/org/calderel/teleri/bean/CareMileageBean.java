/*
 * Nests maintenance plans as public-field classes: DataBean lists PPlanListBean entries, each with
 * a mileage, a date and a list of VehiclePart items.
 */
package org.calderel.teleri.bean;

import java.util.ArrayList;

public class CareMileageBean {

    public DataBean data;
    public String req_id;

    public static class DataBean {
        public ArrayList<PPlanListBean> maintain_plan_list;

    }

    public static class PPlanListBean {
        public String maintain_mileage;
        public String maintain_date;
        public ArrayList<VehiclePart> parts_maintain_list;

    }

    public static class VehiclePart {
        public String parts_type_name;
        public String parts_type_id;
        public String parts_type_status;

    }

    @Override
    public String toString() {
        // DataBean has no toString of its own, so data prints in Object's default class-and-hash
        // form rather than listing its plans.
        return "CareMileageBean [data=" + data + ", req_id=" + req_id + "]";
    }

}
