/*
 * Serializable record of nine vehicle conditions, seven booleans and two strings, readable through
 * its public fields or through get and set pairs named after each field, plus a toString that
 * prints every field.
 */
package org.calderel.teleri.bean;

import java.io.Serializable;

import org.calderel.teleri.core.annotation.NotProguard;

@NotProguard
public class Accident_condition implements Serializable{

    public boolean has_goods;//是否有货物泄漏
    public String vehicle_sence;//车辆当前场景
    public boolean has_enough_space;//驻车位是否足够宽
    public boolean is_neutral;//变速档位是否空挡
    public String special_model;//特殊车型存储
    public boolean is_direction_locked;//方向是否锁死
    public boolean is_handbrake_normal;//手刹是否正常
    public boolean has_spare_wheel;//是否有备胎
    public boolean has_tool;//是否有工具箱

    /**
     * Leaves every boolean false and both strings null.
     */
    public Accident_condition() {}

    /**
     * Arguments are positional and follow field order; seven are booleans, so swapping two still
     * compiles, e.g. passing is_neutral where has_enough_space belongs.
     */
    public Accident_condition(boolean has_goods,String vehicle_sence,boolean has_enough_space,boolean is_neutral,
                              String special_model,boolean is_direction_locked,boolean is_handbrake_normal,
                              boolean has_spare_wheel,boolean has_tool) {
        super();
        this.has_goods = has_goods;
        this.vehicle_sence = vehicle_sence;
        this.has_enough_space = has_enough_space;
        this.is_neutral = is_neutral;
        this.special_model = special_model;
        this.is_direction_locked = is_direction_locked;
        this.is_handbrake_normal = is_handbrake_normal;
        this.has_spare_wheel = has_spare_wheel;
        this.has_tool = has_tool;
    }

    /**
     * Boolean getters use a get prefix rather than is, matching the field names exactly.
     */
    public boolean getHas_goods() {
        return has_goods;
    }

    /**
     * Setters and the public fields write the same state, so either path changes what the getters
     * return.
     */
    public void setHas_goods(boolean has_goods) {
        this.has_goods = has_goods;
    }

    public String getVehicle_sence() {
        return vehicle_sence;
    }

    public void setVehicle_sence(String vehicle_sence) {
        this.vehicle_sence = vehicle_sence;
    }

    public boolean getHas_enough_space() {
        return has_enough_space;
    }

    public void setHas_enough_space(boolean has_enough_space) {
        this.has_enough_space = has_enough_space;
    }

    public boolean getIs_neutral() {
        return is_neutral;
    }

    public void setIs_neutral(boolean is_neutral) {
        this.is_neutral = is_neutral;
    }

    public String getSpecial_model() {
        return special_model;
    }

    public void setSpecial_model(String special_model) {
        this.special_model = special_model;
    }

    public boolean getIs_direction_locked() {
        return is_direction_locked;
    }

    public void setIs_direction_locked(boolean is_direction_locked) {
        this.is_direction_locked = is_direction_locked;
    }

    public boolean getIs_handbrake_normal() {
        return is_handbrake_normal;
    }

    public void setIs_handbrake_normal(boolean is_handbrake_normal) {
        this.is_handbrake_normal = is_handbrake_normal;
    }

    public boolean getHas_spare_wheel() {
        return has_spare_wheel;
    }

    public void setHas_spare_wheel(boolean has_spare_wheel) {
        this.has_spare_wheel = has_spare_wheel;
    }

    public boolean getHas_tool() {
        return has_tool;
    }

    public void setHas_tool(boolean has_tool) {
        this.has_tool = has_tool;
    }

    @Override
    public String toString() {
        // Null strings print as the word null, e.g. a new instance shows vehicle_sence = null.
        return "Accident_condition [has_goods = " + has_goods + ", vehicle_sence = " + vehicle_sence
                + ", has_enough_space = " + has_enough_space + ", is_neutral = " + is_neutral
                + ", special_model = " + special_model + ", is_direction_locked = " + is_direction_locked
                + ", is_handbrake_normal = " + is_handbrake_normal + ", has_spare_wheel = " + has_spare_wheel
                + ", has_tool = " + has_tool + "]";
    }

}
