package org.calderel.teleri.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.runner.notification.RunNotifier;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Shared by the start chain's tests and its tour: waits on the app's background work, reads a
 * screen's visible texts and saves its picture.
 */
public final class Screens {
    private Screens() {
    }

    /** Robolectric, with the tests ignored while ZXQApplication (named by the manifest) waits in pending/. */
    public static class Runner extends RobolectricTestRunner {
        public Runner(Class<?> testClass) throws InitializationError {
            super(testClass);
        }

        @Override
        protected void runChild(FrameworkMethod method, RunNotifier notifier) {
            try {
                Class.forName("org.calderel.teleri.ZXQApplication", false, getClass().getClassLoader());
            } catch (ClassNotFoundException e) {
                notifier.fireTestIgnored(describeChild(method));
                return;
            }
            super.runChild(method, notifier);
        }
    }

    /** Runs the main looper until the condition holds (background threads post back to it). */
    public static void waitUntil(BooleanSupplier done) {
        waitUntil(done, false);
    }

    /** As {@link #waitUntil(BooleanSupplier)}, with the looper's clock moving as the wall clock does, so the app's delayed tasks run. */
    public static void waitWithClock(BooleanSupplier done) {
        waitUntil(done, true);
    }

    private static void waitUntil(BooleanSupplier done, boolean clock) {
        long end = System.currentTimeMillis() + 30_000;
        while (!done.getAsBoolean()) {
            if (clock) {
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            }
            shadowOf(Looper.getMainLooper()).idle();
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The next activity the app starts, waiting for it. */
    public static Intent nextActivity() {
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Skips the calling test while one of the start chain's classes still waits in pending/. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> Class<T> screen(String name) {
        try {
            return (Class<T>) Class.forName(name);
        } catch (ClassNotFoundException e) {
            org.junit.Assume.assumeNoException(name + " still waits in pending/", e);
            return null;
        }
    }

    /** The shown view whose text is the given one (a tab, a button). */
    public static View viewWithText(View root, String text) {
        if (root instanceof TextView && root.isShown() && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = viewWithText(((ViewGroup) root).getChildAt(i), text);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    /**
     * Taps the view as a finger can: it must be shown, have a width and a height and lie inside its
     * window (a scroll container scrolls it into view first, as a user would); else the test fails
     * with the view's id. Moves the clock past the app's double-tap guard before the click.
     */
    public static void click(View v) {
        checkTappable(v);
        freshTap(v.getContext());
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger's tap at the view's centre, through its window (for views whose touch handling matters). */
    public static void touch(View v) {
        touch(v, v.getWidth() / 2f, v.getHeight() / 2f);
    }

    /**
     * A finger's tap at (x, y) of the view: down, then up 50 ms later, sent through its window as the
     * screen sends touches. The view must be tappable ({@link #checkTappable}).
     */
    public static void touch(View v, float x, float y) {
        checkTappable(v);
        freshTap(v.getContext());
        int[] at = new int[2];
        v.getLocationInWindow(at);
        View window = v.getRootView();
        long t = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, at[0] + x, at[1] + y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, at[0] + x, at[1] + y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A user's taps come seconds apart. The app's guards against a double tap (AppUtils, 1 s) and
     * against starting the same screen twice (SimpleBaseActivity, 800 ms) read the wall clock, which
     * a test's quick taps hardly move, so each tap starts them afresh for the screen it is on.
     */
    public static void freshTap(android.content.Context context) {
        org.calderel.teleri.ui.utils.AppUtils.lastClickTime = 0;
        while (context instanceof android.content.ContextWrapper && !(context instanceof Activity)) {
            context = ((android.content.ContextWrapper) context).getBaseContext();
        }
        if (context instanceof org.calderel.teleri.ui.base.SimpleBaseActivity) {
            ((org.calderel.teleri.ui.base.SimpleBaseActivity) context).mActivityJumpTime = 0;
        }
    }

    /** What a finger needs: the view shown, with a width and a height, inside its window (scrolled into view); else fails with its id. */
    public static void checkTappable(View v) {
        shadowOf(Looper.getMainLooper()).idle();
        if (!v.isShown() || v.getWidth() == 0 || v.getHeight() == 0) {
            throw new AssertionError(name(v) + " cannot be tapped: shown " + v.isShown() + ", size "
                    + v.getWidth() + "x" + v.getHeight());
        }
        Rect seen = new Rect();
        if (!v.getGlobalVisibleRect(seen)) {
            v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true);
            shadowOf(Looper.getMainLooper()).idle();
        }
        View root = v.getRootView();
        if (!v.getGlobalVisibleRect(seen) || !seen.intersect(0, 0, root.getWidth(), root.getHeight())) {
            throw new AssertionError(name(v) + " cannot be tapped: it lies outside its window");
        }
    }

    private static String name(View v) {
        try {
            return v.getId() == View.NO_ID ? v.getClass().getSimpleName()
                    : v.getResources().getResourceEntryName(v.getId());
        } catch (Resources.NotFoundException e) {
            return v.getClass().getSimpleName() + "#" + v.getId();
        }
    }

    /** Texts (and empty fields' hints) of the shown views, in layout order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (!v.isShown()) {
            return;
        }
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if ((t == null || t.length() == 0) && v instanceof EditText) {
                t = ((TextView) v).getHint();
            }
            if (t != null && t.toString().trim().length() > 0) {
                out.add(t.toString().trim());
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), out);
            }
        }
    }

    /** Prints the screen's texts (and an open dialog's, and the last toast) and saves its PNG. */
    public static List<String> show(String name, Activity activity) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        View decor = activity.getWindow().getDecorView();
        List<String> texts = texts(decor);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            texts.addAll(texts(dialog.getWindow().getDecorView()));
            save(name + "_dialog", dialog.getWindow().getDecorView());
        }
        String toast = ShadowToast.getTextOfLatestToast();
        System.out.println("== " + name + " (" + activity.getClass().getSimpleName() + ")");
        for (String t : texts) {
            System.out.println("   " + t);
        }
        if (toast != null) {
            System.out.println("   [toast] " + toast);
        }
        save(name, decor);
        return texts;
    }

    static void save(String name, View view) throws Exception {
        if (view.getWidth() == 0) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFFFFFFFF);
        view.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
