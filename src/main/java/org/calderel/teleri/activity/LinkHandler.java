/*
 * Main-thread handler for the link result. Message 1 marks the car as connected and switches the
 * wifi button image. Any other code, not only 0, shows a link-failed toast.
 */
package org.calderel.teleri.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import org.calderel.teleri.R;

/**
 * 互联结果：1 接通时按钮显示已连接，0 时提示未能连接
 */
class LinkHandler extends Handler {
    private final LinkActivity activity;

    LinkHandler(LinkActivity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            activity.carConnected = true;
            activity.wifiButton.setImageResource(R.drawable.link_car_press);
        } else {
            Toast.makeText(activity, R.string.link_failed, Toast.LENGTH_SHORT).show();
        }
    }
}
