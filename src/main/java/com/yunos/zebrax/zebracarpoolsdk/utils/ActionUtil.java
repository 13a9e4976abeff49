/*
 * Runs an Action by the scheme of its URL. http and https URLs become a request through
 * TripApi.generalRequest, using the action's method and its extra data plus the account token as
 * string parameters. tel URLs open the dialer, and any other scheme is only logged.
 */
package com.yunos.zebrax.zebracarpoolsdk.utils;

import android.content.Intent;
import android.net.Uri;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.yunos.zebrax.zebracarpoolsdk.cloudapi.TripApi;
import com.yunos.zebrax.zebracarpoolsdk.cloudapi.interfaces.RequestCallback;
import com.yunos.zebrax.zebracarpoolsdk.model.chat.Action;
import com.yunos.zebrax.zebracarpoolsdk.presenter.manager.AccountManager;

import java.util.HashMap;

public class ActionUtil {

    public static void performAction(Action action) {
        // A null URL throws NullPointerException.
        if (action.getUrl().startsWith("http:") || action.getUrl().startsWith("https:")) {
            //网络请求
            HashMap<String, String> params = new HashMap<>();
            if (action.getExtData() != null) {
                params = JSON.parseObject(action.getExtData().toJSONString(), new TypeReference
                        <HashMap<String, String>>() {
                });
            }
            // Put in last, so it replaces any "token" entry from the extra data.
            params.put("token", AccountManager.getInstance().getToken());
            TripApi.generalRequest(action.getMethod(), action.getUrl(), params, new
                    RequestCallback() {
                        @Override
                        public void onRequestSuccess() {
                        }

                        @Override
                        public void onError(int code, String message) {
                            ToastUtil.showToast(message);
                        }
                    });
        } else if (action.getUrl().startsWith("tel:")) {
            //拨打电话
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(action.getUrl()));
            // Needed because the activity is started from the application context, not from an
            // activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            GlobalUtil.getApplicationContext().startActivity(intent);
        } else {
            LogUtil.e("ActionUtil", "not support schema");
        }
    }
}
