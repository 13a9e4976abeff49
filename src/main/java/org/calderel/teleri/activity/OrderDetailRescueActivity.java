/*
 * Shows the details of one rescue or crane order. Each time the activity resumes it builds a GET
 * request from the session token, VIN, a fresh timestamp and the order number from the intent, and
 * runs it through HttpPostTask with a RescueOrderDetailListener while a loading dialog is shown.
 * showOrderInfo fills the header, then updateStatus sets the status label and comment row, and
 * showStagesByState picks which of the four stage panels to reveal from the order's numeric state.
 * The map and comment links start other activities and pass orderInfoBean along as a serializable
 * extra.
 */
package org.calderel.teleri.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;
import org.calderel.teleri.R;
import org.calderel.teleri.UserSession;
import org.calderel.teleri.bean.BCallOrderInfoBean;
import org.calderel.teleri.bean.RescueInfoBean;
import org.calderel.teleri.dialog.LoadingDialog;
import org.calderel.teleri.net.HttpPostTask;
import org.calderel.teleri.util.Logger;
import org.calderel.teleri.util.ViewUtils;

/**
 * 此类为救援或者吊车订单详情显示类
 */
public class OrderDetailRescueActivity extends BaseActivity{
	private ImageView backButton;
	private TextView statusText;
	private TextView orderItemText;
	private TextView orderItemFirstText;
	private TextView orderItemSecondText;
	private TextView orderItemThirdText;
	private TextView orderNumberText;
	private TextView createdTimeText;
	
	// 需拍下面的view先隐藏，根据状态再显示
	private View belowContentView;
	
	// 取消状态view及相关控件
	private RelativeLayout zeroLayout;
	private TextView zeroTimeText;
	private TextView zeroHeadText;
	private TextView zeroInnerTimeText;
	private TextView zeroSecondItemText;
	private TextView zeroInnerMileText;
	
	// 出警状态的view及相关控件
	private RelativeLayout firstArrivedLayout;
	private View firstTopLine;
	private TextView firstTimeText;
	private TextView firstLookMapText;
	private TextView firstLicenseText;
	private TextView firstDriverText;
	private TextView firstPhoneText;
	
	// 装车状态的view及相关控件
	private RelativeLayout secondSentLayout;
	private View secondTopLine;
	private TextView secondTimeText;
	private TextView secondLookMapText;
	private TextView secondLicenseText;
	private TextView secondDriverText;
	private TextView secondPhoneText;
	private TextView secondRescueTypeText;
	private TextView secondEstimatedTimeText;
	
	// 接单状态view及相关控件
	private RelativeLayout thirdAcceptLayout;
	private View thirdTopLine;
	private TextView thirdTimeText;
	private TextView thirdServiceNumText;
	private TextView thirdRescueTypeText;
	private TextView thirdDestinationText;
	private TextView thirdCallerText;
	private TextView thirdPhoneText;
	
	// 评价的view及相关控件
	private RelativeLayout commentLayout;
	private TextView commentText;
	
	/**
	 * Created once and reused, so each call to buildOrderUrl overwrites the same four keys instead
	 * of starting from an empty object.
	 */
	private JSONObject orderParams;
	
	// 保存传过来的uoID
	private String orderNum;
	
	private String comments;
	
	// 服务类型字典表
	private HashMap<String, String> serviceTypeNames;
	
	/**
	 * Created in initViews and shown just before each detail request is sent.
	 */
	LoadingDialog loadingDialog8;
	
	/**
	 * 传递进来的需要显示的bcallorder数据
	 */
	BCallOrderInfoBean orderInfoBean;
	
	/**
	 * Turns epoch milliseconds into text. Flag 1 gives dashed dates with one space before the
	 * time; any other flag gives dotted dates with two spaces. A null time returns an empty
	 * string, but a primitive 0 is boxed to a non-null Long and so is formatted as the epoch
	 * instant.
	 */
	@SuppressLint("SimpleDateFormat")
	private String formatTime(Long time, int flag){
		String timeString = "";
		if (null == time){
			return timeString;
		}
		String inputFormat;
		if (1 == flag){
			inputFormat = "yyyy-MM-dd HH:mm:ss";
		}else{
			inputFormat = "yyyy.MM.dd  HH:mm:ss";
		}
		// No locale or time zone is passed, so the device defaults decide the output.
		SimpleDateFormat formatter = new SimpleDateFormat(inputFormat);
		Date date = new Date();
		date.setTime(time);
		// DateFormat.format(Object) accepts a Number and reads it as milliseconds, so passing the
		// long from getTime works here.
		timeString = formatter.format(date.getTime());
		return timeString;
	}
	
	/**
	 * Logs only the text before the first '?', so the JSON query with the token is not written to
	 * the log. The fetched result is handed to a RescueOrderDetailListener that holds this
	 * activity.
	 */
	private void requestUrl(String url){
		Logger.debug("Rescue_url："+(url == null ? null : url.split("\\?")[0]));
		loadingDialog8.show();
		HttpPostTask task = new HttpPostTask("httpsGet", new RescueOrderDetailListener(this));
		task.execute(url);
	}
	
	/**
	 * 根据取消或完成的状态显示数据
	 */
	private void showZeroStage(BCallOrderInfoBean item, int state){
		zeroLayout.setVisibility(View.VISIBLE);
		switch (state) {
			case 1:
				long cancel_time = 0;
				try {
					// cancel_time arrives as a string. If it is not numeric the exception is
					// printed and cancel_time stays 0, which formatTime then renders as the epoch
					// instant.
					cancel_time = Long.parseLong(item.getCancel_time());
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
				zeroTimeText.setText(formatTime(cancel_time, 2));
				zeroHeadText.setText(getString(R.string.rescue_cancled));
				zeroInnerTimeText.setText(formatTime(cancel_time, 2));
				zeroSecondItemText.setText(getString(R.string.rescue_order_cost));
				zeroInnerMileText.setText(item.getRescue_cost().getTotal_cost());
				break;
			case 80:
			case 90:
				zeroTimeText.setText(formatTime(item.getComplete_time(), 2));
				zeroHeadText.setText(getString(R.string.rescue_completed));
				zeroInnerTimeText.setText(formatTime(item.getComplete_time(), 2));
				zeroSecondItemText.setText(getString(R.string.bcall_orderinfo_tv12));
				zeroInnerMileText.setText(item.getRescue_cost().getTrailer_mileage());
				break;

			default:
				break;
		}
		
	}
	/**
	 * 显示出警的数据
	 */
	private void showFirstStage(BCallOrderInfoBean item, boolean isHighlight){
		if (null != item.getArrive_time()){
			int state = item.getState();
			firstArrivedLayout.setVisibility(View.VISIBLE);
			if (isHighlight){
				firstTopLine.setVisibility(View.VISIBLE);
			}else{
				firstTopLine.setVisibility(View.INVISIBLE);
			}
			firstTimeText.setText(formatTime(item.getArrive_time(), 2));
			if (null != item.getRescuer_position()
					&& null != item.getRescuer_position().getLatitude()
					&& null != item.getRescuer_position().getLongitude()
					&& 80 != state
					&& 90 != state 
					&& 1 != state){
				firstLookMapText.setVisibility(View.VISIBLE);
				// Registering this activity as the listener routes the tap through onViewClicked
				// to BCallMapActivity.
				firstLookMapText.setOnClickListener(this);
			}else{
				firstLookMapText.setVisibility(View.INVISIBLE);
			}
			
			firstLicenseText.setText(item.getRescuer_license_plate());
			firstDriverText.setText(item.getRescuer_name());
			firstPhoneText.setText(item.getRescuer_phone());
		}
	}
	
	/**
	 * 根据状态改变状态信息，如果是80（完成状态），则显示可以评论，否则不显示
	 */
	private void updateStatus(BCallOrderInfoBean item){
		int state = item.getState();
		if (80 == state){
			commentLayout.setVisibility(View.VISIBLE);
			commentText.setOnClickListener(this);
		}else{
			// GONE, unlike INVISIBLE, removes the row's space from the layout.
			commentLayout.setVisibility(View.GONE);
		}
		switch (state) {
			case 10:
			case 20:
				statusText.setText(getString(R.string.have_accepted));
				break;
			case 22:
				statusText.setText(getString(R.string.bcall_orderinfo_tvstyte2));
				break;
			case 24:
			case 26:
			case 28:
				statusText.setText(getString(R.string.bcall_orderinfo_tvstyte3));
				break;
			case 1:
			case 2:
				statusText.setText(getString(R.string.canceled));
				break;
			case 90:
			case 80:
				statusText.setText(getString(R.string.update_seccess));
				break;

			default:
				break;
		}
		
	}
	
	/**
	 * 显示装车的数据
	 */
	private void showSecondStage(BCallOrderInfoBean item, boolean needhighlight){
		int state = item.getState();
		if (null != item.getDepart_time()){
			secondSentLayout.setVisibility(View.VISIBLE);
			if (needhighlight){
				secondTopLine.setVisibility(View.VISIBLE);
			}else{
				secondTopLine.setVisibility(View.INVISIBLE);
			}
			secondTimeText.setText(formatTime(item.getDepart_time(), 2));
			if (null != item.getRescuer_position()
					&& null != item.getRescuer_position().getLatitude()
					&& null != item.getRescuer_position().getLongitude()
					&& 80 != state
					&& 90 != state
					&& 1 != state){
				secondLookMapText.setVisibility(View.VISIBLE);
				secondLookMapText.setOnClickListener(this);
			}else{
				secondLookMapText.setVisibility(View.INVISIBLE);
			}
			secondLicenseText.setText(item.getRescuer_license_plate());
			secondDriverText.setText(item.getRescuer_name());
			secondPhoneText.setText(item.getRescuer_phone());
			RescueInfoBean rescue_info = item.getRescue_info();
			if (null != rescue_info){
				String str_service_type = rescue_info.getService_type();
				// A service_type code that is missing from serviceTypeNames gives null from the
				// map.
				secondRescueTypeText.setText(serviceTypeNames.get(str_service_type));
			}
			// A null estimate_arrive_time gives an empty string through formatTime.
			secondEstimatedTimeText.setText(formatTime(item.getEstimate_arrive_time(), 2));
		}
	}

	
	
	/**
	 * 根据状态位，控制4个显示框，取消，出警，装车和创建
	 */
	private void showStagesByState(BCallOrderInfoBean item){
		if (null == item) {
			return;
		}
		int state = item.getState();
		switch (state) {
			// 接单
			case 20:
			case 10:
				showThirdStage(item, false);
				belowContentView.setVisibility(View.VISIBLE);
				break;
			// 出车
			case 22:
				showSecondStage(item, false);
				showThirdStage(item, true);
				belowContentView.setVisibility(View.VISIBLE);
				break;
			// 已出警，已到达或完成作业
			case 24:
			case 26:
			case 28:
				showFirstStage(item, false);
				showSecondStage(item, true);
				showThirdStage(item, true);
				belowContentView.setVisibility(View.VISIBLE);
				break;
			// 主动取消
			case 1:
			// 完成
			case 80:
			case 90:
				showZeroStage(item, state);
				showFirstStage(item, true);
				showSecondStage(item, true);
				showThirdStage(item, true);
				belowContentView.setVisibility(View.VISIBLE);
				break;
			// 取消
			case 2:
				// State 2 hides every stage panel and the content below them.
				zeroLayout.setVisibility(View.GONE);
				firstArrivedLayout.setVisibility(View.GONE);
				secondSentLayout.setVisibility(View.GONE);
				thirdAcceptLayout.setVisibility(View.GONE);
				belowContentView.setVisibility(View.GONE);
				break;

			default:
				break;
		}
		
	}
	
	/**
	 * 展示接单的数据
	 */
	private void showThirdStage(BCallOrderInfoBean item, boolean isHighlight){
		if (null != item.getCreate_time()){
			thirdAcceptLayout.setVisibility(View.VISIBLE);
			if (isHighlight){
				thirdTopLine.setVisibility(View.VISIBLE);
			}else{
				thirdTopLine.setVisibility(View.INVISIBLE);
			}
			thirdTimeText.setText(formatTime(item.getCreate_time(), 2));
			thirdServiceNumText.setText(item.getOrder_num());
			RescueInfoBean rescue_info = item.getRescue_info();
			if (null != rescue_info) {
				String str_service_type = rescue_info.getService_type();
				thirdRescueTypeText.setText(serviceTypeNames.get(str_service_type));
				if (null != rescue_info.getRescue_position()) {
					thirdDestinationText.setText(rescue_info.getRescue_position().getAddress());
				}
			}
			if (null != item.getContacter()){
				thirdCallerText.setText(item.getContacter().getContact_name());
				thirdPhoneText.setText(item.getContacter().getContact_phone());
			}
		}
	}
	
	/**
	 * If no user is logged in, the keys are not touched, and the URL carries whatever the object
	 * already holds, or {} on the first call. Uri.encode escapes the JSON so that it travels as a
	 * single data query value.
	 */
	private String buildOrderUrl(){
		if (null == orderParams) {
			orderParams = new JSONObject();
		}
		if (null != UserSession.getCurrentUser()) {
			try {
				orderParams.put("token", UserSession.getCurrentUser().getToken());
				orderParams.put("vin", UserSession.getCurrentUser().getVin());
				orderParams.put("timestamp", System.currentTimeMillis() + "");
				orderParams.put("order_num", orderNum);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		String url = "https://mp.vehicle-service.example/app-mp/rescue/1.0/getOrderByNum" + "?data=" + Uri.encode(orderParams.toString());
		return url;
	}

	@Override
	protected void initViews() {
		setContentView(R.layout.activity_order_detail_crane);
		backButton = (ImageView) findViewById(R.id.imv_back);
		statusText = (TextView) findViewById(R.id.tv_order_status);
		orderItemText = (TextView) findViewById(R.id.tv_order_item);
		orderItemFirstText = (TextView) findViewById(R.id.tv_order_item_first);
		orderItemSecondText = (TextView) findViewById(R.id.tv_order_item_second);
		orderItemThirdText = (TextView) findViewById(R.id.tv_order_item_third);
		orderNumberText = (TextView) findViewById(R.id.tv_order_number);
		belowContentView = findViewById(R.id.v_below_content);
		createdTimeText = (TextView) findViewById(R.id.tv_created_time);
		
		zeroLayout = (RelativeLayout) findViewById(R.id.rl_zero);
		zeroTimeText = (TextView) findViewById(R.id.tv_time_zero);
		zeroHeadText = (TextView) findViewById(R.id.tv_head_zero);
		zeroInnerTimeText = (TextView) findViewById(R.id.tv_zero_inner_time);
		zeroSecondItemText = (TextView) findViewById(R.id.tv_zero_second_item);
		zeroInnerMileText = (TextView) findViewById(R.id.tv_zero_inner_mile);
		
		firstArrivedLayout = (RelativeLayout) findViewById(R.id.rl_first_truck_arrived);
		firstTopLine = findViewById(R.id.v_top_line_first);
		firstTimeText = (TextView) findViewById(R.id.tv_time_first);
		firstLookMapText = (TextView) findViewById(R.id.tv_first_look_map);
		firstLicenseText = (TextView) findViewById(R.id.tv_first_license_num);
		firstDriverText = (TextView) findViewById(R.id.tv_first_driver);
		firstPhoneText = (TextView) findViewById(R.id.tv_first_phone_num);
		
		secondSentLayout = (RelativeLayout) findViewById(R.id.rl_second_truck_sent);
		secondTopLine = findViewById(R.id.v_top_line_second);
		secondTimeText = (TextView) findViewById(R.id.tv_time_second);
		secondLookMapText = (TextView) findViewById(R.id.tv_second_look_map);
		secondLicenseText = (TextView) findViewById(R.id.tv_second_license);
		secondDriverText = (TextView) findViewById(R.id.tv_second_driver);
		secondPhoneText = (TextView) findViewById(R.id.tv_second_phone);
		secondRescueTypeText = (TextView) findViewById(R.id.tv_second_rescue_type);
		secondEstimatedTimeText = (TextView) findViewById(R.id.tv_second_estimated_time);
		
		thirdAcceptLayout = (RelativeLayout) findViewById(R.id.rl_third_accept_task);
		thirdTopLine = findViewById(R.id.v_top_line_thrid);
		thirdTimeText = (TextView) findViewById(R.id.tv_time_third);
		thirdServiceNumText = (TextView) findViewById(R.id.tv_third_service_num);
		thirdRescueTypeText = (TextView) findViewById(R.id.tv_third_rescue_type);
		thirdDestinationText = (TextView) findViewById(R.id.tv_third_destination);
		thirdCallerText = (TextView) findViewById(R.id.tv_third_caller);
		thirdPhoneText = (TextView) findViewById(R.id.tv_third_phone);
		
		commentLayout = (RelativeLayout) findViewById(R.id.rl_comment);
		commentText = (TextView) findViewById(R.id.tv_comment);
		ViewUtils.applyStyle(orderItemThirdText, firstTimeText, 
				firstLicenseText, firstPhoneText, 
				secondTimeText, secondLicenseText, 
				secondPhoneText, secondEstimatedTimeText, 
				thirdTimeText, thirdServiceNumText, 
				thirdPhoneText, orderNumberText, 
				createdTimeText, zeroTimeText, 
				zeroInnerTimeText, zeroInnerMileText);
		ScrollView view = (ScrollView) findViewById(R.id.sv_order_detail_crane);
		// Starts the detail view scrolled to the top.
		view.smoothScrollTo(0, 0);
		loadingDialog8=LoadingDialog.create(this,false);
	}

	@Override
	protected void initListeners() {
		serviceTypeNames = new HashMap<String, String>();
		serviceTypeNames.put("1", getString(R.string.bcall_servicetype1));
		serviceTypeNames.put("2", getString(R.string.bcall_servicetype2));
		serviceTypeNames.put("3", getString(R.string.bcall_servicetype3));
		serviceTypeNames.put("4", getString(R.string.bcall_servicetype4));
		serviceTypeNames.put("5", getString(R.string.bcall_servicetype5));
		serviceTypeNames.put("6", getString(R.string.bcall_servicetype6));
		serviceTypeNames.put("7", getString(R.string.bcall_servicetype7));
		serviceTypeNames.put("8", getString(R.string.bcall_servicetype8));
		serviceTypeNames.put("9", getString(R.string.bcall_servicetype9));
		serviceTypeNames.put("10", getString(R.string.bcall_servicetype10));
		serviceTypeNames.put("99", getString(R.string.bcall_servicetype99));
		Intent intent = getIntent();
		orderNum = intent.getStringExtra("uoId");
		comments = intent.getStringExtra("comments");
	}

	
	@Override
	protected void initData() {
		backButton.setOnClickListener(this);
	}

	@Override
	protected void onViewClicked(View v) {
		Bundle bundle;
		switch (v.getId()) {
			// 返回按钮
			case R.id.imv_back:
				finish();
				break;
			// 加载bcallmapativity，并且将orderinfobean在bundle中进行传递
			case R.id.tv_first_look_map:
			case R.id.tv_second_look_map:
				Intent iMap = new Intent(OrderDetailRescueActivity.this, BCallMapActivity.class);
				bundle = new Bundle();
				bundle.putSerializable("orderinfobean", orderInfoBean);
				iMap.putExtras(bundle);
				startActivity(iMap);
				break;
			// 加载bcallevaluateactivity
			case R.id.tv_comment:
				Intent iComment = new Intent(OrderDetailRescueActivity.this, BCallEvaluateActivity.class);
				bundle = new Bundle();
				bundle.putSerializable("orderinfobean", orderInfoBean);
				iComment.putExtras(bundle);
				// Tells BCallEvaluateActivity that it was opened from the order detail.
				iComment.putExtra("isFromOrder", true);
				startActivity(iComment);
				break;

			default:
				break;
		}
		
	}
	
	/**
	 * The header creation time uses flag 1 and the footer uses flag 2, so the same timestamp
	 * appears in two different formats. A null rescue_info leaves the provider, service type and
	 * address texts untouched.
	 */
	protected void showOrderInfo(BCallOrderInfoBean item) {
		if (null == item) {
			return;
		}
		
		RescueInfoBean rescue_info = item.getRescue_info();
		if (null != rescue_info) {
			orderItemText.setText(rescue_info.getSp_name());
			String str_service_type = rescue_info.getService_type();
			orderItemFirstText.setText(serviceTypeNames.get(str_service_type));
		}
		if (null != rescue_info && null != rescue_info.getRescue_position()) {
			orderItemSecondText.setText(getString(R.string.rescue_address)+":"+rescue_info.getRescue_position().getAddress());
		}
		orderItemThirdText.setText(getString(R.string.rescue_time)+":"+formatTime(item.getCreate_time(), 1));
		updateStatus(item);
		showStagesByState(item);
		orderNumberText.setText(getString(R.string.order_number)+item.getOrder_num());
		createdTimeText.setText(getString(R.string.created_time)+formatTime(item.getCreate_time(), 2));
	}

	@Override
	protected void onResume() {
		super.onResume();
		String requestUrl = buildOrderUrl();
		requestUrl(requestUrl);
	}
	
}
