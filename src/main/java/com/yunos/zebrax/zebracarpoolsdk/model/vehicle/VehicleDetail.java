/*
 * Holds the fields read from a vehicle licence, mostly as strings, plus a few car fields. Every
 * field is stored and returned as set with no checks, and nothing keeps fields that look alike in
 * step.
 */
package com.yunos.zebrax.zebracarpoolsdk.model.vehicle;

/** Vehicle licence fields as read from the licence photo. */
public class VehicleDetail {
    /**
     * plateNum and carPlateNum are separate fields with no link; setting one leaves the other
     * unchanged.
     */
    private String plateNum;
    private String archiveNo;
    /**
     * An int that stays 0 until set, so 0 cannot be told apart from a missing value.
     */
    private int capacity;
    private String engineNumber;
    /**
     * Issue and register dates are kept as strings, so no date format is checked or parsed here.
     */
    private String issueDate;
    private String registerDate;
    private String vehicleOwner;
    /**
     * The vin is stored as given; its length and characters are not checked.
     */
    private String vin;
    /**
     * vehicleModel, vehicleType and carModel are independent strings, and none is derived from
     * another.
     */
    private String vehicleModel;
    private String vehicleType;
    private String carColor;
    private String carModel;
    private String carPlateNum;

    public String getPlateNum() {
        return plateNum;
    }

    public void setPlateNum(String plateNum) {
        this.plateNum = plateNum;
    }

    public String getArchiveNo() {
        return archiveNo;
    }

    public void setArchiveNo(String archiveNo) {
        this.archiveNo = archiveNo;
    }

    public int getCapacity() {
        return capacity;
    }

    public void setCapacity(int capacity) {
        this.capacity = capacity;
    }

    public String getEngineNumber() {
        return engineNumber;
    }

    public void setEngineNumber(String engineNumber) {
        this.engineNumber = engineNumber;
    }

    public String getIssueDate() {
        return issueDate;
    }

    public void setIssueDate(String issueDate) {
        this.issueDate = issueDate;
    }

    public String getRegisterDate() {
        return registerDate;
    }

    public void setRegisterDate(String registerDate) {
        this.registerDate = registerDate;
    }

    public String getVehicleOwner() {
        return vehicleOwner;
    }

    public void setVehicleOwner(String vehicleOwner) {
        this.vehicleOwner = vehicleOwner;
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public String getVehicleModel() {
        return vehicleModel;
    }

    public void setVehicleModel(String vehicleModel) {
        this.vehicleModel = vehicleModel;
    }

    public String getVehicleType() {
        return vehicleType;
    }

    public void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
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

    public String getCarPlateNum() {
        return carPlateNum;
    }

    public void setCarPlateNum(String carPlateNum) {
        this.carPlateNum = carPlateNum;
    }
}
