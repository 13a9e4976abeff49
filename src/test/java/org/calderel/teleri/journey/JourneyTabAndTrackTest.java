package org.calderel.teleri.journey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.calderel.teleri.R;
import org.calderel.teleri.journey.view.PoiLineView;
import org.calderel.teleri.start.Screens;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** 行程页：点回顾标签的文字切到行程回顾；行程的轨迹画出，天数按后端的单位显示。 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class JourneyTabAndTrackTest {

    @After
    public void tearDown() {
        P10Env.stop();
    }

    /** A finger down and up on the middle of the view, dispatched from the window's root. */
    static void tap(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        View root = v.getRootView();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void reviewTabShowsTripsWithTrackAndDays() throws Exception {
        P10Env.start("13800002901", "LTRIP000000002901");
        P10Env.server.addTrip("LTRIP000000002901", "周末出游", "杭州", "千岛湖", "2026-12-05 08:00",
                71, 180.5, "119.0,29.6;120.16,30.27;");
        JourneyActivity journey = Robolectric.buildActivity(JourneyActivity.class).setup().get();
        tap(Screens.viewWithText(journey.findViewById(R.id.tab), journey.getString(R.string.travel_title2)));
        assertEquals(1, journey.tab.getCurrentSelect());
        TravelReviewFragment review = journey.mTravelReviewFragment;
        P10Env.await(() -> review != null && review.mData.size() == 1);
        assertEquals(1, review.mData.size());
        assertEquals(1, review.mData.get(0).getTime());

        new TravelReviewItemClickListener(review).onItemClick(null, 0);
        Intent intent = shadowOf(journey).getNextStartedActivity();
        TravelReviewDetailActivity detail = Robolectric.buildActivity(TravelReviewDetailActivity.class, intent).setup().get();
        PoiLineView track = detail.findViewById(R.id.poi_view);
        P10Env.await(() -> track.xValues.size() == 2);
        assertEquals(2, track.xValues.size());
        assertTrue(((TextView) detail.findViewById(R.id.travel_day)).getText().toString().startsWith("1"));
        assertFalse(((TextView) detail.findViewById(R.id.travel_day)).getText().toString().startsWith("71"));
    }
}
