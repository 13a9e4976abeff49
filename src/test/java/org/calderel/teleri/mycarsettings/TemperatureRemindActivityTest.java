/*
 * Turns the cooling reminder wheel to 32 and the heating wheel to -2, saves, and checks that a
 * second screen shows 32°C and -2°C. Each target position comes from the screen's own index lookup
 * for that value, and HomeAirGuideTest.turnTo moves the wheel there, so the test uses the same
 * value-to-index mapping as the screen.
 */
package org.calderel.teleri.mycarsettings;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.calderel.teleri.R;
import org.calderel.teleri.homepage.cardetail.CarEnv;
import org.calderel.teleri.start.Screens;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** 温度提醒设置：保存到后端替身，再次打开时读回保存的值 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TemperatureRemindActivityTest {

    @After
    public void tearDown() {
        CarEnv.stop();
    }

    @Test
    public void savedRemindValuesComeBackOnTheNextVisit() throws Exception {
        CarEnv.login("13900000011");
        TemperatureRemindActivity first = Robolectric.buildActivity(TemperatureRemindActivity.class).setup().get();
        org.calderel.teleri.homepage.home.HomeAirGuideTest.turnTo(first.remind_remind_cooling_wv, first.getCoolingMvDefultIndex("32"));
        org.calderel.teleri.homepage.home.HomeAirGuideTest.turnTo(first.remind_heating_up_wv, first.getheatinguUpMvDefultIndex("-2"));
        Screens.click(first.findViewById(R.id.save_setting));
        // A toast with any text ends the wait. The next line then requires the save_success
        // string, so a failure message fails the test.
        CarEnv.await(() -> ShadowToast.getLatestToast() != null);
        assertEquals(first.getString(R.string.save_success), ShadowToast.getTextOfLatestToast());

        TemperatureRemindActivity second = Robolectric.buildActivity(TemperatureRemindActivity.class).setup().get();
        // Only the cooling wheel is waited on. The heating wheel is read right after, from the
        // same loaded screen.
        CarEnv.await(() -> second.remind_remind_cooling_wv.getContentByCurrValue().equals("32°C"));
        assertEquals("32°C", second.remind_remind_cooling_wv.getContentByCurrValue());
        assertEquals("-2°C", second.remind_heating_up_wv.getContentByCurrValue());
    }
}
