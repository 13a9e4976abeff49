/*
 * Holds one vehicle's descriptive data as eleven public String fields with matching getters and
 * setters, plus a no-arg and an all-args constructor. Every value, including length, mileage and
 * purchase date, stays as text, so no parsing or unit handling happens here and callers must
 * convert before doing arithmetic. The object is Serializable, and toString lists all eleven
 * fields.
 */
package org.calderel.teleri.bean;

import java.io.Serializable;

/**
 * 描述：    b call 车信息实体类
 */

public class BCallVehicleInfo implements Serializable {

    public String vehicle_length;
    public String vehicle_model;
    public String dealer;
    public String vehicle_color;
    public String dealer_phone;
    public String license_plate;
    public String purchase_date;
    /**
     * vehicle_mileage and vehicle_length are Strings, so an empty or non-numeric value is stored
     * without complaint.
     */
    public String vehicle_mileage;
    public String vehicle_brand;
    public String vin;
    public String vehicle_engine_no;

    /**
     * Leaves all eleven fields null.
     */
    public BCallVehicleInfo() {
    }

    /**
     * Takes all eleven values as Strings in field order. Because every parameter has the same
     * type, an argument in the wrong slot compiles and lands in the wrong field, such as a vin
     * passed where license_plate belongs.
     */
    public BCallVehicleInfo(String vehicle_length, String vehicle_model, String dealer, String vehicle_color, String dealer_phone,String license_plate
    ,String purchase_date, String vehicle_mileage, String vehicle_brand, String vin, String vehicle_engine_no) {
        this.vehicle_length = vehicle_length;
        this.vehicle_model = vehicle_model;
        this.dealer = dealer;
        this.vehicle_color = vehicle_color;
        this.dealer_phone = dealer_phone;
        this.license_plate = license_plate;
        this.purchase_date = purchase_date;
        this.vehicle_mileage = vehicle_mileage;
        this.vehicle_brand = vehicle_brand;
        this.vin = vin;
        this.vehicle_engine_no = vehicle_engine_no;
    }

    public String getVehicle_length() {
        return vehicle_length;
    }

    public void setVehicle_length(String vehicle_length) {
        this.vehicle_length = vehicle_length;
    }

    public String getVehicle_model() {
        return vehicle_model;
    }

    public void setVehicle_model(String vehicle_model) {
        this.vehicle_model = vehicle_model;
    }

    public String getDealer() {
        return dealer;
    }

    public void setDealer(String dealer) {
        this.dealer = dealer;
    }

    public String getVehicle_color() {
        return vehicle_color;
    }

    public void setVehicle_color(String vehicle_color) {
        this.vehicle_color = vehicle_color;
    }

    public String getDealer_phone() {
        return dealer_phone;
    }

    public void setDealer_phone(String dealer_phone) {
        this.dealer_phone = dealer_phone;
    }

    public String getLicense_plate() {
        return license_plate;
    }

    public void setLicense_plate(String license_plate) {
        this.license_plate = license_plate;
    }

    public String getPurchase_date() {
        return purchase_date;
    }

    public void setPurchase_date(String purchase_date) {
        this.purchase_date = purchase_date;
    }

    public String getVehicle_mileage() {
        return vehicle_mileage;
    }

    public void setVehicle_mileage(String vehicle_mileage) {
        this.vehicle_mileage = vehicle_mileage;
    }

    public String getVehicle_brand() {
        return vehicle_brand;
    }

    public void setVehicle_brand(String vehicle_brand) {
        this.vehicle_brand = vehicle_brand;
    }

    public String getVin() {
        return vin;
    }

    /**
     * Stores the vin text as given; no length or character check is made.
     */
    public void setVin(String vin) {
        this.vin = vin;
    }

    public String getVehicle_engine_no() {
        return vehicle_engine_no;
    }

    public void setVehicle_engine_no(String vehicle_engine_no) {
        this.vehicle_engine_no = vehicle_engine_no;
    }

    @Override
    public String toString() {
        // Prints under the label Vehicle_info with spaces around each equals sign, unlike the
        // order bean's format; null fields appear as null.
        return "Vehicle_info [vehicle_length = " + vehicle_length + ", vehicle_model = " + vehicle_model +
                ", dealer = " + dealer + ", vehicle_color = " + vehicle_color + ", dealer_phone = " + dealer_phone +
                ", license_plate = " + license_plate +", purchase_date = " + purchase_date +", vehicle_mileage = " +vehicle_mileage+
                ", vehicle_brand = " +vehicle_brand+", vin = " + vin +", vehicle_engine_no = "+vehicle_engine_no+"]";
    }

}
