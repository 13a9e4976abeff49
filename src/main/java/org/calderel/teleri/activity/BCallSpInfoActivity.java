/*
 * Shows one roadside-rescue service provider: its name, intro, feature tags, service names in rows
 * of three, an icon and a row that places a call. The intent extra "sp_clik" picks the provider.
 * If that extra is absent or equals 100, RescueSpTask fetches the provider list, stores it in
 * ServiceProviderCache and fills the screen from the entry whose code is SP_CODE_YUANCHANG.
 * Otherwise every value comes from ServiceProviderCache.getById. findViews reads spId once, and
 * showSpInfo, the icon choice and the dialed number all depend on it, so it must be set before any
 * of them run.
 */
package org.calderel.teleri.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

import org.calderel.teleri.R;
import org.calderel.teleri.UserSession;
import org.calderel.teleri.adapter.ItemRowAdapter;
import org.calderel.teleri.bean.ListRescueSpBean;
import org.calderel.teleri.bean.PoiBean;
import org.calderel.teleri.bean.RescueSpBean;
import org.calderel.teleri.bean.SpServicesBean;
import org.calderel.teleri.config.StorageConfig;
import org.calderel.teleri.util.HttpRequest;
import org.calderel.teleri.util.Logger;
import org.calderel.teleri.util.ServiceProviderCache;
import org.calderel.teleri.util.StringUtils;
import org.calderel.teleri.util.ViewUtils;
import org.calderel.teleri.widget.ListViewUsedInScrollView;
import org.calderel.teleri.widget.PredicateLayout;

public class BCallSpInfoActivity extends Activity implements View.OnClickListener {

	private String TAG = "BCallSpInfoActivity";

	private LinearLayout callLayout;
	private TextView nameView, introView;
	private ListViewUsedInScrollView serviceList;
	private PredicateLayout featureLayout;
	/**
	 * 100 makes the screen fetch the provider list instead of reading the cache; findViews
	 * overwrites this value from the intent.
	 */
	private int spId = 100;

	private ScrollView scrollView;
	private ProgressBar progressBar;
	private ImageView iconView;
	
	/**
	 * Cleared in onStop; read by the thread started when the list request returns nothing.
	 */
	boolean visible = true;
	/**
	 * Number dialed while spId is 100; replaced by the phone of the matching provider once the
	 * list request succeeds.
	 */
	private String phone = "02155501234";
	/**
	 * Sent as the position field of the list request; onCreate sets latitude and longitude to "0"
	 * before the request can start.
	 */
	private PoiBean position = null;

	/**
	 * Chunks the names into rows of three for ItemRowAdapter, keeping their order; the last row
	 * holds one or two leftovers. Example: 7 names give full rows at i = 2 and i = 5, then remain
	 * = 1 adds a row with name 6. An empty list gives an empty result and null gives null.
	 */
	private ArrayList<String[]> splitIntoGroups(ArrayList<String> services) {
		if (services != null) {
			ArrayList<String[]> groupedList = new ArrayList<String[]>();
			for (int i = 0; i < services.size(); i++) {
				if (i % 3 == 2) { // 每3个数据项一组
					String[] arr = new String[] { services.get(i - 2),
							services.get(i - 1), services.get(i) };
					groupedList.add(arr);
				}
			}
			int remain = services.size() % 3;
			if (remain != 0) { // 如果分组后还剩下数据项
				String[] arr = new String[remain];
				for (int i = 0; i < remain; i++) {
					// Leftovers are the last remain items, starting at index size - remain.
					arr[i] = services.get(services.size() - remain + i);
				}
				groupedList.add(arr);
			}
			return groupedList;
		} else {
			return null;
		}
	}

	private void findViews() {
		// A missing extra yields the default 100, so the fetch path runs.
		spId = this.getIntent().getIntExtra("sp_clik", 100);
		nameView = (TextView) findViewById(R.id.tv_bcallinfo1);
		callLayout = (LinearLayout) findViewById(R.id.ll_bcall_spinfo_call);
		featureLayout = (PredicateLayout) findViewById(R.id.fixgrid_bcall_tese);
		serviceList = (ListViewUsedInScrollView) findViewById(R.id.lv_reservation_item);
		introView = (TextView) findViewById(R.id.tv_bcallinfo2);
		scrollView = (ScrollView) findViewById(R.id.slv_sp);
		progressBar = (ProgressBar) findViewById(R.id.pgb_loading);
		iconView = (ImageView)findViewById(R.id.imv_bcallinfo_icon);
		if (spId == 100) {
			scrollView.setVisibility(View.INVISIBLE);
			progressBar.setVisibility(View.VISIBLE);
			// The scroll view stays hidden behind the progress bar until onPostExecute fills it.
			new RescueSpTask("listRescueSp", UserSession.getUser().getToken(),
					System.currentTimeMillis(), UserSession.getUser().getVin())
					.execute();
		} else {
			scrollView.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.INVISIBLE);
			// Cached path: the provider must already be in ServiceProviderCache under spId, and
			// showSpInfo(null) looks it up again itself.
			introView.setText(ServiceProviderCache.getById(spId).getIntro());
			nameView.setText(ServiceProviderCache.getById(spId).getSp_name());
			// Cleared before showSpInfo adds one tag per feature.
			featureLayout.removeAllViews();
			showSpInfo(null);
		}

	}

	/**
	 * Inflates one tag view for a feature text and appends it to featureLayout in call order.
	 */
	private void addFeatureTag(String teseString) {
		LinearLayout layout = (LinearLayout) getLayoutInflater().inflate(
				R.layout.item_bcall_fixgrid_feature, null);
		TextView textView = ((TextView) layout.findViewById(R.id.feature_name));
		textView.setText(teseString);
		featureLayout.addView(layout);
	}

	/**
	 * When spId is not 100 the argument is ignored and the cached provider is used. The feature
	 * string is split on the full-width semicolon, so "A；B" gives tags A and B. Service names go
	 * through splitIntoGroups into the list. The icon is chosen first by spId and then by sp_code;
	 * an unmatched code leaves the icon unchanged.
	 */
	private void showSpInfo(RescueSpBean sp) {
		String teseString = "";
		if (spId != 100) {
			sp = ServiceProviderCache.getById(spId);
		}
		if (sp != null) {
			teseString = sp.getService_feature();
		}
		List<SpServicesBean> servicesBean = sp.getServices();
		Log.d(TAG, "  teseString = " + teseString);
		if (teseString != null) {
			String[] teseStrings = teseString.split("；");
			Log.d(TAG, "teseStrings = " + teseStrings + "  teseString = "
					+ teseString);
			for (int i = 0; i < teseStrings.length; i++) {
				Log.d(TAG, "length = " + teseStrings.length);
				addFeatureTag(teseStrings[i]);
			}
		}
		if (servicesBean != null) {
			ArrayList<String> services = new ArrayList<String>();
			for (int i = 0; i < servicesBean.size(); i++) {
				services.add(servicesBean.get(i).getService_name());
			}
			ArrayList<String[]> listItem = splitIntoGroups(services);
			if ((listItem != null) && (listItem.size() > 0)) {
				ItemRowAdapter adapter = new ItemRowAdapter(listItem, true);
				serviceList.setAdapter(adapter);
			}
		}
		if(spId == 100){
			iconView.setImageResource(R.drawable.bcall_details_car_yuanchang_icon);
		}else if(StorageConfig.SP_CODE_PINGAN.equals(sp.getSp_code())){
			iconView.setImageResource(R.drawable.bcall_details_car_pingan_icon);
		}else if(StorageConfig.SP_CODE_YUANCHANG.equals(sp.getSp_code())){
			iconView.setImageResource(R.drawable.bcall_details_car_yuanchang_icon);
		}else if(StorageConfig.SP_CODE_LUHUA.equals(sp.getSp_code())){
			iconView.setImageResource(R.drawable.bcall_details_car_luhua_icon);
		}else if(StorageConfig.SP_CODE_DALU.equals(sp.getSp_code())){
			iconView.setImageResource(R.drawable.bcall_details_car_dalu_icon);
		}else if(StorageConfig.SP_CODE_SHARING.equals(sp.getSp_code())){
			iconView.setImageResource(R.drawable.bcall_details_car_sharing_icon);
		}
	}

	private void bindListeners() {
		findViewById(R.id.imv_left).setOnClickListener(this);
		callLayout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imv_left:
			this.finish();
			break;
		case R.id.ll_bcall_spinfo_call:
			//拨打电话
			Uri uri; 
			if(spId == 100){
				uri = Uri.parse("tel:"+phone);
			}else{
				uri = Uri.parse("tel:"+ServiceProviderCache.getById(spId).getPhone());
			}
			// Disabled until onResume, so repeated taps cannot start more call intents before this
			// activity comes back.
			callLayout.setEnabled(false);
            Intent dialIntent= new Intent();
            // ACTION_CALL starts the call directly instead of opening the dialer, which on Android
            // needs the CALL_PHONE permission.
            dialIntent.setAction(Intent.ACTION_CALL);
            dialIntent.setData(uri);
            startActivity(dialIntent);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bcallspinfo);
		// position must exist before findViews, because findViews may start RescueSpTask, whose
		// onPreExecute reads position.toString().
		position = new PoiBean();
		position.setLatitude("0"); // 纬度
		position.setLongitude("0"); // 经度
		findViews();
		bindListeners();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		callLayout.setEnabled(true);
	}
	
	@Override
	protected void onStop() {
		visible = false;
		super.onStop();
	}

	/**
	 * Fetches the rescue provider list. The URL is built in onPreExecute on the UI thread,
	 * requested in doInBackground, and the result updates views in onPostExecute.
	 */
	class RescueSpTask extends AsyncTask<String, Integer, String> {
		private String vin;
		private String url;
		private String token;
		private long timestamp;
		private String action;

		RescueSpTask(String action, String token, long timestamp, String vin) {
			this.action = action;
			this.token = token;
			this.timestamp = timestamp;
			this.vin = vin;
			// Left null here; onPreExecute sets it before doInBackground runs.
			url = null;
		}

		@Override
		protected String doInBackground(String... params) {
			HttpRequest mHttpRequest = new HttpRequest(url);
			return mHttpRequest.request();
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			if (result == null) {
				new Thread(new Runnable() {

					@Override
					public void run() {
						if (!visible) {
							return;
						}
					}

				}).start();

			} else {
				Log.d(TAG, "result = " + result);
				try {
					ListRescueSpBean listre = JSON.parseObject(result,
							ListRescueSpBean.class);
					Log.d(TAG, "listre = " + listre);
					if (listre.getErr_resp() != null) {
						ViewUtils.handleRequestError();
					} else {
						List<RescueSpBean> data = listre.getData();
						// Cached so getById lookups, as in findViews and showSpInfo, see this
						// list.
						ServiceProviderCache.setList(listre);
						if ((data != null) && (data.size() > 0)) {
							// Every entry with the matching code fills the views; if several
							// match, the last one's data stays on screen.
							for (int i = 0; i < data.size(); i++) {
								String spCode = data.get(i).getSp_code();
								if (StorageConfig.SP_CODE_YUANCHANG.equals(spCode)) {
									scrollView.setVisibility(View.VISIBLE);
									progressBar.setVisibility(View.INVISIBLE);
									introView.setText(data.get(i).getIntro());
									featureLayout.removeAllViews();
									showSpInfo(data.get(i));
									// Kept so the call row dials this provider.
									phone = data.get(i).getPhone();
									iconView.setImageResource(R.drawable.bcall_details_car_yuanchang_icon);
									nameView.setText(data.get(i).getSp_name());
								}
							}
						}
					}
				} catch (Exception e) {
					// Parse or view errors are only logged, and the progress bar then stays shown.
					e.printStackTrace();
					Logger.error(e.toString());
					return;
				}
			}
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Without a VIN, the vin key is left out of the data JSON instead of being sent empty.
			if (StringUtils.isEmpty(vin)) {
				url = "https://api.vehicle-service.example/app-mp/rescue/1.0/listRescueSp?data={\"token\":\""
						+ token
						+ "\",\"timestamp\":\""
						+ timestamp
						+ "\",\"position\":" + position.toString() + "}";
			} else {
				url = "https://api.vehicle-service.example/app-mp/rescue/1.0/listRescueSp?data={\"token\":\""
						+ token
						+ "\",\"timestamp\":\""
						+ timestamp
						+ "\",\"vin\":\""
						+ vin
						+ "\",\"position\":" + position.toString() + "}";
			}

			// 只记录接口地址，不记录token
			Log.d(TAG, "url =" + url.split("\\?")[0]);

		}
	}

}
