/*
 * Plain String holder for a charging pile's state and session values, with public fields assigned
 * directly; toString is its only logic.
 */
package com.cyderen.sdk.charge.bean;

import com.cyderen.sdk.core.annotation.NotProguard;

@NotProguard
public class SdkScanAndStartData {
    public String id;//系统唯一标识
    public String orderId;//系统唯一标识
    public String thirdDeviceId;
    public String status;//非注释参数（具体内容：当前充电设备状态：01-空闲 02-占用-未充电 03-占用-充电中）
    public String lockStatus;//锁状态 0-锁关闭，1-锁打开
    public String elec_power;//功率，单位W

    public String supplierId;//电桩供应商id1-壁充2-万邦"
    public String supplierType;
    public String statusDesc;//状态描述
    /**
     * built_date : 建造时间，时间戳精确到毫秒
     */
    public String built_date;
    //                "install_type": "安装类型，分为落地式及壁式",
    public String install_type;
    //                "open_type": "开放类型，有public和private两种",
    public String open_type;
    //                "open_at": "开放时间，时间戳精确到毫秒",
    public String open_at;
    //                "close_at": "关闭时间，时间戳精确到毫秒",
    public String close_at;
    //                "charge_type": "充电类型，有AC和DC两种",
    public String charge_type;
    //                "standard_type": "国标类型，有国标和非国标两种",
    public String standard_type;
    //                "plug_type": "插头类型",
    public String plug_type;
    //                "fault_type": "故障类型",
    public String fault_type;
    //                "charge_duration": "预估充电时长，单位分钟（按时有值，其他充电方式无值，按电量和尖峰平谷在开始结果中去查询）",
    public String charge_duration;

    public String time_started_at;
    public String book_started_at;//预约开始时间
    public String book_finished_at;//预约结束时间
    public String charge_started_at;//充电开始时间，时间戳精确到毫秒
    public String charge_finished_at;//充电结束时间，时间戳精确到毫秒
    public String score;//评分
    public String charge_peak_elec_quantity;//峰充电量，单位W
    public String charge_normal_elec_quantity;//平充电量，单位W
    public String charge_trough_elec_quantity;//谷充电量，，单位W
    public String total_quantity;//总充电量，，单位W
    public String serve_cnt;
    public String server_cost;
    public String elec_cost;
    public String electriccurrent;
    public String voltage;




    @Override
    public String toString() {
        // Prints only the first nine labelled fields, with no separator between a value and the
        // next label: id "1" and orderId "2" give "id : 1orderId : 2". A null field prints as
        // "null".
        return "id : "+id + "orderId : "+ orderId + "thirdDeviceId : "+ thirdDeviceId
                + "status : " + status + "statusDesc : "+ statusDesc
                + "built_date : " + built_date +"lockStatus : "+ lockStatus +"elec_power : "+ elec_power+"supplierId : "+supplierId;
    }

}
