package com.yunos.baseservice.cmns_client.utils;

import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The device's system-upgrade parameters the client reports: its system version and model.
 */
public class Fota {

    public static JSONObject getFotaParam() {
        JSONObject param = new JSONObject();
        try {
            param.put("rom", Build.VERSION.RELEASE);
            param.put("model", Build.MODEL);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return param;
    }
}
