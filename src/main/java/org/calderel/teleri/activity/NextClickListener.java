/*
 * Click handler for the next step of the forgot-password identity check. It trims the entered ID
 * and stops with a toast when the activity's length check fails; otherwise it builds a JSON body
 * from the activity's mv_code and real name plus the ID, disables the next layout and runs the
 * activity's IdentityVerifyTask.
 */
package org.calderel.teleri.activity;

import android.view.View;

import org.calderel.teleri.R;
import org.calderel.teleri.util.ToastUtil;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 找回密码身份验证的下一步：证件号长度合格时向服务端核对（手机号、校验码、姓名、证件号）
 */
class NextClickListener implements View.OnClickListener {
    private final ForgotPasswordIdentityActivity activity;

    NextClickListener(ForgotPasswordIdentityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String identity = activity.identityEdit.getText().toString().trim();
        if (!activity.isValidIdLength(identity)) {
            ToastUtil.show(activity, R.string.identity_length);
            return;
        }
        JSONObject params = new JSONObject();
        try {
            params.put("mv_code", activity.mvCode);
            params.put("real_name", activity.realName);
            params.put("id_no", identity);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Disabled before the task starts, so repeated taps cannot launch a second check at once.
        activity.nextLayout.setEnabled(false);
        // IdentityVerifyTask is an inner class, so it is created through the activity instance
        // with activity.new.
        activity.new IdentityVerifyTask("checkIdentity", params).execute(new String[0]);
    }
}
