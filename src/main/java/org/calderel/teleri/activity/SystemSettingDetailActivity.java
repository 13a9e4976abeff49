/*
 * Hosts one of two settings detail screens in a single activity. onCreate reads the "fl_detail"
 * string extra from the launching intent, and showFragment maps "CONTACTUS" or "FEEDBACK" to a
 * fragment and its header title, then places that fragment in the container. The back image closes
 * the activity through the shared onClick handler.
 */
package org.calderel.teleri.activity;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import org.calderel.teleri.R;
import org.calderel.teleri.fragment.ContactUsFragment;
import org.calderel.teleri.fragment.FeedbackFragment;

public class SystemSettingDetailActivity extends Activity implements OnClickListener {

	private FragmentManager fragmentManager;
	private ImageView backButton;
	private TextView titleTextView;

	private void initViews() {
		backButton = (ImageView) findViewById(R.id.back);
		titleTextView = (TextView) findViewById(R.id.title_text_view);
	}

	private void showFragment(String fl_detail){
		Fragment fragment = null;
		if ("CONTACTUS".equals(fl_detail)){
			fragment = new ContactUsFragment();
			titleTextView.setText("联系我们");
		}else if ("FEEDBACK".equals(fl_detail)){
			fragment = new FeedbackFragment();
			titleTextView.setText("意见反馈");
		}
		// replace removes whatever fragment the container already holds, so only one detail
		// fragment is ever attached.
		fragmentManager.beginTransaction().replace(R.id.fllyt_fragment_container,fragment).commit();
	}

	private void setListeners() {
		backButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView, because Android rejects window features requested after
		// content is set.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_system_setting_detail);
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		String fl_detail = (String) bundle.get("fl_detail");
		// The fragment manager and the header views must both exist before showFragment uses them.
		fragmentManager = getFragmentManager();
		initViews();
		showFragment(fl_detail);
		setListeners();
	}
}
