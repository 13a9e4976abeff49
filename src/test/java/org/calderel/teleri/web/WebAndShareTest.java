/*
 * Exercises the web pages that Router opens and the sharing flow, with a plain Application in
 * place of the app's own. setUp gives ContextPool this application and clears Router.handlers, so
 * no handler from an earlier test remains. The tests cover several flows: an activity message
 * opening CommonWebViewActivity with its title and URL; InnerWebViewActivity reading WebData and
 * its JavaScript bridge; the token handed to pages on the app's H5 site; and sharing to WeChat
 * through ShareActivity or WeiXinShare directly. They also cover WXEntryActivity passing WeChat's
 * answer to the share listener, activityJump fallbacks, and the camera chooser's FileProvider uri.
 * WeChat's IWXAPI is swapped for a dynamic proxy that records the request given to sendReq.
 */
package org.calderel.teleri.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.webkit.WebChromeClient;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.calderel.teleri.R;
import org.calderel.teleri.core.AppConfig;
import org.calderel.teleri.core.Framework;
import org.calderel.teleri.core.model.Account;
import org.calderel.teleri.core.route.Router;
import org.calderel.teleri.core.utils.ContextPool;
import org.calderel.teleri.core.webview.WebData;
import org.calderel.teleri.share.data.ViewTag;
import org.calderel.teleri.share.impl.ShareActivity;
import org.calderel.teleri.share.impl.ShareFactory;
import org.calderel.teleri.share.inter.OnShareListener;
import org.calderel.teleri.share.product.WeiXinShare;
import org.calderel.teleri.share.utils.ShareUtil;
import org.calderel.teleri.start.Screens;
import org.calderel.teleri.ui.web.BanmaJsCallBack;
import org.calderel.teleri.ui.web.CommonWebViewActivity;
import org.calderel.teleri.web.js.InnerJsCallBack;
import org.calderel.teleri.wxapi.WXEntryActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Robolectric builds a plain Application instead of the manifest's, so ContextPool has to be
 * initialised by hand in setUp.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WebAndShareTest {
    /**
     * The message the activity route parses: activity_web_url becomes the loaded URL and msg_title
     * the page title.
     */
    private static final String ACTIVITY_MSG =
            "{\"activity_web_url\":\"https://m.example.com/spring\",\"msg_title\":\"春季保养节\"}";
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        ContextPool.init(app);
        // Handlers are held statically, so they are cleared to keep each test's routing
        // independent.
        Router.handlers.clear();
    }

    /** 活动消息的 zxq://web/activity 打开通用网页，标题取消息标题 */
    private CommonWebViewActivity openActivityPage() {
        return openActivityPage(ACTIVITY_MSG);
    }

    /**
     * route returns true when a handler took the message; the started intent is read from the
     * application's shadow, where the route's start is recorded.
     */
    private CommonWebViewActivity openActivityPage(String msg) {
        assertTrue(Router.route("zxq://web/activity", msg));
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(CommonWebViewActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(CommonWebViewActivity.class, intent).setup().get();
    }

    @Test
    public void routeOpensWebPageWithItsTitle() {
        CommonWebViewActivity page = openActivityPage();
        assertEquals("春季保养节", ((TextView) page.findViewById(R.id.title_tv2)).getText().toString());
        // The shadow WebView remembers the last URL passed to loadUrl.
        assertEquals("https://m.example.com/spring", shadowOf(page.mWebView).getLastLoadedUrl());
    }

    @Test
    public void innerPageReadsWebDataAndItsBridgeAnswers() {
        Framework.setSplashed(true); // 闪屏走过后才能打开（RestoreAspect）
        Intent intent = new Intent(app, InnerWebViewActivity.class)
                .putExtra("webdata", new WebData("https://m.example.com/club", "车友俱乐部", false).toJsonString());
        InnerWebViewActivity page = Robolectric.buildActivity(InnerWebViewActivity.class, intent).setup().get();
        assertEquals("车友俱乐部", ((TextView) page.findViewById(R.id.title_tv2)).getText().toString());
        // The bridge is the object the page added under the JavaScript name "webview".
        InnerJsCallBack bridge = (InnerJsCallBack) shadowOf(page.mWebView).getJavascriptInterface("webview");
        assertTrue(bridge.isNetWorkConnected());
        bridge.finish();
        // Runs anything the bridge posted to the main looper before checking that the page is
        // finishing.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.isFinishing());
    }

    @Test
    public void pageBridgeGivesTokenAndClosesPage() {
        // The injected account is a proxy whose token is token-a-42; see account().
        Framework.injectAccount(account("A", "token-a-42"));
        AppConfig.switchApiEnv("P"); // 同应用启动时；登录令牌只交给本应用 H5 站点的页面
        // The host in the message is swapped for AppConfig.URL_H5_BASE, so the page is on the
        // app's H5 site after switchApiEnv.
        CommonWebViewActivity page = openActivityPage(ACTIVITY_MSG.replace("https://m.example.com", AppConfig.URL_H5_BASE));
        BanmaJsCallBack bridge = (BanmaJsCallBack) shadowOf(page.mWebView).getJavascriptInterface("webview");

        // getNativeData returns a JSON object whose tokenA field carries the account token.
        assertEquals("token-a-42", JSON.parseObject(bridge.getNativeData()).getString("tokenA"));
        bridge.finish();
        assertTrue(page.isFinishing());
    }

    @Test
    public void shareIconSharesPageToWeChatWithItsTitleAndLink() throws Exception {
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        wechat.signatures = new Signature[]{new Signature("00")};
        // Registering com.tencent.mm makes the share panel treat WeChat as installed, so its two
        // WeChat cells appear.
        shadowOf(app.getPackageManager()).installPackage(wechat);
        CommonWebViewActivity page = openActivityPage();
        ContextPool.push(page); // 应用里栈顶是 MainActivity（它把自己压入 ContextPool）

        Screens.click(page.shareIcon);
        // The share icon starts ShareActivity; it is built from the intent the application
        // recorded.
        ShareActivity sheet = Robolectric.buildActivity(ShareActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        // QQ、微博、钉钉、支付宝未安装（替身 SDK），面板只列微信好友、朋友圈、复制链接、短信
        List<Integer> types = new ArrayList<>();
        for (int i = 0; i < sheet.shareData.size(); i++) types.add(sheet.shareData.get(i).getTypeId());
        // The panel's type ids in order; any other installed share target would lengthen this
        // list.
        assertEquals("[1, 2, 32, 256]", types.toString());

        GridView grid = sheet.findViewById(R.id.share_gridview);
        Screens.waitUntil(() -> grid.getChildCount() > 0);
        Screens.click(grid.getChildAt(0).findViewById(R.id.btn_share)); // 微信好友, the panel's first cell
        // The click left a WeiXinShare as the factory's current product, and its wxApi is replaced
        // before the request is sent. The proxy records the request given to sendReq and answers
        // true to boolean methods, null to the rest.
        WeiXinShare weixin = (WeiXinShare) ShareFactory.getInstance().getShareProduct();
        SendMessageToWX.Req[] sent = new SendMessageToWX.Req[1];
        weixin.wxApi = (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class[]{IWXAPI.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("sendReq")) sent[0] = (SendMessageToWX.Req) args[0];
                    return method.getReturnType() == boolean.class ? true : null;
                });
        // Polls for up to 30 seconds of wall time, idling the main looper every 10 ms, until the
        // request reaches the proxy.
        for (long end = System.currentTimeMillis() + 30_000; sent[0] == null && System.currentTimeMillis() < end; ) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(sent[0]);
        // The friend cell sends to the chat scene, with the page's title and URL carried into the
        // message.
        assertEquals(SendMessageToWX.Req.WXSceneSession, sent[0].scene);
        assertEquals("春季保养节", sent[0].message.title);
        assertEquals("https://m.example.com/spring", ((WXWebpageObject) sent[0].message.mediaObject).webpageUrl);
    }

    /** 封面图正好 100x100（不用缩放）时，网页照样分享到微信，带缩略图 */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void webPageWithA100PixelCoverIsSharedToWeChat() throws Exception {
        // A 100x100 PNG is written to the cache directory; native graphics mode makes compress and
        // later decoding work on real pixels.
        File cover = new File(app.getCacheDir(), "cover.png");
        try (FileOutputStream out = new FileOutputStream(cover)) {
            Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        WeiXinShare weixin = new WeiXinShare(app, SendMessageToWX.Req.WXSceneSession);
        SendMessageToWX.Req[] sent = new SendMessageToWX.Req[1];
        weixin.wxApi = (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class[]{IWXAPI.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("sendReq")) sent[0] = (SendMessageToWX.Req) args[0];
                    return method.getReturnType() == boolean.class ? true : null;
                });
        // shareWeb returns true when it accepts the tag; the cover file given by setLoaclPath
        // becomes the thumbnail.
        assertTrue(weixin.shareWeb(new ViewTag(1).setTitle("春季保养节")
                .setUrl("https://m.example.com/spring").setLoaclPath(cover.getPath())));
        for (long end = System.currentTimeMillis() + 30_000; sent[0] == null && System.currentTimeMillis() < end; ) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(sent[0]);
        assertEquals("https://m.example.com/spring", ((WXWebpageObject) sent[0].message.mediaObject).webpageUrl);
        // A non-empty thumbData shows the cover was turned into a thumbnail even though no scaling
        // was needed.
        assertTrue(sent[0].message.thumbData.length > 0);
    }

    @Test
    public void weChatAnswerReachesTheShareListener() {
        // Holds the platform id passed to onSuccess; it stays 0 if the listener is never called.
        int[] done = new int[1];
        ShareUtil.getInstance().setShareListener(new OnShareListener() {
            @Override public void onSuccess(int platform) { done[0] = platform; }
            @Override public void onGotoShare(int platform, ViewTag tag) { }
        });
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        entry.onResp(resp); // 微信 SDK 把回执交给 onResp
        // An ERR_OK answer reaches onSuccess with 1, the first type id the share panel lists, and
        // the entry screen finishes.
        assertEquals(1, done[0]);
        assertTrue(entry.isFinishing());
    }

    @Test
    public void authManagerLinkReportsItsJump() {
        String[] result = new String[1];
        // This route answers through the callback; "OK" means a target was found for the link.
        Router.route("zxq://ui/activityJump", new WebData("banma://pcenter/authmanager").toJsonString(), r -> result[0] = r);
        assertEquals("OK", result[0]);
        // The authmanager link starts this activity by class name.
        assertEquals("com.cyderen.sdk.authoritymanager.ui.BMAuthorizationManagerActivity",
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void unknownTargetsFallBack() {
        String[] result = new String[1];
        Router.route("zxq://ui/activityJump", new WebData("banma://nowhere/page").toJsonString(), r -> result[0] = r);
        // A link with no known target answers "no_match".
        assertEquals("no_match", result[0]);

        // 消息里没有活动页地址：不打开页面
        Router.route("zxq://web/activity", "{\"msg_title\":\"无链接\"}");
        // Without activity_web_url the route starts no activity.
        assertNull(shadowOf(app).getNextStartedActivity());

        // 网页地址交给应用内浏览器打开
        Router.route("zxq://ui/activityJump", new WebData("https://m.example.com/a", "活动", true).toJsonString(), r -> result[0] = r);
        // A plain https link is answered "OK" and opened in CommonWebViewActivity.
        assertEquals("OK", result[0]);
        assertEquals(CommonWebViewActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /** 网页选图时拍照：相机拿到应用 FileProvider 的地址，照片经它写入，网页收到这张照片 */
    @Test
    public void cameraPictureForThePageGoesThroughTheFileProvider() throws Exception {
        CommonWebViewActivity page = openActivityPage();
        // Filled by the chooser's callback with the uris the page receives.
        Uri[][] got = new Uri[1][];
        // Asks for images with capture enabled, so the chooser carries a camera intent among its
        // initial intents.
        shadowOf(page.mWebView).getWebChromeClient().onShowFileChooser(page.mWebView, uris -> got[0] = uris,
                new WebChromeClient.FileChooserParams() {
                    @Override public int getMode() { return MODE_OPEN; }
                    @Override public String[] getAcceptTypes() { return new String[]{"image/*"}; }
                    @Override public boolean isCaptureEnabled() { return true; }
                    @Override public CharSequence getTitle() { return null; }
                    @Override public String getFilenameHint() { return null; }
                    @Override public Intent createIntent() { return null; }
                });
        // The chooser is started for a result, which the page receives later through
        // receiveResult.
        Intent chooser = shadowOf(page).getNextStartedActivityForResult().intent;
        Uri output = ((Intent) chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)[0])
                .getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The camera output uri must use the app's FileProvider authority.
        assertEquals("content://org.calderel.teleri.fileProvider", output.getScheme() + "://" + output.getAuthority());
        // Writing through the content resolver stands in for the camera saving its picture to that
        // uri.
        try (OutputStream camera = app.getContentResolver().openOutputStream(output)) {
            camera.write(new byte[]{1, 2, 3});
        }
        // The result comes back with null data, so the page must take the uri it gave as
        // EXTRA_OUTPUT.
        shadowOf(page).receiveResult(chooser, Activity.RESULT_OK, null);
        assertEquals(output, got[0][0]);
    }

    /**
     * Builds an Account as a dynamic proxy: a token, a platform, logged in, id 42; other methods
     * return null when void and an empty string otherwise.
     */
    private static Account account(String platform, String token) {
        return (Account) Proxy.newProxyInstance(Account.class.getClassLoader(), new Class[]{Account.class},
                (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "getToken": return token;
                        case "getPlatform": return platform;
                        case "isLogin": return true;
                        case "getId": return 42L;
                        default: return method.getReturnType() == void.class ? null : "";
                    }
                });
    }
}
