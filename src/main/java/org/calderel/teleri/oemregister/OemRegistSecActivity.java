/*
 * Screen built in code with no layout: a single centered TextView showing the page title string.
 */
package org.calderel.teleri.oemregister;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import org.calderel.teleri.R;

/**
 * 旧版界面打开的“车企账号注册”页：只有页名
 */
public class OemRegistSecActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView view = new TextView(this);
        view.setGravity(Gravity.CENTER);
        view.setText(R.string.oem_regist_sec);
        setContentView(view);
    }
}
