/*
 * Shows the car screen by inflating activity_my_car, and does nothing else.
 */
package org.calderel.teleri.activity;

import android.app.Activity;
import android.os.Bundle;

import org.calderel.teleri.R;

public class MyCarActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_car);
	}

}
