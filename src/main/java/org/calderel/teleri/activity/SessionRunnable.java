/*
 * Runs off the UI thread to get a session id from the activity's SessionService and store it in
 * activity.sid. It then posts back to the UI thread, builds the bind parameters and starts
 * BindAccountTask with the action "bindTaobao".
 */
package org.calderel.teleri.activity;

import com.alibaba.sdk.android.model.Result;
import com.alibaba.sdk.android.session.SessionService;

import org.calderel.teleri.UserSession;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 后台取淘宝会话号（sid），再回到主线程用验证密码得到的 dupcode 绑定新淘宝账号
 */
class SessionRunnable implements Runnable {
    private final ModifyTaobaoCheckZXQActivity activity;

    SessionRunnable(ModifyTaobaoCheckZXQActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        SessionService service = activity.getSessionService();
        // If there is no service, or the result has no data, activity.sid keeps its earlier value
        // and is not set to null.
        Result<String> sid = service == null ? null : service.getSId();
        if (sid != null && sid.data != null) activity.sid = sid.data;
        activity.runOnUiThread(() -> {
            JSONObject params = new JSONObject();
            try {
                params.put("token", UserSession.getUserInfo().getToken());
                params.put("timestamp", System.currentTimeMillis());
                params.put("dupcode", activity.dupCode);
                params.put("sid", activity.sid);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            activity.new BindAccountTask("bindTaobao", params).execute();
        });
    }
}
