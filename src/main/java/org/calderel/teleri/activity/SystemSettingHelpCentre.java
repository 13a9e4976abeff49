/*
 * Shows the help centre as an HTML page bundled in the app's assets, loaded into a WebView under a
 * header with a back image and a feedback button, whose click handling is delegated to listener
 * classes built with this activity.
 */
package org.calderel.teleri.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import org.calderel.teleri.R;

public class SystemSettingHelpCentre extends Activity {
	private ImageView backButton;
	private TextView titleTextView;
	private Button feedbackButton;
	private WebView webView;

	private void initViews() {
		backButton = (ImageView) findViewById(R.id.back);
		titleTextView = (TextView) findViewById(R.id.title_text_view);
		feedbackButton = (Button) findViewById(R.id.btn_feedback);
		webView = (WebView) findViewById(R.id.wb);
	}

	private void initData() {
		backButton.setOnClickListener(new HelpCentreBackListener(this));
		titleTextView.setText(R.string.help_centre);
		feedbackButton.setOnClickListener(new HelpCentreFeedbackListener(this));
		// Keeps the display awake while the WebView is on screen, so reading a long help page does
		// not let the device sleep.
		webView.setKeepScreenOn(true);
		webView.loadUrl("file:///android_asset/help_android/help_android.html");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Requested before setContentView, as Android requires for window features.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_system_setting_help_centre2);
		initViews();
		initData();
	}
}
