package org.calderel.teleri.util;

import com.alibaba.fastjson.JSON;

import org.calderel.teleri.bean.ResponseBean;
import org.calderel.teleri.bean.VehicleControlPushMessageBean;

/**
 * 把服务端返回的 JSON 文本解析成对应的 bean
 */
public class ResponseParser {
    private final String json;

    public ResponseParser(String json) {
        this.json = json;
    }

    private <T> T as(Class<T> type) {
        return JSON.parseObject(json, type);
    }

    public ResponseBean parse() {
        return as(ResponseBean.class);
    }

    public VehicleControlPushMessageBean parseVehicleControlMessage() {
        return as(VehicleControlPushMessageBean.class);
    }
}
