package org.calderel.teleri.homepage.cardetail;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cyderen.sdk.core.BMFramework;
import com.cyderen.sdk.core.BMSdkConfig;

import org.calderel.teleri.ZXQApplication;
import org.calderel.teleri.analytics.datarecord.DataRecordManager;
import org.calderel.teleri.core.Framework;
import org.calderel.teleri.core.model.UserManual;
import org.calderel.teleri.core.utils.ContextPool;
import org.calderel.teleri.core.utils.Device;
import org.calderel.teleri.repo.account.model.UserInfoA;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.lang.reflect.Proxy;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import standin.backend.BackendServer;
import standin.backend.Car;

/** 车辆控制的测试环境：本地后端替身、登录的账号和绑定的车 */
public final class CarEnv {
    /**
     * The server is created on the first login and kept for later logins; car is replaced on every
     * login.
     */
    public static BackendServer server;
    public static Car car;

    /** 登录一个新账号（后端替身为它绑定一辆车），注入账号、令牌和VIN */
    public static void login(String mobile) throws Exception {
        // The context pool and application context are set before the framework init calls that
        // follow.
        ContextPool.init(RuntimeEnvironment.getApplication());
        ZXQApplication.mContext = RuntimeEnvironment.getApplication();
        Framework.injectDataRecord(DataRecordManager.Companion.getInstance());
        BMFramework.init(RuntimeEnvironment.getApplication());
        // the app's request executors, as FrameworkUI injects them
        BMFramework.injectHttpExecutor(new org.calderel.teleri.secure.net.HttpExecutorA());
        BMFramework.injectHttpExecutor(new org.calderel.teleri.secure.net.HttpExecutorB());
        Framework.setSplashed(true);
        BMSdkConfig.APP_KEY = "car";
        BMSdkConfig.APP_SECRET = "car-secret";
        if (server == null) {
            server = new BackendServer();
        }
        // start() returns the base URL, and the trailing slash is added for the app's URL
        // building. The command delay is reset to 0 because some tests change it.
        System.setProperty(BMSdkConfig.BACKEND_URL_PROPERTY, server.start() + "/");
        server.setCommandDelay(0);
        call("cyderen.cloud.zid.mp.verifycode.send", "mobile", mobile);
        UserInfoA user = call("cyderen.cloud.zid.mp.regist4P", "mobile", mobile,
                "mvCode", server.lastSmsCode(mobile), "deviceId", Device.getId()).toJavaObject(UserInfoA.class);
        Framework.injectAccount(user);
        BMFramework.setTokenA(user.getToken());
        BMFramework.setTokenB(user.getToken());
        String vin = "LSTAND" + mobile;
        car = server.car(vin);
        // The UserManual proxy answers getVin with the bound car's VIN, any other String method
        // with "", and every other method with null.
        Framework.injectManualAccount((UserManual) Proxy.newProxyInstance(UserManual.class.getClassLoader(),
                new Class[]{UserManual.class}, (p, m, a) -> m.getName().equals("getVin") ? vin
                        : m.getReturnType() == String.class ? "" : null));
    }

    /**
     * call builds a form body of "method=<api>" followed by URL-encoded key/value pairs. For
     * example, ("x", "mobile", "139") gives "method=x&mobile=139". A trailing key without a value
     * is skipped by the loop bound. Only the values are encoded, not the keys or the API name.
     */
    public static JSONObject call(String api, String... kv) throws Exception {
        StringBuilder form = new StringBuilder("method=" + api);
        for (int i = 0; i + 1 < kv.length; i += 2) {
            form.append('&').append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "/router/rest").openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
        // The reply is parsed as JSON, and only its "data" object is returned.
        return JSON.parseObject(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getJSONObject("data");
    }

    /** 让主线程和定时器随真实时间往前走（后台线程、后端的答复都按真实时间来），直到条件满足 */
    public static void await(BooleanSupplier done) throws InterruptedException {
        // last tracks the previous step, so each idleFor advances main-looper time by exactly the
        // real time that passed since then.
        long start = System.currentTimeMillis(), last = start;
        // The wait stops after 30 s of real time even when the condition is false; it never
        // throws.
        while (!done.getAsBoolean() && System.currentTimeMillis() < start + 30_000) {
            Thread.sleep(20);
            long now = System.currentTimeMillis();
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(now - last));
            last = now;
        }
        // A final idle runs any work posted by the step that met the condition.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** 列表为这一项显示出来的那一行（先把它滚进可见区，像手指滑过去那样） */
    public static android.view.View shownRow(android.widget.ListView list, int adapterPosition) {
        // Header rows count as list positions, so the adapter position is shifted by them; with
        // one header, position 3 becomes 4.
        int at = adapterPosition + list.getHeaderViewsCount();
        list.setSelection(at);
        org.calderel.teleri.start.Screens.waitUntil(() -> {
            // Layout is requested on every poll so the visible range updates after setSelection.
            list.requestLayout();
            return at >= list.getFirstVisiblePosition() && at <= list.getLastVisiblePosition();
        });
        // Child views are indexed from the first visible row; for example, with at 4 and the first
        // visible position 2, child 2 is returned.
        return list.getChildAt(at - list.getFirstVisiblePosition());
    }

    public static void stop() {
        System.clearProperty(BMSdkConfig.BACKEND_URL_PROPERTY);
    }
}
