/*
 * Checks three pieces of logic that car control depends on, without a server. CommandMapHelper
 * finds entries by command and drops removed ones. CarStatusData reports only changes in its
 * overall on/off state. SettingWheelView maps a chosen index to its shown text. Robolectric
 * supplies the Android context that the wheel view needs.
 */
package org.calderel.teleri.homepage.cardetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.calderel.teleri.homepage.cardetail.viewdata.CarStatusData;
import org.calderel.teleri.mycarsettings.view.SettingWheelView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** 车控依赖的规则：命令轮询表、功能开关的整体状态、设置页滚轮取值 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CarControlRulesTest {

    @Test
    public void commandMapFindsEveryEntryOfACommandAndForgetsRemovedOnes() {
        CommandMapHelper<String, String> map = new CommandMapHelper<>();
        // Keys 1 and 2 are stored under the same command 77, and key 3 under 88, so the lookup by
        // command must return more than one key.
        map.add(1, 77, 0, "timer1", "call1");
        map.add(2, 77, 1, "timer2", "call2");
        map.add(3, 88, 0, "timer3", "call3");
        // The keys come back in the order they were added.
        assertEquals(Arrays.asList(1, 2), map.getCommandKey(77));
        map.remove(1);
        assertFalse(map.containKey(1));
        // getKObj returns the last value given to add (the call object), not the timer.
        assertEquals("call2", map.getKObj(2));
        assertEquals(Arrays.asList(2), map.getCommandKey(77));
    }

    @Test
    public void statusListenerHearsOnlyWhenTheOverallStateFlips() {
        CarStatusData data = new CarStatusData();
        List<Boolean> heard = new ArrayList<>();
        // The listener receives the overall state, not each single setter call.
        data.setDataChangeListener(heard::add);
        data.setClimate(true);
        data.setEngine(true);
        data.setClimate(false);
        data.setEngine(false);
        // Climate on turns the overall state on and gives true. Engine on adds nothing because the
        // state is already on. Climate off leaves the engine on, so again nothing is heard. Engine
        // off turns everything off and gives false.
        assertEquals(Arrays.asList(true, false), heard);
    }

    @Test
    public void settingWheelGivesTheShownTextOfTheChosenIndex() {
        SettingWheelView wheel = new SettingWheelView(RuntimeEnvironment.getApplication());
        wheel.refreshByNewDisplayedValues(new String[]{"18°C", "19°C", "20°C"});
        wheel.setValue(2);
        // setValue takes an index into the shown values, so index 2 gives the third entry, "20°C".
        assertEquals("20°C", wheel.getContentByCurrValue());
        // The maximum value is the last index, which is the number of shown values minus one.
        assertTrue(wheel.getMaxValue() == 2);
    }
}
