/*
 * Screen that toggles a car link made of two parts, a Wi-Fi connection and the CarLinkUtils link;
 * both must be on for the car to count as connected. The wifiButton icon and the carConnected flag
 * are kept in step: set in onCreate from the live state, then flipped on each click. When a click
 * cannot confirm the link at once, a ConnectCarRunnable is started on a new thread. onCreate
 * starts a scale animation on the first circle image and posts a StartAnimationRunnable 500 ms
 * later.
 */
package org.calderel.teleri.activity;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import org.calderel.teleri.R;
import org.calderel.teleri.util.CarLinkUtils;

public class LinkActivity extends Activity implements View.OnClickListener {
    int defaultValue = 100;
    private ImageView carBluetoothButton;
    private LinearLayout reconnectLayout;
    private Button backButton;
    ImageView wifiButton;
    private ImageView circleLine1;
    private Button detailButton;
    ImageView circleLine2;
    private Handler handler = new Handler();
    /**
     * Tracks what the icon shows, not a live reading. onClick uses it to choose between connecting
     * and disconnecting.
     */
    boolean carConnected = false;
    Handler callbackHandler = new LinkHandler(this);

    private void initViews() {
        reconnectLayout = (LinearLayout) findViewById(R.id.ll_re_connected);
        backButton = (Button) findViewById(R.id.bt_back);
        circleLine1 = (ImageView) findViewById(R.id.iv_circle_line1);
        circleLine2 = (ImageView) findViewById(R.id.iv_circle_line2);
        wifiButton = (ImageView) findViewById(R.id.imb_openbtwifi);
        carBluetoothButton = (ImageView) findViewById(R.id.imb_openchejibt);
        carBluetoothButton.setOnClickListener(this);
        wifiButton.setOnClickListener(this);
        detailButton = (Button) findViewById(R.id.btn_detail);
        detailButton.setOnClickListener(this);
    }

    /**
     * Grows the view from 1x to scalingFactor about its own centre (1 is RELATIVE_TO_SELF, 0.5 is
     * the midpoint) over 2 s, speeding up as it goes. Fill-after keeps the final size once it
     * ends; with 50 the view stays at fifty times its size. The listener receives the view and the
     * set when the animation ends.
     */
    final void startScaleAnimation(float scalingFactor, View view) {
        AnimationSet set = new AnimationSet(true);
        ScaleAnimation animation = new ScaleAnimation(1.0F, scalingFactor, 1.0F, scalingFactor, 1, 0.5F, 1, 0.5F);
        animation.setDuration(2000L);
        set.addAnimation(animation);
        set.setFillAfter(true);
        set.setInterpolator(new AccelerateInterpolator());
        set.setAnimationListener(new AnimationEndListener(this, view, set));
        view.startAnimation(set);
    }

    private void setWifiState(boolean enabled) {
        WifiManager wifiManager = (WifiManager) this.getSystemService("wifi");
        if (enabled) {
            // Wi-Fi is only switched when its state differs from the one requested, so repeated
            // calls are harmless.
            if (!wifiManager.isWifiEnabled()) {
                wifiManager.setWifiEnabled(true);
            }
        } else if (wifiManager.isWifiEnabled()) {
            wifiManager.setWifiEnabled(false);
        }

    }

    private void bindClicks() {
        this.reconnectLayout.setOnClickListener(this);
        this.backButton.setOnClickListener(this);
    }

    private void updateCarImage() {
        if (isCarConnected()) {
            wifiButton.setImageResource(R.drawable.link_car_press);
            carConnected = true;
        } else {
            wifiButton.setImageResource(R.drawable.link_car_nor);
            carConnected = false;
        }
    }

    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) this.getSystemService("connectivity");
        // Network type 1 is TYPE_WIFI, so only the Wi-Fi network is checked. CONNECTING counts as
        // connected, so a link still being set up is treated as up.
        NetworkInfo.State state = cm.getNetworkInfo(1).getState();
        return state == NetworkInfo.State.CONNECTED || state == NetworkInfo.State.CONNECTING;
    }

    /**
     * Turns on only the parts that are off, leaving an already working Wi-Fi or car link as it is.
     */
    private void openConnection() {
        if (!isNetworkConnected()) {
            setWifiState(true);
        }

        if (!CarLinkUtils.isEnabled()) {
            CarLinkUtils.enable();
        }
    }

    private void closeConnection() {
        if (isNetworkConnected()) {
            setWifiState(false);
        }

        if (CarLinkUtils.isEnabled()) {
            CarLinkUtils.disable();
        }
    }

    /**
     * Both conditions must hold; Wi-Fi alone or the car link alone reports false.
     */
    final boolean isCarConnected() {
        return isNetworkConnected() && CarLinkUtils.isEnabled();
    }

    @Override
    public void onClick(View view) {
        // Only the back button and the wifiButton act here; clicks on any other registered view do
        // nothing.
        switch (view.getId()) {
            case R.id.bt_back:
                this.finish();
                break;
            case R.id.imb_openbtwifi:
                if (this.carConnected) {
                    wifiButton.setImageResource(R.drawable.link_car_nor);
                    this.closeConnection();
                    this.carConnected = false;
                } else {
                    openConnection();
                    // && binds tighter than ||, so this is "fully connected, or the car link is
                    // still enabling while Wi-Fi is up". Either case is shown as connected at
                    // once.
                    if (isCarConnected() || CarLinkUtils.isEnabling() && isNetworkConnected()) {
                        this.carConnected = true;
                        wifiButton.setImageResource(R.drawable.link_car_press);
                    } else {
                        new Thread(new ConnectCarRunnable(this)).start();
                    }
                }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_link);
        initViews();
        bindClicks();
        // Sets the icon and carConnected from the real state before any click can read the flag.
        updateCarImage();
        startScaleAnimation(50.0F, circleLine1);
        // The second animation starts half a second after the first.
        handler.postDelayed(new StartAnimationRunnable(this), 500L);
    }
}
