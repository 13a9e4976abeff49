/*
 * Holds the fields of one vehicle license record, all text except the int capacity. Each is a
 * public field with a getter and setter. Nothing here parses, validates or formats the values:
 * dates stay strings, and the plate number is kept exactly as set.
 */
package com.yunos.zebrax.zebracarpoolsdk.model.user;

import com.yunos.zebrax.zebracarpoolsdk.model.base.BaseModel;

//车辆行驶证信息
public class VehicleLicenseInfo extends BaseModel {
    public String vehicleType; //车辆类型，例如：非营运小型轿车
    public String vehicleOwner;//所有人
    public String plateNum; //车牌号码
    public String vin; //车辆识别码
    public String engineNumber; //发动机号码
    public String vehicleModel; //车辆品牌型号
    /**
     * Defaults to 0 when never set, so 0 cannot be told apart from a missing value.
     */
    public int capacity; //核定载人数
    public String archiveNo; //档案编号
    /**
     * issueDate and registerDate are kept as text, so any date comparison needs parsing outside
     * this class.
     */
    public String issueDate; //标签发放日期
    public String useCharacter; //使用性质
    public String registerDate; //注册日期

    /**
     * Setters store the argument as given, including null, and getters return the field unchanged.
     */
    public void setVehicleType(String vehicleType){
        this.vehicleType = vehicleType;
    }

    public String getVehicleType(){
        return this.vehicleType;
    }

    public void setVehicleOwner(String vehicleOwner){
        this.vehicleOwner = vehicleOwner;
    }

    public String getVehicleOwner(){
        return this.vehicleOwner;
    }

    public void setPlateNum(String plateNum){
        this.plateNum = plateNum;
    }

    public String getPlateNum(){
        return this.plateNum;
    }

    public void setVin(String vin){
        this.vin = vin;
    }

    public String getVin(){
        return this.vin;
    }

    public void setEngineNumber(String engineNumber){
        this.engineNumber = engineNumber;
    }

    public String getEngineNumber(){
        return this.engineNumber;
    }

    public void setVehicleModel(String vehicleModel){
        this.vehicleModel = vehicleModel;
    }

    public String getVehicleModel(){
        return this.vehicleModel;
    }

    public void setCapacity(int capacity){
        this.capacity = capacity;
    }

    public int getCapacity(){
        return this.capacity;
    }

    public String getArchiveNo(){
        return this.archiveNo;
    }

    public void setArchiveNo(String archiveNo){
        this.archiveNo = archiveNo;
    }

    public void setIssueDate(String issueDate){
        this.issueDate = issueDate;
    }

    public String getIssueDate(){
        return this.issueDate;
    }

    public void setUseCharacter(String useCharacter){
        this.useCharacter = useCharacter;
    }

    public String getUseCharacter(){
        return this.useCharacter;
    }

    public void setRegisterDate(String registerDate){
        this.registerDate = registerDate;
    }

    public String getRegisterDate(){
        return this.registerDate;
    }

}
