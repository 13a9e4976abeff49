/*
 * Holds a driver's car record as strings: vin, colour, model, brand, owner, an aPlusDeviceId,
 * issue date and plate number, each stored and returned as set with no checks.
 */
package com.yunos.zebrax.zebracarpoolsdk.model.vehicle;

/** The driver's registered car. */
public class VehicleInfo {
    private String vin;
    private String carColor;
    private String carModel;
    private String carBrand;
    private String vehicleOwner;
    /**
     * Its accessors are getAPlusDeviceId and setAPlusDeviceId, with the field's first letter
     * upper-cased.
     */
    private String aPlusDeviceId;
    /**
     * Kept as a string, so no date format is checked or parsed here.
     */
    private String issueDate;
    /**
     * There is one plate field here, unlike the plateNum and carPlateNum pair in VehicleDetail.
     */
    private String plateNum;

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public String getCarColor() {
        return carColor;
    }

    public void setCarColor(String carColor) {
        this.carColor = carColor;
    }

    public String getCarModel() {
        return carModel;
    }

    public void setCarModel(String carModel) {
        this.carModel = carModel;
    }

    public String getCarBrand() {
        return carBrand;
    }

    public void setCarBrand(String carBrand) {
        this.carBrand = carBrand;
    }

    public String getVehicleOwner() {
        return vehicleOwner;
    }

    public void setVehicleOwner(String vehicleOwner) {
        this.vehicleOwner = vehicleOwner;
    }

    public String getAPlusDeviceId() {
        return aPlusDeviceId;
    }

    public void setAPlusDeviceId(String aPlusDeviceId) {
        this.aPlusDeviceId = aPlusDeviceId;
    }

    public String getIssueDate() {
        return issueDate;
    }

    public void setIssueDate(String issueDate) {
        this.issueDate = issueDate;
    }

    public String getPlateNum() {
        return plateNum;
    }

    public void setPlateNum(String plateNum) {
        this.plateNum = plateNum;
    }
}
