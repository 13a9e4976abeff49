/*
 * Serves as the JavaScript bridge a web page calls into. It hands the page login tokens, account,
 * vehicle, display and security values as a JSON string, closes the hosting activity, toggles a
 * title view, opens the share panel through the router and starts a no-password payment signing
 * flow. Both data methods first check the inherited isAppPage and return "{}" when it fails. The
 * Context given at construction decides what takes effect: finish needs an Activity, pageUrl needs
 * a BaseWebActivity, and signing falls back to ContextPool.peek() when it is null. UI work is
 * moved to the main thread because bridge methods are invoked on a WebView background thread.
 */
package org.calderel.teleri.ui.web;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.webkit.JavascriptInterface;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cyderen.sdk.core.net.exception.ApiException;
import com.cyderen.sdk.nosecretpay.BMNoSecretConstant;
import com.cyderen.sdk.nosecretpay.bean.BMNoSecretPayOrderSignResult;
import com.cyderen.sdk.nosecretpay.listener.NoSecretPayOrderSignListener;
import com.cyderen.sdk.nosecretpay.service.PaySignHelper;
import com.cyderen.sdk.nosecretpay.service.SGResponse;
import com.j2c.enhance.SoLoad295726598;

import org.calderel.teleri.core.Framework;
import org.calderel.teleri.core.model.Account;
import org.calderel.teleri.core.model.ShareData;
import org.calderel.teleri.core.model.UserManual;
import org.calderel.teleri.core.route.Router;
import org.calderel.teleri.core.security.ISecurityBox;
import org.calderel.teleri.core.utils.ContextPool;
import org.calderel.teleri.core.utils.Json;
import org.calderel.teleri.core.utils.LogUtils;
import org.calderel.teleri.ui.utils.DisplayUtil;
import org.calderel.teleri.ui.utils.UIUtils;
import org.calderel.teleri.core.webview.CommonJsCallBack;

public class BanmaJsCallBack extends CommonJsCallBack {
    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", BanmaJsCallBack.class);
    }

    /**
     * Sets only the share icon; while mContext is null, pageUrl returns null, finish has no effect
     * and signing uses ContextPool.peek().
     */
    public BanmaJsCallBack(View shareIcon) {
        this.shareIcon = shareIcon;
    }

    /**
     * The context should be the hosting activity for finish and pageUrl to act; linView is the
     * view that setTitleVisibility shows or hides.
     */
    public BanmaJsCallBack(Context context, View shareIcon, View linView) {
        mContext = context;
        this.shareIcon = shareIcon;
        this.LinView = linView;
    }

    public BanmaJsCallBack() {
    }

    /**
     * 宿主是网页页面时，取它正在打开的地址
     */
    @Override
    public String pageUrl() {
        return mContext instanceof BaseWebActivity ? ((BaseWebActivity) mContext).mUrlString : null;
    }

    /**
     * 页面取原生数据：登录令牌、车辆、设备和安全参数；只交给本应用的页面，其余页面得到空对象
     */
    @JavascriptInterface
    public String getNativeData() {
        return isAppPage() ? offerCommonNativeData().toJSONString() : "{}";
    }

    /**
     * Builds the payload shared by getNativeData and oilServer. Account "A" supplies tokenA,
     * banmaId and headUrl, account "B" supplies token and oemMobile, and the injected UserManual
     * supplies oemCode and vin, so all three are expected to be non-null here.
     */
    public JSONObject offerCommonNativeData() {
        JSONObject data = new JSONObject();
        Account accountA = Framework.getAccount("A");
        Account accountB = Framework.getAccount("B");
        UserManual manual = Framework.getAccountInject();
        data.put("tokenA", accountA.getToken());
        data.put("token", accountB.getToken());
        data.put("banmaId", accountA.getId());
        data.put("headUrl", accountA.getPhotoUrl());
        data.put("oemMobile", accountB.getMobile());
        data.put("oemCode", manual.getOemCode());
        data.put("vin", manual.getVin());
        // The status bar height is passed through DisplayUtil.px2dip before it reaches the page.
        data.put("statusBarHeight", DisplayUtil.px2dip(DisplayUtil.getStatusBarHeight()));
        data.put("terminalType", "2");
        data.put("appKey", "YOUR_APP_KEY");
        ISecurityBox box = Framework.getSecurityBox();
        // Security fields are added only when a security box is configured; without one the page
        // gets the payload without creditCode, secureTimestamp, clientId and randomValue.
        if (box != null) {
            data.put("creditCode", box.makeCreditCode());
            data.put("secureTimestamp", box.getSecurityTimeStamp());
            data.put("clientId", box.getMobileUuid());
            data.put("randomValue", box.getSecurityRandomValue());
        }
        return data;
    }

    /**
     * 页面要求关闭当前页
     */
    @JavascriptInterface
    public void finish() {
        if (mContext instanceof Activity) {
            Activity activity = (Activity) mContext;
            // Activity.finish is posted to the UI thread because bridge calls arrive on a WebView
            // background thread.
            activity.runOnUiThread(activity::finish);
        }
    }

    @JavascriptInterface
    public void setTitleVisibility(final boolean isShow) {
        LogUtils.i("title_isShow:" + isShow);
        if (LinView != null) {
            // post runs the visibility change on the view's UI thread; without a LinView the
            // request is only logged.
            LinView.post(() -> {
                LinView.setVisibility(isShow ? View.VISIBLE : View.GONE);
            });
        }
    }

    /**
     * 分享斑马指数：描述作标题和内容，经 zxq://share 打开分享面板
     */
    @JavascriptInterface
    public void shareBanmaIndex(String shareDescription, String shareImg, String shareUrl) {
        ShareData data = new ShareData();
        data.setTitle(shareDescription);
        data.setContent(shareDescription);
        data.setHref(shareUrl);
        // A null image becomes an empty string, so thumb is never null when the share data is
        // serialized.
        data.thumb = shareImg == null ? "" : shareImg;
        // Routing is moved to the UI thread since the share panel is opened from a bridge thread.
        UIUtils.runOnUiThread(() -> Router.route("zxq://share", Json.to(data)));
    }

    /**
     * 加油服务页取原生数据：同 getNativeData，另带账号手机号；只交给本应用的页面，其余页面得到空对象
     */
    @JavascriptInterface
    public String oilServer() {
        // Pages that fail isAppPage are turned away before any account data is read.
        if (!isAppPage()) {
            return "{}";
        }
        JSONObject data = offerCommonNativeData();
        // Adds account A's mobile on top of the shared payload, which already carries account B's
        // mobile as oemMobile.
        data.put("mobile", Framework.getAccount("A").getMobile());
        return data.toJSONString();
    }

    /**
     * 加油服务签约免密支付：data 中的 url 为支付宝签约地址，拉起支付宝签约。返回
     * BMNoSecretConstant 的结果码：100 已拉起，101 未安装支付宝，102 无法签约
     */
    @JavascriptInterface
    public int oilServerSignAgreemnet(String data) {
        // Signing needs an Activity, so a context that is not one, including a null from
        // ContextPool.peek(), returns the sign-fail code before data is parsed.
        Context context = mContext != null ? mContext : ContextPool.peek();
        if (!(context instanceof Activity)) {
            return BMNoSecretConstant.BMNoSecretPaySignResultCodeSignFail;
        }
        String url = "";
        // Input without a url key keeps url as an empty string; JSON that makes parseObject throw
        // is logged and returns the sign-fail code.
        try {
            JSONObject json = JSON.parseObject(data);
            if (json != null && json.getString("url") != null) {
                url = json.getString("url");
            }
        } catch (Exception e) {
            LogUtils.w("oilServerSignAgreemnet data:" + data);
            return BMNoSecretConstant.BMNoSecretPaySignResultCodeSignFail;
        }
        // A one-element array lets the anonymous listener write the outcome; it starts as the
        // success type constant and is overwritten with the listener's code or the sign-fail code.
        final int[] result = {BMNoSecretConstant.BMNoSecretPaySignResultTypeSuccess};
        PaySignHelper.getInstance((Activity) context).showSign((Activity) context, new NoSecretPayOrderSignListener() {
            @Override
            public void onResult(BMNoSecretPayOrderSignResult bean) {
                result[0] = bean.getCode();
            }

            @Override
            public void onFailed(ApiException e) {
                result[0] = BMNoSecretConstant.BMNoSecretPaySignResultCodeSignFail;
            }
        }, new SGResponse(url));
        return result[0];
    }
}
