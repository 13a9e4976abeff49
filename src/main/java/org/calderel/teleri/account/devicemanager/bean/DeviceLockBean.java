/*
 * Serializable holder for one string payload, readable and writable both through the public data
 * field and through its getter and setter.
 */
package org.calderel.teleri.account.devicemanager.bean;

import com.j2c.enhance.SoLoad295726598;

import java.io.Serializable;

/**
 * 设备锁实体类
 */
public class DeviceLockBean implements Serializable {
    public String data;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", DeviceLockBean.class);
    }

    public void setData(String data) {

        this.data = data;

    }

    public String getData() {

        return data;

    }

}
