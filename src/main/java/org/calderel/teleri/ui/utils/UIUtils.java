/*
 * Static UI helpers built around ContextPool. getContext picks the page to use, and resources,
 * sizes and background checks resolve through it, falling back to the Application. sHandler on the
 * main Looper backs runOnUiThread and postDelayed, which ToastUtil and UI use to move work to the
 * UI thread. The status bar and transparency helpers act directly on a given Activity or
 * ImageView.
 */
package org.calderel.teleri.ui.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.StatFs;
import android.os.Vibrator;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import java.util.List;

import org.calderel.teleri.core.utils.ContextPool;

/**
 * 界面常用工具：尺寸换算、资源、主线程、Toast、前后台判断
 */
public class UIUtils {

    public static final Handler sHandler = new Handler(Looper.getMainLooper());

    /** 登录流程中打开的页面，登录完成后一起关闭 */
    public static final ActivityStackManager loginActivityStackManager = new ActivityStackManager();

    /** 在前面的页面（ContextPool 中最上面未在关闭的一个），没有时为 Application */
    public static Context getContext() {
        // Walks the stack from the top, stopping before index 0, and returns the first entry that
        // is not a finishing Activity; non-Activity contexts qualify as they are.
        for (int i = ContextPool.stack.size() - 1; i > 0; i--) {
            Context top = ContextPool.stack.get(i);
            if (!(top instanceof Activity) || !((Activity) top).isFinishing()) {
                return top;
            }
        }
        return ContextPool.getApplication();
    }

    public static Resources getResources() {
        return getContext().getResources();
    }

    public static String getString(int resId) {
        return getResources().getString(resId);
    }

    public static int getColor(int resId) {
        return getResources().getColor(resId);
    }

    public static String getPackageName() {
        return getContext().getPackageName();
    }

    public static int dip2px(float dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel: at density 2.75, 10dp gives 27.5
        // + 0.5 = 28px.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int sp2px(float sp) {
        return (int) (sp * getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    public static int getScreenWidth() {
        return getResources().getDisplayMetrics().widthPixels;
    }

    public static int getStatusHeight() {
        int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Returns 0 when the system dimension cannot be found.
        return id > 0 ? getResources().getDimensionPixelSize(id) : 0;
    }

    public static void shortToast(String msg) {
        AppUtils.showToast(msg);
    }

    public static void shortToast(int resId) {
        AppUtils.showToast(getString(resId));
    }

    public static void longToast(String msg) {
        AppUtils.showToastLong(msg);
    }

    public static void longToast(int resId) {
        AppUtils.showToastLong(getString(resId));
    }

    public static void runOnUiThread(Runnable r) {
        // Runs inline when already on the main thread, so callers cannot count on it running
        // later; otherwise it is queued on sHandler.
        if (Looper.myLooper() == Looper.getMainLooper()) r.run();
        else sHandler.post(r);
    }

    public static void postDelayed(Runnable r, long delayMillis) {
        // Always queued, even when called from the main thread.
        sHandler.postDelayed(r, delayMillis);
    }

    public static void startActivity(Context context, Class<?> cls) {
        Intent intent = new Intent(context, cls);
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a non-Activity
        // context.
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void vibrate() {
        Vibrator vibrator = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) vibrator.vibrate(200);
    }

    public static long getFreeSpaceSize() {
        // Returns the free bytes available to the app on the data partition.
        return new StatFs(Environment.getDataDirectory().getPath()).getAvailableBytes();
    }

    /** 栈顶页面的类名 */
    public static String getCurrentActivityName() {
        Context top = ContextPool.peek();
        return top instanceof Activity ? top.getClass().getName() : "";
    }

    /** 指定页面是否在最前 */
    public static boolean isForeground(Context context, String className) {
        // Only compares the class name of the given context; it does not ask the system.
        return context != null && context.getClass().getName().equals(className);
    }

    /** 本应用是否已不在前台 */
    public static boolean isApplicationBroughtToBackground() {
        ActivityManager am = (ActivityManager) getContext().getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        // Without a process list, the app counts as backgrounded when the top of ContextPool is
        // not an Activity.
        if (processes == null) return !(ContextPool.peek() instanceof Activity);
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            if (info.processName.equals(getPackageName())) {
                // Any importance other than IMPORTANCE_FOREGROUND counts as background, and a list
                // without this package's process also returns true.
                return info.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return true;
    }

    public static boolean isBackground() {
        return isApplicationBroughtToBackground();
    }

    /** 沉浸式状态栏：状态栏透明，placeView 占出状态栏高度并取 color */
    public static void setImmersiveStatusBar(Activity activity, boolean lightBar, int color, View placeView) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().setStatusBarColor(android.graphics.Color.TRANSPARENT);
        // LAYOUT_FULLSCREEN lets content draw under the transparent status bar; LIGHT_STATUS_BAR
        // switches the bar's icons to dark.
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (lightBar) flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        activity.getWindow().getDecorView().setSystemUiVisibility(flags);
        if (placeView != null) {
            ViewGroup.LayoutParams lp = placeView.getLayoutParams();
            if (lp != null) {
                // The height is applied only when placeView already has layout params; a view
                // without them still gets the color.
                lp.height = getStatusHeight();
                placeView.setLayoutParams(lp);
            }
            placeView.setBackgroundColor(color);
        }
    }

    /**
     * 图片透明背景所占高度的比例：从 direction 一侧（0 底部，1 顶部）逐行扫描，
     * 不透明像素不超过 ignoreDp 的行算作透明
     */
    public static void getAlphaBgHeight(View view, AlphaOptions options, OnParamsBackListener listener) {
        if (!(view instanceof ImageView) || listener == null) return;
        Drawable drawable = ((ImageView) view).getDrawable();
        if (!(drawable instanceof BitmapDrawable)) return;
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        if (bitmap == null || bitmap.getHeight() == 0) return;
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        // ignoreDp becomes a pixel-count threshold: a row with that many or fewer non-transparent
        // pixels still counts as empty.
        int ignore = dip2px(options.getIgnoreDp());
        int[] row = new int[w];
        int rows = 0;
        for (int i = 0; i < h; i++) {
            // Direction 0 scans from the bottom row up; any other value scans from the top.
            int y = options.getDirection() == 0 ? h - 1 - i : i;
            bitmap.getPixels(row, 0, w, 0, y, w, 1);
            int opaque = 0;
            for (int p : row) {
                // Any alpha above zero counts as opaque, even a nearly transparent pixel.
                if ((p >>> 24) != 0) opaque++;
            }
            if (opaque > ignore) break;
            rows++;
        }
        // Rows are counted up to the first row over the threshold: with h = 100 and 30 qualifying
        // rows from the bottom, the listener gets 0.3. The call is synchronous and is skipped when
        // the view holds no usable bitmap.
        listener.onBack((double) rows / h);
    }

    /**
     * Scan settings for getAlphaBgHeight; both fields default to zero, which means scan from the
     * bottom with no tolerance.
     */
    public static class AlphaOptions {
        public int direction;
        public float ignoreDp;

        public int getDirection() {
            return direction;
        }

        public void setDirection(int direction) {
            this.direction = direction;
        }

        public float getIgnoreDp() {
            return ignoreDp;
        }

        public void setIgnoreDp(float ignoreDp) {
            this.ignoreDp = ignoreDp;
        }
    }

    /**
     * Receives the transparent share of the image height, from 0.0 to 1.0.
     */
    public interface OnParamsBackListener {
        void onBack(double ratio);
    }
}
