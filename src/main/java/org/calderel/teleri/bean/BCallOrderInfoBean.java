/*
 * Holds one order's details as a flat data object: times, positions, people, costs, the vehicle,
 * and cancel or failure data. Each field is public and has a matching getter and setter, so
 * callers can use either path. Both paths touch the same field, and nothing is checked or
 * converted on the way. An instance is filled field by field after the no-arg constructor, or in
 * one step by the all-args constructor, and toString prints every field. It is Serializable, so
 * each non-null nested bean must itself be serializable for Java serialization to succeed.
 */
package org.calderel.teleri.bean;

import java.io.Serializable;

import org.calderel.teleri.core.annotation.NotProguard;

/**
 * 描述：     订单详情
 */

@NotProguard
public class BCallOrderInfoBean implements Serializable {

    /**
     * 卸车时间
     */
    public String unloading_time;
    /**
     * 到达事故地时间
     */
    public Long arrive_time;
    /**
     * Like arrive_time, estimate_arrive_time, depart_time, complete_time and create_time,
     * call_time is a boxed Long, so it is null until set; unboxing it into a long before a null
     * check throws NullPointerException.
     */
    public Long call_time;
    public String external_order_id;
    /**
     * A primitive boolean, so an unset value reads as false; its getter is named getIs_own_team
     * rather than the isX form.
     */
    public boolean is_own_team;
    public String rescuer_vehicle_type;
    public String failed_type;
    /**
     * Held by reference like the other nested beans here; this class never creates one, so it
     * stays null until assigned.
     */
    public Accident_condition accident_condition;
    /**
     * A primitive int, so a bean made with the no-arg constructor reports 0 here; this class keeps
     * no separate flag to tell 0 from an unset id.
     */
    public int order_id;
    /**
     * 取消原因
     */
    public String cancel_reason;
    public RescuecostBean rescue_cost;
    /**
     * 司机
     */
    public String rescuer_name;
    public PoiBean depart_position;
    /**
     *联系人
     */
    public BCallContacter contacter;
    /**
     * loading_time is a String while depart_time and complete_time are Long; unloading_time,
     * dispatch_time, failed_time and cancel_time are Strings too, so code that compares or orders
     * these times has to handle both types.
     */
    public String loading_time;
    public Long estimate_arrive_time;
    /**
     * 发车时间
     */
    public Long depart_time;
    public Long complete_time;
    /**
     * 收车人电话
     */
    public String receiver_phone;
    public RescueInfoBean rescue_info;
    /**
     * 派单时间
     */
    public String dispatch_time;
    public String remark;
    /**
     * 车队长电话
     */
    public String rescuer_phone;
    /**
     * cancel_type, cancel_reason and cancel_time are independent fields; nothing in this class
     * requires the others when one is set.
     */
    public String cancel_type;
    /**
     * Any int is accepted; this class defines no state values and no range check, and a new bean
     * starts at 0.
     */
    public int state;
    public String failed_time;
    public String cancel_time;
    public PoiBean loading_position;
    public BCallVehicleInfo vehicle_info;
    public Long create_time;
    /**
     * failed_type, failed_time and failed_reason are separate Strings that nothing here keeps
     * consistent; each may be set or null on its own.
     */
    public String failed_reason;
    /**
     * 收车人姓名
     */
    public String receiver_name;
    public PoiBean unloading_position;
    /**
     * 救援车牌号
     */
    public String rescuer_license_plate;
    public String username;
    /**
     * order_num is the one field the all-args constructor does not take, so after that constructor
     * it stays null until setOrder_num or a direct assignment sets it.
     */
    public String order_num;
    /**
     * Declared last and taken as the all-args constructor's final parameter; its getter and setter
     * sit before the constructors.
     */
    public PoiBean rescuer_position;

    /**
     * Returns the stored reference, null when no rider position was assigned; the public field can
     * be read directly as well.
     */
    public PoiBean getRescuer_position() {
        return rescuer_position;
    }

    public void setRescuer_position(PoiBean rescuer_position) {
        this.rescuer_position = rescuer_position;
    }

    /**
     * Leaves every reference field null, order_id and state at 0 and is_own_team false; fields are
     * then filled by assignment or setters.
     */
    public BCallOrderInfoBean() {
    }


    /**
     * Takes 36 values, one for every field except order_num, and assigns each to the field of the
     * same name. The arguments are positional and many share a type (String, Long, PoiBean), so
     * swapping two of the same type still compiles but stores them in each other's fields. For
     * example, passing depart_position and loading_position in reverse order puts the loading
     * point into depart_position.
     */
    public BCallOrderInfoBean(String unloading_time, Long arrive_time, Long call_time, String external_order_id,
                              boolean is_own_team, String rescuer_vehicle_type, String failed_type, Accident_condition accident_condition,
                              int order_id, String cancel_reason, RescuecostBean rescue_cost, String rescuer_name, PoiBean depart_position,
                              BCallContacter contacter, String loading_time, Long estimate_arrive_time, Long depart_time, Long complete_time,
                              String receiver_phone, RescueInfoBean rescue_info, String dispatch_time, String remark, String rescuer_phone,
                              String cancel_type, int state, String failed_time, String cancel_time, PoiBean loading_position,
                              BCallVehicleInfo vehicle_info, Long create_time, String failed_reason, String receiver_name,
                              PoiBean unloading_position, String rescuer_license_plate, String username, PoiBean rescuer_position) {
        // Plain assignment keeps the caller's references, so a PoiBean or other nested bean
        // changed later by the caller also changes what this order holds.
        this.unloading_time = unloading_time;
        this.arrive_time = arrive_time;
        this.call_time = call_time;
        this.external_order_id = external_order_id;
        this.is_own_team = is_own_team;
        this.rescuer_vehicle_type = rescuer_vehicle_type;
        this.failed_type = failed_type;
        this.accident_condition = accident_condition;
        this.order_id = order_id;
        this.cancel_reason = cancel_reason;
        this.rescue_cost = rescue_cost;
        this.rescuer_name = rescuer_name;
        this.depart_position = depart_position;
        this.contacter = contacter;
        this.loading_time = loading_time;
        this.estimate_arrive_time = estimate_arrive_time;
        this.depart_time = depart_time;
        this.complete_time = complete_time;
        this.receiver_phone = receiver_phone;
        this.rescue_info = rescue_info;
        this.dispatch_time = dispatch_time;
        this.remark = remark;
        this.rescuer_phone = rescuer_phone;
        this.cancel_type = cancel_type;
        this.state = state;
        this.failed_time = failed_time;
        this.cancel_time = cancel_time;
        this.loading_position = loading_position;
        this.vehicle_info = vehicle_info;
        this.create_time = create_time;
        this.failed_reason = failed_reason;
        this.receiver_name = receiver_name;
        this.unloading_position = unloading_position;
        this.rescuer_license_plate = rescuer_license_plate;
        this.username = username;
        this.rescuer_position = rescuer_position;
    }


    public String getUnloading_time() {
        return unloading_time;
    }

    public void setUnloading_time(String unloading_time) {
        this.unloading_time = unloading_time;
    }

    /**
     * Returns the stored Long as is, null included; the other Long getters behave the same way.
     */
    public Long getArrive_time() {
        return arrive_time;
    }

    public void setArrive_time(Long arrive_time) {
        this.arrive_time = arrive_time;
    }

    public Long getCall_time() {
        return call_time;
    }

    public void setCall_time(Long call_time) {
        this.call_time = call_time;
    }

    public String getExternal_order_id() {
        return external_order_id;
    }

    public void setExternal_order_id(String external_order_id) {
        this.external_order_id = external_order_id;
    }

    public boolean getIs_own_team() {
        return is_own_team;
    }

    public void setIs_own_team(boolean is_own_team) {
        this.is_own_team = is_own_team;
    }

    public String getRescuer_vehicle_type() {
        return rescuer_vehicle_type;
    }

    public void setRescuer_vehicle_type(String rescuer_vehicle_type) {
        this.rescuer_vehicle_type = rescuer_vehicle_type;
    }

    public String getFailed_type() {
        return failed_type;
    }

    public void setFailed_type(String failed_type) {
        this.failed_type = failed_type;
    }

    public Accident_condition getAccident_condition() {
        return accident_condition;
    }

    public void setAccident_condition(Accident_condition accident_condition) {
        this.accident_condition = accident_condition;
    }

    public int getOrder_id() {
        return order_id;
    }

    public void setOrder_id(int order_id) {
        this.order_id = order_id;
    }

    public String getCancel_reason() {
        return cancel_reason;
    }

    public void setCancel_reason(String cancel_reason) {
        this.cancel_reason = cancel_reason;
    }

    public RescuecostBean getRescue_cost() {
        return rescue_cost;
    }

    public void setRescue_cost(RescuecostBean rescue_cost) {
        this.rescue_cost = rescue_cost;
    }

    public String getRescuer_name() {
        return rescuer_name;
    }

    public void setRescuer_name(String rescuer_name) {
        this.rescuer_name = rescuer_name;
    }

    public PoiBean getDepart_position() {
        return depart_position;
    }

    public void setDepart_position(PoiBean depart_position) {
        this.depart_position = depart_position;
    }

    public BCallContacter getContacter() {
        return contacter;
    }

    public void setContacter(BCallContacter contacter) {
        this.contacter = contacter;
    }

    public String getLoading_time() {
        return loading_time;
    }

    public void setLoading_time(String loading_time) {
        this.loading_time = loading_time;
    }

    public Long getEstimate_arrive_time() {
        return estimate_arrive_time;
    }

    public void setEstimate_arrive_time(Long estimate_arrive_time) {
        this.estimate_arrive_time = estimate_arrive_time;
    }

    public Long getDepart_time() {
        return depart_time;
    }

    public void setDepart_time(Long depart_time) {
        this.depart_time = depart_time;
    }

    public Long getComplete_time() {
        return complete_time;
    }

    public void setComplete_time(Long complete_time) {
        this.complete_time = complete_time;
    }

    public String getReceiver_phone() {
        return receiver_phone;
    }

    public void setReceiver_phone(String receiver_phone) {
        this.receiver_phone = receiver_phone;
    }

    public RescueInfoBean getRescue_info() {
        return rescue_info;
    }

    public void setRescue_info(RescueInfoBean rescue_info) {
        this.rescue_info = rescue_info;
    }

    public String getDispatch_time() {
        return dispatch_time;
    }

    public void setDispatch_time(String dispatch_time) {
        this.dispatch_time = dispatch_time;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRescuer_phone() {
        return rescuer_phone;
    }

    public void setRescuer_phone(String rescuer_phone) {
        this.rescuer_phone = rescuer_phone;
    }

    public String getCancel_type() {
        return cancel_type;
    }

    public void setCancel_type(String cancel_type) {
        this.cancel_type = cancel_type;
    }

    public int getState() {
        return state;
    }

    /**
     * Stores any int without checking it against known states.
     */
    public void setState(int state) {
        this.state = state;
    }

    public String getFailed_time() {
        return failed_time;
    }

    public void setFailed_time(String failed_time) {
        this.failed_time = failed_time;
    }

    public String getCancel_time() {
        return cancel_time;
    }

    public void setCancel_time(String cancel_time) {
        this.cancel_time = cancel_time;
    }

    public PoiBean getLoading_position() {
        return loading_position;
    }

    public void setLoading_position(PoiBean loading_position) {
        this.loading_position = loading_position;
    }

    public BCallVehicleInfo getVehicle_info() {
        return vehicle_info;
    }

    public void setVehicle_info(BCallVehicleInfo vehicle_info) {
        this.vehicle_info = vehicle_info;
    }

    public Long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(Long create_time) {
        this.create_time = create_time;
    }

    public String getFailed_reason() {
        return failed_reason;
    }

    public void setFailed_reason(String failed_reason) {
        this.failed_reason = failed_reason;
    }

    public String getReceiver_name() {
        return receiver_name;
    }

    public void setReceiver_name(String receiver_name) {
        this.receiver_name = receiver_name;
    }

    public PoiBean getUnloading_position() {
        return unloading_position;
    }

    public void setUnloading_position(PoiBean unloading_position) {
        this.unloading_position = unloading_position;
    }

    public String getRescuer_license_plate() {
        return rescuer_license_plate;
    }

    public void setRescuer_license_plate(String rescuer_license_plate) {
        this.rescuer_license_plate = rescuer_license_plate;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * Since the constructor does not cover order_num, this setter or a direct field write is how
     * it gets a value.
     */
    public String getOrder_num() {
        return order_num;
    }

    public void setOrder_num(String order_num) {
        this.order_num = order_num;
    }

    /**
     * Builds one line naming all 37 fields, order_num and rescuer_position included. Null fields
     * print as the text null, and each nested bean prints through its own toString. The output
     * carries names and phone numbers along with the rest.
     */
    @Override
    public String toString() {
        return "BCallOrderInfoBean [unloading_time=" + unloading_time + ", arrive_time=" + arrive_time + ", call_time="
                + call_time + ", external_order_id=" + external_order_id + ", is_own_team=" + is_own_team
                + ", rescuer_vehicle_type=" + rescuer_vehicle_type + ", failed_type=" + failed_type
                + ", accident_condition=" + accident_condition + ", order_id=" + order_id + ", cancel_reason="
                + cancel_reason + ", rescue_cost=" + rescue_cost + ", rescuer_name=" + rescuer_name
                + ", depart_position=" + depart_position + ", contacter=" + contacter + ", loading_time=" + loading_time
                + ", estimate_arrive_time=" + estimate_arrive_time + ", depart_time=" + depart_time + ", complete_time="
                + complete_time + ", receiver_phone=" + receiver_phone + ", rescue_info=" + rescue_info
                + ", dispatch_time=" + dispatch_time + ", remark=" + remark + ", rescuer_phone=" + rescuer_phone
                + ", cancel_type=" + cancel_type + ", state=" + state + ", failed_time=" + failed_time
                + ", cancel_time=" + cancel_time + ", loading_position=" + loading_position + ", vehicle_info="
                + vehicle_info + ", create_time=" + create_time + ", failed_reason=" + failed_reason
                + ", receiver_name=" + receiver_name + ", unloading_position=" + unloading_position
                + ", rescuer_license_plate=" + rescuer_license_plate + ", username=" + username + ", order_num="
                + order_num +",rescuer_position =" + rescuer_position+ "]";
    }


}
