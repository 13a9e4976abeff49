/*
 * Builds the bind request from the session token, the current time, the selected VIN and mvCode,
 * then runs the activity's BindCarTask with it.
 */
package org.calderel.teleri.activity;

import android.view.View;

import org.calderel.teleri.UserSession;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 确认车辆信息后绑定当前选中的车（手机号、验证码、车架号）
 */
class ConfirmCarConfirmClickListener implements View.OnClickListener {
    private final ConfirmCarInfoActivity activity;

    ConfirmCarConfirmClickListener(ConfirmCarInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        JSONObject params = new JSONObject();
        try {
            // getUserInfo returns null when no user is stored, so this needs a logged-in user or
            // reading the token throws.
            params.put("token", UserSession.getUserInfo().getToken());
            params.put("timestamp", System.currentTimeMillis());
            params.put("vin", activity.currentVin);
            params.put("mv_code", activity.mvCode);
        } catch (JSONException e) {
            // A put failure is only logged, and the request still goes out with the fields added
            // so far.
            e.printStackTrace();
        }
        // BindCarTask is an inner class of the activity, so it is created with activity.new; an
        // empty argument array is passed because the parameters travel in the constructor.
        activity.new BindCarTask("bindVehicle", params).execute(new String[0]);
    }
}
