/*
 * Sets up a logged-in account against a local BackendServer for journey and other tests. start
 * initialises the framework singletons and points the SDK at the server through a system property.
 * It then binds a car to the phone number and logs in with the SMS code the server recorded,
 * keeping both the A account and the B account taken from the token list. call posts raw form
 * requests to the server's router endpoint, and await pumps the Robolectric main looper until an
 * asynchronous result shows up. stop only clears the property, and the server in the static field
 * is reused by later start calls.
 */
package org.calderel.teleri.journey;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cyderen.sdk.core.BMFramework;
import com.cyderen.sdk.core.BMSdkConfig;

import org.calderel.teleri.account.datamodel.UserLogin;
import org.calderel.teleri.core.Framework;
import org.calderel.teleri.core.utils.ContextPool;
import org.calderel.teleri.core.utils.Device;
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

/** 行程与充电的测试环境：后端替身、登录的 A/B 账号（带一辆车）、等待异步结果 */
public final class JourneyEnv {
    /**
     * Created on the first start call and never reset here; each start calls start() on it again
     * and uses the base URL it returns.
     */
    public static BackendServer server;

    public static UserInfoA start(String mobile, String vin) throws Exception {
        // Context pool, SDK framework, splash flag and UI framework are set up before any request,
        // as the app would before login.
        ContextPool.init(RuntimeEnvironment.getApplication());
        BMFramework.init(RuntimeEnvironment.getApplication());
        Framework.setSplashed(true);
        org.calderel.teleri.ui.FrameworkUIKt.init();
        BMSdkConfig.APP_KEY = "journey";
        BMSdkConfig.APP_SECRET = "journey-secret";
        if (server == null) server = new BackendServer();
        // The SDK reads its back-end address from this property; a slash is appended to the
        // address start() returns.
        System.setProperty(BMSdkConfig.BACKEND_URL_PROPERTY, server.start() + "/");
        server.addCar(mobile, vin, "oem1");
        // Login takes two steps: request an SMS code, then register with the code the server
        // recorded for this number and this device's id.
        call("cyderen.cloud.zid.mp.verifycode.send", "mobile", mobile);
        UserInfoA user = call("cyderen.cloud.zid.mp.regist4P", "mobile", mobile, "mvCode", server.lastSmsCode(mobile),
                "deviceId", Device.getId()).getJSONObject("data").toJavaObject(UserInfoA.class);
        // The account is injected before asking for tokens, because the token request below uses
        // this account's token.
        Framework.injectAccount(user);
        // The B account is the value object of the first entry in the token list returned for the
        // new token.
        JSONObject b = JSON.parseArray(call("zebra.carcloud.mobile.user.gettokens", "token", user.getToken(),
                "deviceId", Device.getId()).getString("data")).getJSONObject(0).getJSONObject("value");
        UserLogin.setCurAccountB(UserInfoB.fromJsonStr(b.toJSONString()));
        return user;
    }

    /**
     * Builds a form body of method=api followed by key=value pairs taken two at a time from kv.
     * Only the values are URL-encoded. An odd trailing element is dropped by the i + 1 < kv.length
     * bound, e.g. (a, 1, b) sends only a=1.
     */
    static JSONObject call(String api, String... kv) throws Exception {
        StringBuilder form = new StringBuilder("method=" + api);
        for (int i = 0; i + 1 < kv.length; i += 2) form.append('&').append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "/router/rest").openConnection();
        // With output enabled, HttpURLConnection sends the request as a POST carrying the form
        // body.
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
        // Reads the whole reply as UTF-8 JSON; an error status makes getInputStream throw, so a
        // failed call surfaces as an exception.
        return JSON.parseObject(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
    }

    /**
     * Polls done for up to 30 seconds, idling the paused main looper between checks so posted
     * callbacks run, and sleeping 20 ms so background threads can progress. On timeout it returns
     * silently, leaving the caller's assertions to fail.
     */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 30_000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // One last idle runs callbacks posted after done turned true.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void stop() {
        System.clearProperty(BMSdkConfig.BACKEND_URL_PROPERTY);
    }
}
