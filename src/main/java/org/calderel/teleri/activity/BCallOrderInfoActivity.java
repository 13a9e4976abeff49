/*
 * Shows the progress of one rescue order that is loaded from a server. onCreate, and each
 * pull-down refresh, builds a JSON request holding the token, timestamp, vin and an optional
 * order_id, then runs an OrderRequestTask. The task parses the reply with fastjson into a
 * BCallOrderBean. An error code ends the activity. Otherwise the data goes into orderInfo,
 * applyState picks which step sections are visible for the order's state, and fillDetails writes
 * text only into the sections left visible. Some states hand the order to a cancel or finish
 * screen instead. The time of the last successful load is kept in preferences and shown in the
 * refresh header.
 */
package org.calderel.teleri.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import org.json.JSONException;
import org.json.JSONObject;
import org.calderel.teleri.R;
import org.calderel.teleri.UserSession;
import org.calderel.teleri.bean.BCallOrderBean;
import org.calderel.teleri.bean.BCallOrderInfoBean;
import org.calderel.teleri.bean.ErrorResponse;
import org.calderel.teleri.dialog.LoadingDialog;
import org.calderel.teleri.util.ErrorHandler;
import org.calderel.teleri.util.HttpRequest;
import org.calderel.teleri.util.Logger;
import org.calderel.teleri.util.PreferenceUtil;
import org.calderel.teleri.util.ServiceProviderCache;
import org.calderel.teleri.util.TimeUtils;
import org.calderel.teleri.ui.utils.ToastUtil;
import org.calderel.teleri.util.ViewUtils;
import org.calderel.teleri.widget.InnerScrollView;

/**
 * One onClick handles the call row, the back icon and both map buttons. bindListeners registers
 * each of them against this instance.
 */
public class BCallOrderInfoActivity extends Activity implements View.OnClickListener{
	
	/**
	 * Headings of the four steps at the top of the page. applyState recolours them with
	 * tv_order_on once the order has reached that step.
	 */
	private TextView stateText1;
	private TextView stateText2;
	private TextView stateText3;
	private TextView stateText4;
	private TextView cancelStepTime;
	
	/**
	 * applyState swaps icons 2 and 3 to their "done" drawables as the order advances. Icons 1 and
	 * 4 are only looked up here.
	 */
	private ImageView stepIcon1;
	private ImageView stepIcon2;
	private ImageView stepIcon3;
	private ImageView stepIcon4;
	
	private TextView refreshSubText;
	private String logTag = "BCallSpInfoActivity";
    /**
     * Stays null until the first response with non-null data, so refreshState and the call branch
     * of onClick check it before use.
     */
    private BCallOrderInfoBean orderInfo = null;
    private InnerScrollView scrollView;
    private LoadingDialog loadingDialog;
    /**
     * -1 means the intent carried no "order_id". The request then leaves the key out. After each
     * successful load it is replaced with the server's order id, so later pull refreshes ask for
     * that same order.
     */
    int orderId = -1;//传过来的orderid
	
    private TextView carNumber1Text;
    private TextView driverName1Text;
    private TextView phone1Text;
    private TextView serviceType1Text;
    private TextView arriveTimeText;
    private TextView shouliTimeText;
    private TextView facheTimeText;
    private TextView daodaTimeText;
    private TextView wanchengTimeText;
    private TextView carNumber2Text;
    private TextView driverName2Text;
    private TextView phone2Text;
    private TextView orderNumText;
    private TextView serviceTypeText;
    private TextView destinationText;
    private TextView contactNameText;
    private TextView contactPhoneText;
    private TextView doneTimeText;
    private TextView mileageText;
    private TextView cancelTimeText;
    private TextView feeText;
    
    private Button mapFacheButton;
    private Button mapDaodaButton;
    private LinearLayout callButton;
    
    /**
     * One layout per step. fillDetails decides what to fill from these visibilities, so applyState
     * must set them before it calls fillDetails.
     */
    private LinearLayout shouliLayout;
    private LinearLayout facheLayout;
    private LinearLayout daodaLayout;
    private LinearLayout wanchengLayout;
    private LinearLayout cancelLayout;
    
    /**
     * Connector views between steps. They are made visible as steps are reached: colour 1 from
     * state 22 on, colour 2 from states 24/26/28.
     */
    private View stepColor1;
    private View stepColor2;
    private View stepColor3;
    
    /**
     * Line segments beside each step. applyState hides some of them with INVISIBLE, which keeps
     * their space in the layout.
     */
    private View shouliLine1;
    private View shouliLine2;
    private View facheLine1;
    private View facheLine2;
    private View daodaLine1;
    private View daodaLine2;
	
	/**
	 * Must run after setContentView. It reads orderId before onCreate builds its first request, so
	 * that request can include order_id.
	 */
	private void initViews() {
		orderId = getIntent().getIntExtra("order_id", -1);
		shouliLayout = (LinearLayout)findViewById(R.id.ll_orderinfo_shouli );
		facheLayout = (LinearLayout)findViewById(R.id.ll_orderinfo_fache );
		daodaLayout = (LinearLayout)findViewById(R.id.ll_orderinfo_daoda);
		wanchengLayout = (LinearLayout)findViewById(R.id.ll_orderinfo_wancheng);
		cancelLayout = (LinearLayout)findViewById(R.id.ll_orderinfo_cancel);
		
		mapFacheButton = (Button)findViewById(R.id.bt_bcall_orderinfo_map_fache );
		mapDaodaButton = (Button)findViewById(R.id.bt_bcall_orderinfo_map_daoda);
		callButton = (LinearLayout)findViewById(R.id.ll_bcall_orderinfo_call);
		
		carNumber1Text = (TextView)findViewById(R.id.tv_orderinfo_carnumber1);
		driverName1Text = (TextView)findViewById(R.id.tv_orderinfo_driver1);
		phone1Text = (TextView)findViewById(R.id.tv_orderinfo_phone1);
		serviceType1Text = (TextView)findViewById(R.id.tv_orderinfo_type1);
		
		carNumber2Text = (TextView)findViewById(R.id.tv_orderinfo_carnumber2);
		driverName2Text = (TextView)findViewById(R.id.tv_orderinfo_driver2);
		phone2Text = (TextView)findViewById(R.id.tv_orderinfo_phone2);
		
		arriveTimeText = (TextView)findViewById(R.id.tv_orderinfo_arrivetime);
		
		orderNumText = (TextView)findViewById(R.id.tv_orderinfo_fuwuhao);
		serviceTypeText = (TextView)findViewById(R.id.tv_orderinfo_sptype);
		destinationText = (TextView)findViewById(R.id.tv_orderinfo_mudidi);
		contactNameText= (TextView)findViewById(R.id.tv_orderinfo_jiuzhuren );
		contactPhoneText= (TextView)findViewById(R.id.tv_orderinfo_phone_jiuzhuren);
		doneTimeText= (TextView)findViewById(R.id.tv_orderinfo_done_time);
		mileageText= (TextView)findViewById(R.id.tv_orderinfo_licheng);
		cancelTimeText= (TextView)findViewById(R.id.tv_orderinfo_cancel_time);
		feeText= (TextView)findViewById(R.id.tv_orderinfo_feiyong);
		
		stepIcon1 = (ImageView)findViewById(R.id.imv_info1);
		stepIcon2 = (ImageView)findViewById(R.id.imv_info2 );
		stepIcon3 = (ImageView)findViewById(R.id.imv_info3);
		stepIcon4 = (ImageView)findViewById(R.id.imv_info4 );
		
		stepColor1 = findViewById(R.id.view_orderinfo_color1 );
		stepColor2 = findViewById(R.id.view_orderinfo_color2);
		stepColor3 = findViewById(R.id.view_orderinfo_color3 );
		
		stateText1 = (TextView)findViewById(R.id.tv_orderinfo_styte1 );
		stateText2 = (TextView)findViewById(R.id.tv_orderinfo_styte2 );
		stateText3 = (TextView)findViewById(R.id.tv_orderinfo_styte3);
		stateText4 = (TextView)findViewById(R.id.tv_orderinfo_styte4 );
		
		shouliTimeText = (TextView)findViewById(R.id.tv_time_shouli );
		facheTimeText = (TextView)findViewById(R.id.tv_time_fache );
		daodaTimeText = (TextView)findViewById(R.id.tv_time_daoda );
		wanchengTimeText = (TextView)findViewById(R.id.tv_time_wancheng );
		cancelStepTime = (TextView)findViewById(R.id.tv_time_cancel );
		
		ViewUtils.setupTextViews(phone1Text,phone2Text,arriveTimeText,orderNumText,
				contactPhoneText,doneTimeText,mileageText,cancelTimeText,feeText, shouliTimeText, facheTimeText, daodaTimeText, wanchengTimeText ,cancelStepTime);
		
		shouliLine1 = findViewById(R.id.view_chuli1);
		shouliLine2 = findViewById(R.id.view_chuli2);
		facheLine1 = findViewById(R.id.view_fache1);
		facheLine2 = findViewById(R.id.view_fache2);
		daodaLine1 = findViewById(R.id.view_daoda1);
		daodaLine2 = findViewById(R.id.view_daoda2);
		//加载窗初始化
		loadingDialog = LoadingDialog.create(BCallOrderInfoActivity.this, false);
		
		//刷新Scrollview初始化
		scrollView = (InnerScrollView) findViewById(R.id.refreshView);
		// Only pulling down from the top triggers a refresh. There is no pull-up loading.
		scrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		scrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
				//刷新获取服务器数据
				JSONObject jsFetch = new JSONObject();
				try {
					jsFetch.put("token",
							UserSession.getInstance().getToken());
					jsFetch.put("timestamp",
							System.currentTimeMillis());
					jsFetch.put("vin", UserSession.getInstance()
							.getVin());
					if (orderId != -1) {//如果有orderid带过来就添加这个参数
						jsFetch.put("order_id", orderId);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				OrderRequestTask requestTask = new OrderRequestTask("getOrder",
						jsFetch);
				requestTask.execute();
			}
		});
		// The header sub text shows the last saved update time. loadUpdateTime falls back to the
		// current time when nothing has been saved yet.
		refreshSubText = (TextView) scrollView.findViewById(R.id.header_pull_to_refresh_sub_text);
		refreshSubText.setText(loadUpdateTime());
	}
	
	
	//根据state判断四个部分的显示情况
	private void applyState(int state) {
		// Maps a server state to the visible steps. 10/20 show step one, 22 shows two steps,
		// 24/26/28 show three. 1 and 80 open other screens, 90 fills cancel time and fee, and 0 or
		// unknown states change nothing. Example: state 22 makes the shouli and fache layouts
		// visible and hides the others, so fillDetails fills only those two sections.
		switch (state) {
		case 0://先设定为返回不处理
			break;
		case 10:
		case 20:
			shouliLayout.setVisibility(View.VISIBLE);
			facheLayout.setVisibility(View.GONE);
			daodaLayout.setVisibility(View.GONE);
			wanchengLayout.setVisibility(View.GONE);
			cancelLayout.setVisibility(View.GONE);
			
			shouliLine1.setVisibility(View.INVISIBLE);
			shouliLine2.setVisibility(View.INVISIBLE);
			
			stateText1.setTextColor(getResources().getColor(R.color.tv_order_on));
			fillDetails();
			break;
		case 22:
			shouliLayout.setVisibility(View.VISIBLE);
			facheLayout.setVisibility(View.VISIBLE);
			daodaLayout.setVisibility(View.GONE);
			wanchengLayout.setVisibility(View.GONE);
			cancelLayout.setVisibility(View.GONE);
			shouliLine2.setVisibility(View.INVISIBLE);
			facheLine1.setVisibility(View.INVISIBLE);
			//没有rescuer_position 则隐藏前往救援的按钮
			if (null == orderInfo.getRescuer_position()
					|| null == orderInfo.getRescuer_position().getLatitude() 
					|| null == orderInfo.getRescuer_position().getLongitude()) {
				mapFacheButton.setVisibility(View.INVISIBLE);
			} else {
				mapFacheButton.setVisibility(View.VISIBLE);
			}
			stepIcon2.setImageDrawable(getResources().getDrawable(R.drawable.bcall_connected_list_2_done_icon));
			stepColor1.setVisibility(View.VISIBLE);
			stateText1.setTextColor(getResources().getColor(R.color.tv_order_on));
			stateText2.setTextColor(getResources().getColor(R.color.tv_order_on));
			fillDetails();
			break;
		case 1:
			// The whole orderInfo travels as a Serializable under "orderinfobean", then this
			// screen finishes. finish() does not return early, so fillDetails still runs with the
			// current visibilities.
			Intent intent = new Intent(BCallOrderInfoActivity.this, BCallOrderCancleActivity.class);
			Bundle bundle=new Bundle();
			bundle.putSerializable("orderinfobean", orderInfo);
			intent.putExtras(bundle);
			startActivity(intent);
			finish();
			fillDetails();
			break;
		case 90:
			// Layout visibilities are left as they were, so fillDetails below fills whichever
			// sections are already visible.
			if (orderInfo.getCancel_time() != null) {
				cancelTimeText.setText(orderInfo.getCancel_time());
			}
			if (orderInfo.getRescue_cost() != null) {
				feeText.setText(orderInfo.getRescue_cost().getTotal_cost());
			}
			fillDetails();
			break;
		case 24:
		case 26:
		case 28:
			shouliLayout.setVisibility(View.VISIBLE);
			facheLayout.setVisibility(View.VISIBLE);
			daodaLayout.setVisibility(View.VISIBLE);
			wanchengLayout.setVisibility(View.GONE);
			cancelLayout.setVisibility(View.GONE);
			shouliLine2.setVisibility(View.INVISIBLE);
			daodaLine1.setVisibility(View.INVISIBLE);
			//没有rescuer_position 则隐藏前往救援的按钮
			if (null == orderInfo.getRescuer_position()
					|| null == orderInfo.getRescuer_position().getLatitude() 
					|| null == orderInfo.getRescuer_position().getLongitude()) {
				mapFacheButton.setVisibility(View.INVISIBLE);
				mapDaodaButton.setVisibility(View.INVISIBLE);
			} else {
				mapFacheButton.setVisibility(View.VISIBLE);
				mapDaodaButton.setVisibility(View.VISIBLE);
			}
			stepIcon2.setImageDrawable(getResources().getDrawable(R.drawable.bcall_connected_list_2_done_icon));
			stepIcon3.setImageDrawable(getResources().getDrawable(R.drawable.bcall_connected_list_3_done_icon));
			stepColor1.setVisibility(View.VISIBLE);
			stepColor2.setVisibility(View.VISIBLE);
			stateText1.setTextColor(getResources().getColor(R.color.tv_order_on));
			stateText2.setTextColor(getResources().getColor(R.color.tv_order_on));
			stateText3.setTextColor(getResources().getColor(R.color.tv_order_on));
			fillDetails();
			break;
		case 80:
			// Hands the order to the finish screen with the same "orderinfobean" key. No details
			// are filled before finishing.
			Intent intentFinish = new Intent(BCallOrderInfoActivity.this, BCallOrderFinishActivity.class);  
			Bundle bundleFinish=new Bundle();
			bundleFinish.putSerializable("orderinfobean", orderInfo);
			intentFinish.putExtras(bundleFinish);
			startActivity(intentFinish);
			finish();
			break;
		default:
			break;
		}
	}
	
	//用于下拉刷新调用的刷新state
	private void refreshState() {
		// Does nothing before the first successful load, when there is no state to apply.
		if (orderInfo != null) {
            //Refresh 4 order state at top of the page
           applyState(orderInfo.getState());
       }
	}
	//点击事件绑定
	private void bindListeners() {
		mapFacheButton.setOnClickListener(this);
		mapDaodaButton.setOnClickListener(this);
		callButton.setOnClickListener(this);
		// imv_left acts as the back control and simply finishes the activity.
		findViewById(R.id.imv_left).setOnClickListener(this);
		
	}
	
	//从orderInfo里拿值填充文本与显示
	private void fillDetails() {
		//受理服务部分文字修改
		if (shouliLayout.getVisibility() == View.VISIBLE ) {
			orderNumText.setText(orderInfo.getOrder_num());
			// The raw service-type code is written first, then replaced with a string resource
			// when it is "1" to "10" or "99". Example: "3" shows bcall_servicetype3, while "11"
			// stays as the text "11".
			serviceTypeText.setText(orderInfo.getRescue_info().getService_type());
			String service_type = orderInfo.getRescue_info().getService_type();
			if("1".equals(service_type)){
				serviceTypeText.setText(getResources().getString(R.string.bcall_servicetype1));
			}else if("2".equals(service_type)){
				serviceTypeText.setText(getResources().getString(R.string.bcall_servicetype2));
			}else if("3".equals(service_type)){
				serviceTypeText.setText(getResources().getString(R.string.bcall_servicetype3));
			}else if("4".equals(service_type)){
				serviceTypeText.setText(getResources().getString(R.string.bcall_servicetype4));
			}else if("5".equals(service_type)){
				serviceTypeText.setText(getResources().getString(R.string.bcall_servicetype5));
			}else if("6".equals(service_type)){
				serviceTypeText.setText(getResources().getString(R.string.bcall_servicetype6));
			}else if("7".equals(service_type)){
				serviceTypeText.setText(getResources().getString(R.string.bcall_servicetype7));
			}else if("8".equals(service_type)){
				serviceTypeText.setText(getResources().getString(R.string.bcall_servicetype8));
			}else if("9".equals(service_type)){
				serviceTypeText.setText(getResources().getString(R.string.bcall_servicetype9));
			}else if("10".equals(service_type)){
				serviceTypeText.setText(getResources().getString(R.string.bcall_servicetype10));
			}else if("99".equals(service_type)){
				serviceTypeText.setText(getResources().getString(R.string.bcall_servicetype99));
			}
			destinationText.setText(orderInfo.getRescue_info().getRescue_position().getAddress());
			contactNameText.setText(orderInfo.getContacter().getContact_name());
			contactPhoneText.setText(orderInfo.getContacter().getContact_phone());
			// Timestamps are formatted with TimeUtils.formatTime. A null time leaves the previous
			// text in place.
			if (orderInfo.getCreate_time() != null) {
				shouliTimeText.setText(TimeUtils.formatTime(orderInfo.getCreate_time()));
			}
		}
		//前往救援部分文字
		if (facheLayout.getVisibility() == View.VISIBLE) {
			// The rescuer's plate, name and phone are repeated in the arrival section below, with
			// separate views for each section.
			carNumber1Text.setText(orderInfo.getRescuer_license_plate());
			driverName1Text.setText(orderInfo.getRescuer_name());
			phone1Text.setText(orderInfo.getRescuer_phone());
			serviceType1Text.setText(orderInfo.getRescue_info().getService_type());
			String service_type = orderInfo.getRescue_info().getService_type();
			if("1".equals(service_type)){
				serviceType1Text.setText(getResources().getString(R.string.bcall_servicetype1));
			}else if("2".equals(service_type)){
				serviceType1Text.setText(getResources().getString(R.string.bcall_servicetype2));
			}else if("3".equals(service_type)){
				serviceType1Text.setText(getResources().getString(R.string.bcall_servicetype3));
			}else if("4".equals(service_type)){
				serviceType1Text.setText(getResources().getString(R.string.bcall_servicetype4));
			}else if("5".equals(service_type)){
				serviceType1Text.setText(getResources().getString(R.string.bcall_servicetype5));
			}else if("6".equals(service_type)){
				serviceType1Text.setText(getResources().getString(R.string.bcall_servicetype6));
			}else if("7".equals(service_type)){
				serviceType1Text.setText(getResources().getString(R.string.bcall_servicetype7));
			}else if("8".equals(service_type)){
				serviceType1Text.setText(getResources().getString(R.string.bcall_servicetype8));
			}else if("9".equals(service_type)){
				serviceType1Text.setText(getResources().getString(R.string.bcall_servicetype9));
			}else if("10".equals(service_type)){
				serviceType1Text.setText(getResources().getString(R.string.bcall_servicetype10));
			}else if("99".equals(service_type)){
				serviceType1Text.setText(getResources().getString(R.string.bcall_servicetype99));
			}
			// Estimated arrival and departure are each set only when present, so a partial reply
			// fills only part of the section.
			if (orderInfo.getEstimate_arrive_time() != null) {
				arriveTimeText.setText(TimeUtils.formatTime(orderInfo.getEstimate_arrive_time()));
			}//预计到达到达
			if (orderInfo.getDepart_time() != null) {
				facheTimeText.setText(TimeUtils.formatTime(orderInfo.getDepart_time()));
			}
		}
		//到达现场部分文字
		if (daodaLayout.getVisibility() == View.VISIBLE) {
			carNumber2Text.setText(orderInfo.getRescuer_license_plate());
			driverName2Text.setText(orderInfo.getRescuer_name());
			phone2Text.setText(orderInfo.getRescuer_phone());
			
			if (orderInfo.getArrive_time() != null) {
				daodaTimeText.setText(TimeUtils.formatTime(orderInfo.getArrive_time()));
			}
		}
		//取消服务部分文字显示
		if (cancelLayout.getVisibility() == View.VISIBLE) {
			//取消时间
			cancelTimeText.setText(orderInfo.getCancel_time());
			//收费
			if (orderInfo.getRescue_cost() != null) {
				feeText.setText(orderInfo.getRescue_cost().getTotal_cost());
			}
			shouliTimeText.setText(orderInfo.getCancel_time());
		}
	}

	/**
	 * Stores the current time, already formatted, in the "bcall" preference group. Only the
	 * formatted string is kept.
	 */
	private void saveUpdateTime() {
		PreferenceUtil.putString("bcall",
				"bcallorderinfoactivity_updatetime",TimeUtils.formatTime(System.currentTimeMillis()));
	}
	
	private String loadUpdateTime() {
		return PreferenceUtil.getString(
				"bcall",
				"bcallorderinfoactivity_updatetime",TimeUtils.formatTime(System.currentTimeMillis()));
	}
	
	/**
	 * onPostExecute can arrive after the activity is finishing or destroyed, so the dialog is
	 * dismissed only while the activity is alive and the dialog is showing.
	 */
	private void dismissLoading() {
        if (BCallOrderInfoActivity.this != null
                && !BCallOrderInfoActivity.this.isDestroyed()
                && !BCallOrderInfoActivity.this.isFinishing()
                && loadingDialog != null
                && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
	
	/**
	 * An inner, non-static task, so it reads and writes the activity's fields (orderInfo, orderId,
	 * views) directly. action becomes the last path segment of the URL.
	 */
	class OrderRequestTask extends
			AsyncTask<String, Void, String> {
		private String action;
		private JSONObject params;
		private String url;

		OrderRequestTask(String action, JSONObject params) {
			this.action = action;
			this.params = params;
			this.url = null;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The URL is built on the main thread before the request. The JSON parameters are
			// appended as text after "?data=".
			url = "https://api.rescue-service.example/app-mp/rescue/1.0/"
					+ action + "?data=" + params.toString();
			//请求参数含token，不写入日志
			Logger.d("url =" + url.substring(0, url.indexOf("?data=")));
            //仅在非下拉刷新时显示加载窗
			if (loadingDialog != null && scrollView.getState() == PullToRefreshBase.State.RESET) {
				loadingDialog.show();
			}
		}

		@Override
		protected String doInBackground(String... arg0) {
			// Runs on a background thread. A null return is treated in onPostExecute as a server
			// error.
			HttpRequest httpRequest = new HttpRequest(url);
			return httpRequest.request();
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// The dialog and refresh header are reset before any branch. That way errors and early
			// returns also leave the page idle.
			dismissLoading();
			scrollView.onRefreshComplete();
			if (result == null) {
				ToastUtil.show(BCallOrderInfoActivity.this,
						R.string.request_server_error_trylater);
			} else {
				// The reply is parsed into BCallOrderBean. err_resp is checked first: codes 14101
				// and 14102 go to handleNotLoggedIn, any other code goes to ErrorHandler, and the
				// activity finishes either way.
				BCallOrderBean orderBean = JSON.parseObject(result,BCallOrderBean.class);
				Logger.d("orderBean = "+ orderBean);
				ErrorResponse err_resp = orderBean.getErr_resp(); 
				if (err_resp != null) {
					if (err_resp.getCode().equals("14101")
			                || err_resp.getCode().equals("14102")) {
			            ViewUtils.handleNotLoggedIn();
			        } else {
			            ErrorHandler.handle(err_resp.getCode());
			        }
					BCallOrderInfoActivity.this.finish();
					return;
				}
				
				// orderInfo is assigned before refreshState, because applyState and fillDetails
				// read it. orderId is updated after the state is applied.
				if(orderBean.getData()!= null){
					orderInfo = orderBean.getData();
					refreshState();
					orderId = orderInfo.getOrder_id();
				}else{//若返回空则activity退回
					BCallOrderInfoActivity.this.finish();
				}
				Logger.d("result = " + result);
				
				// Reached only when the reply had no err_resp, including the empty-data case that
				// finishes the activity. The header then shows the time just saved.
				saveUpdateTime();
				refreshSubText.setText(loadUpdateTime());
			}
		}
	}
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bcall_orderinfo);
		initViews();
		bindListeners();
		JSONObject jsFetch = new JSONObject();
		try {
			jsFetch.put("token",
					UserSession.getInstance().getToken());
			jsFetch.put("timestamp",
					System.currentTimeMillis());
			jsFetch.put("vin", UserSession.getInstance()
					.getVin());
			if (orderId != -1) {//如果有orderid带过来就添加这个参数
				jsFetch.put("order_id", orderId);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		OrderRequestTask requestTask = new OrderRequestTask("getOrder",
				jsFetch);
		requestTask.execute();
		
			
	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.ll_bcall_orderinfo_call:
			String phone = "" ;
			if (orderInfo == null) {
				break;
			}
			// The number comes from ServiceProviderCache for the order's sp_id. With no cache
			// entry or phone, an empty string yields a bare "tel:" URI.
			if(ServiceProviderCache.get(orderInfo.getRescue_info().getSp_id()) != null 
					&& ServiceProviderCache.get(orderInfo.getRescue_info().getSp_id()).getPhone() !=null){
				 phone = ServiceProviderCache.get(orderInfo.getRescue_info().getSp_id()).getPhone();
			}
			// The button is disabled before the dialer starts, which blocks repeated taps until
			// onResume enables it again.
			callButton.setEnabled(false);
			Uri uri = Uri.parse("tel:" + phone);
	        Intent intent = new Intent();    
	        // ACTION_CALL dials straight away rather than opening the dialer, which on Android
	        // requires the CALL_PHONE permission.
	        intent.setAction("android.intent.action.CALL");   
	        intent.setData(uri);    
	        startActivity(intent);  
	        break;
	        
			
		case R.id.imv_left:
			finish();
			break;
		
		case R.id.bt_bcall_orderinfo_map_daoda:
		case R.id.bt_bcall_orderinfo_map_fache: 
			// Both buttons open the same map screen with the full orderInfo under "orderinfobean".
			Intent intentMap = new Intent(BCallOrderInfoActivity.this, BCallMapActivity.class);
			Bundle bundle=new Bundle();
			bundle.putSerializable("orderinfobean", orderInfo);
			intentMap.putExtras(bundle);
			startActivity(intentMap);
			break;
		
		
		default:
			break;
		}
	}

	@Override
	protected void onResume() {
		// Re-enables the call row when returning from the dialer. It also runs on the first resume
		// after onCreate.
		callButton.setEnabled(true);
		super.onResume();
	}
}
