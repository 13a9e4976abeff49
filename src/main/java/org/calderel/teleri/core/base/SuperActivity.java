/*
 * Base activity whose onCreate and onDestroy each pass through an around advice before the real
 * body runs. When Framework.isSplashed() is false and ignoreRestoreAspect() returns false, the
 * advice runs only the platform lifecycle by reflection; creation also finishes the activity and,
 * for MainActivity, starts the splash screen. The real onCreate pushes the activity onto
 * ContextPool, calls the platform onCreate, requests a window feature and locks portrait. The real
 * onDestroy disposes the subscriptions, calls the platform onDestroy and pops ContextPool. The
 * class also pins font scale to 1.0 and offers status bar helpers.
 */
package org.calderel.teleri.core.base;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.j2c.enhance.SoLoad295726598;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.calderel.teleri.core.Framework;
import org.calderel.teleri.core.annotation.NotProguard;
import org.calderel.teleri.core.aop.DebugLogAspect;
import org.calderel.teleri.core.aop.RestoreAspect;
import org.calderel.teleri.core.utils.LogUtils;

@NotProguard
public class SuperActivity extends FragmentActivity {
    public static JoinPoint.StaticPart ajc$tjp_0 = null;
    public static JoinPoint.StaticPart ajc$tjp_1 = null;
    /**
     * On the normal destroy path this is disposed before the platform onDestroy, and anything
     * added to it afterwards is disposed immediately. On the not-splashed path it is left as it
     * is.
     */
    public CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    /**
     * A single disposable that is disposed on destroy only when it is non-null and not already
     * disposed.
     */
    public Disposable mDisposable;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", SuperActivity.class);
        ajc$preClinit();
    }

    /**
     * Builds the static join point descriptions: ajc$tjp_0 for onDestroy and ajc$tjp_1 for
     * onCreate. The static initializer runs this so both are set before any instance builds a join
     * point from them.
     */
    public static void ajc$preClinit() {
        Factory factory = new Factory("SuperActivity.java", SuperActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onDestroy", "org.calderel.teleri.core.base.SuperActivity", "", "", "", "void"),
                35);
        ajc$tjp_1 = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate", "org.calderel.teleri.core.base.SuperActivity", "android.os.Bundle",
                        "savedInstanceState", "", "void"), 45);
    }

    public static final void onCreate_aroundBody3$advice(SuperActivity activity, Bundle savedInstanceState,
            JoinPoint joinPoint, RestoreAspect aspect, ProceedingJoinPoint proceedingJoinPoint, Bundle bundle) {
        try {
            // The target is the same object as activity. Here savedInstanceState and bundle carry
            // the same value, because onCreate passes it twice.
            SuperActivity target = (SuperActivity) proceedingJoinPoint.getThis();
            LogUtils.i("fff", "aop activity=" + target.getPackageName());
            // Before the splash has run, the activity is finished at once; the main activity relaunches the splash screen.
            if (!target.getClass().getName().contains("JWrapperActivity") && !Framework.isSplashed()
                    && !target.ignoreRestoreAspect()) {
                // superCreate is looked up on the runtime class, so a subclass override of it
                // would run instead. finish() comes after it because the platform onCreate must
                // have run first.
                proceedingJoinPoint.getThis().getClass().getMethod("superCreate", Bundle.class).invoke(target, bundle);
                target.finish();
                if ("org.calderel.teleri.MainActivity".equals(target.getClass().getName())) {
                    Intent intent = new Intent();
                    // Intent.FLAG_ACTIVITY_NEW_TASK
                    intent.addFlags(268435456);
                    intent.setClassName("org.calderel.teleri", "org.calderel.teleri.activity.SplashActivity");
                    target.startActivity(intent);
                }
                return;
            }
            // Normal path. The proceeding join point is passed on, and DebugLogAspect reads the
            // activity from it through getThis.
            onCreate_aroundBody2(activity, savedInstanceState, proceedingJoinPoint);
        } catch (Throwable thrown) {
            // Any failure, including reflection exceptions, is rethrown unchanged without being
            // wrapped.
            throw rethrow$(thrown);
        }
    }

    /**
     * The finally block makes the ContextPool pop happen even if disposing or the platform
     * onDestroy throws, so destroyed activities do not stay on the stack.
     */
    public static final void onDestroy_aroundBody0(SuperActivity activity, JoinPoint joinPoint) {
        try {
            activity.mCompositeDisposable.dispose();
            if (activity.mDisposable != null && !activity.mDisposable.isDisposed()) {
                activity.mDisposable.dispose();
            }
            activity.super$onDestroy();
        } finally {
            DebugLogAspect.aspectOf().afterActivityOnDestroy(joinPoint);
        }
    }

    public static final void onCreate_aroundBody2(SuperActivity activity, Bundle savedInstanceState, JoinPoint joinPoint) {
        DebugLogAspect.aspectOf().beforeActivityOnCreate(joinPoint);
        // The push onto ContextPool happens before the platform onCreate. requestWindowFeature
        // runs after it but before any subclass sets content, because a window feature cannot be
        // requested once content has been added.
        activity.super$onCreate(savedInstanceState);
        activity.requestWindowFeature(1);
        activity.fixedOrientation(activity);
    }

    public static final void onDestroy_aroundBody1$advice(SuperActivity activity, JoinPoint joinPoint,
            RestoreAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
        try {
            SuperActivity target = (SuperActivity) proceedingJoinPoint.getThis();
            // Without a splash, only the platform onDestroy runs. The subscriptions are not
            // disposed and ContextPool is not popped, which matches creation on this path, where
            // nothing was pushed.
            if (!Framework.isSplashed() && !target.ignoreRestoreAspect()) {
                proceedingJoinPoint.getThis().getClass().getMethod("superDestroy").invoke(target);
                return;
            }
            onDestroy_aroundBody0(activity, proceedingJoinPoint);
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * method for super.onDestroy in the aspect.
     */
    public void superDestroy() {
        super$onDestroy();
    }

    /**
     * Only IllegalStateException is caught. It is logged as a warning, and the activity keeps
     * whatever orientation it already has.
     */
    private void fixedOrientation(Activity activity) {
        // 只支持竖屏；Android 8.0 的透明页面设置方向会抛异常
        try {
            activity.setRequestedOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } catch (IllegalStateException e) {
            LogUtils.w("SuperActivity", e.toString());
        }
    }

    /**
     * Pairs this call with ajc$tjp_0 and hands it to the advice with the RestoreAspect singleton.
     * If that singleton failed to initialize, aspectOf throws and so does onDestroy.
     */
    @Override
    public void onDestroy() {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this);
        onDestroy_aroundBody1$advice(this, joinPoint, RestoreAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    /**
     * Whenever fontScale differs from 1.0, the configuration of the returned Resources is updated
     * in place. For example, with a system scale of 1.3, sp-sized text renders as if the scale
     * were 1.0.
     */
    @Override
    public Resources getResources() {
        // 字体大小不随系统设置变化
        Resources res = super.getResources();
        if (res.getConfiguration().fontScale != 1.0f) {
            android.content.res.Configuration config = new android.content.res.Configuration(res.getConfiguration());
            config.fontScale = 1.0f;
            res.updateConfiguration(config, res.getDisplayMetrics());
        }
        return res;
    }

    /**
     * setStatusBarColor only takes effect when the window draws system bar backgrounds and the
     * translucent status flag is cleared, hence the two flag changes first. These calls need API
     * 21.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void setTransparentStatusBar() {
        getWindow().clearFlags(android.view.WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(android.graphics.Color.TRANSPARENT);
    }

    /**
     * aop before the {@link Activity#onCreate(Bundle)}.
     */
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // Same routing as onDestroy, using ajc$tjp_1. savedInstanceState is passed both as the
        // call argument and as the advice's bundle.
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_1, this, this, savedInstanceState);
        onCreate_aroundBody3$advice(this, savedInstanceState, joinPoint, RestoreAspect.aspectOf(), (ProceedingJoinPoint) joinPoint, savedInstanceState);
    }

    /**
     * aop around the {@link Activity#onCreate(Bundle)}.
     */
    public void superCreate(Bundle savedInstanceState) {
        super$onCreate(savedInstanceState);
    }

    /*
     * Activity set full screen and transparent status bar
     */
    public void setFullScreenAndTransparentStatusBar() {
        setFullScreenAndTransparentStatusBar(false);
    }

    /*
     * Activity set full screen and transparent status bar,isActionBar is show actionBar
     */
    public void setFullScreenAndTransparentStatusBar(final boolean isActionBar) {
        // 内容延伸到状态栏下，状态栏透明
        int flags = android.view.View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | android.view.View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        getWindow().getDecorView().setSystemUiVisibility(flags);
        setTransparentStatusBar();
        // The platform action bar is hidden only when isActionBar is false and getActionBar()
        // returns one.
        if (!isActionBar && getActionBar() != null) {
            getActionBar().hide();
        }
    }

    /**
     * Lets the activity opt out of the restore aspect, which otherwise
     * finishes it when the app has not been splashed yet.
     *
     * @return true to skip the restore aspect
     */
    public boolean ignoreRestoreAspect() {
        // Overrides must stay public and return a boolean: the advice calls this directly, and
        // RestoreAspect.ignore finds it by reflection.
        return false;
    }

    /**
     * The unchecked cast to the type parameter lets any Throwable, including checked ones, escape
     * methods that declare no throws clause. Its return type lets callers write "throw
     * rethrow$(e)", although it never returns.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * This private bridge lets the static advice methods reach the platform onDestroy. The public
     * superDestroy and superCreate are the versions found by reflection.
     */
    private void super$onDestroy() {
        super.onDestroy();
    }

    private void super$onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
