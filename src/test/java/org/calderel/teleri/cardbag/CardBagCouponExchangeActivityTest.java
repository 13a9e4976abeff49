/*
 * Drives the coupon exchange flow for a signed-in user. From the mine tab it opens the coupon
 * list, twice opens the exchange page with a different code and hands each finished page's result
 * back to the list, then retries the first code and expects a refusal on a page that stays open.
 * The static opened field carries the request that exchange started so that back can answer it, so
 * each exchange needs its back before the next exchange. Finally the list must hold two coupons
 * and the mine tab's count must go from 0 to 2.
 */
package org.calderel.teleri.cardbag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.calderel.teleri.start.Screens.click;
import static org.calderel.teleri.start.Screens.nextActivity;
import static org.calderel.teleri.start.Screens.viewWithText;
import static org.calderel.teleri.start.Screens.waitUntil;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.calderel.teleri.R;
import org.calderel.teleri.start.Screens;
import org.calderel.teleri.start.StartChainTest;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/** 我的 → 优惠券 → 兑换优惠券：两张 16 位兑换码换得两张券，用过的码被拒；券列表和我的页的张数跟着变。 */
@RunWith(Screens.Runner.class)
public class CardBagCouponExchangeActivityTest {
    /**
     * One backend serves the whole class: it is started once before the first test and stopped
     * after the last.
     */
    @BeforeClass
    public static void startBackend() throws Exception {
        StartChainTest.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        StartChainTest.stopBackend();
    }

    /**
     * Set by each exchange call and read by the next back call; a second exchange before back
     * would overwrite it, and the result would be matched to the later request.
     */
    private static org.robolectric.shadows.ShadowActivity.IntentForResult opened;

    /** The finished page's result handed back to the list, as the system does. */
    private static void back(CardBagCouponActivity list, Activity page) {
        waitUntil(page::isFinishing);
        // Robolectric does not deliver a finished activity's result on its own; receiveResult
        // passes the page's code and intent to the list against the request the list started, as
        // the system would.
        shadowOf(list).receiveResult(opened.intent, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
    }

    /** Opens the exchange page from the list's entry, types the code and taps 兑换 once it is enabled. */
    private static CardBagCouponExchangeActivity exchange(CardBagCouponActivity list, String code) {
        click(list.findViewById(R.id.imv_exchange_coupon));
        opened = shadowOf(list).getNextStartedActivityForResult();
        CardBagCouponExchangeActivity page = Robolectric.buildActivity(CardBagCouponExchangeActivity.class, opened.intent).setup().get();
        ((EditText) page.findViewById(R.id.edt_code)).setText(code);
        // Fails if typing the code alone does not enable the 兑换 button.
        assertTrue(page.findViewById(R.id.btn_exchange).isEnabled());
        click(page.findViewById(R.id.btn_exchange));
        return page;
    }

    @Test
    public void twoCodesExchangeAndAUsedOneIsRefused() throws Exception {
        org.calderel.teleri.utils.ZXQUtils.LogOut();
        StartChainTest.BACKEND.addCar("13900004304", "LSTAND13900004304", null);
        Activity main = StartChainTest.loginToMain("13900004304", true);
        click(viewWithText(main.findViewById(R.id.nav_tab), main.getString(R.string.home_tab_mine)));
        TextView count = main.findViewById(R.id.tv_coupons);
        // The count must read 0 before any exchange, so the later 2 can only come from the two
        // codes.
        waitUntil(() -> "0".contentEquals(count.getText()));
        click(main.findViewById(R.id.coupons_container));
        CardBagCouponActivity list = Robolectric.buildActivity(CardBagCouponActivity.class, nextActivity()).setup().get();
        ListView rows = list.findViewById(R.id.lv_coupon_info);
        assertTrue(rows.getHeight() > 0);

        CardBagCouponExchangeActivity first = exchange(list, "BM7Q2K9X4T1C8V5N");
        back(list, first);
        CardBagCouponExchangeActivity second = exchange(list, "BM3F6H8J2L4P7R9S");
        back(list, second);
        // The same code as the first exchange, which the backend has already accepted, so this
        // time it must refuse it.
        CardBagCouponExchangeActivity again = exchange(list, "BM7Q2K9X4T1C8V5N");
        TextView error = again.findViewById(R.id.tv_error);
        waitUntil(() -> error.getVisibility() == View.VISIBLE);
        assertEquals("该兑换码已被使用", error.getText().toString());
        assertFalse(again.isFinishing());
        Screens.show("coupon_exchange_refused", again);

        click(again.findViewById(R.id.back));
        back(list, again);
        waitUntil(() -> list.couponList.size() == 2 && viewWithText(rows, "流量抵扣券") != null);
        Screens.show("coupon_list", list);
        click(list.findViewById(R.id.back));
        assertTrue(list.isFinishing());
        // Leave the mine tab and come back to it; the count is then expected to read 2.
        click(viewWithText(main.findViewById(R.id.nav_tab), main.getString(R.string.home_tab_discovery)));
        click(viewWithText(main.findViewById(R.id.nav_tab), main.getString(R.string.home_tab_mine)));
        waitUntil(() -> "2".contentEquals(count.getText()));
    }
}
