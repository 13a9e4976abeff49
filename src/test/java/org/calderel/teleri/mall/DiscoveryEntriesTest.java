/*
 * Checks that three tiles of the discovery grid start the mall, charging-guide and insurance
 * screens. Each tap's started intent is read with nextActivity and only its target class is
 * compared, without building the screens. The back-end is started once for the class through
 * StartChainTest, and each test logs out and sets routing first.
 */
package org.calderel.teleri.mall;

import static org.junit.Assert.assertEquals;
import static org.calderel.teleri.start.Screens.nextActivity;

import android.app.Activity;
import android.view.View;

import org.calderel.teleri.R;
import org.calderel.teleri.charge.ChargingScanGuideActivity;
import org.calderel.teleri.discovery.DiscoveryTabTest;
import org.calderel.teleri.insurance.InsuranceMainActivity;
import org.calderel.teleri.start.Screens;
import org.calderel.teleri.start.StartChainTest;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

@RunWith(Screens.Runner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DiscoveryEntriesTest {
    @BeforeClass
    public static void startBackend() throws Exception {
        StartChainTest.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        StartChainTest.stopBackend();
    }

    @Before
    public void loggedOut() throws Exception {
        org.calderel.teleri.utils.ZXQUtils.LogOut();
        // Logout and routing are reset before each test, so the grid belongs to this test's own
        // number.
        DiscoveryTabTest.routerOnThisApp();
    }

    /** 发现页的商城、充电、车险入口打开各自的页面 */
    @Test
    public void discoveryEntriesOpenMallChargingAndInsurance() {
        Activity main = DiscoveryTabTest.openDiscovery("13800002531");
        View grid = main.findViewById(R.id.service_rv);
        // Each check follows its own tap, so nextActivity reads the intent that tap has just
        // started.
        DiscoveryTabTest.tap(grid, "商城");
        assertEquals(ZebraMallActivity.class.getName(), nextActivity().getComponent().getClassName());
        DiscoveryTabTest.tap(grid, "充电");
        assertEquals(ChargingScanGuideActivity.class.getName(), nextActivity().getComponent().getClassName());
        DiscoveryTabTest.tap(grid, "车险");
        assertEquals(InsuranceMainActivity.class.getName(), nextActivity().getComponent().getClassName());
    }
}
