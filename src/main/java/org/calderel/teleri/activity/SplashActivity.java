package org.calderel.teleri.activity;

import android.os.Bundle;
import android.widget.TextView;

import io.reactivex.disposables.Disposable;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.calderel.teleri.R;
import org.calderel.teleri.core.aop.DebugLogAspect;
import org.calderel.teleri.core.aop.RestoreAspect;
import org.calderel.teleri.core.base.SuperActivity;
import org.calderel.teleri.core.utils.LogUtils;
import org.calderel.teleri.ui.utils.DateUtils;

/**
 * 功能描述：App启动页面
 */
public class SplashActivity extends SuperActivity {
    public static JoinPoint.StaticPart ajc$tjp_0 = null;
    public static JoinPoint.StaticPart ajc$tjp_1 = null;

    /**
     * Set in onCreate's body just before initSplashData is called on it.
     */
    public SplashUtil splashUtil;
    /**
     * Disposed and reset to null in onDestroy's body when set.
     */
    public Disposable disposableSecure = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, savedInstanceState);
            RestoreAspect aspect = RestoreAspect.aspectOf();
            Object[] args = {this, savedInstanceState, joinPoint};
            // 69648: AspectJ closure flags
            aspect.doCreate(new SplashActivity$AjcClosure1(args).linkClosureAndJoinPoint(69648), savedInstanceState);
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    public static final void onCreate_aroundBody0(org.calderel.teleri.activity.SplashActivity rcvActi, Bundle savedInstanceState, JoinPoint joinPoint) {
        DebugLogAspect.aspectOf().beforeActivityOnCreate(joinPoint);
        rcvActi.super$onCreate(savedInstanceState);
        LogUtils.w("fff", "fff SplashHandler onCreate");
        // 无标题栏、全屏
        rcvActi.requestWindowFeature(1);
        rcvActi.getWindow().setFlags(1024, 1024);
        rcvActi.getWindow().setBackgroundDrawable(null);
        rcvActi.getWindow().setBackgroundDrawableResource(android.R.color.white);
        // Comes after the window feature request and flags, because the platform throws if a
        // feature is requested once content has been set.
        rcvActi.setContentView(R.layout.activity_splash);
        // 版权
        ((TextView) rcvActi.findViewById(R.id.tv_copyright)).setText(String.format(rcvActi.getString(R.string.copyright), new Object[]{DateUtils.getYear() + " "}));
        // The listener passed in overrides no method, so it adds no behavior of its own.
        rcvActi.splashUtil = new SplashUtil(rcvActi, new SplashUtil.DisposableListener() {
        });
        rcvActi.splashUtil.initSplashData();
    }

    /**
     * Disposes disposableSecure before the framework onDestroy, then clears the field so a repeat
     * call skips it. The finally block runs the debug-log hook even if super.onDestroy throws.
     */
    public static final void onDestroy_aroundBody2(SplashActivity splashActivity, JoinPoint joinPoint) {
        try {
            if (splashActivity.disposableSecure != null) {
                splashActivity.disposableSecure.dispose();
                splashActivity.disposableSecure = null;
            }
            splashActivity.super$onDestroy();
        } finally {
            DebugLogAspect.aspectOf().afterActivityOnDestroy(joinPoint);
        }
    }
    
    static {
        ajc$preClinit();
    }
    
    /**
     * Called from the static initializer, so ajc$tjp_0 and ajc$tjp_1 exist before onCreate or
     * onDestroy builds a join point.
     */
    public static void ajc$preClinit() {
        Factory factory = new Factory("SplashActivity.java", SplashActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onCreate", "org.calderel.teleri.activity.SplashActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 52);
        ajc$tjp_1 = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onDestroy", "org.calderel.teleri.activity.SplashActivity", "", "", "", "void"), 75);
    }

    @Override
    public void onDestroy() {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_1, this, this);
            RestoreAspect aspect = RestoreAspect.aspectOf();
            Object[] args = {this, joinPoint};
            aspect.doDestroy(new SplashActivity$AjcClosure3(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    @Override
    public boolean ignoreRestoreAspect() {
        return true;
    }

    // rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private void super$onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    
    private void super$onDestroy() {
        super.onDestroy();
    }
}
