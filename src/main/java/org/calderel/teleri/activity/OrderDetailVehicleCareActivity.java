/*
 * Shows one vehicle maintenance booking. initListeners reads the booking id from the intent and
 * posts the detail request straight away through a VehicleCareOrderDetailListener. showOrderDetail
 * fills the store, reservation, contact and item grid, and showStatus decides whether the cancel
 * row appears. A tap on cancel posts a cancel request through MaintainOrderCancelListener. Both
 * back paths finish with result code 100 and an isNeedToRefresh extra.
 */
package org.calderel.teleri.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;
import org.calderel.teleri.R;
import org.calderel.teleri.UserSession;
import org.calderel.teleri.adapter.ItemRowAdapter;
import org.calderel.teleri.bean.PersonalCenterVehicleCareBean;
import org.calderel.teleri.dialog.LoadingDialog;
import org.calderel.teleri.net.HttpPostTask;
import org.calderel.teleri.util.Logger;
import org.calderel.teleri.util.ViewUtils;
import org.calderel.teleri.widget.ListViewUsedInScrollView;

/**
 * 此类显示车辆保养订单的详情
 */
public class OrderDetailVehicleCareActivity extends BaseActivity {

	private ScrollView scrollView;
	private ImageView backButton;
	private TextView cancelText;
	private TextView statusText;
	private ListViewUsedInScrollView itemListView;
	private TextView reservationTimeText;
	private TextView reservationItemText;
	
	// 订单编号的view
	private TextView orderNumberText;
	
	// 订单创建时间的view
	private TextView createdTimeText;
	
	// 取消view外面的layout
	private RelativeLayout cancelLayout;
	
	// 电话
	private TextView phoneText;
	
	// 姓名
	private TextView nameText;
	
	// 预约门店名称
	private TextView storeNameText;
	
	// 预约门店地址
	private TextView storeAddressText;
	
	// 预约类型名称
	private TextView typeNameText;
	
	/**
	 * Sent back to the caller as isNeedToRefresh by both the back button and onBackPressed.
	 */
	boolean needRefresh = false;
	private JSONObject cancelParams;
	private JSONObject orderParams;
	
	private String bookingOrderId;
	
	LoadingDialog loadingDialog9;
	
	/**
	 * 传递进来的具体item项实体模型
	 */
	PersonalCenterVehicleCareBean.MaintainOrderDetail maintainOrderDetail;
	
	
	/**
	 * Groups the items into rows of three and puts any leftover items in a shorter last row. For
	 * example, 7 items give [0,1,2], [3,4,5] and [6]. A null list returns null and an empty list
	 * returns no rows.
	 */
	private ArrayList<String[]> splitItems(ArrayList<String> items) {
		if (null != items) {
			ArrayList<String[]> rows = new ArrayList<String[]>();
			for (int i = 0; i < items.size(); i ++) {
				// A full row is added each time i reaches the last index of a triple, that is 2,
				// 5, 8 and so on.
				if (i % 3 == 2) {
					rows.add(new String[]{items.get(i - 2), items.get(i - 1), items.get(i)});
				}
			}
			
			// Any items after the last full triple form the final row, in their original order.
			int remain = items.size() % 3;
			if (0 != remain) {
				String[] strings = new String[remain];
				for (int j = 0; j < remain; j++){
					strings[j] = items.get(items.size() - remain + j);
				}
				rows.add(strings);
			}
			return rows;
		}
		return null;
	}
	
	/**
	 * 根据参数显示订单状态
	 */
	private void showStatus(int status){
		switch (status) {
			case 1:
				statusText.setText(getString(R.string.to_confirm));
				cancelLayout.setVisibility(View.VISIBLE);
				break;
			case 2:
				statusText.setText(getString(R.string.have_resered));
				cancelLayout.setVisibility(View.GONE);
				break;
			case 3:
				statusText.setText(getString(R.string.update_seccess));
				cancelLayout.setVisibility(View.GONE);
				break;
			case 4:
				statusText.setText(getString(R.string.canceled));
				cancelLayout.setVisibility(View.GONE);
				break;
			case 5:
				statusText.setText(getString(R.string.invalid));
				cancelLayout.setVisibility(View.GONE);
				break;

			default:
				break;
		}
	}
	
	/**
	 * 构建取消预定的url，传递maintainorderdetail项目
	 */
	private String buildCancelUrl(PersonalCenterVehicleCareBean.MaintainOrderDetail item){
		if (null == cancelParams) {
			cancelParams = new JSONObject();
		}
		if (null != UserSession.getCurrentUser()) {
			try {
				cancelParams.put("token", UserSession.getCurrentUser().getToken());
				cancelParams.put("vin", UserSession.getCurrentUser().getVin());
				cancelParams.put("timestamp", System.currentTimeMillis() + "");
				cancelParams.put("bookingOrderNo", item.booking_order_id);
				cancelParams.put("cancelReason", "");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		String cancelUrl = "https://mp.vehicle-service.example/app-mp/as/1.0/cancelMaintenanceOrder" + "?data=" + cancelParams.toString();
		return cancelUrl;
		
	}
	
	/**
	 * Logs only the part before '?' and sends an https POST whose reply goes to a
	 * VehicleCareOrderDetailListener.
	 */
	private void postUrl(String url){
		Logger.debug("VehicleCare_url："+(url == null ? null : url.split("\\?")[0]));
		loadingDialog9.show();
		HttpPostTask task = new HttpPostTask("httpsPost", new VehicleCareOrderDetailListener(this));
		task.execute(url);
	}

	
	/**
	 * 以逗号分割，每三项一行显示到列表中
	 */
	private void showItems(String string) {
		if (null == string || string.trim().length() <= 0) {
			return;
		}
		String[] strings = string.split(",");
		ArrayList<String> splits = new ArrayList<String>();
		for (String temp : strings) {
			splits.add(temp);
		}
		ArrayList<String[]> rows = splitItems(splits);
		ItemRowAdapter adapter = new ItemRowAdapter(rows);
		itemListView.setAdapter(adapter);
		
	}
	
	/**
	 * 构建查询的detail的url链接
	 */
	final String buildDetailUrl() {
		if (null == orderParams) {
			orderParams = new JSONObject();
		}
		if (null != UserSession.getCurrentUser()) {
			try {
				orderParams.put("token", UserSession.getCurrentUser().getToken());
				orderParams.put("vin", UserSession.getCurrentUser().getVin());
				orderParams.put("timestamp", System.currentTimeMillis() + "");
				orderParams.put("bookingOrderNo", bookingOrderId);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		String url = "https://mp.vehicle-service.example/app-mp/as/1.0/searchMaintenanceOrderDetail" + "?data=" + orderParams.toString();
		return url;
	}

	@Override
	protected void initViews() {
		setContentView(R.layout.activity_order_detail_vehicle_care);
		scrollView = (ScrollView) findViewById(R.id.sv_vehicle_care_order);
		backButton = (ImageView) findViewById(R.id.imv_back);
		statusText = (TextView) findViewById(R.id.tv_order_status);
		itemListView = (ListViewUsedInScrollView) findViewById(R.id.lv_maintain_item);
		//取消此次预定
		cancelText = (TextView) findViewById(R.id.tv_reservation_canceled);
		cancelLayout = (RelativeLayout) findViewById(R.id.rl_reservation_canceled);
		storeNameText = (TextView) findViewById(R.id.tv_vehicle_care_store_name);
		typeNameText = (TextView) findViewById(R.id.tv_type_name);
		reservationTimeText = (TextView) findViewById(R.id.tv_order_reservation_time);
		reservationItemText = (TextView) findViewById(R.id.tv_order_reservation_item);
		orderNumberText = (TextView) findViewById(R.id.tv_order_number);
		createdTimeText = (TextView) findViewById(R.id.tv_created_time);
		nameText = (TextView) findViewById(R.id.tv_name);
		phoneText = (TextView) findViewById(R.id.tv_phone);
		storeAddressText = (TextView) findViewById(R.id.tv_vehicle_care_store_address);
		loadingDialog9 = LoadingDialog.create(this,false);
		ViewUtils.applyStyle(reservationTimeText, nameText, phoneText, 
				storeAddressText, orderNumberText, createdTimeText);
	}

	@Override
	protected void initListeners() {
		// bookingOrderId has to be set before buildDetailUrl reads it. The detail is requested
		// only here, not again on resume.
		bookingOrderId = getIntent().getStringExtra("uoId");
		postUrl(buildDetailUrl());
	}

	@Override
	protected void initData() {
		backButton.setOnClickListener(this);
		cancelText.setOnClickListener(this);
	}

	@Override
	protected void onViewClicked(View v) {
		switch (v.getId()) {
		// 返回按钮
		case R.id.imv_back:
			// Result code 100 carries the refresh flag back to the opening screen.
			setResult(100, new Intent().putExtra("isNeedToRefresh", needRefresh));
			finish();
			break;
		// 取消预定
		case R.id.tv_reservation_canceled:
			// Until maintainOrderDetail is non-null, tapping cancel does nothing.
			if (null != maintainOrderDetail) {
				String cancelUrl = buildCancelUrl(maintainOrderDetail);
				submitCancel(cancelUrl);
			}
			break;

		default:
			break;
		}
	}
	
	public void submitCancel(String url) {
		Logger.debug("MaintainOrderCancelData : " + (url == null ? null : url.split("\\?")[0]));
		loadingDialog9.show();
		HttpPostTask task = new HttpPostTask("httpsPost", new MaintainOrderCancelListener(this));
		task.execute(url);
	}
	
	/**
	 * item.status must hold a number, because it goes to Integer.parseInt.
	 */
	protected void showOrderDetail(PersonalCenterVehicleCareBean.MaintainOrderDetail item) {
		if (null == item) {
			return;
		}
		//根据订单状态进行分别显示
		if (null != item.status) {
			showStatus(Integer.parseInt(item.status));
		}
		
		storeNameText.setText(item.asc_full_name);
		// 预约类型名称
		typeNameText.setText(item.reservation_type_name);
		
		//预约时间，时段取前五位
		String reservation_period = item.period;
		// Only the first five characters of the period are kept, so "09:00-10:00" is shown as
		// "09:00".
		if (null != reservation_period && reservation_period.length() > 5) {
			reservation_period = reservation_period.substring(0, 5);
		}
		reservationTimeText.setText(getString(R.string.appointment_time)+":"+item.reservation_date + " " + reservation_period);
		
		//预约项目
		reservationItemText.setText(getString(R.string.reservation_item)+":"+item.reservation_item);
		nameText.setText(item.name);
		phoneText.setText(item.tel);
		storeAddressText.setText(item.asc_address);
		
		showItems(item.reservation_item);
		orderNumberText.setText(getString(R.string.order_number)+item.booking_order_id);
		createdTimeText.setText(getString(R.string.created_time)+item.create_date);
	}
	
	@Override
	public void onBackPressed() {
		setResult(100, new Intent().putExtra("isNeedToRefresh", needRefresh));
		finish();
	}
}
