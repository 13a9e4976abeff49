/*
 * A placeholder screen that builds one centered TextView in code and shows the card_photo string.
 * It uses no layout file and has no other behavior.
 */
package org.calderel.teleri.bindcar;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import org.calderel.teleri.R;

/**
 * 旧版界面打开的“拍摄证件照片”页：只有页名
 */
public class CardPhotoActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView view = new TextView(this);
        view.setGravity(Gravity.CENTER);
        view.setText(R.string.card_photo);
        setContentView(view);
    }
}
