/*
 * Shows a warning whose one button closes this screen together with the activity AppContext holds
 * under "bindbycarinfo"; the back arrow closes only this screen.
 */
package org.calderel.teleri.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import org.calderel.teleri.R;
import org.calderel.teleri.util.AppContext;

public class BindBycarinfoCheckWarnActivity extends Activity {
	private Button knowButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bindbycarinfo_needcheck_warn);
		knowButton = (Button) findViewById(R.id.btn_iknow);
		knowButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The by-car-info binding screen, when one is registered under this name, closes too.
				Activity activity = AppContext.instance.getActivity("bindbycarinfo");
				if (activity != null) activity.finish();
				finish();
			}
		});
		// Unlike the acknowledge button, this leaves any binding screen open.
		findViewById(R.id.imv_left).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						finish();
					}
				});
	}
}
