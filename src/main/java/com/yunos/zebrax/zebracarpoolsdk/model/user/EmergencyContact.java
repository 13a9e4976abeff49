/*
 * Plain holder for one emergency contact's name and phone, both strings stored and returned as
 * set, with no format check on the phone number.
 */
package com.yunos.zebrax.zebracarpoolsdk.model.user;

public class EmergencyContact {
    private String emergencyContactName;
    private String emergencyContactPhone;

    public String getEmergencyContactName() {
        return emergencyContactName;
    }

    public void setEmergencyContactName(String emergencyContactName) {
        this.emergencyContactName = emergencyContactName;
    }

    public String getEmergencyContactPhone() {
        return emergencyContactPhone;
    }

    public void setEmergencyContactPhone(String emergencyContactPhone) {
        this.emergencyContactPhone = emergencyContactPhone;
    }
}
