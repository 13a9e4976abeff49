package org.calderel.teleri.bindcar;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.cyderen.sdk.core.BMSdkConfig;

import org.calderel.teleri.core.Framework;
import org.robolectric.RuntimeEnvironment;
import org.calderel.teleri.core.model.Account;
import org.calderel.teleri.repo.account.model.UserInfoA;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import standin.backend.BackendServer;

/** Part P04 tests: the back-end stand-in, a signed-in account "A" on it, and waiting for async answers. */
public final class BindCarTestSupport {
    public static final BackendServer BACKEND = new BackendServer();

    /** Starts the stand-in, signs this phone in on it and puts its token into the app's account "A". */
    public static String signIn(String phone) throws Exception {
        System.setProperty("teleri.backend.url", BACKEND.start());
        // the splash screen has run (else every screen closes at once and restarts the app)
        Framework.setSplashed(true);
        // what ZXQApplication.initModels sets up (plus a signing secret: HttpExecutorA cannot sign with none)
        BMSdkConfig.create(new BMSdkConfig.Builder(RuntimeEnvironment.getApplication(), false)
                .setAppKey("YOUR_APP_KEY").setAuthCode("YOUR_AUTH_CODE").setAppSecret("test"));
        post("method=cyderen.cloud.zid.mp.verifycode.send&mobile=" + phone);
        String answer = post("method=cyderen.cloud.zid.mp.regist4P&mobile=" + phone + "&mvCode="
                + BACKEND.lastSmsCode(phone) + "&deviceId=test");
        String token = find(answer, "accessToken");
        UserInfoA a = new UserInfoA();
        a.setAccessToken(token);
        a.setMobile(phone);
        Framework.injectAccount(a);
        // the car maker's (OEM) token the OEM-side requests carry
        account("B", phone, find(post("method=zebra.carcloud.mobile.user.gettokens&token=" + token), "token"));
        return token;
    }

    private static String find(String json, String key) {
        Matcher m = Pattern.compile("\"" + key + "\":\"([^\"]+)\"").matcher(json);
        m.find();
        return m.group(1);
    }

    private static void account(String platform, String phone, String token) {
        Framework.injectAccount(new Account() {
            public long getId() { return 0; }
            public String getName() { return phone; }
            public boolean isLogin() { return true; }
            public String getPhotoUrl() { return ""; }
            public String getMobile() { return phone; }
            public String getToken() { return token; }
            public String getPlatform() { return platform; }
            public void saveToSP() { }
        });
    }

    static String post(String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(BACKEND.baseUrl() + "/router/rest").openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    public static void waitUntil(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            shadowOf(Looper.getMainLooper()).idle();
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
