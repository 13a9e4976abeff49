/*
 * Loads the help-centre question list from the server and shows it in a ListView. onCreate wires
 * the views and starts QuestionsTask with the session token and current time. onPreExecute shows a
 * loading dialog and builds the request URL, doInBackground performs a GET, and handleResult on
 * the UI thread hides the dialog, parses the body, and either reports an error or stores the
 * question strings in the questions field and attaches a QuestionAdapter that reads that field. A
 * child activity returning result code 100 also closes this screen.
 */
package org.calderel.teleri.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import org.calderel.teleri.R;
import org.calderel.teleri.UserSession;
import org.calderel.teleri.bean.AllQuestionsData;
import org.calderel.teleri.bean.ErrorResponse;
import org.calderel.teleri.bean.GetAllQuestionsBean;
import org.calderel.teleri.util.HttpRequest;
import org.calderel.teleri.util.Logger;
import org.calderel.teleri.util.ResponseParser;
import org.calderel.teleri.util.ToastUtil;
import org.calderel.teleri.dialog.LoadingDialog;

public class SystemSettingHelpCentreList extends Activity {

	private LoadingDialog loadingDialog;
	private ImageView backButton;
	private TextView titleTextView;
	private ListView listView;
	List<String> questions;
	Context context;

	private QuestionAdapter adapter;

	private void initViews() {
		backButton = (ImageView) findViewById(R.id.back);
		titleTextView = (TextView) findViewById(R.id.title_text_view);
		listView = (ListView) findViewById(R.id.lv_help_centre_list);
	}

	private void initData() {
		//各种监听
		backButton.setOnClickListener(new ListBackListener(this));
		titleTextView.setText(R.string.help_centre);

		//请求问题列表(网络请求)
		String token = UserSession.getInstance().getToken();
		// Sent as a decimal string of milliseconds since the epoch.
		String time = System.currentTimeMillis() + "";
		new QuestionsTask(token, time).execute();
		//点击查看详情
		listView.setOnItemClickListener(new ListItemClickListener(this));
	}

	/**
	 * Creates the dialog once and reuses it, and skips show when it is already visible, so
	 * repeated calls do not stack dialogs.
	 */
	public void showLoading() {
		if (loadingDialog == null) {
			loadingDialog = LoadingDialog.create(this,false);
		}
		if (!loadingDialog.isShowing()) {
			loadingDialog.show();
		}
	}

	/**
	 * Does nothing when no dialog was ever created or it is already hidden, so both handleResult
	 * and onDestroy can call it.
	 */
	public void hideLoading() {
		if (loadingDialog != null) {
			if (loadingDialog.isShowing()) {
				loadingDialog.dismiss();
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Matches on resultCode rather than requestCode, so any child that returns 100 closes this
		// list as well.
		switch (resultCode) {
		case 100:
			finish();
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_system_setting_help_centre_list);
		context = this;
		initViews();
		initData();
	}

	//网络请求
	class QuestionsTask extends AsyncTask<String, String, String> {
		private String token;
		private String timestamp;
		/**
		 * Stays null until onPreExecute builds it; AsyncTask runs onPreExecute before
		 * doInBackground, so fetchResponse sees the finished URL.
		 */
		private String url;
		public QuestionsTask(String token, String timestamp) {
			this.token = token;
			this.timestamp = timestamp;
			this.url = null;
		}
		/**
		 * 执行网络操作
		 */
		protected String fetchResponse(String... params) {
			HttpRequest client = new HttpRequest(url);
			// A null body here is treated as a server failure in handleResult.
			String content = client.get();
			return content;
		}
		/**
		 * 处理结果
		 */
		protected void handleResult(String result) {
			super.onPostExecute(result);
			Log.d("SystemSettingHelpCentreList", "result = " + result);

			// The dialog is hidden before any branch, so it closes on success, error and parse
			// failure alike.
			hideLoading();
			if (result == null) {
				ToastUtil.show(SystemSettingHelpCentreList.this, R.string.request_server_error);
			} else {
				try {
					GetAllQuestionsBean responseBean = new ResponseParser(result).parseAllQuestions();
					ErrorResponse errResp = responseBean.getErr_resp();
					if (errResp != null) {
						// The server message is shown only when isHandledCode returns false for
						// the error code.
						if (!ToastUtil.isHandledCode(errResp.getCode())) {
							ToastUtil.show(SystemSettingHelpCentreList.this, errResp.getMsg());
						}
					} else {
						AllQuestionsData data = responseBean.getData();
						//设置listview
						if (data != null) {
							questions = data.getQuestion();

							adapter = new QuestionAdapter();
							listView.setAdapter(adapter);
						}
					}
				} catch (Exception e) {
					// Parse failures are only logged; the user sees no message.
					e.printStackTrace();
					Logger.error(e.toString());
				}
			}
		}
		@Override
		protected String doInBackground(String... params) {
			return fetchResponse(params);
		}
		@Override
		protected void onPostExecute(String result) {
			handleResult(result);
		}
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			showLoading();
			// The parameters travel as one JSON object in the data query parameter, for example
			// data={"token":"abc","timestamp":"123"}.
			url = "https://mp.vendor.example/app-mp/sysset/1.0/getAllQuestions"
					+ "?data={\"token\":\"" + token + "\",\"timestamp\":\"" + timestamp + "\"}";
			// The query carries the session token, so only the part before it is logged
			Log.d("SystemSettingHelpCentreList", "url ="+ url.substring(0, url.indexOf('?')));
			
		}
	}

	private class QuestionAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			// The adapter is attached only after questions has been assigned, so the count
			// reflects the last successful response.
			return questions.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Rows recycled by the ListView are reused instead of being inflated again.
			if (convertView == null) {
				convertView = View.inflate(context, R.layout.item_help_center_list, null);
			}
			TextView tvQuestion = (TextView) convertView.findViewById(R.id.tv_question);
			View vLine = convertView.findViewById(R.id.v_line);
			tvQuestion.setText(questions.get(position));
			// Hides the divider under the last row only; with three questions, position 2 hides
			// it. The else branch is needed because a recycled row may still have the line set to
			// GONE.
			if (position == questions.size() - 1) {
				vLine.setVisibility(View.GONE);
			} else {
				vLine.setVisibility(View.VISIBLE);
			}
			return convertView;
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Dismisses the dialog so it is not left attached to a destroyed activity's window, then
		// drops the reference.
		hideLoading();
		loadingDialog = null;
	}

}
