package org.calderel.teleri.msg;

/** A finger on the screen: taps and swipes dispatched through the window, for views whose touch handling matters. */
public final class Touches {
    private Touches() {
    }

    /** Touch down and up at the centre of the view's place on the screen, through the window. */
    public static void tapAt(android.app.Activity activity, android.view.View target) {
        org.calderel.teleri.start.Screens.checkTappable(target);
        int[] at = new int[2];
        target.getLocationInWindow(at);
        touch(activity, at[0] + target.getWidth() / 2f, at[1] + target.getHeight() / 2f, 0, 0);
    }

    /** A finger drawn leftwards across the view (from near its right edge) through the window. */
    public static void swipeLeft(android.app.Activity activity, android.view.View target) {
        org.calderel.teleri.start.Screens.checkTappable(target);
        int[] at = new int[2];
        target.getLocationInWindow(at);
        touch(activity, at[0] + target.getWidth() - 20f, at[1] + target.getHeight() / 2f, -(target.getWidth() - 60f), 0);
    }

    /** As swipeLeft, but the finger rests 300 ms where the swipe ends before it lifts, so it lifts without speed. */
    public static void dragLeftAndRest(android.app.Activity activity, android.view.View target) {
        org.calderel.teleri.start.Screens.checkTappable(target);
        int[] at = new int[2];
        target.getLocationInWindow(at);
        touch(activity, at[0] + target.getWidth() - 20f, at[1] + target.getHeight() / 2f, -(target.getWidth() - 60f), 300);
    }

    private static void touch(android.app.Activity activity, float x, float y, float dx, long rest) {
        android.view.View decor = activity.getWindow().getDecorView();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        org.calderel.teleri.ui.utils.AppUtils.lastClickTime = 0;
        long t = android.os.SystemClock.uptimeMillis();
        decor.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10 && dx != 0; i++) {
            decor.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 10 * i, android.view.MotionEvent.ACTION_MOVE, x + dx * i / 10, y, 0));
        }
        if (rest > 0) {
            decor.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 100 + rest, android.view.MotionEvent.ACTION_MOVE, x + dx, y, 0));
        }
        decor.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 110 + rest, android.view.MotionEvent.ACTION_UP, x + dx, y, 0));
        // a list posts its item click after the pressed state has shown (the looper's clock moves only when told)
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
    }

}
