/*
 * Shows a full-window message dialog whose title, body, payload and type come from intent extras.
 * For "force_logout" and "tokenerror" messages the body becomes a repeat-login notice that embeds
 * the signed-in user's mobile number with part of it masked. For "vehicle_control" messages the
 * payload is parsed, and the body shows a command status or failure text. initListeners fills the
 * views bound in initViews, so initViews must run first. The confirm button finishes the activity,
 * and the back key's first press is consumed, so the button is the way out.
 */
package org.calderel.teleri.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import org.calderel.teleri.R;
import org.calderel.teleri.UserSession;
import org.calderel.teleri.bean.VehicleControlPushMessageBean;
import org.calderel.teleri.util.ActivityCollector;
import org.calderel.teleri.util.ResponseParser;

public class InstructDialogActivity extends BaseActivity {
    private TextView titleView;
    private TextView contentView;
    private Button confirmButton;
    private String title;
    private String content;
    private String payload;
    private String messageType;

    /**
     * Maps the parsed command_status to text: "00" pending, "01" executing, "02" finished, "03"
     * failure. Any other status leaves the body as set from the extras. Any exception is caught
     * and printed, including a parse failure or a null status hitting equals, and the body then
     * keeps its earlier text.
     */
    private void updateCommandStatus() {
        try {
            ResponseParser parser = new ResponseParser(payload);
            VehicleControlPushMessageBean bean = parser.parseVehicleControlMessage();
            String command_status = bean.getCommand_status();
            if (command_status.equals("00")) {
                contentView.setText(R.string.command_pending);
            } else if (command_status.equals("01")) {
                contentView.setText(R.string.command_executing);
            } else if (command_status.equals("02")) {
                contentView.setText(R.string.command_finished);
            } else if (command_status.equals("03")) {
                // failure_type is only read for status "03". Several codes share one message, for
                // example 8, 10 and 36 all show the disconnected text. Any code not listed falls
                // to the default message.
                switch (bean.getFailure_type()) {
                    case 1:
                        contentView.setText(R.string.vehicle_control_error_power_on);
                        break;
                    case 2:
                        contentView.setText(R.string.vehicle_control_error_unlocked);
                        break;
                    case 3:
                        contentView.setText(R.string.vehicle_control_error_cmd_in_process);
                        break;
                    case 4:
                        contentView.setText(R.string.vehicle_control_error_cmd_running);
                        break;
                    case 6:
                        contentView.setText(R.string.vehicle_control_error_unknow_cmd);
                        break;
                    case 8:
                        contentView.setText(R.string.vehicle_control_error_disconnected);
                        break;
                    case 10:
                        contentView.setText(R.string.vehicle_control_error_disconnected);
                        break;
                    case 21:
                        contentView.setText(R.string.vehicle_control_error_door_open);
                        break;
                    case 22:
                        contentView.setText(R.string.vehicle_control_error_lock_system_issue);
                        break;
                    case 25:
                        contentView.setText(R.string.vehicle_control_error_unlocked);
                        break;
                    case 26:
                        contentView.setText(R.string.vehicle_control_error_svt_mode);
                        break;
                    case 28:
                        contentView.setText(R.string.vehicle_control_error_ac_system_issue);
                        break;
                    case 30:
                        contentView.setText(R.string.vehicle_control_error_incorrect_door_status);
                        break;
                    case 32:
                        contentView.setText(R.string.vehicle_control_error_unknow_cmd);
                        break;
                    case 34:
                        contentView.setText(R.string.vehicle_control_error_vehicle_not_power_off);
                        break;
                    case 36:
                        contentView.setText(R.string.vehicle_control_error_disconnected);
                        break;
                    case 38:
                        contentView.setText(R.string.vehicle_control_error_fuel_level_low);
                        break;
                    case 41:
                        contentView.setText(R.string.vehicle_control_error_in_charging);
                        break;
                    case 54:
                        contentView.setText(R.string.vehicle_control_error_enging_issue);
                        break;
                    case 57:
                        contentView.setText(R.string.vehicle_control_error_vehicle_not_power_off);
                        break;
                    case 65:
                        contentView.setText(R.string.vehicle_control_error_key_in_vehicle);
                        break;
                    case 67:
                        contentView.setText(R.string.vehicle_control_error_bonnet_open);
                        break;
                    case 73:
                        contentView.setText(R.string.vehicle_control_error_vehicle_not_power_off);
                        break;
                    case 208:
                        contentView.setText(R.string.vehicle_control_error_low_battery);
                        break;
                    case 210:
                        contentView.setText(R.string.vehicle_control_error_engine_running);
                        break;
                    default:
                        contentView.setText(R.string.vehicle_control_error_default);
                        break;
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Logout messages need no extra handling before the dialog closes.
    private void checkLogoutType() {
        if ("force_logout".equals(messageType)) {
        } else if ("tokenerror".equals(messageType)) {
        }

    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_instruct_dialog);
        // -1 is MATCH_PARENT, so the dialog window fills the screen in both directions instead of
        // wrapping its content.
        getWindow().setLayout(-1, -1);
        confirmButton = (Button) findViewById(R.id.btn_ok);
        titleView = (TextView) findViewById(R.id.tv_title);
        contentView = (TextView) findViewById(R.id.tv_content);
    }

    @Override
    protected void onViewClicked(View view) {
        // Only the confirm button is handled, and it is the last case, so the missing break has no
        // effect.
        switch (view.getId()) {
            case R.id.btn_ok:
                this.checkLogoutType();
                this.finish();
        }
    }

    /**
     * Extras that are absent come back as null. Null title or content gives empty text views, and
     * a null type skips both special branches below.
     */
    @Override
    protected void initListeners() {
        Intent intent = getIntent();
        title = intent.getStringExtra("msg_title");
        content = intent.getStringExtra("msg_content");
        payload = intent.getStringExtra("payload");
        messageType = intent.getStringExtra("msg_type");
        titleView.setText(title);
        contentView.setText(content);
        confirmButton.setText(getString(R.string.register_dl_remind_sure));
        // Both logout types replace the extra's content with the login_repeat_msg format string,
        // so any msg_content sent with them is not shown.
        if ("force_logout".equals(messageType) || "tokenerror".equals(messageType)) {
            confirmButton.setText(getResources().getString(R.string.register_dl_remind_sure));
            String messageContent = getResources().getString(R.string.login_repeat_msg);
            if (UserSession.getUser() != null) {
                String account = UserSession.getUser().getMobile();
                StringBuffer sb = new StringBuffer(account);
                // Characters 3 to 6 are masked: "12345678901" becomes "123****8901". The masked
                // number fills the format's placeholder.
                String messageContent2 = String.format(messageContent, sb.replace(3, 7, "****").toString());
                contentView.setText(messageContent2);
            } else {
                // Without a signed-in user, the placeholder is filled with an empty string.
                String messageContent2 = String.format(messageContent, "");
                contentView.setText(messageContent2);
            }
        } else if ("vehicle_control".equals(messageType)) {
            updateCommandStatus();
        }

    }

    @Override
    protected void initData() {
        confirmButton.setOnClickListener(this);
    }

    @Override
    public void finish() {
        super.finish();
        // super.finish() runs first, then ActivityCollector is told this activity is gone.
        ActivityCollector.onActivityFinish(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key code 4 is KEYCODE_BACK. The initial back press returns true and is consumed, while
        // repeated back events and all other keys go to the default handling.
        return keyCode == 4 && event.getRepeatCount() == 0 ? true : super.onKeyDown(keyCode, event);
    }

}
