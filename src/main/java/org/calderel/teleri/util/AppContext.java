/*
 * Static helpers for screens: the application context and strings, screen launching with a
 * slide-in animation, a main-thread Handler, unit conversion, toasts and a filter for text fields.
 * Most methods forward to ContextPool, AppUtils or UIUtils. Several names are aliases of one call,
 * such as start, launch and open for startActivity. namedActivities is the one instance field,
 * reached through instance.
 */
package org.calderel.teleri.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.InputFilter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.calderel.teleri.R;
import org.calderel.teleri.core.utils.ContextPool;
import org.calderel.teleri.ui.utils.AppUtils;
import org.calderel.teleri.ui.utils.UIUtils;

/**
 * 旧版界面的应用上下文入口：取 Context、打开界面、切换动画、输入过滤
 */
public class AppContext {
    /**
     * The single instance, needed only for namedActivities, getActivity and finishAll.
     */
    public static final AppContext instance = new AppContext();
    public static final ActivityTransition transition = new ActivityTransition();
    /** 旧版界面的活动列表（与 ActivityCollector 同一个） */
    public static final List<Activity> activityStack = ActivityCollector.activities;
    /** 按名字登记的界面，供别的界面关闭它 */
    public final Map<String, Activity> namedActivities = new HashMap<>();
    /**
     * Bound to the main looper, so posted runnables run on the UI thread.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** 只放行可见的 ASCII 字符（去掉空格、中文和表情） */
    public static final InputFilter inputFilter = (source, start, end, dest, dstart, dend) -> {
        StringBuilder sb = new StringBuilder();
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            // Keeps codes 33 to 126. Space, control characters, DEL and every non-ASCII char,
            // including each half of an emoji's surrogate pair, are dropped.
            if (c > ' ' && c < 127) sb.append(c);
        }
        // Returning null accepts the input as typed; otherwise the filtered text replaces it, e.g.
        // "a b" becomes "ab".
        return sb.length() == end - start ? null : sb;
    };

    public static Context getContext() {
        return ContextPool.getApplication();
    }

    public static void startActivity(Activity from, Class<?> to) {
        from.startActivity(new Intent(from, to));
        // The transition is set right after startActivity, where it takes effect; an exit
        // animation of 0 means none.
        ActivityTransition.enter(from);
    }

    public static void start(Activity from, Class<?> to) {
        startActivity(from, to);
    }

    public static void launch(Activity from, Class<?> to) {
        startActivity(from, to);
    }

    public static void open(Activity from, Class<?> to) {
        startActivity(from, to);
    }

    public static String getAppName() {
        // Reads the application's label as loaded by the package manager.
        return getContext().getApplicationInfo().loadLabel(getContext().getPackageManager()).toString();
    }

    public static void showToast(String msg) {
        AppUtils.showToast(msg);
    }

    public static void showToast(int resId) {
        AppUtils.showToast(resId);
    }

    public static void showToastById(int resId) {
        showToast(resId);
    }

    public static void postDelayed(Runnable r, long delayMillis) {
        mainHandler.postDelayed(r, delayMillis);
    }

    public Activity getActivity(String name) {
        // Returns null for a name that was never registered.
        return namedActivities.get(name);
    }

    /** 登录流程中打开的界面全部关闭 */
    public void finishAll() {
        ActivityTransition.finishAll();
    }

    public static class ActivityTransition {
        public static void enter(Activity activity) {
            activity.overridePendingTransition(R.anim.slide_in_from_right, 0);
        }

        public static void apply(Activity activity) {
            enter(activity);
        }

        public static void finishAll() {
            UIUtils.loginActivityStackManager.finishAll();
        }
    }

    // 门店、预约、导航等旧版界面用到的
    public static Context getInstance() {
        // Returns the application Context, not the AppContext instance.
        return getContext();
    }

    public static String getString(int resId) {
        return getContext().getString(resId);
    }

    /** 调起第三方地图时带上的来源标识 */
    public static String getChannel() {
        // The package name serves as the source id.
        return getContext().getPackageName();
    }

    public static Handler getHandler() {
        return mainHandler;
    }

    // ---- the older photo page's share panel ----
    public static int dpToPx(int dp) {
        // Rounds to the nearest pixel: 10dp at density 2.75 gives 27.5, which rounds to 28.
        return Math.round(dp * getContext().getResources().getDisplayMetrics().density);
    }

    public static float pxToSp(int px) {
        // Divides by scaledDensity, so the user's font scale is included.
        return px / getContext().getResources().getDisplayMetrics().scaledDensity;
    }

    // ---- the older push receiver (CMNSBroadcastReceiver)

    /** the app is no longer in the foreground */
    public static boolean isBackground() {
        return UIUtils.isBackground();
    }
}
