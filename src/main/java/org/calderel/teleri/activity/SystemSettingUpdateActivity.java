/*
 * Shows the details of an available app update and downloads its APK through UpdateAPKService,
 * updating the screen from the broadcasts that come back. onCreate needs a GetLastApkVersionData
 * extra. It fills the views from it, wires the button, registers the receiver and starts the
 * download straight away. onDownloadStart and onDownloadStop switch the layout between the
 * progress panel and the start button. Leaving always goes through a confirmation dialog that
 * stops the service. For a forced update it then sends the user back to MainActivity; otherwise it
 * records the installed version as ignored and closes.
 */
package org.calderel.teleri.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.File;

import org.calderel.teleri.MainActivity;
import org.calderel.teleri.R;

import org.calderel.teleri.bean.GetLastApkVersionData;
import org.calderel.teleri.core.utils.LogUtils;
import org.calderel.teleri.core.utils.PackageUtil;
import org.calderel.teleri.dialog.HorizontalTwoButtonClick;
import org.calderel.teleri.dialog.NormalDialog;
import org.calderel.teleri.secure.utils.SPUtils;
import org.calderel.teleri.service.UpdateAPKService;
import org.calderel.teleri.service.UpdateAPKService.ApkDownLoadData;
import org.calderel.teleri.ui.base.SimpleBaseActivity;
import org.calderel.teleri.ui.styleable.BanmaButton;
import org.calderel.teleri.utils.ZXQUtils;

public class SystemSettingUpdateActivity extends SimpleBaseActivity {

    public ProgressBar mDownloadProgress;

    public TextView mDwonloadUpdateDetail;//升级内容

    public TextView mDownloadPercent;//下载百分比

    public TextView mDownloadVersion;
    public TextView mDownloadSize;
    public View mDownloadSizeDetail;

    public GetLastApkVersionData mLastApkVersionData;

    public BanmaButton mStartDownload;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_system_setting_update);
        // The key "updateData" is the one SystemUpdateDialogActivity uses when it opens this
        // screen.
        mLastApkVersionData = getIntent().getParcelableExtra("updateData");
        // This check must come first, because initViews and initTitleBar read fields of this
        // object and would fail on null.
        if (mLastApkVersionData == null) {
            finish();
            return;
        }
        initViews();
        initEvents();
        // The receiver is registered before the download starts so that broadcasts from the
        // service reach the progress views.
        register();
        startDownload();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // the receiver is only registered when update data was present
        if (mLastApkVersionData != null) {
            unregisterReceiver(downAPKBroadcastReceiver);
        }
    }

    public final void initViews() {
        initTitleBar();
        mDownloadVersion = (TextView) findViewById(R.id.update_version);
        mDownloadSize = (TextView) findViewById(R.id.update_size);

        mStartDownload = (BanmaButton) findViewById(R.id.update_start);
        mDownloadProgress = (ProgressBar) findViewById(R.id.update_download_progress);
        mDownloadPercent = (TextView) findViewById(R.id.update_download_percent);

        mDownloadSizeDetail = findViewById(R.id.update_download_detail);
        mDwonloadUpdateDetail = (TextView) findViewById(R.id.update_discr);
        // For example, version "2.1.0" shows as "V2.1.0", and size "12.5" shows as "12.5MB"; the
        // size string is shown as given, with no unit conversion.
        mDownloadVersion.setText("V" + mLastApkVersionData.getVersion());
        mDownloadSize.setText(mLastApkVersionData.getSize() + "MB");
        mDwonloadUpdateDetail.setText(mLastApkVersionData.getRemark());
    }

    public final void initEvents() {
        mStartDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startDownload();
            }
        });
    }

    public final void startDownload() {
        // A download is only tried when external storage is mounted; otherwise a toast appears and
        // the layout is left as it is.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            startDownload(mLastApkVersionData.getUrl());
        } else {
            toast(R.string.feedback_no_sd_card);
        }
    }

    public final void startDownload(String url) {
        // A null or empty URL returns silently, so the start button stays visible and nothing is
        // sent to the service.
        if (url == null || "".equals(url)) {
            return;
        }
        // The APK folder sits under the external storage root. mkdirs is only called when the
        // folder is missing, and its result is not checked.
        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/ZXQ/apk_package";
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }

        // When the service is already running, nothing happens, so repeated taps during a download
        // neither restart it nor reset the progress views.
        if (!ZXQUtils.isServiceWorked(UpdateAPKService.class.getName().toString())) {
            Intent intent = new Intent(SystemSettingUpdateActivity.this, UpdateAPKService.class);
            ApkDownLoadData apkDownLoadData = new ApkDownLoadData();
            apkDownLoadData.setPath(path);
            apkDownLoadData.setUrl(url);
            // The service receives both the target folder and the URL in one ApkDownLoadData under
            // the key "data".
            intent.putExtra("data", apkDownLoadData);
            startService(intent);
            onDownloadStart();
        }
    }

    /**
     * Stopping reuses startService with a payload that has only forceStop set and no URL or path;
     * under Android rules this also starts the service if it is not already running.
     */
    public final void stopDownload() {
        Intent intent = new Intent(this, UpdateAPKService.class);
        ApkDownLoadData apkDownLoadData = new ApkDownLoadData();
        apkDownLoadData.setForceStop(true);
        intent.putExtra("data", apkDownLoadData);
        startService(intent);
    }

    /**
     * These four action strings are the full set that downAPKBroadcastReceiver checks; an unknown
     * action is only logged.
     */
    public final void register() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("action_down_apk_start");
        filter.addAction("action_down_apk_downloading");
        filter.addAction("action_down_apk_success");
        filter.addAction("action_down_apk_failed");
        registerReceiver(downAPKBroadcastReceiver, filter);
    }

    /**
     * A receiver registered without a handler runs on the main thread, which is why it can update
     * the views directly.
     */
    public BroadcastReceiver downAPKBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            LogUtils.d("SystemSettingUpdate", "download intent action " + intent.getAction());
            if ("action_down_apk_start".equals(intent.getAction())) {
                // 开始下载
                LogUtils.d("SystemSettingUpdate", "download started ...");
            } else if ("action_down_apk_downloading".equals(intent
                    .getAction())) {
                // 下载中
                int progress = intent.getIntExtra("progress", 0);
                LogUtils.d("SystemSettingUpdate", "download progress " + progress);
                mDownloadProgress.setProgress(progress);
                mDownloadPercent.setText(progress + "");
            } else if ("action_down_apk_success".equals(intent
                    .getAction())) {
                // 下载成功
                onDownloadStop();
            } else if ("action_down_apk_failed".equals(intent
                    .getAction())) {
                // 下载失败
                boolean isError = intent.getBooleanExtra("isError", false);
                toast(isError ? R.string.network_disconnected : R.string.update_download_failed);
                onDownloadStop();
            }
        }
    };

    public final void initTitleBar() {
        TextView tv = (TextView) findViewById(R.id.title_tv);
        tv.setText(getString(R.string.update_title));
        ImageView back = (ImageView) findViewById(R.id.back);
        // The back arrow is hidden only when getIsForce() returns exactly 1; any other value shows
        // it.
        back.setVisibility(1 == mLastApkVersionData.getIsForce() ? View.GONE
            : View.VISIBLE);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBackDialog();
            }
        });
    }

    /**
     * Hardware back never closes the screen directly; it always goes through the same confirmation
     * dialog as the title-bar arrow.
     */
    @Override
    public void onBackPressed() {
        showBackDialog();
    }

    public final void showBackDialog() {
        final NormalDialog dialog = new NormalDialog(this,NormalDialog.HORIZONTAL_TWO, new String[]{"取消", "确定"});
        dialog.setDialogTitle(getString(R.string.activite_dialog_title));
        dialog.setDialogContent(getString(R.string.update_downloading_quit));
        dialog.setClickButtonListener(new HorizontalTwoButtonClick(dialog) {
            @Override
            public void onRightClick() {
                dialog.dismiss();
                // The stop command is sent before either branch below, so the service is told to
                // stop whether or not the update is forced.
                stopDownload();
                if (mLastApkVersionData.getIsForce() == 1) {
                    try {
                        // For a forced update, MainActivity is brought to the front with CLEAR_TOP
                        // and the action "finish", which clears the activities above it. This
                        // screen does not call finish itself.
                        Intent intent = new Intent(SystemSettingUpdateActivity.this,
                                MainActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.setAction("finish");
                        startActivity(intent);
                    } catch (Exception e) {
                        try {
                            e.printStackTrace();
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                    }
                } else {
                    // The installed version name is stored under "app_update_ignore" in the
                    // "app_update" store. This is the same key the cancel button in
                    // SystemUpdateDialogActivity writes.
                    SPUtils.putString("app_update", "app_update_ignore", PackageUtil.getVersionName());
                    finish();
                }
            }

            @Override
            public void onLeftClick() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * This resets the progress to 0 each time the service is started, so an earlier attempt's
     * value does not carry over.
     */
    public final void onDownloadStart() {
        mDownloadSizeDetail.setVisibility(View.VISIBLE);
        mStartDownload.setVisibility(View.GONE);
        mDownloadProgress.setProgress(0);
        mDownloadPercent.setText("0");
    }

    /**
     * The start button appears again so that the user can retry after a failure. It also appears
     * after a success.
     */
    public final void onDownloadStop() {
        mDownloadSizeDetail.setVisibility(View.GONE);
        mStartDownload.setVisibility(View.VISIBLE);
    }
}
