/*
 * Sets the two remote air-conditioning wheels to 22 and 26 and saves them with the screen's save
 * button. A second screen built afterwards must show 22°C on the refrigeration wheel and 26°C on
 * the host wheel.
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

/** 远程空调温度设置：保存到后端替身，再次打开时读回 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RemoteTemperatureSettingActivityTest {

    @After
    public void tearDown() {
        CarEnv.stop();
    }

    @Test
    public void savedTemperaturesComeBackOnTheNextVisit() throws Exception {
        CarEnv.login("13900000012");
        RemoteTemperatureSettingActivity first = Robolectric.buildActivity(RemoteTemperatureSettingActivity.class).setup().get();
        first.setDefultIndex(22, 26);
        Screens.click(first.findViewById(R.id.sava_setting));
        // The wait ends at the first toast, which keeps the second screen from being built before
        // the save's answer has come back.
        CarEnv.await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());

        RemoteTemperatureSettingActivity second = Robolectric.buildActivity(RemoteTemperatureSettingActivity.class).setup().get();
        // The new screen fills its wheels after setup, so the test waits until the host wheel
        // reads 26°C before checking both wheels.
        CarEnv.await(() -> second.wheelView_host.getContentByCurrValue().equals("26°C"));
        assertEquals("22°C", second.wheelView_refrigeration.getContentByCurrValue());
        assertEquals("26°C", second.wheelView_host.getContentByCurrValue());
    }
}
