/*
 * Runs Alipay's AuthTask.authV2 on a background thread and passes the result map to HandlerHelper
 * as message 101. An inner handler callback receives that map, wraps it in AuthResult, logs
 * success or failure, and gives it to the caller's AlipayAuthCallback. One handler callback object
 * is created per AuthByAlipay and reused. Each auth call replaces its listener, so a pending
 * result goes to whichever caller called last. The activity is held weakly: if it is gone when the
 * task runs, no auth happens and no message is sent.
 */
package com.yunos.zebrax.zebracarpoolsdk.presenter.alipay;

import android.app.Activity;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.AuthTask;
import com.yunos.zebrax.zebracarpoolsdk.utils.ExecutorHelper;
import com.yunos.zebrax.zebracarpoolsdk.utils.LogUtil;
import com.yunos.zebrax.zebracarpoolsdk.utils.handler.BaseHandlerCallback;
import com.yunos.zebrax.zebracarpoolsdk.utils.handler.HandlerHelper;
import com.yunos.zebrax.zebracarpoolsdk.utils.handler.HandlerParams;

import java.lang.ref.WeakReference;
import java.util.Map;

public class AuthByAlipay {
    public static final String TAG = "AuthByAlipay";
    public boolean showLogs = true;
    public AliPayResultHandlerCallback mCallback;

    private class AliPayResultHandlerCallback implements BaseHandlerCallback {
        public AlipayAuthCallback mCallback;

        public void setCallback(AlipayAuthCallback callback) {
            mCallback = callback;
        }

        @Override
        public void messageReceived(Message message) {
            // Only code 101, the code that auth posts, is handled; any other message is ignored.
            if(message.what == 101) {
                Map response = (Map)((HandlerParams)message.obj).object;
                AuthResult authResult = new AuthResult(response, true);

                String resultStatus = authResult.getResultStatus();
                String resultCode = authResult.getResultCode();
                // 判断resultStatus 为“9000”且result_code为“200”则代表授权成功
                if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(resultCode, "200")) {
                    LogUtil.w(TAG, "Alipay auth successful !");
                } else {
                    LogUtil.w(TAG, "Alipay auth failed:" + authResult.getResultCode());
                }

                // The caller is notified on both success and failure, so it must check the status
                // codes itself.
                if(mCallback != null) {
                    mCallback.getAuthResult(authResult);
                }
            }
        }
    }

    public void auth(final String authInfo, Activity activity, AlipayAuthCallback callback) {
        // Created once and kept, so later calls only swap the listener it forwards to.
        if(mCallback == null) {
            mCallback = new AliPayResultHandlerCallback();
        }
        mCallback.setCallback(callback);

        // A weak reference keeps the background task from holding the activity alive while the
        // auth runs.
        final WeakReference<Activity> weakActivity = new WeakReference<>(activity);
        Runnable authRunnable = new Runnable() {

            @Override
            public void run() {
                Activity authActivity = weakActivity.get();
                if(authActivity == null)
                    return;
                // 构造AuthTask 对象
                AuthTask authTask = new AuthTask(authActivity);
                // 调用授权接口，获取授权结果
                Map<String, String> result = authTask.authV2(authInfo, true);
                LogUtil.d(TAG, "@@@zsy", "AuthTask result received");

                // showLogs defaults to true; setting it to false skips building and logging the
                // key list.
                if(showLogs && result != null) {
                    StringBuilder sb = new StringBuilder();
                    // only the keys are logged, the values may hold auth codes
                    for(String key: result.keySet()) {
                        sb.append(key).append("\n");
                    }
                    LogUtil.d(TAG, "AuthTask result:" + sb.toString());
                    LogUtil.d(TAG, "@@@zsy", "AuthTask result str:" + sb.toString());
                }

                // The map arrives in messageReceived as HandlerParams.object under code 101. A
                // null result is posted as well.
                HandlerHelper.sendMsg(101, null, result, mCallback);
            }
        };

        // 在后台线程执行授权
        ExecutorHelper.getInstance().commonThreadStart(authRunnable);
    }

    /**
     * Implemented by callers to receive the wrapped result of one auth attempt.
     */
    public interface AlipayAuthCallback {
        void getAuthResult(AuthResult authResult);
    }
}
