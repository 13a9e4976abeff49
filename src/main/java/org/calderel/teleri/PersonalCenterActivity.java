/*
 * Activity that only calls the base onCreate and sets no content view.
 */
package org.calderel.teleri;

import android.app.Activity;
import android.os.Bundle;

public class PersonalCenterActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
