/*
 * Shows the finished-rescue screen for one order, which it reads from the intent, and parses any
 * cached custom-content JSON from preferences. Tapping the info area opens the order detail by
 * order number. The left icon closes the screen, and the right icon dials the service provider
 * found in ServiceProviderCache by the order's sp id.
 */
package org.calderel.teleri.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSONObject;

import org.calderel.teleri.R;
import org.calderel.teleri.bean.BCallOrderFinishBean;
import org.calderel.teleri.bean.BCallOrderInfoBean;
import org.calderel.teleri.util.PreferenceUtil;
import org.calderel.teleri.util.ServiceProviderCache;

public class BCallEvaluFinishActivity extends Activity implements View.OnClickListener {
	
	private LinearLayout orderInfoLayout;
	private ImageView rightIcon;
	private ImageView leftIcon;
	private String customContent = "";
	private BCallOrderFinishBean finishBean = null;
	private BCallOrderInfoBean orderInfo = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bcall_evalufinish);
		bindViews();
		bindListeners();
		loadData();
	}
	
	private void bindViews() {
		orderInfoLayout = (LinearLayout) findViewById(R.id.ll_orderfinish_info);
		rightIcon = (ImageView) findViewById(R.id.imv_right);
		leftIcon = (ImageView) findViewById(R.id.imv_left);
		// The right icon is given the phone image, which matches its dial action in onClick.
		rightIcon.setBackgroundDrawable(getResources().getDrawable(R.drawable.bcall_title_phone_nor));
	}
	
	private void loadData() {
		orderInfo = (BCallOrderInfoBean) getIntent().getSerializableExtra("orderinfobean");
		// The default "" means nothing is cached, and in that case parsing is skipped.
		customContent = PreferenceUtil.getString("bcall", "customcontent", "");
		if (!"".equals(customContent)) {
			finishBean = JSONObject.parseObject(customContent,BCallOrderFinishBean.class);
		}
	}
	

	private void bindListeners() {
		orderInfoLayout.setOnClickListener(this);
		leftIcon.setOnClickListener(this);
		rightIcon.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_orderfinish_info:
			// Without an order bean from the intent, taps on the info area are ignored.
			if (orderInfo == null) break;
			Intent intent  = new Intent(BCallEvaluFinishActivity.this, 
					OrderDetailRescueActivity.class);
			intent.putExtra("uoId", orderInfo.getOrder_num());
			startActivity(intent);
			break;
		case R.id.imv_left:
			finish();
			break;
		case R.id.imv_right:
			// The provider is looked up in the cache by sp id; both the provider and its phone
			// must be non-null before dialing.
			if(orderInfo != null && ServiceProviderCache.getProvider(
					orderInfo.getRescue_info().getSp_id()) != null) {
				if(ServiceProviderCache.getProvider(
						orderInfo.getRescue_info().getSp_id()).getPhone() != null){
					Uri uri = Uri
					.parse("tel:" + ServiceProviderCache.
							getProvider(orderInfo.
									getRescue_info().
									getSp_id()).getPhone());
					Intent intent2 = new Intent();
					// ACTION_CALL places the call directly instead of opening the dialer, which on
					// Android needs the CALL_PHONE permission.
					intent2.setAction(Intent.ACTION_CALL);
					intent2.setData(uri);
					startActivity(intent2);
				}
			}
			break;
		default:
			break;
		}
	}
}
