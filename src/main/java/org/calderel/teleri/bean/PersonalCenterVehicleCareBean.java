/*
 * Nests req_id, then data, then a single maintenorder_detail record with string fields for the
 * service centre, the booking and the vehicle. Reaching a field takes three dereferences, and any
 * of them may be null.
 */
package org.calderel.teleri.bean;

public class PersonalCenterVehicleCareBean {
    public String req_id;
    public VehicleCareDate data;

    public static class VehicleCareDate {
        /**
         * The field name maintenorder_detail differs from its type name MaintainOrderDetail;
         * reflection-based tools see the field spelling.
         */
        public MaintainOrderDetail maintenorder_detail;
    }

    public static class MaintainOrderDetail {
        public String asc_address;
        public String asc_full_name;
        public String asc_hot_line;
        public String asc_short_name;
        public String booking_order_id;
        public String create_date;
        public String id;
        public String license_no;
        public String mileage;
        public String model;
        public String name;
        public String period;
        public String remark;
        public String reservation_date;
        public String reservation_item;
        public String reservation_type_name;
        public String status;
        public String tel;
    }
}
