/*
 * Forwards straight to MainActivity and finishes itself, so anything that still opens this
 * activity lands on the main screen.
 */
package org.calderel.teleri.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import org.calderel.teleri.MainActivity;

/**
 * 旧版的车辆状态主页：旧版推送通知点开时打开它；如今的主页是 MainActivity，这里转过去
 */
public class MainStateVehicleActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, MainActivity.class));
        // finish() takes this activity off the back stack, so back from MainActivity does not
        // return here.
        finish();
    }
}
