/*
 * Holds the fields of one driver's license record as strings, including its validity dates and
 * first issue date. Each field is public and has a getter and setter. The class only stores
 * values; it parses, validates and compares nothing.
 */
package com.yunos.zebrax.zebracarpoolsdk.model.user;

import com.yunos.zebrax.zebracarpoolsdk.model.base.BaseModel;

//驾驶证信息
public class DriverLicenseInfo extends BaseModel {
    public String address; //住址
    public String archiveNo; //档案编号
    /**
     * Dates here stay as text in whatever form they were set. Checking whether the license is
     * still valid means parsing expiryDate and startDate outside this class.
     */
    public String expiryDate; //有效期结束
    public String firstIssueDate; //初次领证日期
    public String licenseId; //证件编号
    public String name;  //证件姓名
    public String startDate; //有效期开始
    public String vehicleType; //准许车型

    public void setAddress(String address){
        this.address = address;
    }

    public String getAddress(){
        return this.address;
    }

    public void setArchiveNo(String archiveNo){
        this.archiveNo = archiveNo;
    }

    public String getArchiveNo(){
        return this.archiveNo;
    }

    public void setExpiryDate(String expiryDate){
        this.expiryDate = expiryDate;
    }

    public String getExpiryDate(){
        return this.expiryDate;
    }

    public void setFirstIssueDate(String firstIssueDate){
        this.firstIssueDate = firstIssueDate;
    }

    public String getFirstIssueDate(){
        return this.firstIssueDate;
    }

    public void setLicenseId(String licenseId){
        this.licenseId = licenseId;
    }

    public String getLicenseId(){
        return this.licenseId;
    }

    public void setName(String name){
        this.name = name;
    }

    public String getName(){
        return this.name;
    }

    public String getStartDate(){
        return this.startDate;
    }

    public void setStartDate(String startDate){
        this.startDate = startDate;
    }

    public void setVehicleType(String vehicleType){
        this.vehicleType = vehicleType;
    }

    public String getVehicleType(){
        return this.vehicleType;
    }
}
