/*
 * UserManual for the case with no bound vehicle. Every getter returns an empty string rather than
 * null, and setCarBodyName discards its argument, so the body name always stays empty.
 */
package org.calderel.teleri.core.model;

import com.j2c.enhance.SoLoad295726598;

/**
 * name NullManualAccount
 * describe 没有车
 */
public class NullManualAccount implements UserManual {
    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", NullManualAccount.class);
    }

    // 车身描述
    @Override
    public String getCarBodyName() {
        return "";
    }

    @Override
    public void setCarBodyName(String carBodyName) {

    }

    // 绑定关系
    @Override
    public String getRelation() {
        return "";
    }

    // VIN
    @Override
    public String getVin() {
        return "";
    }

    // OEMCODE
    @Override
    public String getOemCode() {
        return "";
    }

    // 车牌
    @Override
    public String getLicensePlateNumber() {
        return "";
    }


}
