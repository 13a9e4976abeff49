/*
 * Carries data usage amounts as text, plus a flow type derived from the message type, on top of
 * MessageBase.
 */
package org.calderel.teleri.msg.message;

import org.calderel.teleri.core.annotation.NotProguard;

/**
 * 数据流量相关消息
 */
@NotProguard
public class DataFlowMessage extends MessageBase {
    public String flow = FLOW_GENERIC;// 流量类型 generic:数据流量 wifi:WiFi流量
    /**
     * Both amounts default to "0.0M", and their setters restore that text when given null.
     */
    public String mDataFlowMusic = "0.0M";// mDataFlowMusic 流量
    public String mDataFlowWifi= "0.0M";// mDataFlowWifi 流量

    public static final String FLOW_GENERIC = "generic";
    public static final String FLOW_WIFI = "wifi";

    public String getFlow() {
        // The result comes from msg_type, not from the flow field: "L-002" gives FLOW_WIFI, while
        // "L-001", an empty msg_type or any other value gives FLOW_GENERIC.
        if ("L-001".equals(msg_type)) {
            return FLOW_GENERIC;
        }
        if ("L-002".equals(msg_type)) {
            return FLOW_WIFI;
        }
        return FLOW_GENERIC;
    }

    public String getmDataFlowMusic() {
        return mDataFlowMusic;
    }

    public void setmDataFlowMusic(String mDataFlowMusic) {
        if (mDataFlowMusic==null){
            this.mDataFlowMusic = "0.0M";
        }else {
            this.mDataFlowMusic = mDataFlowMusic;
        }
    }

    public String getmDataFlowWifi() {
        return mDataFlowWifi;
    }

    public void setmDataFlowWifi(String mDataFlowWifi) {
        if (mDataFlowWifi==null){
            this.mDataFlowWifi = "0.0M";
        }else {
            this.mDataFlowWifi = mDataFlowWifi;
        }
    }
}
