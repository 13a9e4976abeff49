/*
 * Starts the journey environment for one user and stake, then opens the stake setting page with
 * timer, start hour, duration and volume extras and checks that the widgets show them, with the
 * stake number showing the none text. It then posts a stake number on the default EventBus, saves,
 * and reads the values back from the "stake" preferences. Last, it sets a duration minute of 75,
 * which save refuses with the wrong-time toast. JourneyEnv.stop runs after the test so the
 * environment does not carry over.
 */
package org.calderel.teleri.chargeble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import org.calderel.teleri.R;
import org.calderel.teleri.bluetoothstake.BluetoothStakeNumForSetting;
import org.calderel.teleri.journey.JourneyEnv;
import org.calderel.teleri.secure.utils.SPUtils;
import org.calderel.teleri.start.Screens;
import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** 我的充电桩设置：读出桩上的设置，保存；时间不对时不保存并提示 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChargingBluetoothStakeSettingActivityTest {

    @After
    public void tearDown() {
        JourneyEnv.stop();
    }

    @Test
    public void readsAndSavesTheSettings() throws Exception {
        JourneyEnv.start("13800001101", "LSTAKE00000000001");
        Intent in = new Intent(RuntimeEnvironment.getApplication(), ChargingBluetoothStakeSettingActivity.class)
                .putExtra("mIsTimerChargingEnable", true).putExtra("mTimerChargingStartTimeHour", 22)
                .putExtra("mTimerChargingTimeHour", 6).putExtra("mCurrentVoice", 30);
        ChargingBluetoothStakeSettingActivity a = Robolectric.buildActivity(ChargingBluetoothStakeSettingActivity.class, in).setup().get();
        assertTrue(a.mSwTimer.isChecked());
        assertEquals(30, a.mSbVoice.getProgress());
        assertEquals("22", a.mEtStartHour.getText().toString());
        assertEquals(a.getString(R.string.stake_num_none), ((TextView) a.findViewById(R.id.tv_stake_num)).getText().toString());

        // The next line checks the text without idling any looper, so the page's subscriber must
        // receive the event while post is still running.
        EventBus.getDefault().post(new BluetoothStakeNumForSetting("P1234567", "putin"));
        assertEquals("P1234567", a.mTvStakeNum.getText().toString());

        a.mSbVoice.setProgress(80);
        a.mEtStartMinute.setText("30");
        Screens.click(a.findViewById(R.id.bt_save));
        assertEquals(a.getString(R.string.stake_setting_saved), ShadowToast.getTextOfLatestToast());
        // Read straight from the "stake" preferences; the defaults of 0 and false make each check
        // fail if nothing was written.
        assertEquals(80, SPUtils.getInt("stake", "voice", 0));
        assertEquals(30, SPUtils.getInt("stake", "startMinute", 0));
        assertTrue(SPUtils.getBoolean("stake", "timer", false));

        a.mEtTimeMinute.setText("75");
        // save is called directly rather than through the button; with 75 minutes it must return
        // false and show the wrong-time toast.
        assertFalse(a.save());
        assertEquals(a.getString(R.string.stake_time_wrong), ShadowToast.getTextOfLatestToast());
    }
}
