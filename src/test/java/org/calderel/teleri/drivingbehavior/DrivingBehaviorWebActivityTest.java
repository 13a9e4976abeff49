/*
 * Starts the journey environment for one phone number and VIN, opens the driving-behaviour web
 * activity and checks the web view's last loaded address. That address must be the
 * driving-behaviour H5 base followed by jsxw?app=1. The environment is stopped after each test.
 */
package org.calderel.teleri.drivingbehavior;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import org.calderel.teleri.core.AppConfig;
import org.calderel.teleri.journey.JourneyEnv;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** 驾驶行为页：打开即加载驾驶行为 H5 数据页 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DrivingBehaviorWebActivityTest {

    @After
    public void tearDown() {
        // Runs even when the assertion fails, so the environment is not left running for the next
        // test.
        JourneyEnv.stop();
    }

    @Test
    public void opensWithItsPage() throws Exception {
        JourneyEnv.start("13800001201", "LDRIVE00000000001");
        DrivingBehaviorWebActivity a = Robolectric.buildActivity(DrivingBehaviorWebActivity.class).setup().get();
        assertEquals(AppConfig.URL_H5_DRIVINGBEHAVIOR + "jsxw?app=1", shadowOf(a.mWebView).getLastLoadedUrl());
    }
}
