/*
 * Preference settings screen that shows its rows according to vehicle function flags and the
 * user's owner role, and keeps the whistle and smart key switches in the "preference_setting"
 * preferences. onCreate sets the layout, then initView looks up the views that the title bar,
 * switch and listener setup all use, so that order must hold. The whistle switch saves each change
 * at once, while the smart key value changes only through a confirm dialog, after which both
 * switches are reloaded. Row clicks record an event where coded and open the matching settings
 * screen.
 */
package org.calderel.teleri.mycarsettings;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;
import org.calderel.teleri.R;
import org.calderel.teleri.bean.VehicleFunctionBean;
import org.calderel.teleri.bluetoothstake.ShutdownBluetoothClient;
import org.calderel.teleri.charge.ChargingBelowLollipopActivity;
import org.calderel.teleri.chargeble.ChargingBluetoothStakeSettingActivity;
import org.calderel.teleri.core.Framework;
import org.calderel.teleri.core.base.SuperActivity;
import org.calderel.teleri.core.utils.LogUtils;
import org.calderel.teleri.dialog.HorizontalTwoButtonClick;
import org.calderel.teleri.dialog.NormalDialog;
import org.calderel.teleri.secure.utils.SPUtils;
import org.calderel.teleri.ui.styleable.BanmaSwitchButton;
import org.calderel.teleri.ui.utils.NetUtilUI;
import org.calderel.teleri.ui.utils.UserRelationManager;
import org.calderel.teleri.utils.VehicleFunctionUtils;

/**
 * The type Find my car settings activity.
 */
public class FindMyCarActivitySettings extends SuperActivity implements View.OnClickListener {
    /**
     * Bound in initView; every other method assumes initView has already run.
     */
    public RelativeLayout remote_control_re,temperature_remind_re,my_pile_re;
    public LinearLayout find_my_car_linear;
    public BanmaSwitchButton mCbWhistle;
    public BanmaSwitchButton mCbSmartKey;
    public View smart_view;
    public LinearLayout rl_smart_key;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_my_car_settings);
        initView();
        initTitleBar();
        initSwitchStatus();
        registerClickListener();
        // Posts a ShutdownBluetoothClient event on the default EventBus every time the screen is
        // created.
        EventBus.getDefault().post(new ShutdownBluetoothClient());
    }

    /**
     * 初始化 titlebar.
     */
    public final void initTitleBar() {
        ImageView back = (ImageView) findViewById(R.id.back);
        TextView title = (TextView) findViewById(R.id.title_tv);
        title.setText(getString(R.string.find_car_settings));
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public final void initView() {
        // Records entry to this page under the "person_account" page name.
        Framework.getDataRecord().enterPage("person_account");
        remote_control_re = (RelativeLayout) findViewById(R.id.remote_control_re);
        temperature_remind_re = (RelativeLayout) findViewById(R.id.temperature_remind_re);
        my_pile_re = (RelativeLayout) findViewById(R.id.my_pile_re);
        find_my_car_linear = (LinearLayout) findViewById(R.id.find_my_car_linear);
        mCbWhistle = findViewById(R.id.cb_whistle);
        mCbSmartKey = findViewById(R.id.cb_smart_key);
        smart_view = findViewById(R.id.smart_view);
        rl_smart_key = (LinearLayout) findViewById(R.id.rl_smart_key);
        VehicleFunctionBean functionBean = VehicleFunctionUtils.getSingleVehicleFuncationInstance();
        // Each function code read here must be present in the map, because the if unboxes the
        // Boolean value.
        Boolean ekey = functionBean.getFunctionMap().get("3-6-1-2-0");
        LogUtils.d("tester 3-6-1-2-0code = " + ekey);
        if (ekey) {
            rl_smart_key.setVisibility(View.VISIBLE);
        } else {
            rl_smart_key.setVisibility(View.GONE);
        }

        Boolean code = functionBean.getFunctionMap().get("3-6-1-4-0");
        // The charging pile row needs both the owner role and flag 3-6-1-4-0; for a non-owner the
        // flag is not even read and the row is hidden.
        if (UserRelationManager.isUserOwner() && code) {
            my_pile_re.setVisibility(View.VISIBLE);
        } else {
            my_pile_re.setVisibility(View.GONE);
        }

        Boolean speedControl = functionBean.getFunctionMap().get("3-6-1-3-0");
        // One flag drives two rows: remote control and temperature remind are shown or hidden
        // together.
        if (speedControl) {
            remote_control_re.setVisibility(View.VISIBLE);
            temperature_remind_re.setVisibility(View.VISIBLE);
        } else {
            remote_control_re.setVisibility(View.GONE);
            temperature_remind_re.setVisibility(View.GONE);
        }

        NetUtilUI.isNetworkConnectedAndShowToast(true);
    }

    public final void initSwitchStatus() {
        // Both switches read as off when never stored.
        boolean isWhistleOn = SPUtils.getBoolean("preference_setting", "is_whistle_on", false);
        boolean isSmartKeyOn = SPUtils.getBoolean("preference_setting", "is_smart_key_on", false);
        // Also called after the smart key dialog confirms, to show the newly stored value.
        mCbWhistle.setChecked(isWhistleOn);
        mCbSmartKey.setChecked(isSmartKeyOn);
    }

    public final void registerClickListener() {
        // mCbSmartKey gets no change listener here; its stored value is written only from the
        // dialog that a click on smart_view opens.
        smart_view.setOnClickListener(this);
        // The whistle setting is written on every toggle, with no confirmation.
        mCbWhistle.setOnCheckedChangeListener((buttonView, isChecked) -> SPUtils.putBoolean("preference_setting",
                "is_whistle_on",
                isChecked));
        remote_control_re.setOnClickListener(this);
        temperature_remind_re.setOnClickListener(this);
        my_pile_re.setOnClickListener(this);
    }

    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;

            case R.id.remote_control_re:
                Framework.getDataRecord().ctrlClicked("set_Vehicle preference", "set_temperture");
                startActivity(new Intent(this, RemoteTemperatureSettingActivity.class));
                break;
            case R.id.my_pile_re:
                Framework.getDataRecord().ctrlClicked("set_Vehicle preference", "set_electric pile");
                // Below Lollipop (API 21) a separate charging screen opens; API 21 and above open
                // the Bluetooth stake settings.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                    startActivity(new Intent(this, ChargingBelowLollipopActivity.class));
                } else {
                    startActivity(new Intent(this, ChargingBluetoothStakeSettingActivity.class));
                }
                break;
            case R.id.temperature_remind_re:
                startActivity(new Intent(this, TemperatureRemindActivity.class));
                break;
            case R.id.smart_view:
                Framework.getDataRecord().ctrlClicked("preference", "set_ekey");
                // The stored value, not the switch's shown state, picks the dialog text and what
                // confirm will do.
                final boolean isSmartKeyOn = SPUtils.getBoolean("preference_setting", "is_smart_key_on", false);
                NormalDialog dialog = new NormalDialog(this, NormalDialog.HORIZONTAL_TWO,
                        new String[]{"取消", "确定"}, find_my_car_linear);
                dialog.setButtonTextColor("#FF8F8E94", null, null);
                dialog.setDialogTitle("提示");

                // The content says whether confirming will turn the smart key off or on.
                if (isSmartKeyOn) {
                    dialog.setDialogContent(getString(R.string.preference_setting_close));
                } else {
                    dialog.setDialogContent(getString(R.string.preference_setting_open));
                }

                dialog.setClickButtonListener(new HorizontalTwoButtonClick(dialog) {
                                                  // Cancel leaves the stored value unchanged.
                                                  @Override
                                                  public void onLeftClick() {

                                                  }

                                                  @Override
                                                  public void onRightClick() {
                                                      // Confirm writes the opposite of the value read when
                                                      // the dialog opened, for example true becomes false,
                                                      // then reloads both switches from storage.
                                                      if (isSmartKeyOn) {
                                                          SPUtils.putBoolean("preference_setting", "is_smart_key_on", false);
                                                      } else {
                                                          SPUtils.putBoolean("preference_setting", "is_smart_key_on", true);
                                                      }
                                                      initSwitchStatus();
                                                  }
                                              }
                );
                dialog.show();
                break;
        }
    }
}
