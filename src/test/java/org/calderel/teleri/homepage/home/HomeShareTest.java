/*
 * Logs in, taps the home map cover, and builds VehiclePositionActivity from the started intent. It
 * then taps the share button and waits until the latest toast equals the no-share-app string
 * resource.
 */
package org.calderel.teleri.homepage.home;

import static org.calderel.teleri.start.Screens.click;
import static org.calderel.teleri.start.Screens.nextActivity;
import static org.calderel.teleri.start.Screens.waitUntil;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.calderel.teleri.R;
import org.calderel.teleri.start.Screens;
import org.calderel.teleri.start.StartChainTest;
import org.calderel.teleri.vehicleposition.VehiclePositionActivity;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** 首页地图 → 车辆位置页 → 分享：分享用的应用（替身）都答未安装，提示"未安装分享应用"。 */
@RunWith(Screens.Runner.class)
public class HomeShareTest {
    /**
     * Starts the shared backend once for the class.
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
     * Logs out before the test so it starts from the logged-out state.
     */
    @Before
    public void loggedOut() {
        org.calderel.teleri.utils.ZXQUtils.LogOut();
    }

    @Test
    public void sharingTheCarsPositionSaysNoShareAppIsInstalled() {
        Activity main = StartChainTest.loginToMain("13800002631", true);
        click(main.findViewById(R.id.home_map_cover));
        Intent open = nextActivity();
        assertEquals(VehiclePositionActivity.class.getName(), open.getComponent().getClassName());
        Activity map = Robolectric.buildActivity(VehiclePositionActivity.class, open).setup().get();
        View share = map.findViewById(R.id.btn_take_over);
        // Waits until the share button is shown before tapping it.
        waitUntil(share::isShown);
        click(share);
        // Compares against the string resource rather than literal text, so the check follows the
        // app's own wording.
        waitUntil(() -> map.getString(R.string.share_no_app_installed).equals(ShadowToast.getTextOfLatestToast()));
    }
}
