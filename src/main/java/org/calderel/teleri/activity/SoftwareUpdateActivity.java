/*
 * Shows whether a newer software package is available and drives its download through the
 * application-wide download service, reflecting each download state on screen. initViews binds the
 * views and restores the per-user auto-update switch. initListeners registers a broadcast receiver
 * for download events and, when the network is up, sends a version check whose callback gets this
 * activity. initData attaches click listeners, so it needs initViews to have run first. The start
 * button reads the state saved for the package's MD5 in DownloadManager and moves it on: start,
 * pause or resume. updateDownloadState saves the new state under that MD5 and redraws the screen.
 */
package org.calderel.teleri.activity;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.util.List;

import org.calderel.teleri.R;
import org.calderel.teleri.ZXQApplication;
import org.calderel.teleri.UserSession;
import org.calderel.teleri.bean.DownloadFileBean;
import org.calderel.teleri.db.DownloadManager;
import org.calderel.teleri.net.HttpPostTask;
import org.calderel.teleri.util.Logger;
import org.calderel.teleri.util.NetworkUtils;
import org.calderel.teleri.util.PreferenceUtil;
import org.calderel.teleri.util.ViewUtils;
import org.calderel.teleri.widget.CustomToast;

public class SoftwareUpdateActivity extends BaseActivity {
	private ImageView leftImage;
	private ImageView autoUpdateImage;
	private LinearLayout downloadLayout;
	private TextView versionText;
	private TextView tv_file_name;
	private TextView alertText;
	private TextView ignoreText;
	private Button startButton;
	ProgressBar progressBar;
	private TextView downloadStateText;
	TextView downloadSpeedText;
	private RelativeLayout progressLayout;

	boolean checkingVersion;

	// invoke in sub
	TextView progressText;
	/**
	 * Null means no package is known yet; the start button then runs a user-initiated version
	 * check instead of driving a download.
	 */
	DownloadFileBean downloadFileBean;

	private ImageView successImage;

	/**
	 * Mirrors the boolean saved under "auto_update" plus the user id in the "zxqsettings"
	 * preferences, so each user keeps a separate switch.
	 */
	private boolean autoUpdate;

	/**
	 * Built with this activity when the object is created; it is registered in initListeners and
	 * must stay registered until onDestroy unregisters it.
	 */
	private BroadcastReceiver mNetDownloadStateReceiver = new NetWorkDownloadStateReceiver(
			this);

	/**
	 * 根据下载状态刷新界面
	 */
	final void updateDownloadState(final int current_state,
			final DownloadFileBean downloadFileBean) {
		// Empty defaults mean a null bean, or one without data, blanks the version and progress
		// texts while the visibility switch below still runs.
		String version = "";
		String progress = "";
		boolean has_lack = false;
		// The state is saved by MD5 before the screen is redrawn, because the start button handler
		// re-reads it from DownloadManager to choose its next step.
		if (downloadFileBean != null && downloadFileBean.data != null) {
			// 根据下载的MD5码更新下载状态
			DownloadManager.getInstance(getApplicationContext())
					.updateState(downloadFileBean.data.file_md5, current_state);
			version = downloadFileBean.data.version;
			progress = formatSize(downloadFileBean.data.progress) + "/"
					+ formatSize(downloadFileBean.data.package_size);
			// 根据下载的包大小设置进度条的最大值
			progressBar.setMax((int) downloadFileBean.data.package_size);
			// 设置当前进度
			progressBar.setProgress((int) downloadFileBean.data.progress);
			// Compares free cache space with the whole package size, not the bytes still to fetch;
			// for example a 300 MB package with 200 MB free sets has_lack. The warning only
			// appears in state 2.
			if (getExternalCacheDir().getFreeSpace() < downloadFileBean.data.package_size) {
				has_lack = true;
			}
		}
		versionText.setText(version);
		progressText.setText(progress);
		// States: 1 hides the download area, 2 is ready to start, 3 and 4 are downloading, 5 and 6
		// are paused, 7 is done; any other value only refreshes the texts set above.
		switch (current_state) {
		case 1:
			// 隐藏下载区域
			downloadLayout.setVisibility(View.INVISIBLE);
			break;
		case 2:
			// 显示开始下载按钮，空间不足时给出提示
			downloadLayout.setVisibility(View.VISIBLE);
			progressLayout.setVisibility(View.GONE);
			if (has_lack) {
				alertText.setVisibility(View.VISIBLE);
				alertText.setText(R.string.memory_lack);
			} else {
				alertText.setVisibility(View.GONE);
			}

			ignoreText.setVisibility(View.GONE);
			downloadSpeedText.setTextColor(0xfffe6c00);
			startButton
					.setBackgroundResource(R.drawable.selector_upgrade_process_download_start);
			startButton.setText("");
			startButton.setEnabled(true);
			successImage.setVisibility(View.INVISIBLE);
			break;
		case 3:
		case 4:
			// 显示下载进度
			downloadLayout.setVisibility(View.VISIBLE);
			progressLayout.setVisibility(View.VISIBLE);
			alertText.setVisibility(View.GONE);
			ignoreText.setVisibility(View.GONE);
			downloadStateText.setText(R.string.update_process);
			downloadSpeedText
					.setText(R.string.update_speed);
			downloadSpeedText.setTextColor(0xff13d9c9);
			startButton
					.setBackgroundResource(R.drawable.selector_upgrade_process_download_continue);
			startButton.setText("");
			progressBar.setProgressDrawable(getResources().getDrawable(
					R.drawable.progressbar_color_green));
			startButton.setEnabled(true);
			successImage.setVisibility(View.INVISIBLE);
			break;
		case 5:
		case 6:
			// 显示暂停状态
			downloadLayout.setVisibility(View.VISIBLE);
			progressLayout.setVisibility(View.VISIBLE);
			alertText.setVisibility(View.GONE);
			ignoreText.setVisibility(View.GONE);
			downloadStateText.setText(R.string.update_pause);
			downloadSpeedText
					.setText(R.string.update_speed);
			downloadSpeedText.setTextColor(0xfffe6c00);
			startButton
					.setBackgroundResource(R.drawable.selector_upgrade_process_download_pause);
			startButton.setText("");
			progressBar.setProgressDrawable(getResources().getDrawable(
					R.drawable.progressbar_color_orange));
			startButton.setEnabled(true);
			successImage.setVisibility(View.INVISIBLE);
			break;
		case 7:
			// 显示更新成功
			downloadLayout.setVisibility(View.VISIBLE);
			progressLayout.setVisibility(View.GONE);
			alertText.setVisibility(View.GONE);
			ignoreText.setVisibility(View.GONE);
			// With the background removed and the button disabled, state 7 accepts no further
			// clicks.
			startButton.setBackground(null);
			startButton.setText(R.string.update_seccess);
			startButton.setEnabled(false);
			successImage.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}
	}

	/**
	 * 发送网络请求，查询车联网后台是否有最新的版本
	 */
	private void checkNewVersion(final boolean fromUser) {
		try {
			showLoading();
			// The token, timestamp and vin go as JSON in the "data" query parameter; fromUser is
			// handed to the callback so it can tell a tapped check from the automatic one.
			JSONObject data = new JSONObject();
			data.put("token", UserSession.getInstance().getToken());
			data.put("timestamp", System.currentTimeMillis());
			data.put("vin", UserSession.getInstance().getVin());
			String baseUrl = "https://mp.telematics.example/app-mp/fota/1.0/checkAVNVersion";
			String url = baseUrl + "?data=" + data.toString();
			// 日志中不输出 token
			Logger.debug("checkNewVersion_url:" + baseUrl);
			HttpPostTask post = new HttpPostTask("httpsPost",
					new VersionCheckCallback(this, fromUser));
			post.execute(url);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 注册下载服务广播
	 */
	private void registerNetDownloadReceiver() {
		// 监听下载状态的广播
		IntentFilter filter = new IntentFilter();
		// The receiver gets only these seven actions, so an action the service sends under any
		// other name never reaches this screen.
		filter.addAction("action_download_start_success");
		filter.addAction("action_download_start_failed");
		filter.addAction("action_download_update");
		filter.addAction("action_download_pause");
		filter.addAction("action_download_finish");
		filter.addAction("action_download_show_dialog");
		filter.addAction("action_download_dismiss_dialog");
		registerReceiver(mNetDownloadStateReceiver, filter);
	}

	/**
	 * 切换自动更新的开关状态
	 */
	private void toggleAutoUpdate() {
		// Flips the switch and updates the icon. It toasts only when the switch is turned on, then
		// saves under the same per-user key that initViews reads.
		autoUpdate = !autoUpdate;
		autoUpdateImage
				.setBackgroundResource(autoUpdate ? R.drawable.upgrade_process_download_checkbox_open
						: R.drawable.upgrade_process_download_checkbox_close);
		if (autoUpdate) {
			CustomToast.show(
					getResources().getString(R.string.auto_update_enable),
					0);
		}
		PreferenceUtil.putBoolean("zxqsettings",
				"auto_update" + UserSession.getInstance().getUser_id(),
				autoUpdate);
	}

	/**
	 * Divides by 1024² to two decimals, rounding away from zero, and uses MB only when the result
	 * exceeds 1. Otherwise it uses KB. Example: 500000 bytes gives 0.48 MB, which is not above 1,
	 * so 488.28125 rounds up to "488.29KB". Exactly 1048576 bytes gives 1.00, which is not above
	 * 1, so it returns "1024.0KB".
	 */
	public String formatSize(long size) {
		String formatString = "";
		BigDecimal numerator = new BigDecimal(size);
		BigDecimal mdenominator = new BigDecimal(1024 * 1024);
		BigDecimal kdenominator = new BigDecimal(1024);
		// 用来设置显示的数据的格式化,保留两位数
		float megabytes = numerator.divide(mdenominator, 2, BigDecimal.ROUND_UP)
				.floatValue();
		if (megabytes > 1) {
			formatString = megabytes + "MB";
		} else {
			float kilobytes = numerator
					.divide(kdenominator, 2, BigDecimal.ROUND_UP).floatValue();
			formatString = kilobytes + "KB";
		}
		return formatString;
	}

	@Override
	protected void initViews() {
		//空出状态栏
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
		WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		
		setContentView(R.layout.activity_software_update);

		checkingVersion = false;

		leftImage = (ImageView) findViewById(R.id.imv_left);
		autoUpdateImage = (ImageView) findViewById(R.id.imv_auto_update);
		downloadLayout = (LinearLayout) findViewById(R.id.ll_download);
		successImage = (ImageView) findViewById(R.id.imv_success);
		versionText = (TextView) findViewById(R.id.tv_version);
		tv_file_name = (TextView) findViewById(R.id.tv_file_name);
		progressText = (TextView) findViewById(R.id.tv_download_progress);
		alertText = (TextView) findViewById(R.id.tv_alert);
		ignoreText = (TextView) findViewById(R.id.tv_ignore);
		startButton = (Button) findViewById(R.id.btn_start);
		progressBar = (ProgressBar) findViewById(R.id.pgb_update);
		downloadStateText = (TextView) findViewById(R.id.tv_download_state);
		downloadSpeedText = (TextView) findViewById(R.id.tv_download_speed);
		progressLayout = (RelativeLayout) findViewById(R.id.rl_pgb);

		ViewUtils.applyTextStyle(versionText, tv_file_name, progressText, downloadSpeedText);
		downloadLayout.setVisibility(View.INVISIBLE);

		// Defaults to true when this user has no saved value.
		autoUpdate = PreferenceUtil.getBoolean("zxqsettings",
				"auto_update" + UserSession.getInstance().getUser_id(), true);
		autoUpdateImage
				.setBackgroundResource(autoUpdate ? R.drawable.upgrade_process_download_checkbox_open
						: R.drawable.upgrade_process_download_checkbox_close);

		// Underlines the ignore text by replacing the paint's flags.
		ignoreText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
	}

	@Override
	protected void onViewClicked(View v) {
		switch (v.getId()) {
		case R.id.imv_left:
			finish();
			break;
		case R.id.imv_auto_update:
			toggleAutoUpdate();
			break;
		case R.id.btn_start:
			// The stored state, not the bean's own copy, picks the action. get(0) requires a
			// DownloadManager record for this MD5. Transitions: 2 starts and shows 4, 3 pauses and
			// shows 5, 4 pauses and shows 6, 5 resumes and shows 3, 6 restarts and shows 4. The
			// screen and saved state change even when the service is null.
			if (downloadFileBean != null) {
				// 按记录的下载状态开始、暂停或继续下载
				List<DownloadFileBean> listDownloadFileBean = DownloadManager
						.getInstance(getApplicationContext()).queryByMd5(
								downloadFileBean.data.file_md5);
				DownloadFileBean mDownloadFileBean = listDownloadFileBean
						.get(0);
				switch (mDownloadFileBean.data.state) {
				case 2:
					if (ZXQApplication.getDownloadService() != null) {
						ZXQApplication.getDownloadService().startDownload(downloadFileBean);
					}
					updateDownloadState(4, downloadFileBean);
					break;
				case 3:
					if (ZXQApplication.getDownloadService() != null) {
						ZXQApplication.getDownloadService().pauseDownload();
					}
					updateDownloadState(5, downloadFileBean);
					break;
				case 4:
					if (ZXQApplication.getDownloadService() != null) {
						ZXQApplication.getDownloadService().pauseDownload();
					}
					updateDownloadState(6, downloadFileBean);
					break;
				case 5:
					if (ZXQApplication.getDownloadService() != null) {
						ZXQApplication.getDownloadService().resumeDownload();
					}
					updateDownloadState(3, downloadFileBean);
					break;
				case 6:
					if (ZXQApplication.getDownloadService() != null) {
						ZXQApplication.getDownloadService().startDownload(downloadFileBean);
					}
					updateDownloadState(4, downloadFileBean);
					break;
				default:
					break;
				}
			} else {
				// No package is known yet, so a tap asks the server again, flagged as coming from
				// the user.
				checkNewVersion(true);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Does nothing when the application has no download service.
	 */
	protected void startDownload(DownloadFileBean downloadFileBean) {
		if (ZXQApplication.getDownloadService() != null) {
			ZXQApplication.getDownloadService().startDownload(downloadFileBean);
		}
	}

	@Override
	protected void initListeners() {
		registerNetDownloadReceiver();
		// The automatic check runs only with a network and passes fromUser as false.
		if (NetworkUtils.isNetworkAvailable()) {
			checkNewVersion(false);
		}
	}

	@Override
	protected void initData() {
		// Each view sends its click to this activity, which routes it by view id in onViewClicked.
		leftImage.setOnClickListener(this);
		autoUpdateImage.setOnClickListener(this);
		startButton.setOnClickListener(this);
		ignoreText.setOnClickListener(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// 解绑下载广播接收器
		unregisterReceiver(mNetDownloadStateReceiver);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		
		// Cancels any toast still shown so it doesn't stay over the next screen once this one is
		// paused.
		CustomToast.cancel();
	}
}
