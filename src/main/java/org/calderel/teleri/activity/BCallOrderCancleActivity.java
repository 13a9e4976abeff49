/*
 * Shows the activity_bcall_ordercancle screen with two controls. The order-info area opens
 * AllOrdersActivity with an "allOrder" extra of 10 and closes this screen; the back arrow only
 * closes it.
 */
package org.calderel.teleri.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import org.calderel.teleri.R;

public class BCallOrderCancleActivity extends Activity implements View.OnClickListener {

	// 订单详情
	private LinearLayout orderFinishLayout;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bcall_ordercancle);

		getIntent();
		init();

	}

	private void init() {
		orderFinishLayout = (LinearLayout) findViewById(R.id.ll_orderfinish_info);
		orderFinishLayout.setOnClickListener(this);
		findViewById(R.id.imv_left).setOnClickListener(this);

	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_orderfinish_info:
			Intent intent = new Intent(this, AllOrdersActivity.class);
			intent.putExtra("allOrder", 10);
			startActivity(intent);
			// Finishing after the start means Back from the order list does not return to this
			// screen.
			finish();
			
			break;
			
		case R.id.imv_left:
				finish();
			break;
		default:
			break;
		}
	}

	
}
