/*
 * Serializable holder for one string payload with the same shape as the lock bean; because the
 * field is public, the accessors are optional.
 */
package org.calderel.teleri.account.devicemanager.bean;

import com.j2c.enhance.SoLoad295726598;

import java.io.Serializable;

public class DeviceUnLockBean implements Serializable {
    public String data;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", DeviceUnLockBean.class);
    }

    public void setData(String data) {

        this.data = data;

    }

    public String getData() {

        return data;

    }
}
