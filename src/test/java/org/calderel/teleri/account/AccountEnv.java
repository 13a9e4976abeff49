/*
 * Sets up a logged-in account for the account tests. start initialises the app frameworks, points
 * the SDK at a local BackendServer through a system property, logs the phone in with the SMS code
 * that the server recorded, and injects the resulting A account. callRaw posts form-encoded
 * requests to the server's /router/rest endpoint, and call, me and loginB build on it. await
 * drives the Robolectric main looper while polling. The server field is static and reused across
 * starts, and stop only clears the URL property.
 */
package org.calderel.teleri.account;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cyderen.sdk.core.BMFramework;
import com.cyderen.sdk.core.BMSdkConfig;

import org.calderel.teleri.core.Framework;
import org.calderel.teleri.core.utils.ContextPool;
import org.calderel.teleri.core.utils.Device;
import org.calderel.teleri.account.datamodel.UserLogin;
import org.calderel.teleri.repo.account.model.UserInfoA;
import org.calderel.teleri.repo.account.model.UserInfoB;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import standin.backend.BackendServer;

/** 账号与设置的测试环境：本地后端替身、按短信验证码登录的 A 账号，以及等待异步结果 */
final class AccountEnv {
    /**
     * Created lazily once and kept between tests; start is called on it in every setup, and the
     * URL it returns becomes the backend address.
     */
    static BackendServer server;

    static UserInfoA start(String mobile) throws Exception {
        ContextPool.init(RuntimeEnvironment.getApplication());
        org.calderel.teleri.ZXQApplication.mContext = RuntimeEnvironment.getApplication();
        BMFramework.init(RuntimeEnvironment.getApplication());
        Framework.setSplashed(true);
        org.calderel.teleri.ui.FrameworkUIKt.init();
        BMSdkConfig.APP_KEY = "account";
        BMSdkConfig.APP_SECRET = "account-secret";
        if (server == null) {
            server = new BackendServer();
        }
        // The app reads the backend address from this property, while the helpers below use
        // server.baseUrl directly.
        System.setProperty(BMSdkConfig.BACKEND_URL_PROPERTY, server.start() + "/");
        // A code must be sent before regist4P, which then takes the code the server last recorded
        // for this number in place of a real message.
        call("cyderen.cloud.zid.mp.verifycode.send", "mobile", mobile);
        JSONObject data = call("cyderen.cloud.zid.mp.regist4P", "mobile", mobile,
                "mvCode", server.lastSmsCode(mobile), "deviceId", Device.getId());
        // The data object of the register response maps onto UserInfoA, including the token that
        // me and loginB send.
        UserInfoA user = data.toJavaObject(UserInfoA.class);
        Framework.injectAccount(user);
        return user;
    }

    /** 取得车厂（B）账号令牌并设为当前 B 账号 */
    static UserInfoB loginB(UserInfoA user) throws Exception {
        // gettokens returns its data as a JSON string that holds an array; the value object of the
        // first element is the B account.
        JSONObject value = JSON.parseArray(callRaw("zebra.carcloud.mobile.user.gettokens", "token", user.getToken(),
                "deviceId", Device.getId()).getString("data")).getJSONObject(0).getJSONObject("value");
        UserInfoB b = UserInfoB.fromJsonStr(value.toJSONString());
        UserLogin.setCurAccountB(b);
        return b;
    }

    /** 直接调用后端替身（准备数据或核对保存结果） */
    static JSONObject callRaw(String api, String... kv) throws Exception {
        StringBuilder form = new StringBuilder("method=" + api);
        // kv is read as name, value pairs; an odd trailing element is skipped because i + 1 must
        // stay inside the array. Only values are URL-encoded, so names must already be form-safe.
        for (int i = 0; i + 1 < kv.length; i += 2) {
            form.append('&').append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "/router/rest").openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
        // HttpURLConnection throws an IOException from getInputStream on an error status, so a
        // server failure fails the test instead of returning JSON.
        return JSON.parseObject(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
    }

    static JSONObject call(String api, String... kv) throws Exception {
        // Returns null when the response has no data object.
        return callRaw(api, kv).getJSONObject("data");
    }

    static JSONObject me(UserInfoA user) throws Exception {
        return call("cyderen.cloud.zid.mp.account.get", "token", user.getToken());
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        // Polls every 20 ms and idles the main looper so that posted callbacks run; after 30
        // seconds it gives up silently, so callers must assert the outcome themselves.
        for (long end = System.currentTimeMillis() + 30_000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // A final idle flushes any work posted by the callback that made done true.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** 把一个窗口（如弹出面板）的画面存为 target/screens/<name>.png */
    static void savePicture(String name, android.view.View view) throws Exception {
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(view.getWidth(), view.getHeight(),
                android.graphics.Bitmap.Config.ARGB_8888);
        // Filled with white first, so transparent areas of the view come out white in the PNG.
        bitmap.eraseColor(0xFFFFFFFF);
        view.draw(new android.graphics.Canvas(bitmap));
        java.io.File dir = new java.io.File("target/screens");
        dir.mkdirs();
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(new java.io.File(dir, name + ".png"))) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    static void stop() {
        System.clearProperty(BMSdkConfig.BACKEND_URL_PROPERTY);
    }
}
