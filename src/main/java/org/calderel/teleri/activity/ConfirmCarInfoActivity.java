/*
 * Drives the second step of binding a car. It shows the VIN handed over by the previous screen,
 * queries the sale record for that VIN, and fills in brand, model, owner name and a masked ID
 * number. initViews, run from onCreate, reads the phone number, code and VIN list from the intent,
 * builds the token, timestamp and VIN parameters, starts SaleInfoTask and marks binding as
 * unfinished in preferences. Both inner AsyncTasks follow the same path: they build the address in
 * onPreExecute, fetch it in the background and parse the reply on the UI thread. On success,
 * BindCarTask writes currentVin into the session's user info, clears the unfinished flag and opens
 * ActiviteWarnActivity.
 */
package org.calderel.teleri.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;
import org.calderel.teleri.R;
import org.calderel.teleri.UserSession;
import org.calderel.teleri.bean.CarInfoBean;
import org.calderel.teleri.bean.ErrorResponse;
import org.calderel.teleri.bean.ResponseBean;
import org.calderel.teleri.bean.ResponseStringBean;
import org.calderel.teleri.bean.SaleInfoBean;
import org.calderel.teleri.bean.UserInfoBean;
import org.calderel.teleri.dialog.BackKeyHandler;
import org.calderel.teleri.util.AppContext;
import org.calderel.teleri.util.ErrorHandler;
import org.calderel.teleri.util.HttpRequest;
import org.calderel.teleri.util.Logger;
import org.calderel.teleri.util.PreferenceUtil;
import org.calderel.teleri.util.ResponseParser;
import org.calderel.teleri.util.ToastUtil;

public class ConfirmCarInfoActivity extends Activity{

	private String TAG = "ConfirmCarInfoActivity";
	TextView vinView;
	private TextView nameView,
             credentialView,
             brandView,
             typeView;
	private RelativeLayout confirmLayout;
	RelativeLayout vinLayout;
	ImageView vinListButton;
	/**
	 * currentVin starts empty and becomes the list's first VIN in initViews. The sale query sends
	 * it through requestParams, and BindCarTask stores it in the session on success.
	 */
	String currentVin = "";
	String mvCode = "";
	private String phoneNumber;  //绑车过程中的手机号码
	private CarInfoBean carInfo = null;
	private SaleInfoBean saleInfo = null;
	private ArrayList<String> vinList;  //VIN列表
	JSONObject requestParams = null;  //查询销售信息的接口传参参数
	/**
	 * maskedIdCard and userName stay empty unless the sale data passes the length checks in
	 * SaleInfoTask.handleResult, so in that case the name and credential views show blank text.
	 */
	String maskedIdCard = ""; //脱敏的身份证信息
	String userName = "";
	
	Handler handler = new ConfirmCarInfoHandler(this);
	
	private void initViews(){
		this.vinView = (TextView) findViewById(R.id.tv_vin);
		this.nameView = (TextView) findViewById(R.id.tv_name);
		this.credentialView = (TextView) findViewById(R.id.tv_credential);
		this.brandView = (TextView) findViewById(R.id.tv_brand);
		this.typeView = (TextView) findViewById(R.id.tv_type);
		this.vinLayout = (RelativeLayout) findViewById(R.id.rl_vin);
		this.vinListButton = (ImageView) findViewById(R.id.imv_vinlist);
		this.confirmLayout = (RelativeLayout) findViewById(R.id.rl_confirm);
		this.confirmLayout.setOnClickListener(new ConfirmCarConfirmClickListener(this));
		this.vinListButton.setOnClickListener(new ConfirmCarVinListClickListener(this));
		Intent intent = this.getIntent();
		this.phoneNumber = intent.getStringExtra("phonenumber");
		this.mvCode = intent.getStringExtra("mvcode");
		
		//设置顶部条的返回按钮事件
		this.findViewById(R.id.imv_left).setOnClickListener(new ConfirmCarBackClickListener(this));
		
		// When no list was passed, currentVin stays empty and the sale query below is sent with an
		// empty VIN.
		this.vinList = intent.getStringArrayListExtra("vinlist");
		if(vinList != null){
			currentVin = vinList.get(0);  //保存当前的VIN ，默认为列表中第一个
			this.vinView.setText(currentVin);
		}
		// 拼装获取销售信息的接口请求参数
		requestParams = new JSONObject();
		try {
			requestParams.put("token", UserSession.getUserInfo().getToken());
			requestParams.put("timestamp", System.currentTimeMillis());  
			requestParams.put("vin", currentVin);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// The first argument becomes the last path segment of the request address, here
		// getSaleInfo. The empty String array only satisfies the raw varargs call, because
		// doRequest ignores its arguments and uses the URL built in onPreExecute.
		new SaleInfoTask("getSaleInfo", requestParams).execute(new String[0]);
		
		//将“未完成绑车SP值”存为true
		PreferenceUtil.put("bindcar", "bindcar_unfinish", true);
	}
	
	//点击VIN列表事件时，弹出VIN列表
	final void showVinPopup(View v){
		// The button is disabled and its icon swapped while the popup is open. The dismiss
		// listener set at the end of this method is the hook that runs when the popup closes.
		this.vinListButton.setEnabled(false);
		this.vinListButton.setImageDrawable(getResources().getDrawable(R.drawable.person_center_register_icon_shouqi_nor));
		
		LayoutInflater mInflater = LayoutInflater.from(this);
		LinearLayout mView = (LinearLayout) mInflater.inflate(R.layout.ll_confirm_carinfo, null);
		mView.setOrientation(LinearLayout.VERTICAL);
		PopupWindow popup = new PopupWindow(this);
		// The inflated container is emptied first so that it holds nothing but the VIN rows added
		// below.
		mView.removeAllViews();
		
		// One row is added per VIN, in list order. Each row's listener is handed that row's text
		// view and this popup.
		for(int i = 0; i< this.vinList.size(); i++){
			RelativeLayout rl = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.rl_confirm_carinfo_vin, null);
			TextView vinView = (TextView) rl.findViewById(R.id.tv_vin_pop);
			vinView.setText(vinList.get(i));
			vinView.setOnClickListener(new ConfirmCarVinItemClickListener(this, vinView, popup));
			mView.addView(rl);
		}
		popup.setHeight(LayoutParams.WRAP_CONTENT);
		popup.setWidth(LayoutParams.MATCH_PARENT);
		popup.setContentView(mView);
		popup.setOutsideTouchable(true);
		popup.setTouchable(true);
		// A fully transparent background drawable is set because on older Android versions a
		// PopupWindow needs a background before touches outside it will dismiss it.
		popup.setBackgroundDrawable(new ColorDrawable(0x00000000));
		popup.showAsDropDown(v);
		popup.setOnDismissListener(new ConfirmCarDismissListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_confirm_carinfo);
		initViews();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back-key event is routed to BackKeyHandler and consumed. Repeat events
		// from holding the key, and all other keys, go to the default handling.
		boolean result = false;
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {

			BackKeyHandler.handle(this);

			result = true;

		} else {
			result = super.onKeyDown(keyCode, event);

		}
		return result;
	}
	
	/**
	 * VIN查销售信息的AsyncTask实现类
	 *
	 */
	class SaleInfoTask extends AsyncTask{
		
		private String phoneNumber;
		private String url;
		private JSONObject params;
		
		/**
		 * Despite its name, phoneNumber here holds whatever path segment the caller passes, such
		 * as getSaleInfo. It shadows the activity's own phoneNumber field rather than reading it.
		 */
		SaleInfoTask(String phoneNumber, JSONObject params){
			this.phoneNumber = phoneNumber;
			this.params = params;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The URL is built on the UI thread before doInBackground runs, so doRequest can read
			// it later. The whole params object is serialized into the data value, giving for
			// example .../user/1.0/getSaleInfo?data={...}.
			url = "https://mp.carservice.example/app-mp/user/1.0/" + phoneNumber + "?" + "data=" + params.toString();
			// 请求参数中含有token，日志中只记录地址部分
			Logger.log("url:" + url.substring(0, url.indexOf('?')));
		}

		@Override
		protected Object doInBackground(Object... arg0) {
			// The cast holds because execute was given a String array, which becomes the varargs
			// array itself. Its contents are never read.
			return doRequest((String[]) arg0);
		}

		/**
		 * AsyncTask执行结果的处理
		 */
		@Override
		protected void onPostExecute(Object result) {
			handleResult((String) result);
		}
		
		protected String doRequest(String... arg0){
			HttpRequest request = new HttpRequest(url);
			return request.execute();
		}
		
		/**
		 * A null result is treated as a server failure and only shows a toast. Otherwise the body
		 * is parsed as ResponseStringBean. A missing err_resp means success, and the data string
		 * is then parsed a second time as SaleInfoBean; any error code is passed to ErrorHandler
		 * instead.
		 */
		protected void handleResult(String result){
			super.onPostExecute(result);
			if (result != null) {
				ResponseStringBean responseBean = com.alibaba.fastjson.JSONObject
						.parseObject(result, ResponseStringBean.class);
				// 返回结果合法
				if (null == responseBean.getErr_resp()) {
					//获取接口返回的正确数据
					saleInfo = com.alibaba.fastjson.JSONObject.parseObject(responseBean.getData(), SaleInfoBean.class);
					//更新界面
					if(saleInfo != null){
						String certification = saleInfo.getId_card_no();
						//身份证号码脱敏处理
						if(saleInfo.getId_card_no() != null && saleInfo.getId_card_no().length() >= 4){
							maskedIdCard = certification.substring(0, 3) + "*******";
						}
						// A null name, or one shorter than two characters, is not used, and
						// userName keeps its earlier value.
						if(saleInfo.getName() != null && saleInfo.getName().length() >= 2){
							userName = saleInfo.getName();
						}
						//更新品牌、型号
						brandView.setText(saleInfo.getBrand_name());
						typeView.setText(saleInfo.getModel_name());
						//更新车主姓名，证件号码，均从销售信息的接口中获取
						nameView.setText(userName);
						credentialView.setText(maskedIdCard);
					}
						
				} else {
					// 错误码
					String errorCode = responseBean.getErr_resp().getCode();
					ErrorHandler.handle(errorCode);
				}
			} else {
				// 服务器异常
				ToastUtil.show(ConfirmCarInfoActivity.this, R.string.request_server_error);
			}
		}

	}
	
	/**
	 * 二次确认绑车的AsyncTask实现类
	 * 
	 *
	 */
	class BindCarTask extends AsyncTask{
		
		private String phoneNumber;
		private String url;
		private JSONObject params;
		
		BindCarTask(String phoneNumber, JSONObject params){
			this.phoneNumber = phoneNumber;
			this.params = params;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			url = "https://mp.carservice.example/app-mp/user/1.0/" + phoneNumber + "?" + "data=" + params.toString();
			// 请求参数中含有token，日志中只记录地址部分
			Logger.log("url:" + url.substring(0, url.indexOf('?')));
		}

		@Override
		protected Object doInBackground(Object... arg0) {
			return doRequest((String[]) arg0);
		}

		/**
		 * Response Result Handler
		 */
		@Override
		protected void onPostExecute(Object result) {
			handleResult((String) result);
		}
		
		protected String doRequest(String... arg0){
			HttpRequest request = new HttpRequest(url);
			return request.execute();
		}
		
		/**
		 * This follows the same three outcomes as the sale query, with two differences: the body
		 * is parsed through ResponseParser into a ResponseBean, and the error path logs the code
		 * and message before calling ErrorHandler.
		 */
		protected void handleResult(String result){
			super.onPostExecute(result);
			if (result != null) {
				Logger.log(result);
				// 错误消息转换为ResponseBean bean
				ResponseParser parser = new ResponseParser(result);
				ResponseBean responseBean = parser.parse();
				// 返回结果合法
				if (null == responseBean.getErr_resp()) {
					//更新用户信息中的vin
					UserInfoBean userInfo = UserSession.getUserInfo();
					userInfo.setVin(currentVin);
					UserSession.setUserInfo(userInfo);
					//将“未完成绑车SP值”存为false
					PreferenceUtil.put("bindcar", "bindcar_unfinish", false);
					AppContext.startActivity(ConfirmCarInfoActivity.this, ActiviteWarnActivity.class);
					AppContext.ActivityTransition.apply(ConfirmCarInfoActivity.this);
					
				} else {
					// 错误码
					ErrorResponse errorResponse = responseBean.getErr_resp();
					String errorCode = errorResponse.getCode();
					String errorMessage = errorResponse.getMsg();
					
					Logger.log("error code:" + errorCode + " error message:" + errorMessage);
					
					ErrorHandler.handle(errorCode);
				}
			} else {
				// 服务器异常
				ToastUtil.show(ConfirmCarInfoActivity.this, R.string.request_server_error);
			}
		}
		
	}

}
