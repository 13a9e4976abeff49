/*
 * Web screen that loads the page at AppConfig.URL_H5_DRIVINGBEHAVIOR plus "jsxw?app=1" with a
 * JavaScript bridge attached. onCreate does not do its set-up directly. It builds a JoinPoint,
 * packs itself, the bundle and that point into a DrivingBehaviorOnCreateClosure, and passes the
 * closure to RestoreAspect.doCreate. When the closure runs, onCreateAround logs through
 * DebugLogAspect, calls the base onCreate, sets a transparent status bar and calls initData.
 * initData registers the bridge, then loads the page, or shows the error view when there is no
 * network.
 */
package org.calderel.teleri.drivingbehavior;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.calderel.teleri.core.AppConfig;
import org.calderel.teleri.core.aop.DebugLogAspect;
import org.calderel.teleri.core.aop.RestoreAspect;
import org.calderel.teleri.core.utils.LogUtils;
import org.calderel.teleri.core.utils.NetUtil;
import org.calderel.teleri.ui.web.BaseWebActivity;

public class DrivingBehaviorWebActivity extends BaseWebActivity {

    public static JoinPoint.StaticPart onCreateStaticPart;

    static {
        // Built once when the class loads, so every onCreate reuses the same static description of
        // that method.
        initStaticParts();
    }

    public static void initStaticParts() {
        Factory factory = new Factory("DrivingBehaviorWebActivity.java", DrivingBehaviorWebActivity.class);
        onCreateStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onCreate", "org.calderel.teleri.drivingbehavior.DrivingBehaviorWebActivity",
                        "android.os.Bundle", "savedInstanceState", "", "void"), 49);
    }

    // Body of onCreate, run by RestoreAspect through DrivingBehaviorOnCreateClosure
    public static final void onCreateAround(DrivingBehaviorWebActivity activity, Bundle bundle, JoinPoint point) {
        DebugLogAspect.aspectOf().beforeActivityOnCreate(point);
        activity.superOnCreate(bundle);
        activity.setTransparentStatusBar();
        activity.initData();
    }

    @Override
    public void onCreate(Bundle bundle) {
        try {
            JoinPoint point = Factory.makeJP(onCreateStaticPart, this, this, bundle);
            RestoreAspect aspect = RestoreAspect.aspectOf();
            Object[] state = {this, bundle, point};
            aspect.doCreate(new DrivingBehaviorOnCreateClosure(state).linkClosureAndJoinPoint(69648), bundle);
        } catch (Throwable thrown) {
            // The unchecked cast in rethrow lets a checked Throwable leave onCreate without a
            // throws clause; its RuntimeException return type only lets the call follow throw.
            throw rethrow(thrown);
        }
    }

    @Override
    public void initData() {
        // Registered before loadUrl, so the interface is present for the page being loaded.
        mWebView.addJavascriptInterface(new DrivingBehaviorJsCallBack(this, mWebView, shareIcon), DrivingBehaviorJsCallBack.JS_CALLBACK_NAME);
        mUrlString = AppConfig.URL_H5_DRIVINGBEHAVIOR + "jsxw?app=1";
        LogUtils.i("mUrlString : " + mUrlString);
        loadData();
    }

    public final void loadData() {
        if (NetUtil.isNetWorkConnected()) {
            mWebView.loadUrl(mUrlString);
        } else {
            showErrorView();
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Lets the static onCreateAround reach BaseWebActivity.onCreate, which a static method cannot
     * call through super.
     */
    private void superOnCreate(Bundle bundle) {
        super.onCreate(bundle);
    }
}
