/*
 * Logs in through CarEnv, loads the car's function codes, and opens the find-my-car settings
 * twice. The first screen must show remote_control_re with the whistle switch off, and a click
 * turns the switch on. A second screen, built with no link to the first, must then show the switch
 * on, so its state can only come from what the first screen saved.
 */
package org.calderel.teleri.mycarsettings;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;

import org.calderel.teleri.homepage.cardetail.CarEnv;
import org.calderel.teleri.homepage.cardetail.viewinter.CarRepository;
import org.calderel.teleri.homepage.cardetail.viewinter.CarViewModel;
import org.junit.After;
import org.calderel.teleri.start.Screens;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** 寻车设置：车辆功能包决定显示的设置项；鸣笛开关保存后再次打开时读回 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FindMyCarActivitySettingsTest {

    /**
     * JUnit runs this after each test, including a failing one.
     */
    @After
    public void tearDown() {
        CarEnv.stop();
    }

    @Test
    public void whistleSwitchIsSavedAndReloaded() throws Exception {
        CarEnv.login("13900000013");
        // blockingFirst holds the test until the first function-code emission arrives, so the
        // settings screen is built after that load.
        new CarViewModel(CarRepository.Companion.getInstance()).getFunCode().blockingFirst();
        FindMyCarActivitySettings first = Robolectric.buildActivity(FindMyCarActivitySettings.class).setup().get();
        assertTrue(first.remote_control_re.getVisibility() == View.VISIBLE);
        assertFalse(first.mCbWhistle.isChecked());
        Screens.click(first.mCbWhistle);
        assertTrue(first.mCbWhistle.isChecked());

        FindMyCarActivitySettings second = Robolectric.buildActivity(FindMyCarActivitySettings.class).setup().get();
        assertTrue(second.mCbWhistle.isChecked());
    }
}
