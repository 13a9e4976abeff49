/*
 * Lets the user scratch to redeem pending no-driving rewards. onCreate reads the token and VIN
 * from UserSession, stamps the time, resets the ScratchConfig flags, and starts
 * WaitingRewardListTask. That task fetches a comma-separated list of reward ids into rewardIds and
 * totalCount and enables the scratch button. PickupRewardDrawTask sends one reward id, shows the
 * points earned, increments scratchedCount, and disables the button once every id is used. Both
 * tasks build their URL in onPreExecute, fetch it in doInBackground, and update views in
 * onPostExecute on the main thread.
 */
package org.calderel.teleri.activity;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import org.calderel.teleri.R;
import org.calderel.teleri.UserSession;
import org.calderel.teleri.bean.ErrorResponse;
import org.calderel.teleri.bean.NoDriverWaitingRewardBean;
import org.calderel.teleri.bean.PickupRewardBean;
import org.calderel.teleri.dialog.LoadingDialog;
import org.calderel.teleri.util.ErrorHandler;
import org.calderel.teleri.util.HttpRequest;
import org.calderel.teleri.util.Logger;
import org.calderel.teleri.util.ResponseParser;
import org.calderel.teleri.util.ScratchConfig;
import org.calderel.teleri.util.ViewUtils;
import org.calderel.teleri.widget.ImageTouchView;
import org.calderel.teleri.widget.ZXQTitleBar;

public class PickupRewardActivity extends Activity {
	
	boolean isReady;
	
	Button startScratchButton;
	
	Handler handler = new PickupRewardHandler(this);
	
	/**
	 * Count of reward ids from the last list response.
	 */
	int totalCount;
	/**
	 * Draws that succeeded on this screen, starting at initialScratchCount.
	 */
	int scratchedCount;
	private final int initialScratchCount=0;
	private final int maxScratchCount = 3;
	
	/**
	 * When true, a back press returns RESULT_OK to the caller.
	 */
	boolean resultChanged = false;
	
	private TextView pickupTimesText;
	TextView coinText;
	TextView coinLabel;
	ImageView scratchBackground;
	ImageTouchView scratchView;
	private ZXQTitleBar titleBar;
	
	private LoadingDialog loadingDialog;
	
	/**
	 * Creates the dialog lazily once and never shows it twice.
	 */
	public void showLoading() {
		if (loadingDialog == null) {
			loadingDialog = LoadingDialog.create(this, false);
		}
		if (!loadingDialog.isShowing()) {
			loadingDialog.show();
		}
	}
	
	/**
	 * Does nothing if the dialog was never created or is already hidden.
	 */
	public void hideLoading() {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
	}
	
	@Override
	public void onBackPressed() {
		// The result is set before either branch, so it is recorded even when this press only
		// closes the dialog.
		if(resultChanged){
			setResult(RESULT_OK);
		}
		// While loading, the first back press closes the dialog and a second one finishes the
		// screen.
		if(loadingDialog != null && loadingDialog.isShowing()){
			hideLoading();
		}else{
			finish();
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pickup_reward);
		scratchedCount=initialScratchCount;
		token = UserSession.getInstance().getToken();
		timestamp = System.currentTimeMillis() + "";
		vin = UserSession.getInstance().getVin();
		// The task starts before the views are looked up. This works because onPostExecute is
		// posted to the main thread and cannot run until onCreate returns.
		new WaitingRewardListTask(token, vin, timestamp).execute();
		
		ScratchConfig.STATUS.SHOW_LOADING=true;
		ScratchConfig.STATUS.SHOW_LAST_TIME=false;
		ScratchConfig.SHOW_COIN_COUNT=56;
		// Cleared until the list response fills it; the draw task reads its length.
		rewardIds=null;
		isReady=true;
		
		pickupTimesText = (TextView) findViewById(R.id.tv_pickup_times);
		scratchBackground = (ImageView) findViewById(R.id.imv_scratch_bg);
		scratchView = (ImageTouchView) findViewById(R.id.imv_erase_view);
		coinText = (TextView) findViewById(R.id.tv_zebra_coin);
		coinLabel = (TextView) findViewById(R.id.tv_label_zebra_coin);
		ViewUtils.applyTypeface(pickupTimesText, coinText);
		
		titleBar = (ZXQTitleBar) findViewById(R.id.zxq_bar);
		titleBar.setOnImageButtonClickListener(new PickupRewardTitleBarClickListener(this));
		
		startScratchButton = (Button) findViewById(R.id.btn_start_scratch);
		startScratchButton.setOnClickListener(new StartScratchClickListener(this));
		
		scratchView.setOnWipeAreaReachedListener(new WipeAreaReachedListener(this));
		
	}
	
	String[] rewardIds;
	String token;
	String vin;
	String timestamp;
	
	/**
	 * Fetches the pending reward ids. The constructor copies the session values, and onPreExecute
	 * turns them into the request URL before doInBackground runs.
	 */
	class WaitingRewardListTask extends AsyncTask<String, String, String> {
		
		private String token;
		private String vin;
		private String timestamp;
		private String requestUrl;
		
		WaitingRewardListTask(String token, String vin, String timestamp) {
			this.token = token;
			this.vin = vin;
			this.timestamp = timestamp;
			this.requestUrl = null;
		}
		
		@Override
		protected String doInBackground(String... params) {
			HttpRequest request = new HttpRequest(requestUrl);
			String result = request.get();
			return result;
		}
		
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			
			// A null body is reported as "500". Code "14101" goes to ViewUtils.handleTokenExpired() instead of the
			// generic handler.
			if (result == null) {
				ErrorHandler.handle("500");
			} else {
				Logger.log("result="+result);
				try {
					ResponseParser responseParser = new ResponseParser(result);
					NoDriverWaitingRewardBean bean=responseParser.parseWaitingRewardList();
					ErrorResponse errResponse=bean.getErr_resp();
					
					if (errResponse!=null) {
						if("14101".equals(errResponse.getCode())){
							ViewUtils.handleTokenExpired();
						}else{
							ErrorHandler.handle(errResponse.getCode());
						}
					}else{
						// An empty result shows "0" and leaves the button untouched. Example:
						// "12,15,20" gives three ids, enables the button and shows "3". Any
						// exception, such as missing data, is printed and leaves the views
						// unchanged.
						String resultString=bean.getData().getResult().trim();
						if (resultString.length()<1) {
							pickupTimesText.setText("0");
						} else {
							rewardIds=resultString.split(",");
							totalCount=rewardIds.length;
							if (totalCount>0) {
								startScratchButton.setEnabled(true);
							} else {
								startScratchButton.setEnabled(false);
							}
							
							pickupTimesText.setText(totalCount+"");
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			
			requestUrl = "https://mp.carservice.example/app-mp/ubi/1.0/nodriveWaitingRewardList"
							+"?data="
							+ "{" + "\"token\":\"" + token + "\","
							+ "\"vin\":\"" + vin + "\","
							+ "\"timestamp\":\"" + timestamp + "\"" + "}";
		}
	}

	
	/**
	 * Redeems one reward id. onPostExecute reads loadingDialog directly, so showLoading must have
	 * run before this task is executed.
	 */
	class PickupRewardDrawTask extends AsyncTask<String, String, String> {
		
		private String token;
		private String vin;
		private String timestamp;
		private String rewardId;
		private String requestUrl;
		
		PickupRewardDrawTask(String token, String vin, String timestamp, String rewardId) {
			this.token = token;
			this.vin = vin;
			this.timestamp = timestamp;
			this.rewardId = rewardId;
			this.requestUrl = null;
		}
		
		@Override
		protected String doInBackground(String... params) {
			HttpRequest request = new HttpRequest(requestUrl);
			String result = request.get();
			return result;
		}
		
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			if(loadingDialog.isShowing()){
				hideLoading();
			}
			if (result == null) {
				ErrorHandler.handle("500");
			} else {
				try {
					ResponseParser responseParser = new ResponseParser(result);
					PickupRewardBean bean=responseParser.parsePickupReward();
					ErrorResponse errResponse=bean.getErr_resp();
					
					if (errResponse!=null) {
						// An error response re-enables the button so the user can scratch again.
						startScratchButton.setEnabled(true);
						if("14101".equals(errResponse.getCode())){
							ViewUtils.handleTokenExpired();
						}else{
							ErrorHandler.handle(errResponse.getCode());
						}
					}else{
						String count=String.valueOf(bean.getData().getEarn_point());
						coinText.setText(count);
						
						scratchedCount++;
						int pickupTotal=rewardIds.length;
						// Remaining draws equal the id count minus the successful draws. With
						// three ids, the second success shows "1", and the third shows "0" and
						// switches the button to its finished text.
						if (scratchedCount>=pickupTotal) {
							startScratchButton.setEnabled(false);
							startScratchButton.setText(R.string.scratch_finished);
						}
						pickupTimesText.setText((pickupTotal-scratchedCount)+"");
					}
				} catch (Exception e) {
					if(loadingDialog.isShowing()){
						hideLoading();
					}
					e.printStackTrace();
				}
			}
		}
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			
			// Values are placed between quotes as they are, for example an id of "12" ends the
			// query with "id":"12"}.
			requestUrl = "https://mp.carservice.example/app-mp/ubi/1.0/nodriveRewardDraw"
							+"?data="
							+ "{" + "\"token\":\"" + token + "\","
							+ "\"vin\":\"" + vin + "\","
							+ "\"timestamp\":\"" + timestamp + "\","
							+ "\"id\":\"" + rewardId + "\"" + "}"; 
			
		}
	}
	
	
}
