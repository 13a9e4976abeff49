/*
 * Serializable record of one schedule entry: place, time range, type code, source, status, cost,
 * distance, and edit and delete flags. The int constants are the values that scheduleType and the
 * two permission flags take. copy overwrites this instance from another entry, and toString
 * renders the fields for logs.
 */
package com.cyderen.sdk.lbs.journey.bean;

import java.io.Serializable;

/**
 * A new instance starts with type CUSTOM (13), source "Mobile", status 1, editable 1 and deletable
 * 0, so it can be modified but not deleted until deletable is set to 1. Initialising dataSource
 * from the later-declared LOCAL works because static constants are set before any instance field.
 */
public class ScheduleData implements Serializable{
    /**
     * 行程模块数据实体
     */
    public static final int OTHER = 0;
    /**
     * Codes 0 to 16 are stored in scheduleType; nothing here checks that a stored value is one of
     * them.
     */
    public static final int HOME = 1;
    public static final int OFFICE = 2;
    public static final int FREQUENT_PLACE = 3;
    public static final int ZEBRA_ORDER = 4;
    public static final int ZEBRA_ACTIVITY = 5;
    public static final int MOVIE = 6;
    public static final int AIR_PORT = 7;
    public static final int KTV = 8;
    public static final int TRAVEL = 9;
    public static final int PARKING = 10;
    public static final int REPIAR = 11;
    public static final int RESTAURANT = 12;
    public static final int CUSTOM = 13;
    public static final int CALENDAR_ALLDAY = 14; //全天
    public static final int CAPSULE = 15;
    public static final int CALENDAR = 16;

    /**
     * 日程ID
     */
    public String scheduleId = null;

    /**
     * 日程名称
     */
    public String scheduleName=null;
    /**
     * 日程地址
     */
    public String scheduleAddr=null;

    /**
     * 日程地址经度
     */
    public Double addrLon=null;

    /**
     * 日程地址纬度
     */
    public Double addrLat=null;

    /**
     * 地址对应的Poi ID
     */
    public String poiID=null;

    /**
     * 开始时间
     */
    public long startTime=0;

    /**
     * 结束时间
     */
    public Long endTime=null;

    /**
     * 日程类型
     */
    public int scheduleType=CUSTOM;

    /**
     * 日程来源
     */
    public String dataSource= LOCAL;

    /**
     * 日程状态
     */
    public int scheduleStatus=1;

    /**
     * 日程扩展信息
     */
    public String extenseInfo;

    /**
     * 创建时间
     */
    public long gmtCreate=0L;

    /**
     * 修改时间
     */
    public long gmtModified=0L;

    /**
     * 日程发车费用
     */
    public String scheduleCost=null;

    /**
     * 日程里程
     */
    public String scheduleDistance=null;
    /**
     * 日程来源
     */
    public static final String LOCAL = "Mobile";
    /**
     * 代表日程能否编辑
     */
    public static final int EDITABLE = 1;
    public static final int EDITDISABLE = 0;
    /**
     * canModify compares against the literal 1, so any value other than 1 blocks editing, not just
     * EDITDISABLE.
     */
    public int editable = 1;
    /**
     * 代表日程能否删除
     */
    public static final int DELETE_ABLE = 1;
    public static final int DELETE_DISABLE = 0;
    /**
     * Defaults to DELETE_DISABLE, so canDelete returns false for a freshly built entry.
     */
    public int deletable = 0;

    @Override
    public String toString() {
        // String fields are quoted and null ones print as null; editable and deletable are left
        // out of the output.
        return "ScheduleData{" +
                "scheduleId='" + scheduleId + '\'' +
                ", scheduleName='" + scheduleName + '\'' +
                ", scheduleAddr='" + scheduleAddr + '\'' +
                ", addrLon=" + addrLon +
                ", addrLat=" + addrLat +
                ", poiID='" + poiID + '\'' +
                ", startTime=" + startTime +
                ", endTime=" + endTime +
                ", scheduleType=" + scheduleType +
                ", dataSource='" + dataSource + '\'' +
                ", scheduleStatus=" + scheduleStatus +
                ", extenseInfo='" + extenseInfo + '\'' +
                ", gmtCreate=" + gmtCreate +
                ", gmtModified=" + gmtModified +
                ", scheduleCost='" + scheduleCost + '\'' +
                ", scheduleDistance='" + scheduleDistance + '\'' +
                '}';
    }

    /**
     * Shallow copy of every instance field, the ID included, so this object takes on the other
     * entry's identity. Object references such as Double and Long are shared, not cloned. A null
     * argument throws NullPointerException.
     */
    public void copy(ScheduleData data){
        this.addrLat = data.addrLat;
        this.addrLon = data.addrLon;
        this.dataSource = data.dataSource;
        this.endTime = data.endTime;
        this.extenseInfo = data.extenseInfo;
        this.gmtCreate = data.gmtCreate;
        this.gmtModified = data.gmtModified;
        this.poiID = data.poiID;
        this.scheduleAddr = data.scheduleAddr;
        this.scheduleCost = data.scheduleCost;
        this.scheduleDistance = data.scheduleDistance;
        this.scheduleId = data.scheduleId;
        this.scheduleName = data.scheduleName;
        this.scheduleStatus = data.scheduleStatus;
        this.scheduleType = data.scheduleType;
        this.startTime = data.startTime;
        this.editable = data.editable;
        this.deletable = data.deletable;
    }

    /**
     * True only when editable is exactly 1; for example, 0 or 2 both give false.
     */
    public boolean canModify(){
        if(editable==1)
            return true;
        return false;
    }
    /**
     * Same rule as canModify: only the value 1 allows deletion.
     */
    public boolean canDelete(){
        return deletable == 1;
    }
}
