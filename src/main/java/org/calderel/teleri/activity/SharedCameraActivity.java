/*
 * Shows a screen whose two camera labels are shown or hidden according to the relation stored in
 * the user session. onCreate finds the views, applies the relation, then wires the back button,
 * which finishes the activity and removes it from ActivityCollector. The relation is read once, so
 * a later change in the session is not reflected until the activity is created again.
 */
package org.calderel.teleri.activity;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import org.calderel.teleri.R;
import org.calderel.teleri.UserSession;
import org.calderel.teleri.util.ActivityCollector;

public class SharedCameraActivity extends Activity implements View.OnClickListener{
	private Button backButton;
	private TextView cameraTextView;
	private SharedPreferences settings;
	private TextView syncCameraTextView;

    private void updateRelationViews() {
        String relation = UserSession.getInstance().getRelation();
        // Only "1" shows both labels. Empty or null, "2" and "3" all hide them, and any other
        // value leaves them as the layout set them.
        if (TextUtils.isEmpty(relation)) {
            cameraTextView.setVisibility(View.INVISIBLE);
            syncCameraTextView.setVisibility(View.INVISIBLE);
        }
        else if ("1".equals(relation)) {
            cameraTextView.setVisibility(View.VISIBLE);
            syncCameraTextView.setVisibility(View.VISIBLE);
        }
        else if ("2".equals(relation)) {
            cameraTextView.setVisibility(View.INVISIBLE);
            syncCameraTextView.setVisibility(View.INVISIBLE);
        }
        else if ("3".equals(relation)) {
            cameraTextView.setVisibility(View.INVISIBLE);
            syncCameraTextView.setVisibility(View.INVISIBLE);
        }
    }
	private void initViews(){
	    backButton=(Button) findViewById(R.id.bt_back);
	    cameraTextView = (TextView) findViewById(R.id.tv_camera);
        syncCameraTextView = (TextView) findViewById(R.id.tv_sync_camera);
	}
	private void initListeners (){
		backButton.setOnClickListener(this);
	}
	@Override
	public void finish() {
		super.finish();
		ActivityCollector.removeActivity(this);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_back:
			finish();
			break;
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_shared_camera);
		 // Opens the "zxqsettings" preferences in private mode.
		 settings = getSharedPreferences("zxqsettings", Context.MODE_PRIVATE);
		// The views must be found before updateRelationViews runs, since it sets their visibility
		// directly.
		initViews();
		updateRelationViews();
		initListeners();
	}

}
