/*
 * Serializable bean pairing a vin string with a status string; the setters store any value, null
 * included, unchecked.
 */
package com.cyderen.sdk.audioclone.bean;

import java.io.Serializable;

public class VinStatusBean implements Serializable {
    public static final long serialVersionUID = -6424650951786850006L;
    public String status;
    public String vin;

    public String getStatus() {
        return status;
    }

    public String getVin() {
        return vin;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }
}
