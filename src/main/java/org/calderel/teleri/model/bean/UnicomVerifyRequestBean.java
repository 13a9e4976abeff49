/*
 * Request body for real-name verification. It holds the holder's certificate type, validity dates,
 * certificate and contact addresses, gender, a serialNumber and the SIM card numbers in iccidList.
 * When consigner is true, consignerInfo carries the same kind of certificate and address data for
 * the person acting on the holder's behalf. Every field is a private value with a plain getter and
 * setter; nothing checks formats or ties the fields to each other.
 */
package org.calderel.teleri.model.bean;

import java.util.List;

/**
 * 联通实名认证提交的资料：本人证件、联系地址、SIM 卡号，委托办理时另有受托人资料
 */
public class UnicomVerifyRequestBean {
    private String serialNumber;
    private String certType;
    /**
     * The dates are plain strings, and no format is enforced here.
     */
    private String certEffectiveDate;
    private String certExpirationDate;
    private String certAddress;
    private String gender;
    private String contactAddress;
    /**
     * The setter keeps the caller's list itself rather than a copy, so later edits to that list
     * also change this request.
     */
    private List<String> iccidList;
    /**
     * Defaults to false; setting it does not create consignerInfo, which stays null until it is
     * set.
     */
    private boolean consigner;
    private ConsignerInfoDTO consignerInfo;

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public String getCertType() {
        return certType;
    }

    public void setCertType(String certType) {
        this.certType = certType;
    }

    public String getCertEffectiveDate() {
        return certEffectiveDate;
    }

    public void setCertEffectiveDate(String certEffectiveDate) {
        this.certEffectiveDate = certEffectiveDate;
    }

    public String getCertExpirationDate() {
        return certExpirationDate;
    }

    public void setCertExpirationDate(String certExpirationDate) {
        this.certExpirationDate = certExpirationDate;
    }

    public String getCertAddress() {
        return certAddress;
    }

    public void setCertAddress(String certAddress) {
        this.certAddress = certAddress;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getContactAddress() {
        return contactAddress;
    }

    public void setContactAddress(String contactAddress) {
        this.contactAddress = contactAddress;
    }

    public List<String> getIccidList() {
        return iccidList;
    }

    public void setIccidList(List<String> iccidList) {
        this.iccidList = iccidList;
    }

    public boolean isConsigner() {
        return consigner;
    }

    public void setConsigner(boolean consigner) {
        this.consigner = consigner;
    }

    public ConsignerInfoDTO getConsignerInfo() {
        return consignerInfo;
    }

    public void setConsignerInfo(ConsignerInfoDTO consignerInfo) {
        this.consignerInfo = consignerInfo;
    }

    /**
     * Mirrors the holder's certificate, gender and address fields, without serialNumber or
     * iccidList.
     */
    public static class ConsignerInfoDTO {
        private String certType;
        private String certEffectiveDate;
        private String certExpirationDate;
        private String certAddress;
        private String gender;
        private String contactAddress;

        public String getCertType() {
            return certType;
        }

        public void setCertType(String certType) {
            this.certType = certType;
        }

        public String getCertEffectiveDate() {
            return certEffectiveDate;
        }

        public void setCertEffectiveDate(String certEffectiveDate) {
            this.certEffectiveDate = certEffectiveDate;
        }

        public String getCertExpirationDate() {
            return certExpirationDate;
        }

        public void setCertExpirationDate(String certExpirationDate) {
            this.certExpirationDate = certExpirationDate;
        }

        public String getCertAddress() {
            return certAddress;
        }

        public void setCertAddress(String certAddress) {
            this.certAddress = certAddress;
        }

        public String getGender() {
            return gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public String getContactAddress() {
            return contactAddress;
        }

        public void setContactAddress(String contactAddress) {
            this.contactAddress = contactAddress;
        }
    }
}
