/*
 * Signs a user who already has an app account in through the loginByTaobao endpoint. The next
 * button starts a worker thread that reads an authorization code from the Alibaba SDK's
 * LoginService session and builds the request URL from it, the token and the device id, then posts
 * requestTbLogin back to the main thread. requestTbLogin shows the loading view, runs HttpPostTask
 * on the thread-pool executor and, on success, opens MainActivity; server errors go to
 * ErrorHandler. initData sets token from the Intent before any click, onDestroy cancels an
 * unfinished task, and onActivityResult forwards results to the SDK's CallbackContext.
 */
package org.calderel.teleri.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.widget.LinearLayout;

import com.alibaba.sdk.android.AlibabaSDK;
import com.alibaba.sdk.android.callback.CallbackContext;
import com.alibaba.sdk.android.login.LoginService;
import com.alibaba.sdk.android.session.model.Session;

import org.json.JSONException;
import org.json.JSONObject;
import org.calderel.teleri.MainActivity;
import org.calderel.teleri.R;
import org.calderel.teleri.core.utils.Device;
import org.calderel.teleri.bean.ErrorResponse;
import org.calderel.teleri.bean.ResponseBean;
import org.calderel.teleri.bean.UserInfoBean;
import org.calderel.teleri.net.HttpPostTask;
import org.calderel.teleri.util.ErrorHandler;
import org.calderel.teleri.util.Logger;
import org.calderel.teleri.util.ResponseParser;
import org.calderel.teleri.util.ToastUtil;
import org.calderel.teleri.util.ViewUtils;

/**
 * Already have a zxq, and bind taobao
 */

public class HaveZXQBindTbActivity extends BaseActivity {

    private LinearLayout nextButton;

    /**
     * Kept so onDestroy can cancel a request that is still running.
     */
    private AsyncTask<String, Integer, String> loginTask;

    // tb_auth_code
    String tbAuthCode;

    // token
    String token;

    // userinfo
    UserInfoBean userInfo;

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_havezxqbind_taobao);
        nextButton = (LinearLayout) findViewById(R.id.ll_bindtaobao_next);
    }

    @Override
    protected void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.ll_bindtaobao_next:
                startLoginThread();
                break;
            case R.id.imv_left:
                finish();
                break;
            default:
                break;
        }

    }

    /**
     * Starts the Taobao login in a background thread
     */
    private void startLoginThread() {
        // The URL is built on a worker thread rather than in the click handler; the request starts
        // back on the main thread, where the loading dialog can show.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // The auth code is the signed-in Taobao session's, as BindTaobaoActivity reads it
                LoginService loginService = AlibabaSDK.getService(LoginService.class);
                // A null service, a null session or a session that is not logged in leaves
                // tbAuthCode null.
                Session session = loginService == null ? null : loginService.getSession();
                tbAuthCode = session == null || !session.isLogin() ? null : session.getAuthorizationCode();
                // Set url for tb login
                String tbLoginUrl = setTBLoginUrl();
                // send request to get data and login
                runOnUiThread(() -> requestTbLogin(tbLoginUrl, true));
            }
        });
        thread.start();
    }


    /**
     * Bind TB async
     * @param url
     * @param from_bind_button true shows the loading dialog before the request
     */
    final void requestTbLogin(String url, boolean from_bind_button) {
        // With false no loading view is shown, but the callback still calls hideLoading.
        if (from_bind_button) {
            showLoading();
        }

        // The query carries the token, so only the part before it is logged
        int queryStart = url == null ? -1 : url.indexOf('?');
        Logger.debug("TBLogin_url:" + (queryStart < 0 ? url : url.substring(0, queryStart)));
        // The thread-pool executor lets this request run alongside other AsyncTasks instead of
        // queueing behind them; the url goes in as the task's parameter.
        loginTask = new HttpPostTask("httpsPost", new HttpPostTask.LoginPostCallBack() {
            @Override
            public void onPostExecute(String res) {
                hideLoading();
                if (res != null) {
                    ResponseParser responseParser = new ResponseParser(res);
                    ResponseBean responseBean = responseParser.parse();
                    if (responseBean.getErr_resp() == null) {
                        Intent intent = new Intent(HaveZXQBindTbActivity.this, MainActivity.class);
                        // CLEAR_TOP with SINGLE_TOP closes the activities above an existing
                        // MainActivity and reuses that instance instead of creating a new one.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                                | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        ToastUtil.show(HaveZXQBindTbActivity.this, getString(R.string.logined_toast));
                        ViewUtils.userStateChanged = true;
                        startActivity(intent);
                    } else {
                        ErrorResponse errorResponse = responseBean.getErr_resp();
                        String errorCode = errorResponse.getCode();
                        String errorMsg = errorResponse.getMsg();
                        Logger.error(errorMsg);
                        ErrorHandler.handle(errorCode);
                    }
                } else {
                    ToastUtil.show(HaveZXQBindTbActivity.this, R.string.request_server_error);
                }
            }
        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, url);
    }

    /**
     * set login url
     */
    final String setTBLoginUrl() {
        // JSONObject.put with a null value removes the key, so a null tbAuthCode or token is left
        // out of the payload instead of being sent as null.
        String tbLoginUrl;
        JSONObject tbBind = new JSONObject();
        try {
            tbBind.put("token", token);
            // Milliseconds since the epoch.
            tbBind.put("timestamp", System.currentTimeMillis());
            tbBind.put("tb_auth_code", tbAuthCode);
            // device_id and uuid both carry Device.getId().
            tbBind.put("device_id", Device.getId());
            tbBind.put("platform_type", "android");
            tbBind.put("uuid", Device.getId());
        } catch (JSONException jex) {
            jex.printStackTrace();
            Logger.error("setTBLoginUrl error");
        }
        // If a put fails, the keys added before it are still sent.
        tbLoginUrl = "https://mp.carservice.example/app-mp/user/1.0/" + "loginByTaobao" + "?data=" + tbBind.toString();
        return tbLoginUrl;
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // Null when the extra is missing, in which case the token key is left out of the payload.
        token = intent.getStringExtra("token");
    }

    @Override
    protected void initListeners() {
        nextButton.setOnClickListener(this);
        findViewById(R.id.imv_left).setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Hands activity results to the SDK so the login flows it started receive their outcome.
        CallbackContext.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Only a task that has not finished is cancelled, with interruption allowed, and the
        // reference is then dropped.
        if (loginTask != null && AsyncTask.Status.FINISHED != loginTask.getStatus()) {
            loginTask.cancel(true);
            loginTask = null;
        }
        super.onDestroy();
    }
}
