/*
 * Vehicle binding data: relation, body name, VIN, OEM code and licence plate. The body name is the
 * only value with a setter.
 */
package org.calderel.teleri.core.model;

public interface UserManual {

    // 绑定关系
    String getRelation();

    // 车身描述
    String getCarBodyName();

    void setCarBodyName(String carBodyName);

    // VIN
    String getVin();

    // OEMCODE
    String getOemCode();

    // 车牌
    String getLicensePlateNumber();

}
