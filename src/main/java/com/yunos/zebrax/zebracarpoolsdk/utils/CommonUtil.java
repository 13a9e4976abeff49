package com.yunos.zebrax.zebracarpoolsdk.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;

public class CommonUtil {
    /** Puts each non-null field of the object (by its JSON name) into the form map as text. */
    public static void AddFieldToMap(Map<String, String> map, Object object) {
        if (map == null || object == null) return;
        JSONObject json = (JSONObject) JSON.toJSON(object);
        for (Map.Entry<String, Object> e : json.entrySet()) {
            if (e.getValue() != null) map.put(e.getKey(), String.valueOf(e.getValue()));
        }
    }
}
