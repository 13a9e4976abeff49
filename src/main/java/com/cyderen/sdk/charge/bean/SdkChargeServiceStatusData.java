/*
 * Parcelable carrier for one charging pile's status and session details, with every field a
 * String, so it can travel in an Intent or Bundle. The Parcel constructor must read fields in
 * exactly the order that writeToParcel writes them. That order differs from the declaration order:
 * status comes before statusDesc, supplierId before supplierType, and servUnit after elecUnit.
 * Because every value is a String, a mismatch raises no error but silently shifts values into the
 * wrong fields. A new field must therefore go at the same position in both methods.
 */
package com.cyderen.sdk.charge.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.cyderen.sdk.core.annotation.NotProguard;

/**
 * 充电桩的属性数据
 */

@NotProguard
public class SdkChargeServiceStatusData implements Parcelable {
    public String id;//系统唯一标识
    public String orderId;//系统唯一标识
    public String thirdDeviceId;
    public String statusDesc;//状态描述
    public String status;//非注释参数（具体内容：当前充电设备状态：01-空闲 02-占用(未充电)03- 占用(充电中)）
    /**
     * 电桩厂商类型.
     */
    public String supplierType;
    /**
     * built_date : 建造时间，时间戳精确到毫秒
     */
    public String built_date;
    public String lockStatus;
    /**
     * elec_power : 功率，单位W
     */
    public String elec_power;
    public String supplierId;
    /**
     * install_type : 安装类型，分为落地式及壁式
     */
    public String install_type;
    /**
     * open_type : 开放类型，有public和private两种
     */
    public String open_type;
    public String open_at;
    public String close_at;
    /**
     * charge_type : 充电类型，有AC和DC两种
     */
    public String charge_type;
    /**
     * standard_type : 国标类型，有国标和非国标两种
     */
    public String standard_type;
    /**
     * plug_type : 插头类型
     */
    public String plug_type;
    /**
     * fault_type : 故障类型
     */
    public String fault_type;

    /**
     * time_started_at : 充电开始时间（按时)，时间戳精确到毫秒
     */
    public String time_started_at;
    /**
     * book_started_at : 预约开始时间，时间戳精确到毫秒
     */
    public String book_started_at;
    /**
     * book_finished_at : 预约结束时间，时间戳精确到毫秒
     */
    public String book_finished_at;
    /**
     * charge_started_at : 充电开始时间（按电量、时间），时间戳精确到毫秒
     */
    public String charge_started_at;
    /**
     * charge_finished_at : 充电结束时间（按电量、时间），时间戳精确到毫秒
     */
    public String charge_finished_at;
    /**
     * charge_peak_elec_quantity : 电价优惠信息, 峰充电量，单位W（curl_timesharing 存在的时候才有值，否则无意义）
     */
    public String charge_peak_elec_quantity;
    /**
     * charge_normal_elec_quantity : 电价优惠信息, 平充电量，单位W （curl_timesharing 存在的时候才有值，否则无意义）
     */
    public String charge_normal_elec_quantity;
    /**
     * charge_trough_elec_quantity : 电价优惠信息, 谷充电量，单位W （curl_timesharing 存在的时候才有值，否则无意义）
     */
    public String charge_trough_elec_quantity;
    /**
     * total_quantity : 充电总量，单位W（按电量时为目标充电量，按电量时为实际充电量）
     */
    public String total_quantity;
    /**
     * charge_duration : 预估充电时长，单位分钟（按时、按电量才有）（尖峰平谷类型即充电类型96表示尖峰平谷/按电量）
     */
    public String charge_duration;
    /**
     * score : 评分，单位分
     */
    public String score;
    /**
     * serve_cnt : 服务费，单位W
     */
    public String serve_cnt;
    /**
     * server_cost : 服务费,单位分
     */
    public String server_cost;
    /**
     * elec_cost : 电费,单位分
     */
    public String elec_cost;
    /**
     * Declared before elecUnit but carried after it in the parcel.
     */
    public String servUnit;
    public String electriccurrent;
    public String voltage;
    public String payment;//支付金额
    public String elecUnit;

    /**
     * These three pile fields come last in the parcel, after servUnit.
     */
    public String pileAddress ;//电桩地址
    public String pileTitle ;//电桩名称
    public String tel;

    /**
     * Leaves every field null; Parcel writes and reads null strings as null, so an empty object
     * round-trips unchanged.
     */
    public SdkChargeServiceStatusData() {

    }

    /**
     * Android finds this field by the name CREATOR to rebuild instances, so it must stay public
     * static final.
     */
    public static final Parcelable.Creator<SdkChargeServiceStatusData> CREATOR = new Parcelable.Creator<SdkChargeServiceStatusData>() {
        @Override
        public SdkChargeServiceStatusData createFromParcel(Parcel in) {
            // Delegates to the Parcel constructor, which reads fields in the order writeToParcel
            // wrote them.
            return new SdkChargeServiceStatusData(in);
        }

        @Override
        public SdkChargeServiceStatusData[] newArray(int size) {
            // Returns an array of the requested size with every slot null.
            return new SdkChargeServiceStatusData[size];
        }
    };

    /**
     * Reads must mirror writeToParcel step by step: reading statusDesc before status here would
     * swap the two values with no error.
     */
    public SdkChargeServiceStatusData(Parcel in) {
        id = in.readString();
        orderId = in.readString();
        thirdDeviceId = in.readString();
        // status precedes statusDesc, both here and at the matching writes, the reverse of their
        // declaration order.
        status = in.readString();
        statusDesc = in.readString();
        built_date = in.readString();
        lockStatus = in.readString();
        elec_power = in.readString();
        supplierId = in.readString();
        // supplierId is read before supplierType, matching writeToParcel.
        supplierType = in.readString();
        install_type = in.readString();
        open_type = in.readString();
        open_at = in.readString();
        close_at = in.readString();
        charge_type = in.readString();
        standard_type = in.readString();
        plug_type = in.readString();
        fault_type = in.readString();
        time_started_at = in.readString();
        book_started_at = in.readString();
        book_finished_at = in.readString();
        charge_started_at = in.readString();
        charge_finished_at = in.readString();
        charge_peak_elec_quantity = in.readString();
        charge_normal_elec_quantity = in.readString();
        charge_trough_elec_quantity = in.readString();
        total_quantity = in.readString();
        charge_duration = in.readString();
        score = in.readString();
        serve_cnt = in.readString();
        server_cost = in.readString();
        elec_cost = in.readString();
        // From here the order is electriccurrent, voltage, payment, elecUnit, servUnit, matching
        // the writes step for step.
        electriccurrent=in.readString();
        voltage=in.readString();
        payment=in.readString();
        elecUnit=in.readString();
        servUnit=in.readString();
        pileAddress=in.readString();
        pileTitle=in.readString();
        tel=in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(orderId);
        dest.writeString(thirdDeviceId);
        dest.writeString(status);
        dest.writeString(statusDesc);
        dest.writeString(built_date);
        dest.writeString(lockStatus);
        dest.writeString(elec_power);
        dest.writeString(supplierId);
        dest.writeString(supplierType);
        dest.writeString(install_type);
        dest.writeString(open_type);
        dest.writeString(open_at);
        dest.writeString(close_at);
        dest.writeString(charge_type);
        dest.writeString(standard_type);
        dest.writeString(plug_type);
        dest.writeString(fault_type);
        dest.writeString(time_started_at);
        dest.writeString(book_started_at);
        dest.writeString(book_finished_at);
        dest.writeString(charge_started_at);
        dest.writeString(charge_finished_at);
        dest.writeString(charge_peak_elec_quantity);
        dest.writeString(charge_normal_elec_quantity);
        dest.writeString(charge_trough_elec_quantity);
        dest.writeString(total_quantity);
        dest.writeString(charge_duration);
        dest.writeString(score);
        dest.writeString(serve_cnt);
        dest.writeString(server_cost);
        dest.writeString(elec_cost);
        dest.writeString(electriccurrent);
        dest.writeString(voltage);
        dest.writeString(payment);
        dest.writeString(elecUnit);
        dest.writeString(servUnit);
        dest.writeString(pileAddress);
        dest.writeString(pileTitle);
        dest.writeString(tel);
    }

    @Override
    public int describeContents() {
        // 0 because the object holds only strings and no file descriptors.
        return 0;
    }
}
