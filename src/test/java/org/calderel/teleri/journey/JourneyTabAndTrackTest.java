/*
 * Walks from the discovery tab into the journey screen's review tab with two trips on a fresh car.
 * It checks each row's day count and its small track view, then opens one trip's detail screen and
 * closes it. The trips are put on the back-end before the discovery tab is opened for that number,
 * so the first list load already returns them. row climbs from a text view to the RecyclerView's
 * direct child, which the assertions and clicks treat as the whole row.
 */
package org.calderel.teleri.journey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.calderel.teleri.start.Screens.click;
import static org.calderel.teleri.start.Screens.nextActivity;
import static org.calderel.teleri.start.Screens.viewWithText;
import static org.calderel.teleri.start.Screens.waitUntil;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.calderel.teleri.R;
import org.calderel.teleri.discovery.DiscoveryTabTest;
import org.calderel.teleri.journey.view.PoiLineView;
import org.calderel.teleri.start.Screens;
import org.calderel.teleri.start.StartChainTest;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/** 发现 → 旅途 → 回顾：两条行程带轨迹列出（天数按起止日期算），点开一条看详情和轨迹，返回。 */
@RunWith(Screens.Runner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class JourneyTabAndTrackTest {
    @BeforeClass
    public static void startBackend() throws Exception {
        StartChainTest.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        StartChainTest.stopBackend();
    }

    @Test
    public void reviewTabShowsTripsWithTrackAndDays() throws Exception {
        org.calderel.teleri.utils.ZXQUtils.LogOut();
        DiscoveryTabTest.routerOnThisApp();
        String vin = "LTRIP000000004302";
        // The car is bound to the number that openDiscovery uses below, so the journey screen
        // lists this car's trips.
        StartChainTest.BACKEND.addCar("13800004302", vin, null);
        // The track string holds five semicolon-terminated coordinate pairs, matching the five x
        // values the track views must end up with.
        StartChainTest.BACKEND.addTrip(vin, "周末出游", "杭州", "千岛湖", "2026-12-05 08:00", 71, 180.5,
                "119.0,29.6;119.5,29.9;120.16,30.27;121.0,30.5;121.47,31.23;");
        // This trip starts at 23:00 and must count two days, because days come from the start and
        // end dates and its end falls on the next day.
        StartChainTest.BACKEND.addTrip(vin, "夜行上海", "杭州", "上海", "2026-12-06 23:00", 150, 176.0,
                "120.16,30.27;120.9,30.8;121.47,31.23;");
        Activity main = DiscoveryTabTest.openDiscovery("13800004302");
        DiscoveryTabTest.tap(main.findViewById(R.id.service_rv), "旅途");
        // Robolectric only records the started intent, so the journey activity is built from it.
        JourneyActivity journey = Robolectric.buildActivity(JourneyActivity.class, nextActivity()).setup().get();
        org.calderel.teleri.start.Screens.touch(viewWithText(journey.findViewById(R.id.tab), journey.getString(R.string.travel_title2))); // the tab bar reads touches
        // The review fragment field is filled only after the tab switch takes effect, so the test
        // waits before reaching into its list.
        waitUntil(() -> journey.mTravelReviewFragment != null);
        RecyclerView list = journey.mTravelReviewFragment.mPtrRecyclerView.getRefreshableView();
        // Rows bind after the list request returns, so both titles are awaited before any row is
        // looked up.
        waitUntil(() -> viewWithText(list, "周末出游") != null && viewWithText(list, "夜行上海") != null);
        Screens.show("journey_review", journey);
        View night = row(list, "夜行上海");
        // In the row, the day count sits between "| " and " |" separators inside the travel_data
        // text.
        assertTrue(((TextView) night.findViewById(R.id.travel_data)).getText().toString().contains("| 2天 |"));
        assertTrue(((TextView) row(list, "周末出游").findViewById(R.id.travel_data)).getText().toString().contains("| 1天 |"));
        PoiLineView small = row(list, "周末出游").findViewById(R.id.poi_view);
        // The track view fills xValues asynchronously; after all five points are in, it must also
        // have a non-zero laid-out size.
        waitUntil(() -> small.xValues.size() == 5);
        assertTrue(small.getWidth() > 0 && small.getHeight() > 0);

        // Clicking the row starts the detail screen, whose intent is built into an activity below.
        click(row(list, "周末出游"));
        Intent opened = nextActivity();
        TravelReviewDetailActivity detail = Robolectric.buildActivity(TravelReviewDetailActivity.class, opened).setup().get();
        PoiLineView track = detail.findViewById(R.id.poi_view);
        // The detail track parses the same five points as the small row view.
        waitUntil(() -> track.xValues.size() == 5);
        assertTrue(track.getWidth() > 0 && track.getHeight() > 0);
        assertEquals("千岛湖", ((TextView) detail.findViewById(R.id.place_end)).getText().toString());
        // The detail shows the day count alone, without the separators used in the row text.
        assertEquals("1天", ((TextView) detail.findViewById(R.id.travel_day)).getText().toString());
        Screens.show("journey_detail", detail);
        // Back must finish the detail screen.
        click(detail.findViewById(R.id.back));
        assertTrue(detail.isFinishing());
    }

    /** The list's row (a direct child) that shows the text. */
    static View row(RecyclerView list, String text) {
        // viewWithText's match is walked up one parent at a time until its parent is list itself,
        // so text nested several layouts deep still yields the row.
        View v = viewWithText(list, text);
        while (v.getParent() != list) v = (View) v.getParent();
        return v;
    }
}
