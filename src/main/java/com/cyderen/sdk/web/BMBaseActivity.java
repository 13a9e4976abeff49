/*
 * Base activity offering a status bar colored transparent.
 */
package com.cyderen.sdk.web;

import android.app.Activity;
import android.graphics.Color;
import android.view.WindowManager;

/**
 * SDK 网页的基础页：提供透明状态栏。
 */
public abstract class BMBaseActivity extends Activity {

    public void setTransparentStatusBar() {
        // setStatusBarColor takes effect only with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set and
        // FLAG_TRANSLUCENT_STATUS cleared, hence both flag calls first.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
    }
}
