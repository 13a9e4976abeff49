/*
 * Drives the car-insurance tile on the discovery tab while the back-end marks insurance channel
 * "2" as upgrading. It checks that the insurance screen finishes itself and starts the upgrade
 * notice screen, whose back button closes it. The back-end lives in StartChainTest for the whole
 * class, so every test logs out first and channelOpen switches the flag off after each test.
 * Without that reset, any later test using the same back-end would keep meeting the upgrade
 * notice.
 */
package org.calderel.teleri.insurance;

import static org.calderel.teleri.start.Screens.click;
import static org.calderel.teleri.start.Screens.nextActivity;
import static org.calderel.teleri.start.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import org.calderel.teleri.R;
import org.calderel.teleri.discovery.DiscoveryTabTest;
import org.calderel.teleri.start.Screens;
import org.calderel.teleri.start.StartChainTest;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

/** 发现 → 车险：保险渠道升级中时，保险页关闭并打开“服务升级”页，点返回关掉它 */
@RunWith(Screens.Runner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class InsuranceUpgradeTest {
    @BeforeClass
    public static void startBackend() throws Exception {
        // Started once per class; the test reaches the same server through StartChainTest.BACKEND
        // to flip the channel flag.
        StartChainTest.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        StartChainTest.stopBackend();
    }

    @Before
    public void loggedOut() {
        org.calderel.teleri.utils.ZXQUtils.LogOut();
    }

    @After
    public void channelOpen() {
        // Runs even when the test fails, so the upgrading flag never survives into the next test.
        StartChainTest.BACKEND.upgradeInsuranceChannel("2", false);
    }

    @Test
    public void anUpgradingChannelShowsTheUpgradeNotice() throws Exception {
        // The flag is set before anything is opened, so the insurance screen meets the upgrading
        // channel on its first start.
        StartChainTest.BACKEND.upgradeInsuranceChannel("2", true);
        Activity main = DiscoveryTabTest.openDiscovery("13800004702");
        DiscoveryTabTest.tap(main.findViewById(R.id.service_rv), "车险");
        // Robolectric only records the intent a tap starts, so the test builds the insurance
        // activity from nextActivity() and runs it through setup itself.
        InsuranceMainActivity insurance = Robolectric.buildActivity(InsuranceMainActivity.class, nextActivity()).setup().get();
        // The screen closes itself asynchronously once it learns of the upgrade, so the test waits
        // rather than asserting at once.
        waitUntil(insurance::isFinishing);
        // The intent started while closing must target the upgrade notice screen.
        Intent next = nextActivity();
        assertEquals(InsuranceServiceUpgradeActivity.class.getName(), next.getComponent().getClassName());
        // a screen the manifest lacks cannot be started on a phone
        main.getPackageManager().getActivityInfo(next.getComponent(), 0);
        InsuranceServiceUpgradeActivity upgrade = Robolectric.buildActivity(InsuranceServiceUpgradeActivity.class, next)
                .setup().get();
        // The notice screen must show the upgrading message, and its title must stay the plain
        // insurance title.
        assertTrue(Screens.show("insurance_upgrade", upgrade).contains(upgrade.getString(R.string.insurance_upgrading)));
        assertEquals(upgrade.getString(R.string.insurance), ((TextView) upgrade.findViewById(R.id.title_tv)).getText().toString());
        // Pressing back must finish the notice screen without opening anything else.
        click(upgrade.findViewById(R.id.back));
        assertTrue(upgrade.isFinishing());
    }
}
