/*
 * Warning screen with a confirm area and a back image, wired to ConfirmListener and BackListener.
 * A first press of the hardware back key launches MainActivity, finishes this screen, clears
 * AppContext.activityStack and consumes the event.
 */
package org.calderel.teleri.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.LinearLayout;

import org.calderel.teleri.MainActivity;
import org.calderel.teleri.R;
import org.calderel.teleri.util.AppContext;

public class ActiviteWarnActivity extends Activity {
    private LinearLayout confirmLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activity_warn);
        confirmLayout = (LinearLayout) findViewById(R.id.ll_confirm_activite);
        findViewById(R.id.imv_left).setOnClickListener(new BackListener(this));
        confirmLayout.setOnClickListener(new ConfirmListener(this));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A repeat count of zero means a held back key acts only once, on the initial press.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {

            AppContext.launch(this, MainActivity.class);
            finish();

            AppContext.activityStack.clear();
            return true;
        }

        // Every other key, and repeats of back, keep the default handling.
        return super.onKeyDown(keyCode, event);
    }

}
