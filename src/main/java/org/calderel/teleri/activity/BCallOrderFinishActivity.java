/*
 * Shows the end-of-order screen for a rescue call. It takes the order from the "orderinfobean"
 * extra and the saved push content from the "bcall" preferences, then lets the user open the
 * order's details, go on to the evaluation screen, or call the rescue provider. Each time it
 * resumes it checks a shared "all_orders" refresh flag and, when that flag is set, moves on to
 * BCallEvaluFinishActivity.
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

/**
 * 订单结束
 */
public class BCallOrderFinishActivity extends Activity implements
		View.OnClickListener {
	private String tag = "BCallOrderFinishActivity";
	private BCallOrderInfoBean orderInfo;
	// 拨打电话
	private ImageView phoneImage;
	// 订单信息
	private LinearLayout infoLayout;
	// 立即评价
	private LinearLayout evaluateLayout;
	private String customContent = "";
	private BCallOrderFinishBean finishBean = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bcall_orderfinish);

		initViews();
		bindListeners();
		initData();
	}

	/**
	 * 视图初始化
	 */
	private void initViews() {
		infoLayout = (LinearLayout) findViewById(R.id.ll_orderfinish_info);
		evaluateLayout = (LinearLayout) findViewById(R.id.ll_orderfinish_evaluate);
		phoneImage = (ImageView) findViewById(R.id.imv_right);
		phoneImage.setBackgroundDrawable(getResources().getDrawable(R.drawable.bcall_title_phone_nor));
	}

	/**
	 * 从上一个页面获取数据
	 */
	private void initData() {
		Intent recv = getIntent();
		orderInfo = (BCallOrderInfoBean) recv.getSerializableExtra("orderinfobean");
		// An empty string means no push content was saved, so finishBean is parsed only when there
		// is something to parse.
		customContent = PreferenceUtil.getString("bcall", "customcontent", "");
		if(!"".equals(customContent))
		{
			finishBean = JSONObject.parseObject(customContent, BCallOrderFinishBean.class);
		}
	}

	/**
	 * 事件监听
	 */
	private void bindListeners() {
		infoLayout.setOnClickListener(this);
		evaluateLayout.setOnClickListener(this);
		findViewById(R.id.imv_left).setOnClickListener(this);
		phoneImage.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_orderfinish_info:
			// Without an order there is no order number to send to the detail screen.
			if (orderInfo == null) break;
			Intent intent = new Intent(this, OrderDetailRescueActivity.class);
			intent.putExtra("uoId", orderInfo.getOrder_num());
			startActivity(intent);
			break;
		case R.id.ll_orderfinish_evaluate:
			Intent go = new Intent(this, BCallEvaluateActivity.class);
			Bundle data = new Bundle();
			data.putSerializable("orderinfobean", orderInfo);
			go.putExtras(data);
			go.putExtra("customcontent", customContent);
			startActivity(go);
			// The evaluation screen gets the same order and raw push content, and this screen
			// closes so Back does not return to it.
			finish();
			break;
		case R.id.imv_left:
			finish();
			break;
		case R.id.imv_right:
			// Checks both the provider lookup and its phone number before dialing. ACTION_CALL
			// places the call directly rather than opening the dialer, so it needs the call-phone
			// permission.
			if (orderInfo != null && ServiceProviderCache.findById(orderInfo.getRescue_info().getSp_id()) != null
					&& ServiceProviderCache.findById(orderInfo.getRescue_info().getSp_id()).getPhone() != null) {
				Uri uri = Uri.parse("tel:" + ServiceProviderCache.findById(orderInfo.getRescue_info().getSp_id()).getPhone());
				Intent it = new Intent();
				it.setAction(Intent.ACTION_CALL);
				it.setData(uri);
				startActivity(it);
			}
			break;
		default:
			break;
		}
	}
	@Override
	protected void onResume() {
		super.onResume();
		// When another screen has set this flag, the user is sent on to the evaluation-finished
		// screen with the same order data and this screen closes.
		boolean is_need_to_refresh = PreferenceUtil.getBoolean("all_orders", "is_need_to_refresh", false);
		if(is_need_to_refresh)
		{
			Intent intent = new Intent(this, BCallEvaluFinishActivity.class);
			Bundle data = new Bundle();
			data.putSerializable("orderinfobean", orderInfo);
			intent.putExtras(data);
			intent.putExtra("customcontent", customContent);
			startActivity(intent);
			finish();
		}
	}
}
