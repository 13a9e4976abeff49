/*
 * Builds a PtrFrameLayout in code with one content child and a header of minimum height 100,
 * counts refresh callbacks, then drives it with synthetic touches. A short pull must leave the
 * count at zero, and a long pull must raise it to one and leave the frame refreshing. After
 * refreshComplete and an idle main looper, it checks that the frame is back at position 0 in the
 * initial status.
 */
package ultra.ptr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PtrFrameLayoutTest {

    @Test
    public void pullPastTheHeaderRefreshesAndCompleteResets() {
        PtrFrameLayout frame = new PtrFrameLayout(RuntimeEnvironment.getApplication());
        View content = new FrameLayout(frame.getContext());
        frame.addView(content);
        // Called by hand because no inflater runs here; the content view is added first.
        frame.onFinishInflate();
        View header = new View(frame.getContext());
        header.setMinimumHeight(100);
        frame.setHeaderView(header);
        // A one-element array lets the anonymous handler raise a count that the test reads
        // afterwards.
        int[] refreshes = {0};
        frame.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout f) {
                refreshes[0]++;
            }
        });
        // Measures at an exact 500 by 800, so the header has a measured height before the first
        // touch arrives.
        frame.measure(View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));

        touch(frame, MotionEvent.ACTION_DOWN, 0);
        touch(frame, MotionEvent.ACTION_MOVE, 100);  // 100 / 1.7 < 120: not far enough
        touch(frame, MotionEvent.ACTION_UP, 100);
        assertEquals(0, refreshes[0]);
        // Runs main-looper tasks due within one second, so the frame settles after the short pull
        // before the next gesture starts.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);

        touch(frame, MotionEvent.ACTION_DOWN, 0);
        // By the same ratio as the short pull, 300 / 1.7 ≈ 176, which is past 120.
        touch(frame, MotionEvent.ACTION_MOVE, 300);
        touch(frame, MotionEvent.ACTION_UP, 300);
        assertEquals(1, refreshes[0]);
        assertTrue(frame.isRefreshing());

        frame.refreshComplete();
        // Idling lets the posted return work finish, so the position can reach 0.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertFalse(frame.isRefreshing());
        assertEquals(0, frame.mPtrIndicator.getCurrentPosY());
        assertEquals(PtrFrameLayout.PTR_STATUS_INIT, frame.mStatus);
    }

    /**
     * Sends one event at x = 10 through dispatchTouchEvent, so the frame's own touch routing runs,
     * then recycles the event back to the pool.
     */
    private static void touch(PtrFrameLayout frame, int action, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(now, now, action, 10, y, 0);
        frame.dispatchTouchEvent(e);
        e.recycle();
    }
}
