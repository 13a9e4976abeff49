/*
 * Holds one rescue request as a mutable, Serializable value: an urgency flag, fault, rescue and
 * charge type codes, a cost string, the provider's name, id and code, a service type string and
 * two PoiBean positions. Callers fill it either through the ten-argument constructor or field by
 * field, using the public fields or the setters. toString renders every field on one line for
 * logging.
 */
package org.calderel.teleri.bean;

import java.io.Serializable;

import org.calderel.teleri.core.annotation.NotProguard;

/**
 * Java serialization of an instance also serializes both PoiBean fields. PoiBean must therefore be
 * Serializable itself for writing to succeed when either position is non-null.
 */
@NotProguard
public class RescueInfoBean implements Serializable {

    /** 是否紧急*/
    public boolean is_urgent;

    /** 交付位置*/
    public PoiBean deliver_position;

    /** 故障类型 */
    public long fault_type;

    /** 费用*/
    public String cost;

    /** 供应商名*/
    public String sp_name;

    /** 供应商id */
    public int sp_id;

    /** 救援类型*/
    public long rescue_type;

    /** 服务调用类型*/
    public String service_type;

    /** 救援位置*/
    public PoiBean rescue_position;

    /** charge_type: 收费类型*/
    public long charge_type;

    /** 供应商code*/
    public String sp_code;

    public RescueInfoBean() {
    }

    /**
     * Takes every field except sp_id, which stays 0 until setSp_id is called. Arguments are stored
     * as given with no null or range checks, so a null position or cost stays null.
     */
    public RescueInfoBean(boolean is_urgent, PoiBean deliver_position, long fault_type, String cost, String sp_name, long rescue_type, String service_type, PoiBean rescue_position, long charge_type, String sp_code) {
        this.is_urgent = is_urgent;
        this.deliver_position = deliver_position;
        this.fault_type = fault_type;
        this.cost = cost;
        this.sp_name = sp_name;
        this.rescue_type = rescue_type;
        this.service_type = service_type;
        this.rescue_position = rescue_position;
        this.charge_type = charge_type;
        this.sp_code = sp_code;
    }

    public String getSp_code() {
        return sp_code;
    }

    public void setSp_code(String sp_code) {
        this.sp_code = sp_code;
    }

    /**
     * Returns is_urgent, which is false on a bean built with the no-argument constructor.
     */
    public boolean getIs_urgent() {
        return is_urgent;
    }

    public void setIs_urgent(boolean is_urgent) {
        this.is_urgent = is_urgent;
    }

    public PoiBean getDeliver_position() {
        return deliver_position;
    }

    public void setDeliver_position(PoiBean deliver_position) {
        this.deliver_position = deliver_position;
    }

    public long getFault_type() {
        return fault_type;
    }

    public void setFault_type(long fault_type) {
        this.fault_type = fault_type;
    }

    public String getCost() {
        return cost;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

    public String getSp_name() {
        return sp_name;
    }

    public void setSp_name(String sp_name) {
        this.sp_name = sp_name;
    }

    public int getSp_id() {
        return sp_id;
    }

    public void setSp_id(int sp_id) {
        this.sp_id = sp_id;
    }

    public long getRescue_type() {
        return rescue_type;
    }

    public void setRescue_type(long rescue_type) {
        this.rescue_type = rescue_type;
    }

    public String getService_type() {
        return service_type;
    }

    public void setService_type(String service_type) {
        this.service_type = service_type;
    }

    public PoiBean getRescue_position() {
        return rescue_position;
    }

    public void setRescue_position(PoiBean rescue_position) {
        this.rescue_position = rescue_position;
    }

    public long getCharge_type() {
        return charge_type;
    }

    public void setCharge_type(long charge_type) {
        this.charge_type = charge_type;
    }

    @Override
    public String toString() {
        // Null references print as "null", and the two positions appear through PoiBean's own
        // toString. sp_id is always included, so a bean from the ten-argument constructor shows
        // sp_id=0.
        return "RescueInfoBean [is_urgent=" + is_urgent + ", deliver_position=" + deliver_position + ", fault_type="
                + fault_type + ", cost=" + cost + ", sp_name=" + sp_name + ", sp_id=" + sp_id + ", rescue_type="
                + rescue_type + ", service_type=" + service_type + ", rescue_position="
                + rescue_position + ", charge_type=" + charge_type + ", sp_code=" + sp_code + "]";
    }
}
