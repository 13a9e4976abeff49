/*
 * Shows a dialog-styled prompt for an available app update, built from a GetLastApkVersionData
 * passed under the key "data". A forced update (isForce is 1) hides the version, size, cancel
 * button and divider, and replaces the notes with a fixed forced-download message. Cancel records
 * the installed version as ignored and closes. OK forwards the same data to
 * SystemSettingUpdateActivity and closes. Back on a forced update sends the user to MainActivity
 * instead of closing.
 */
package org.calderel.teleri.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import org.calderel.teleri.MainActivity;
import org.calderel.teleri.R;

import org.calderel.teleri.bean.GetLastApkVersionData;
import org.calderel.teleri.core.base.SuperActivity;
import org.calderel.teleri.core.utils.PackageUtil;
import org.calderel.teleri.secure.utils.SPUtils;

public class SystemUpdateDialogActivity extends SuperActivity{

    public String mApkVersion;
    public String mApkSize;
    public String mApkUpdateDetail;
    public boolean isForce;
    
    public GetLastApkVersionData mLastApkVersionData;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_update_message);
        // The window is stretched to match its parent in both directions, so the dialog layout
        // fills the screen.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // initData must run first, because initView reads the fields it sets.
        initData();
        initView();
    }

    @SuppressLint({"StringFormatMatches","StringFormatInvalid"})
    public final void initView() {
        // The version line is only filled in when a version was received; otherwise it keeps the
        // layout's defaults.
        if(mApkVersion != null) {
            TextView version = (TextView) findViewById(R.id.update_version);
            version.setVisibility(this.isForce ? View.GONE : View.VISIBLE);
            version.setText(getString(R.string.update_dialog_version)+mApkVersion);
        }
        TextView size = (TextView) findViewById(R.id.update_size);
        size.setVisibility(this.isForce ? View.GONE : View.VISIBLE);
        size.setText(String.format(getString(R.string.update_dialog_size), mApkSize));
        
        // A missing remark becomes an empty string, but it is only shown for a non-forced update.
        String detailText = mApkUpdateDetail == null ? "" : mApkUpdateDetail;
        TextView detail = (TextView) findViewById(R.id.update_dialog_detail);
        detail.setText(isForce?getString(R.string.update_force_download):detailText);

        Button cancel = (Button) findViewById(R.id.update_dialog_cancel);
        cancel.setVisibility(this.isForce ? View.GONE : View.VISIBLE);
        findViewById(R.id.ll_line).setVisibility(this.isForce ? View.GONE : View.VISIBLE);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This writes the installed version name to the same store and key that
                // SystemSettingUpdateActivity writes when a non-forced update is dismissed.
                SPUtils.putString("app_update", "app_update_ignore", PackageUtil.getVersionName());
                finish();
            }
        });
        findViewById(R.id.update_dialog_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	Intent intent = new Intent(SystemUpdateDialogActivity.this , SystemSettingUpdateActivity.class);
        		// SystemSettingUpdateActivity reads the key "updateData" and finishes at once if
        		// it gets null, so this key must match.
        		intent.putExtra("updateData", mLastApkVersionData);
        		startActivity(intent);
        		finish();
            }
        });
    }

    public final void initData() {
        mLastApkVersionData = getIntent().getParcelableExtra("data");
        if (mLastApkVersionData != null) {
            mApkVersion = mLastApkVersionData.getVersion();
            mApkSize = mLastApkVersionData.getSize();
            mApkUpdateDetail = mLastApkVersionData.getRemark();
            // Only the value 1 counts as forced; any other value, or a missing extra, leaves
            // isForce false.
            this.isForce = mLastApkVersionData.getIsForce() == 1;
        }
    }

    @Override
    public void onBackPressed() {
        // For a forced update, super is not called, so back does not close this screen by default.
        // Instead, MainActivity is brought forward with CLEAR_TOP and the action "finish". Without
        // data, or for a non-forced update, back behaves normally.
        if (mLastApkVersionData != null && mLastApkVersionData.getIsForce() == 1) {
            try {
                Intent intent = new Intent(this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.setAction("finish");
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            super.onBackPressed();
        }
    }
}
