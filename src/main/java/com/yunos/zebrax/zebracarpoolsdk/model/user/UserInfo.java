/*
 * Holds a user's profile: identity, phone, certification flags and states, money totals, counts
 * and several account switches, each as a public field with accessors. Three methods derive values
 * instead of returning a field. getPrivatePhone masks the middle of phone, and getLast4PhoneNum
 * keeps its last four characters. getAvatarImageRes returns the int that
 * ImageUtil.getUserAvatarResByTag gives for avatarUrl.
 */
package com.yunos.zebrax.zebracarpoolsdk.model.user;

import android.text.TextUtils;

import com.yunos.zebrax.zebracarpoolsdk.model.base.BaseModel;
import com.yunos.zebrax.zebracarpoolsdk.utils.ImageUtil;

//用户信息
public class UserInfo extends BaseModel {
    public String avatarUrl;
    public String phone;
    public String nickName;
    public String uid;
    /**
     * The boxed Integer and Double fields stay null until set, so a missing value differs from
     * zero and must be null-checked before unboxing.
     */
    public Integer creditScore;
    /**
     * These boolean certification flags and the certifyState strings below are separate fields;
     * nothing in this class keeps them in step.
     */
    public boolean certification;
    public boolean alipayCertification;
    public boolean carCertification;
    public boolean driverCertification;
    public String drivingLicenceExpiryDate;
    public Integer registrationDays;

    public String alipayAccount;
    public String certifyState;
    public String carCertifyState;
    public String driverCertifyState;
    /**
     * Amounts are kept as Double, with no rounding or arithmetic in this class.
     */
    public Double paymentTotalAmount;
    public Double incomeTransferAmount;
    public Double incomeTotalAmount;
    public Integer finishedCarpoolCount;
    public Integer favorableRate;
    /**
     * Stored as given; it is not produced by getPrivatePhone.
     */
    public String hiddenPhone;
    public boolean needBindAPlus;
    public boolean biosignatureRegistered;


    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public Integer getCreditScore() {
        return creditScore;
    }

    public void setCreditScore(Integer creditScore) {
        this.creditScore = creditScore;
    }

    public boolean isCertification() {
        return certification;
    }

    public void setCertification(boolean certification) {
        this.certification = certification;
    }

    public String getPhone() {
        return this.phone;
    }



    /**
     * Keeps the first three and last four characters and puts exactly four asterisks between them.
     * For any phone longer than seven characters, the result is therefore 11 characters long. For
     * example, "12345678901" becomes "123****8901", and "12345678" becomes "123****5678".
     */
    public String getPrivatePhone(){
        // TextUtils.isEmpty treats null and "" alike, so both, like values of seven characters or
        // fewer, are returned unmasked without reaching substring.
        if (TextUtils.isEmpty(phone)|| phone.length()<=7){
            return phone;
        }
        else{
            String pri1 = phone.substring(0,3);
            String pri2 = phone.substring(phone.length()-4);
            return pri1 + "****" + pri2;
        }
    }

    /**
     * Returns the last four characters, so "12345678901" gives "8901". Null, empty, or strings of
     * four characters or fewer come back unchanged.
     */
    public String getLast4PhoneNum(){
        if (TextUtils.isEmpty(phone)|| phone.length()<=4){
            return phone;
        }
        else{
            String pri2 = phone.substring(phone.length()-4);
            return pri2;
        }
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setAlipayAccount(String alipayAccount){
        this.alipayAccount = alipayAccount;
    }

    public String getAlipayAccount(){
        return this.alipayAccount;
    }

    public void setCarCertification(boolean carCertification){
        this.carCertification = carCertification;
    }

    public boolean isCarCertification(){
        return carCertification;
    }

    public void setDriverCertification(boolean driverCertification){
        this.driverCertification = driverCertification;
    }

    public boolean isDriverCertification(){
        return this.driverCertification;
    }

    public void setDrivingLicenceExpiryDate(String drivingLicenceExpiryDate){
        this.drivingLicenceExpiryDate = drivingLicenceExpiryDate;
    }

    public Integer getRegistrationDays() {
        return registrationDays;
    }

    public void setRegistrationDays(Integer registrationDays) {
        this.registrationDays = registrationDays;
    }

    public String getDrivingLicenceExpiryDate(){
        return this.drivingLicenceExpiryDate;
    }

    /**
     * Passes avatarUrl, which may be null, straight to ImageUtil.getUserAvatarResByTag and returns
     * its int result.
     */
    public int getAvatarImageRes(){
        return ImageUtil.getUserAvatarResByTag(getAvatarUrl());
    }

    public String getCertifyState() {
        return certifyState;
    }

    public void setCertifyState(String certifyState) {
        this.certifyState = certifyState;
    }

    public boolean isAlipayCertification() {
        return alipayCertification;
    }

    public void setAlipayCertification(boolean alipayCertification) {
        this.alipayCertification = alipayCertification;
    }

    public String getCarCertifyState() {
        return carCertifyState;
    }

    public void setCarCertifyState(String carCertifyState) {
        this.carCertifyState = carCertifyState;
    }

    public String getDriverCertifyState() {
        return driverCertifyState;
    }

    public void setDriverCertifyState(String driverCertifyState) {
        this.driverCertifyState = driverCertifyState;
    }

    public Double getPaymentTotalAmount() {
        return paymentTotalAmount;
    }

    public void setPaymentTotalAmount(Double paymentTotalAmount) {
        this.paymentTotalAmount = paymentTotalAmount;
    }

    public Double getIncomeTransferAmount() {
        return incomeTransferAmount;
    }

    public void setIncomeTransferAmount(Double incomeTransferAmount) {
        this.incomeTransferAmount = incomeTransferAmount;
    }

    public Double getIncomeTotalAmount() {
        return incomeTotalAmount;
    }

    public void setIncomeTotalAmount(Double incomeTotalAmount) {
        this.incomeTotalAmount = incomeTotalAmount;
    }

    public Integer getFinishedCarpoolCount() {
        return finishedCarpoolCount;
    }

    public void setFinishedCarpoolCount(Integer finishedCarpoolCount) {
        this.finishedCarpoolCount = finishedCarpoolCount;
    }

    public Integer getFavorableRate() {
        return favorableRate;
    }

    public void setFavorableRate(Integer favorableRate) {
        this.favorableRate = favorableRate;
    }

    public String getHiddenPhone() {
        return hiddenPhone;
    }

    public void setHiddenPhone(String hiddenPhone) {
        this.hiddenPhone = hiddenPhone;
    }

    public boolean isNeedBindAPlus() {
        return needBindAPlus;
    }

    public void setNeedBindAPlus(boolean needBindAPlus) {
        this.needBindAPlus = needBindAPlus;
    }

    public boolean isBiosignatureRegistered() {
        return biosignatureRegistered;
    }

    public void setBiosignatureRegistered(boolean biosignatureRegistered) {
        this.biosignatureRegistered = biosignatureRegistered;
    }
}
