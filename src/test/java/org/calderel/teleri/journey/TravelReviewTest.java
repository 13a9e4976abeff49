/*
 * Tests the trip-review list fragment against a JourneyEnv server holding twelve trips. The first
 * page shows ten with trip 12 first, loading more brings the last two and turns further loading
 * off, and a row opens the detail screen with its title and places. A second test breaks the
 * back-end address during a load-more and restores it, and the retried load-more must still fetch
 * that page. twelveTripsShown logs in, adds the trips and hosts the fragment in a bare
 * FragmentActivity. tearDown clears the back-end property, so an address changed by one test
 * cannot reach the next.
 */
package org.calderel.teleri.journey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import org.calderel.teleri.R;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** 行程回顾：按页从后端替身加载，点开一条看详情（起终点、轨迹） */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TravelReviewTest {

    @After
    public void tearDown() {
        JourneyEnv.stop();
    }

    @Test
    public void listLoadsByPageAndOpensATrip() throws Exception {
        TravelReviewFragment fragment = twelveTripsShown("13800001001", "LTRIP000000000001", "121.47,31.23;121.48,31.24;121.50,31.25;");
        FragmentActivity host = fragment.requireActivity();
        // Ten of the twelve trips arrive in the first page, and canLoadMore is still true with two
        // left.
        JourneyEnv.await(() -> fragment.mData.size() == 10);
        assertEquals(10, fragment.mData.size());
        assertEquals("行程12", fragment.mData.get(0).getTitle());
        assertTrue(fragment.canLoadMore);

        // The second page adds the remaining two; canLoadMore is awaited on its own because it may
        // change after mData has grown.
        fragment.presenter.loadMoreData();
        JourneyEnv.await(() -> fragment.mData.size() == 12);
        assertEquals(12, fragment.mData.size());
        JourneyEnv.await(() -> !fragment.canLoadMore);
        assertFalse(fragment.canLoadMore);

        androidx.recyclerview.widget.RecyclerView list = fragment.mPtrRecyclerView.getRefreshableView();
        // Trip 1 is the twelfth row (index 11), so it is scrolled into view, since only rows on
        // screen exist as views.
        list.scrollToPosition(11);
        JourneyEnv.await(() -> org.calderel.teleri.start.Screens.viewWithText(list, "行程1") != null);
        org.calderel.teleri.start.Screens.click(JourneyTabAndTrackTest.row(list, "行程1"));
        // The click starts the detail screen through the host, and Robolectric only records the
        // intent.
        Intent intent = shadowOf(host).getNextStartedActivity();
        TravelReviewDetailActivity detail = Robolectric.buildActivity(TravelReviewDetailActivity.class, intent).setup().get();
        // Title, start and end must belong to the clicked trip, not to the first in the list.
        assertEquals("行程1", ((TextView) detail.findViewById(R.id.travel_title)).getText().toString());
        assertEquals("起点1", ((TextView) detail.findViewById(R.id.place_start)).getText().toString());
        assertEquals("终点1", ((TextView) detail.findViewById(R.id.place_end)).getText().toString());
    }

    /** 加载更多时网络断了一下，再加载更多：那一页的行程照样出来 */
    @Test
    public void aFailedLoadMoreIsAskedAgain() throws Exception {
        TravelReviewFragment fragment = twelveTripsShown("13800001002", "LTRIP000000000002", "121.47,31.23;121.48,31.24;");
        JourneyEnv.await(() -> fragment.mData.size() == 10);

        // The working address is saved so it can be put back once the failed request has happened.
        String backend = System.getProperty(com.cyderen.sdk.core.BMSdkConfig.BACKEND_URL_PROPERTY);
        // Points the SDK at an unreachable address, so the next load-more request fails.
        System.setProperty(com.cyderen.sdk.core.BMSdkConfig.BACKEND_URL_PROPERTY, "http://127.0.0.1:1/");
        fragment.presenter.loadMoreData();
        // the failed second page is the one asked next
        JourneyEnv.await(() -> fragment.presenter.pageIndex == 1);
        // Restored only after the presenter has settled back on page 1, so the failure is not
        // overtaken by a working request.
        System.setProperty(com.cyderen.sdk.core.BMSdkConfig.BACKEND_URL_PROPERTY, backend);

        // The retry asks for the same page again, so the list reaches exactly twelve with nothing
        // skipped or doubled.
        fragment.presenter.loadMoreData();
        JourneyEnv.await(() -> fragment.mData.size() == 12);
        assertEquals(12, fragment.mData.size());
    }

    /** The car has twelve trips along the given path; the trip list is shown in a screen and asked for its first page. */
    private static TravelReviewFragment twelveTripsShown(String phone, String vin, String path) throws Exception {
        // Logs in with a car bound to vin, then adds trips whose title, start and end carry the
        // numbers 1 to 12.
        JourneyEnv.start(phone, vin);
        for (int i = 1; i <= 12; i++) {
            // i % 9 + 1 keeps the day a single digit from 1 to 9 behind the fixed zero, e.g. trip
            // 9 gets 1 and trip 12 gets 4; the last two numbers grow with i.
            JourneyEnv.server.addTrip(vin, "行程" + i, "起点" + i, "终点" + i, "2026-12-0" + (i % 9 + 1) + " 08:00",
                    20 + i, 10.5 + i, path);
        }
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TravelReviewFragment fragment = new TravelReviewFragment();
        // commitNow attaches the fragment and creates its view before the method goes on.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Marking the fragment visible comes after the commit, so its view is in place when the
        // first page request starts.
        fragment.setUserVisibleHint(true);
        return fragment;
    }
}
