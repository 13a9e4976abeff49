package org.calderel.teleri.core.model;

import com.j2c.enhance.SoLoad295726598;

/**
 * name NullManualAccount
 * describe 没有车
 */
public class NullManualAccount implements UserManual {
    static {
        // No Java fields are declared here, and every UserManual method is native, so this static
        // block must run first.
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", NullManualAccount.class);
    }

    // 车身描述
    @Override
    public native String getCarBodyName();

    @Override
    public native void setCarBodyName(String carBodyName);

    // 绑定关系
    @Override
    public native String getRelation();

    // VIN
    @Override
    public native String getVin();

    // OEMCODE
    @Override
    public native String getOemCode();

    // 车牌
    @Override
    public native String getLicensePlateNumber();


}
