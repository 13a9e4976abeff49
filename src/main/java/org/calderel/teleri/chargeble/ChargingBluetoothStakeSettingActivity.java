/*
 * A settings screen for a Bluetooth charging pile. onCreate fills the voice bar, the timer switch
 * and four time fields from intent extras, falling back field by field to values saved in the
 * "stake" preferences, and shows the stake number saved under the current account's VIN. While the
 * screen is alive, a BluetoothStakeNumForSetting event on the main thread also refreshes that
 * number, so the register in onCreate must pair with the unregister in onDestroy. save checks the
 * fields, writes them to the same keys onCreate reads, and sends frames only when the BLE manager
 * has a send characteristic.
 */
package org.calderel.teleri.chargeble;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import org.calderel.teleri.R;
import org.calderel.teleri.bluetoothstake.BluetoothStakeNumForSetting;
import org.calderel.teleri.core.Framework;
import org.calderel.teleri.mychargingpile.BleDeviceManager;
import org.calderel.teleri.mychargingpile.utils.AnYueChangingPileCmdUtil;
import org.calderel.teleri.secure.utils.SPUtils;
import org.calderel.teleri.ui.base.SimpleBaseActivity;
import org.calderel.teleri.ui.utils.ToastUtil;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的充电桩设置: the stake number (kept under "stake" by VIN), the pile's voice and timer charging.
 * The values come from the intent (as read from the pile) or from what was saved last; saving keeps
 * them and, while the pile is connected, sends the voice and charge-mode frames to it.
 */
public class ChargingBluetoothStakeSettingActivity extends SimpleBaseActivity {

    /**
     * The preference file name shared by the settings keys and the per-VIN stake numbers.
     */
    public static final String SP = "stake";
    public TextView mTvStakeNum;
    public SeekBar mSbVoice;
    public CompoundButton mSwTimer;
    public EditText mEtStartHour, mEtStartMinute, mEtTimeHour, mEtTimeMinute;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charging_bluetooth_stake_setting);
        setTitle(R.string.my_stake_setting);
        mTvStakeNum = findViewById(R.id.tv_stake_num);
        mSbVoice = findViewById(R.id.sb_voice);
        mSwTimer = findViewById(R.id.sw_timer_charging);
        mEtStartHour = findViewById(R.id.et_start_hour);
        mEtStartMinute = findViewById(R.id.et_start_minute);
        mEtTimeHour = findViewById(R.id.et_time_hour);
        mEtTimeMinute = findViewById(R.id.et_time_minute);
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.bt_add_stake_num).setOnClickListener(this);
        findViewById(R.id.bt_save).setOnClickListener(this);
        Intent in = getIntent();
        // Each extra falls back to its saved value, so a screen opened without the pile's data
        // shows the last save; with no extra and nothing saved, the voice is 50.
        mSbVoice.setProgress(in.getIntExtra("mCurrentVoice", SPUtils.getInt(SP, "voice", 50)));
        mSwTimer.setChecked(in.getBooleanExtra("mIsTimerChargingEnable", SPUtils.getBoolean(SP, "timer", false)));
        // Times appear as plain numbers without zero padding, so 5 minutes shows as "5"; save
        // parses them back.
        mEtStartHour.setText(String.valueOf(in.getIntExtra("mTimerChargingStartTimeHour", SPUtils.getInt(SP, "startHour", 0))));
        mEtStartMinute.setText(String.valueOf(in.getIntExtra("mTimerChargingStartTimeMinute", SPUtils.getInt(SP, "startMinute", 0))));
        mEtTimeHour.setText(String.valueOf(in.getIntExtra("mTimerChargingTimeHour", SPUtils.getInt(SP, "timeHour", 0))));
        mEtTimeMinute.setText(String.valueOf(in.getIntExtra("mTimerChargingTimeMinute", SPUtils.getInt(SP, "timeMinute", 0))));
        // The VIN serves as the key into the same preferences, so each car keeps its own number,
        // and an empty result shows the none text.
        showStakeNum(SPUtils.getString(SP, Framework.getAccountInject().getVin(), ""));
        // Registered after the views are bound, because onStakeNum writes to mTvStakeNum.
        EventBus.getDefault().register(this);
    }

    public void showStakeNum(String num) {
        mTvStakeNum.setText(num == null || num.isEmpty() ? getString(R.string.stake_num_none) : num);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStakeNum(BluetoothStakeNumForSetting event) {
        // event.msg may be null or empty; showStakeNum turns both into the placeholder text rather
        // than a blank field.
        showStakeNum(event.msg);
    }

    @Override
    public void onClick(View v) {
        // Only the three views that were given this listener in onCreate reach here; any other id
        // is ignored.
        int id = v.getId();
        if (id == R.id.back) {
            finish();
        } else if (id == R.id.bt_add_stake_num) {
            // 输入电桩编号 (mCodeFrom 2: 编号存下后回到本页)
            startActivity(new Intent().setClassName(this, "org.calderel.teleri.chargeble.ChargingInputQrcodeActivity").putExtra("mCodeFrom", 2));
        } else if (id == R.id.bt_save) {
            save();
        }
    }

    /** Returns false (and says why) when a time field is out of range. */
    public boolean save() {
        // number returns -1 for blank or non-numeric text, and the range check then rejects it;
        // for example, "" or "1a" fails.
        int startHour = number(mEtStartHour), startMinute = number(mEtStartMinute);
        int timeHour = number(mEtTimeHour), timeMinute = number(mEtTimeMinute);
        // The duration uses the same hour limit as a start time, so a charge of 24 hours or more
        // cannot be entered; a start of 7:30 with a duration of 8:00 passes.
        if (startHour < 0 || startHour > 23 || startMinute < 0 || startMinute > 59
                || timeHour < 0 || timeHour > 23 || timeMinute < 0 || timeMinute > 59) {
            ToastUtil.show(getString(R.string.stake_time_wrong));
            return false;
        }
        boolean timer = mSwTimer.isChecked();
        int voice = mSbVoice.getProgress();
        // Values are saved before the BLE check, so the settings are kept even with no pile
        // connected; nothing is written if the check above failed.
        SPUtils.putInt(SP, "voice", voice);
        SPUtils.putBoolean(SP, "timer", timer);
        SPUtils.putInt(SP, "startHour", startHour);
        SPUtils.putInt(SP, "startMinute", startMinute);
        SPUtils.putInt(SP, "timeHour", timeHour);
        SPUtils.putInt(SP, "timeMinute", timeMinute);
        // A null manager or a null send characteristic skips both frames, while the save already
        // made still stands.
        BleDeviceManager manager = BleDeviceManager.getInstance();
        if (manager != null && manager.mGattCharacteristicSend != null) {
            // The voice frame goes first, then the charge mode; that frame takes the duration
            // fields, with 100 and 0 as constant arguments defined in AnYueChangingPileCmdUtil.
            manager.sendMessage(AnYueChangingPileCmdUtil.getMsgSetVoice(voice));
            // 定时充电按指定时间(01)充, 否则自动充满(02)
            manager.sendMessage(AnYueChangingPileCmdUtil.getMsgSetChargeMode(timer ? (byte) 1 : (byte) 2, 100, timeHour, timeMinute, 0));
        }
        // The toast shows even when no frame was sent, because saving to preferences already
        // succeeded.
        ToastUtil.show(getString(R.string.stake_setting_saved));
        return true;
    }

    private static int number(EditText et) {
        try {
            // trim allows surrounding spaces, and parseInt accepts a sign, so "+5" passes and "-3"
            // is then rejected by the range check.
            return Integer.parseInt(et.getText().toString().trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    @Override
    public void onDestroy() {
        // Matches the register in onCreate; without it, the bus would keep this finished activity
        // and keep calling onStakeNum.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
