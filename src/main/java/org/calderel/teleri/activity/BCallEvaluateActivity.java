/*
 * Lets the user rate a rescue service provider and send the score. The order id comes from the
 * intent's order bean, or from the custom-content JSON when there is no bean. Submitting builds a
 * JSON payload and runs RescueRequestTask, which builds the URL in onPreExecute, fetches in the
 * background, and in onPostExecute reacts to error codes and leaves the screen. Until a submit
 * succeeds, the toolbar back icon asks for confirmation first.
 */
package org.calderel.teleri.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.calderel.teleri.R;
import org.calderel.teleri.UserSession;
import org.calderel.teleri.bean.BCallOrderBean;
import org.calderel.teleri.bean.BCallOrderFinishBean;
import org.calderel.teleri.bean.BCallOrderInfoBean;
import org.calderel.teleri.bean.ErrorResponse;
import org.calderel.teleri.config.StorageConfig;
import org.calderel.teleri.dialog.DialogUtil;
import org.calderel.teleri.dialog.LoadingDialog;
import org.calderel.teleri.util.ErrorHandler;
import org.calderel.teleri.util.HttpRequest;
import org.calderel.teleri.util.Logger;
import org.calderel.teleri.util.PreferenceUtil;
import org.calderel.teleri.ui.utils.ToastUtil;

public class BCallEvaluateActivity extends Activity implements View.OnClickListener {

	private TextView spNameView;
	private RatingBar ratingBar;
	LinearLayout submitLayout;
	private BCallOrderInfoBean orderInfo;
	private ImageView spIcon;
	private String TAG = "BCallEvaluateActivity";
	private String customContent = "";
	private BCallOrderFinishBean finishBean = null;
	/**
	 * True when opened from the order list: leaving then just finishes, and a successful submit
	 * also sets the list refresh flag, instead of opening the finished screen.
	 */
	private boolean fromOrder;
	//点击评价后 修改为true。
	private boolean evaluated = false;
	/**
	 * Stays -1 when the intent has neither an order bean nor custom content, and -1 is then sent
	 * as order_id.
	 */
	private int orderId = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bcall_evaluate);
		bindViews();
		bindListeners();
		loadData();
	}

	private void bindViews() {
		spNameView = (TextView) findViewById(R.id.tv_evaluate_sp);
		ratingBar = (RatingBar) findViewById(R.id.sp_ratingbar);
		submitLayout = (LinearLayout) findViewById(R.id.ll_evaluate_submit);
		spIcon = (ImageView) findViewById(R.id.imv_icon_sp);
	}

	private void loadData() {
		// Created before any request can run, so onPreExecute can show it and dismissLoading can
		// close it.
		loadingDialog = LoadingDialog.create(this, false);
		Intent intent = getIntent();
		orderInfo = (BCallOrderInfoBean) intent.getSerializableExtra("orderinfobean");
		customContent = intent.getStringExtra("customcontent");
		fromOrder = intent.getBooleanExtra("isFromOrder", false);
		if (orderInfo != null) {	
			orderId = orderInfo.getOrder_id();
			spNameView.setText(orderInfo.getRescue_info().getSp_name());
			Logger.info("orderinfoBean = " + orderInfo);
			// The provider code picks the icon; an unknown code keeps whatever the layout sets.
			if (StorageConfig.SP_CODE_PINGAN.equals(orderInfo.getRescue_info().getSp_code())) {
				spIcon.setImageResource(R.drawable.bcall_score_pingan);
			} else if (StorageConfig.SP_CODE_YUANCHANG.equals(orderInfo.getRescue_info().getSp_code())) {
				spIcon.setImageResource(R.drawable.bcall_score_yuanchang);
			} else if (StorageConfig.SP_CODE_LUHUA.equals(orderInfo.getRescue_info().getSp_code())) {
				spIcon.setImageResource(R.drawable.bcall_score_luhua);
			} else if (StorageConfig.SP_CODE_DALU.equals(orderInfo.getRescue_info().getSp_code())) {
				spIcon.setImageResource(R.drawable.bcall_score_dalu);
			} else if (StorageConfig.SP_CODE_CAR_SHARING.equals(orderInfo.getRescue_info().getSp_code())) {
				spIcon.setImageResource(R.drawable.bcall_score_car_sharing);
			}
		} else if (!TextUtils.isEmpty(customContent)){
			finishBean = JSONObject.parseObject(customContent, BCallOrderFinishBean.class);
			orderId = finishBean.getOrder_id();
		}
	}

	private void bindListeners() {
		submitLayout.setOnClickListener(this);
		// Submit starts disabled and nothing in this class enables it, so that is left to
		// RatingChangeListener, which receives the activity.
		submitLayout.setEnabled(false);
		findViewById(R.id.imv_left).setOnClickListener(this);
		ratingBar.setOnRatingBarChangeListener(new RatingChangeListener(this));
	}

	/**
	 * 异步任务，提交救援服务评价
	 * */
	class RescueRequestTask extends AsyncTask<String, String, String> {

		/**
		 * Null until onPreExecute fills it; doInBackground ignores its varargs and reads only this
		 * field.
		 */
		private String url;
		private String serviceName;
		private org.json.JSONObject params;

		RescueRequestTask(String serviceName, org.json.JSONObject param) {
			this.serviceName = serviceName;
			this.params = param;
			url = null;
		}

		@Override
		protected String doInBackground(String... params) {
			HttpRequest httpRequest = new HttpRequest(url);
			return httpRequest.request();
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// The loading dialog is closed before the result is handled, on success and failure
			// alike.
			dismissLoading();
			Logger.debug("result =" + result);
			// A null result from HttpRequest is treated as a failed request and only shows the
			// server error toast.
			if (result == null) {
				ToastUtil.show(BCallEvaluateActivity.this, R.string.request_server_error);
			} else {
				BCallOrderBean orderBean = JSON.parseObject(result,BCallOrderBean.class);
				Logger.debug("orderBean = " + orderBean);
				// An err_resp in the body marks a failure: 16005 only shows a toast and stays,
				// 16006 leaves the screen as success does but without setting evaluated, and other
				// codes go to ErrorHandler.
				ErrorResponse errorResponse = orderBean.getErr_resp();
				if (errorResponse != null) {
					String errorCode = errorResponse.getCode();
					if ("16005".equals(errorCode)) {
						ToastUtil.show(BCallEvaluateActivity.this,getResources().getString(R.string.bcall_error_16005));
					} else if ("16006".equals(errorCode)) {
						ErrorHandler.handle(errorCode);
						//如果是从订单列表那过来，退出本界面。
						if (fromOrder) {
							finish();
						} else {
							Intent intent = new Intent(BCallEvaluateActivity.this,BCallEvaluFinishActivity.class);
							Bundle bundle = new Bundle();
							bundle.putSerializable("orderinfobean", orderInfo);
							intent.putExtras(bundle);
							intent.putExtra("customcontent", customContent);
							startActivity(intent);
							finish();
						}
					} else {
						ErrorHandler.handle(errorCode);
					}
				} else {
					//直接弹出提示框即可。
					evaluated = true;
					ToastUtil.show(BCallEvaluateActivity.this,getResources().getString(R.string.bcall_evaluate_success));
					if (fromOrder) {
						// Stored under "all_orders" so the order list can see that it needs a
						// reload.
						PreferenceUtil.putBoolean("all_orders", "is_need_to_refresh", true);
						finish();
					} else {
						Intent intent = new Intent(BCallEvaluateActivity.this,BCallEvaluFinishActivity.class);
						Bundle bundle = new Bundle();
						bundle.putSerializable("orderinfobean", orderInfo);
						intent.putExtras(bundle);
						intent.putExtra("customcontent", customContent);
						startActivity(intent);
						finish();
					}
				}
			}
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The URL is built here on the UI thread, before doInBackground reads it. The JSON
			// goes into the data parameter URL-encoded from what toString() gives.
			url = "https://mp.carservice.example/app-mp/rescue/1.0/" + serviceName + "?data=" + Uri.encode(params.toString());
			// The dialog is shown before the background request starts, and closed in
			// onPostExecute.
			if (loadingDialog != null) {
				loadingDialog.show();
			}
			// 请求参数含 token，不写入日志
			Logger.debug("service =" + serviceName);
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_evaluate_submit:
			org.json.JSONObject rescueJson = new org.json.JSONObject();
			try {
				// The token goes into the payload, which is why onPreExecute logs only the service
				// name.
				rescueJson.put("token",UserSession.getInstance().getToken());
				rescueJson.put("timestamp","");
				// The score is the bar's float value, e.g. three and a half stars sends 3.5.
				rescueJson.put("score", ratingBar.getRating());
				rescueJson.put("order_id",orderId);
			} catch (org.json.JSONException e) {
				e.printStackTrace();
			}
			new RescueRequestTask("evaluateRescueService", rescueJson).execute();
			break;
		case R.id.imv_left:
			//左上角toolbar 返回 关闭等按钮的处理
			// 已评价则直接关闭，否则弹出确认对话框
			if (evaluated) {
				finish();
			} else {
				// Before a successful submit, leaving needs confirmation; BackConfirmListener is
				// given the activity.
				DialogUtil.showConfirmDialog(this, new BackConfirmListener(this));
			}
			break;
		default:
			break;
		}
	}

	private LoadingDialog loadingDialog;

	private void dismissLoading() {
		// The task can finish after the activity has closed, so the dialog is dismissed only while
		// the activity is still alive and not finishing.
		if (this != null && !this.isDestroyed() && !this.isFinishing()) {
			if (loadingDialog != null && loadingDialog.isShowing()) {
				loadingDialog.dismiss();
			}
		}
	}

}
