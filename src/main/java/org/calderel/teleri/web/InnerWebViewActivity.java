/*
 * In-app web page on the "/main/innerwebview" route. Its onCreate body runs through
 * RestoreAspect's closure. It calls the superclass onCreate, makes the status bar transparent,
 * registers InnerJsCallBack under "webview" and calls initData. initData reads a JSON "webdata"
 * extra into the page fields, sets the title and loads the URL when the network is up.
 */
package org.calderel.teleri.web;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;

import com.alibaba.android.arouter.facade.annotation.Route;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.calderel.teleri.core.aop.DebugLogAspect;
import org.calderel.teleri.core.aop.RestoreAspect;
import org.calderel.teleri.core.utils.Json;
import org.calderel.teleri.core.utils.LogUtils;
import org.calderel.teleri.core.webview.WebData;
import org.calderel.teleri.ui.utils.NetUtilUI;
import org.calderel.teleri.ui.web.BaseWebActivity;
import org.calderel.teleri.web.js.InnerJsCallBack;

@Route(path = "/main/innerwebview")
public class InnerWebViewActivity extends BaseWebActivity {
    public static JoinPoint.StaticPart ajc$tjp_0 = null;

    static {
        ajc$preClinit();
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("InnerWebViewActivity.java", InnerWebViewActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onCreate", "org.calderel.teleri.web.InnerWebViewActivity", "android.os.Bundle",
                        "savedInstanceState", "", "void"), 29);
    }

    public static final void onCreate_aroundBody0(InnerWebViewActivity activity, Bundle savedInstanceState, JoinPoint point) {
        DebugLogAspect.aspectOf().beforeActivityOnCreate(point);
        activity.super$onCreate(savedInstanceState);
        activity.setTransparentStatusBar();
        WebView mWebView = activity.mWebView;
        // On Android, registering an object under a name already in use on this WebView replaces
        // the earlier one, so this InnerJsCallBack takes over the "webview" name.
        mWebView.addJavascriptInterface(new InnerJsCallBack(activity, mWebView), "webview");
        activity.initData();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, savedInstanceState);
            RestoreAspect aspect = RestoreAspect.aspectOf();
            Object[] args = {this, savedInstanceState, point};
            aspect.doCreate(new InnerWebViewActivity$AjcClosure1(args).linkClosureAndJoinPoint(69648), savedInstanceState);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * 解析intent中的webdata数据
     */
    @Override
    public void initData() {
        // The superclass setup runs first; the fields below are then set from the extra.
        super.initData();
        String webData = getIntent().getStringExtra("webdata");
        // With no "webdata" extra nothing more happens: no title, no load and no error view.
        if (!TextUtils.isEmpty(webData)) {
            WebData data = Json.from(webData, WebData.class);
            mAppId = data.getAppid();
            mPageId = data.getPageid();
            mModule = data.getModule();
            setPageName(mModule);
            mUrlString = data.getUrl();
            LogUtils.d("BMBaseWebActivity", "mUrlString=" + mUrlString);
            mTitleString = data.getTitle();
            // A non-empty title sets isFixedTitle; an empty one leaves the flag as it was, and
            // setTitle2 still receives it.
            if (!TextUtils.isEmpty(mTitleString)) {
                isFixedTitle = true;
            }
            setTitle2(mTitleString);
            // Offline shows the error view; online with an empty URL loads nothing and shows no
            // error.
            if (NetUtilUI.isNetworkConnectedAndShowToast(false)) {
                if (!TextUtils.isEmpty(mUrlString)) {
                    mWebView.loadUrl(mUrlString);
                }
            } else {
                showErrorView();
            }
        }
    }

    /**
     * Rethrows any Throwable unchanged, checked ones included, through an unchecked cast to T.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private void super$onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
