package com.cyderen.sdk.lbs.search.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable, so nested ParkingBean, ListInfoBean and IconBean also implement Serializable. The
 * fee and flag values are strings, so "0" and "1" compare as text.
 */
public class ExtBean implements Serializable{
    public ParkingBean parking;

    //**桩 充电费 元度
    public String electricityFee;
    //**桩 服务费 元度
    public String serviceFee;
    //**桩 停车费 元度
    public String parkFee;
    //0：不支持折扣 1：支持折扣，需调用查询折扣计算服口计算折扣金额 折扣服务以具体运售商为准
    public String hasDiscount;
    //0：不支持wifi 1：支持Wif
    public String hasWifi;
    public String stationStatus;
    /**
     * An int count is 0 when unset, so a missing count reads the same as zero.
     */
    public int quickChargeNum;
    public int slowChargeNum;
    public int quickFaultNum;
    public int slowFaultNum;

    public int quickOccupyNum;	//快充占用数
    public int slowOccupyNum;	//慢充占用数
    public int quickAvailableNum;	//快充空闲数
    public int slowAvailableNum;	//慢充空闲数

    public String serviceInfo; // 服务时间
    // 充电类型(慢充|快充|快慢都有)
    public String chargeType;
    // 充电桩相关信息
    public ListInfoBean listInfo;

    public static class ParkingBean  implements Serializable {
        // "空闲车位数 返回0或者有数据"
        public String numSpaceFree;
        /**
         * Stored as a string like numSpaceFree, so parse it before comparing.
         */
        public String numSpaceTotal;
    }

    public static class ListInfoBean implements Serializable {
        public List<IconBean> icon;

        public static class IconBean implements Serializable {
            /**
             * text : E卡
             * color : #FF6A32
             */

            public String text;
            public String color;
        }
    }
}
