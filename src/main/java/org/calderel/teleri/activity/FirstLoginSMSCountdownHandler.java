/*
 * Main-thread countdown for the get-code button. Each message shows the activity's remaining
 * seconds, decrements the count and schedules the next tick one second later. At zero it
 * re-enables the button with the re-get text.
 */
package org.calderel.teleri.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import org.calderel.teleri.R;

/**
 * 首次登录获取验证码的倒计时：每秒减一并显示剩余秒数，到 0 时按钮恢复为“重新获取”
 */
class FirstLoginSMSCountdownHandler extends Handler {
    private final FirstLoginSMSActivity activity;

    FirstLoginSMSCountdownHandler(FirstLoginSMSActivity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // With countdown at 3, the button shows 3, 2 and 1 on three ticks, and the fourth tick
        // restores the button.
        if (activity.countdown > 0) {
            activity.getCodeButton.setText(activity.getString(R.string.verify_code_countdown, String.valueOf(activity.countdown)));
            activity.countdown--;
            sendEmptyMessageDelayed(0, 1000);
        } else {
            activity.getCodeButton.setText(R.string.reget_verify_code);
            // Sets a fixed opaque text color along with re-enabling the button.
            activity.getCodeButton.setTextColor(0xFF333333);
            activity.getCodeButton.setEnabled(true);
        }
    }
}
