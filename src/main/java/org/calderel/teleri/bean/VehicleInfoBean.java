/*
 * Wraps a VehicleInfoDataBean payload with a req_id string and an isCache flag. The nested data
 * bean holds identity, ownership, model, brand, market, binding, contact and card details as
 * public fields with setters only, so callers read values straight from the fields. The outer
 * toString delegates to the nested toString, giving one line for logging.
 */
package org.calderel.teleri.bean;

public class VehicleInfoBean {
    public VehicleInfoDataBean data;

    /**
     * Reports the isCache flag declared just below. It is false unless setCache(true) has run or
     * the public field was set directly.
     */
    public boolean isCache() {
        return isCache;
    }

    public boolean isCache;

    public void setCache(boolean cache) {
        isCache = cache;
    }

    /**
     * req_id : string
     */

    public String req_id;

    @Override
    public String toString() {
        // A null data prints as "null" instead of calling the nested toString.
        return "VehicleInfoBean [data=" + data + ", req_id=" + req_id + "]";
    }

    /**
     * No getters are declared: the fields are public, and each setter stores its argument
     * unchanged without checks.
     */
    public static class VehicleInfoDataBean {
        /**
         * id : 0
         * vin : string
         * user_id : 0
         * contact_id : 0
         * pin_code : string
         * enger_no : string
         * vehicke_name : string
         * photo_id : 0
         * license_no : string
         * brand_id : 0
         * brand_name : string
         * market_id : 0
         * material_code : string
         * bind_status : 0
         * model_id : 0
         * model_name : string
         * photo_url : string
         * contact_name : string
         * contact_mobile : string
         * market_name : string
         * card_type : 0
         * name : string
         * card_no : string
         * license_date : string
         * if_have_pin : true
         * color : string
         * color_name : string
         * vehicle_project_name : string
         */

        public long id;
        public String vin;
        /**
         * Numeric ids are primitives that default to 0 when unset, so an unset id reads the same
         * as an explicit 0.
         */
        public long user_id;
        public long contact_id;
        public String pin_code;
        public String enger_no;
        public String vehicke_name;
        public long photo_id;
        public String license_no;
        public long brand_id;
        public String brand_name;
        public long market_id;
        public String material_code;
        /**
         * bind_time is a boxed Long, unlike the primitive create_date. It can therefore be null
         * when unset, and toString then prints null.
         */
        public Long bind_time;
        /**
         * bind_status and card_type are int codes that are stored but not interpreted here.
         */
        public int bind_status;
        public long model_id;
        public String model_name;
        public String photo_url;
        public long create_date;
        public String contact_name;
        public String contact_mobile;
        public String market_name;
        public int card_type;
        public String name;
        public String card_no;
        public String license_date;
        /**
         * if_have_pin defaults to false when never set.
         */
        public boolean if_have_pin;
        public String color;
        public String color_name;
        public String vehicle_project_name;

        public void setId(long id) {
            this.id = id;
        }

        public void setVin(String vin) {
            this.vin = vin;
        }

        public void setUser_id(long user_id) {
            this.user_id = user_id;
        }

        public void setContact_id(long contact_id) {
            this.contact_id = contact_id;
        }

        public void setPin_code(String pin_code) {
            this.pin_code = pin_code;
        }

        public void setEnger_no(String enger_no) {
            this.enger_no = enger_no;
        }

        public void setVehicke_name(String vehicke_name) {
            this.vehicke_name = vehicke_name;
        }

        public void setPhoto_id(long photo_id) {
            this.photo_id = photo_id;
        }

        public void setLicense_no(String license_no) {
            this.license_no = license_no;
        }

        public void setBrand_id(long brand_id) {
            this.brand_id = brand_id;
        }

        public void setBrand_name(String brand_name) {
            this.brand_name = brand_name;
        }

        public void setMarket_id(long market_id) {
            this.market_id = market_id;
        }

        public void setMaterial_code(String material_code) {
            this.material_code = material_code;
        }

        /**
         * Accepts null, which the primitive setters cannot.
         */
        public void setBind_time(Long bind_time) {
            this.bind_time = bind_time;
        }

        public void setBind_status(int bind_status) {
            this.bind_status = bind_status;
        }

        public void setModel_id(long model_id) {
            this.model_id = model_id;
        }

        public void setModel_name(String model_name) {
            this.model_name = model_name;
        }

        public void setPhoto_url(String photo_url) {
            this.photo_url = photo_url;
        }

        public void setCreate_date(long create_date) {
            this.create_date = create_date;
        }

        public void setContact_name(String contact_name) {
            this.contact_name = contact_name;
        }

        public void setContact_mobile(String contact_mobile) {
            this.contact_mobile = contact_mobile;
        }

        public void setMarket_name(String market_name) {
            this.market_name = market_name;
        }

        public void setCard_type(int card_type) {
            this.card_type = card_type;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setCard_no(String card_no) {
            this.card_no = card_no;
        }

        public void setLicense_date(String license_date) {
            this.license_date = license_date;
        }

        public void setIf_have_pin(boolean if_have_pin) {
            this.if_have_pin = if_have_pin;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public void setColor_name(String color_name) {
            this.color_name = color_name;
        }

        public void setVehicle_project_name(String vehicle_project_name) {
            this.vehicle_project_name = vehicle_project_name;
        }

        @Override
        public String toString() {
            // Strings are wrapped in single quotes while numbers and the boolean print bare. A
            // null string therefore shows as 'null' in quotes, and a null bind_time shows as null
            // without quotes. Fields appear in declaration order.
            return "VehicleInfoDataBean{" +
                    "id=" + id +
                    ", vin='" + vin + '\'' +
                    ", user_id=" + user_id +
                    ", contact_id=" + contact_id +
                    ", pin_code='" + pin_code + '\'' +
                    ", enger_no='" + enger_no + '\'' +
                    ", vehicke_name='" + vehicke_name + '\'' +
                    ", photo_id=" + photo_id +
                    ", license_no='" + license_no + '\'' +
                    ", brand_id=" + brand_id +
                    ", brand_name='" + brand_name + '\'' +
                    ", market_id=" + market_id +
                    ", material_code='" + material_code + '\'' +
                    ", bind_time=" + bind_time +
                    ", bind_status=" + bind_status +
                    ", model_id=" + model_id +
                    ", model_name='" + model_name + '\'' +
                    ", photo_url='" + photo_url + '\'' +
                    ", create_date=" + create_date +
                    ", contact_name='" + contact_name + '\'' +
                    ", contact_mobile='" + contact_mobile + '\'' +
                    ", market_name='" + market_name + '\'' +
                    ", card_type=" + card_type +
                    ", name='" + name + '\'' +
                    ", card_no='" + card_no + '\'' +
                    ", license_date='" + license_date + '\'' +
                    ", if_have_pin=" + if_have_pin +
                    ", color='" + color + '\'' +
                    ", color_name='" + color_name + '\'' +
                    ", vehicle_project_name='" + vehicle_project_name + '\'' +
                    '}';
        }
    }
}
