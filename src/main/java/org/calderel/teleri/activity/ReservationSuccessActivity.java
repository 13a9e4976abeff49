/*
 * Confirmation screen after a booking: it reads the orderId extra, and its buttons either open the
 * order details with that id or return to the care list, while back only closes this screen.
 */
package org.calderel.teleri.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;

import org.calderel.teleri.R;
import org.calderel.teleri.util.AppContext;
import org.calderel.teleri.util.Logger;

/**
 * 预约成功的Activity。
 */
public class ReservationSuccessActivity extends Activity implements OnClickListener{
	private ImageView backView;
	private Button detailsButton, backMaintainButton;
	private String orderId;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, since window features have to be requested before
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_reservation_success);
		initViews();
		readOrderId();
	}
	
	private void initViews() {
		backView = (ImageView) findViewById(R.id.imv_back);
		detailsButton = (Button) findViewById(R.id.btn_see_details);
		backMaintainButton = (Button) findViewById(R.id.btn_back_maintain_list);
		
		backView.setOnClickListener(this);
		detailsButton.setOnClickListener(this);
		backMaintainButton.setOnClickListener(this);
	}
	
	private void readOrderId() {
		Intent intent = getIntent();
		// May be null when the extra is missing; it is passed on unchanged.
		orderId = intent.getStringExtra("orderId");
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.imv_back:
			finish();
			break;
		case R.id.btn_see_details:
			//进入查看订单详情界面
		    Logger.log( "see_detail_orderId: "+orderId);
			Intent seeDetailIntent = new Intent(AppContext.getContext(), OrderDetailVehicleCareActivity.class);
			// The id is passed on under the key uoId.
			seeDetailIntent.putExtra("uoId", orderId);
			// This screen stays open behind the details screen.
			startActivity(seeDetailIntent);
			break;
		case R.id.btn_back_maintain_list:
			//返回保养列表
			Intent intent = new Intent(AppContext.getContext(), CareVehicleActivity.class);
			startActivity(intent);
			// Finished after starting the list so back does not return here.
			finish();
			break;
		}
	}
}
