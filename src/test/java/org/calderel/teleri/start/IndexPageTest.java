/*
 * Opens the driving index page as a logged-in user and checks what the page's webview bridge hands
 * it and how it handles errors the page reports. It also opens the same page from the application
 * context. StartChainTest's BACKEND and loginToMain are reused, so the app talks to the same
 * server.
 */
package org.calderel.teleri.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.cyderen.sdk.bmbanmaindex.BMBanmaIndexConfig;
import com.cyderen.sdk.web.js.BMJsCallBack;

import org.calderel.teleri.account.datamodel.UserLogin;
import org.calderel.teleri.core.route.Router;
import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** 指数页（我的 > 驾驶行为）：登录后打开，页面从 webview 对象读到当前用户的数据，页面报错时按错误处理 */
@RunWith(Screens.Runner.class)
public class IndexPageTest {
    @BeforeClass
    public static void startBackend() throws Exception {
        // The URL property must be set before any activity is built.
        System.setProperty("teleri.backend.url", StartChainTest.BACKEND.start());
    }

    @AfterClass
    public static void stopBackend() {
        StartChainTest.BACKEND.stop();
    }

    @Test
    public void indexPageGetsTheUsersData() throws Exception {
        StartChainTest.loginToMain("13800000021", true);
        // route returns true when the link was handled. The screen it starts is then taken with
        // nextActivity.
        assertTrue(Router.route("zxq://maindriverBehavior"));
        Intent next = Screens.nextActivity();
        com.cyderen.sdk.bmbanmaindex.ui.BMBanmaIndexActivity page =
                Robolectric.buildActivity(com.cyderen.sdk.bmbanmaindex.ui.BMBanmaIndexActivity.class, next).setup().get();
        // The page loads the configured base URL with the jsxw path.
        assertEquals(BMBanmaIndexConfig.url + "jsxw?app=1", shadowOf(page.mWebView).getLastLoadedUrl());
        // The bridge object registered under the name webview is what the page's script calls.
        BMJsCallBack js = (BMJsCallBack) shadowOf(page.mWebView).getJavascriptInterface("webview");
        JSONObject data = new JSONObject(js.getNativeData());
        // The native data carries account A's access token as tokenA and its account id as
        // banmaId, the id turned into text.
        assertEquals(UserLogin.getAccountA().getAccessToken(), data.getString("tokenA"));
        assertEquals("" + UserLogin.getAccountA().getBmAccountId(), data.getString("banmaId"));
        // 页面报的错误：普通错误提示其信息，登录失效回到登录页
        js.errorMessageHandler(0, "{\"error_response\":{\"code\":999,\"msg\":\"服务繁忙\"}}", "");
        // Code 999 is an ordinary error, so its msg is shown as a toast.
        Screens.waitUntil(() -> "服务繁忙".equals(ShadowToast.getTextOfLatestToast()));
        js.errorMessageHandler(0, "{\"error_response\":{\"code\":14101,\"msg\":\"登录已失效\"}}", "");
        // Code 14101 counts as an expired login and starts the login screen.
        assertEquals(StartChainTest.LOGIN, Screens.nextActivity().getComponent().getClassName());
    }

    @Test
    public void indexPageOpensFromTheApplicationContext() {
        // Passing the application, not an activity, as the context must still start the page.
        com.cyderen.sdk.bmbanmaindex.BMBanmaIndexSDK.getBMBanmaIndexService().open(org.robolectric.RuntimeEnvironment.getApplication());
        assertEquals(com.cyderen.sdk.bmbanmaindex.ui.BMBanmaIndexActivity.class.getName(),
                Screens.nextActivity().getComponent().getClassName());
    }
}
