/*
 * Carries one VIP card's details in public fields and supports Java serialization. It has a
 * constructor that takes every field, an empty constructor, and a toString that prints all ten
 * fields.
 */
package org.calderel.teleri.cardbag.bean;

import java.io.Serializable;

import org.calderel.teleri.core.annotation.NotProguard;

@NotProguard
public class VipCardInfoDto implements Serializable {
    /**
     * Changing this fixed value makes previously serialized instances fail to deserialize with an
     * InvalidClassException.
     */
    public static final long serialVersionUID = 1045623974L;
    public String cardDetail;
    public long cardTypeId;
    public String cardName;
    public String businessType;
    public long endTime;
    public String userIdB;
    /**
     * vipCardId and img are typed Object, so toString output depends on their runtime type, and
     * serializing throws NotSerializableException unless the values are themselves serializable.
     */
    public Object vipCardId;
    public Object img;
    public long isRead;
    public long startTime;

    public VipCardInfoDto(String cardDetail, long cardTypeId, String cardName, String businessType, long endTime, String userIdB, Object vipCardId, Object img, long isRead, long startTime) {
        this.cardDetail = cardDetail;
        this.cardTypeId = cardTypeId;
        this.cardName = cardName;
        this.businessType = businessType;
        this.endTime = endTime;
        this.userIdB = userIdB;
        this.vipCardId = vipCardId;
        this.img = img;
        this.isRead = isRead;
        this.startTime = startTime;
    }

    /**
     * Leaves the String and Object fields null and the long fields 0 until they are assigned
     * directly.
     */
    public VipCardInfoDto() {
    }

    @Override
    public String toString() {
        // String fields are printed in single quotes and the Object and long fields without
        // quotes, so a null cardName prints as cardName='null'.
        return "VipCardInfoDto{" +
                "cardDetail='" + cardDetail + '\'' +
                ", cardTypeId=" + cardTypeId +
                ", cardName='" + cardName + '\'' +
                ", businessType='" + businessType + '\'' +
                ", endTime=" + endTime +
                ", userIdB='" + userIdB + '\'' +
                ", vipCardId=" + vipCardId +
                ", img=" + img +
                ", isRead=" + isRead +
                ", startTime=" + startTime +
                '}';
    }
}
