/*
 * Shows the installed app's version name below a title bar whose back arrow closes the screen.
 * onCreate inflates the layout and calls initViews before initEvents. That order is required
 * because initEvents uses the Resources and TextView that initViews stores in fields. initEvents
 * looks up this package's PackageInfo and writes a label plus the versionName into the text view,
 * then makes it visible.
 */
package org.calderel.teleri.activity;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import org.calderel.teleri.R;

import org.calderel.teleri.core.base.SuperActivity;

public class SystemSettingVersionIntroduction extends SuperActivity implements View.OnClickListener {

    public TextView mTvVersionName;
    public PackageInfo info = null;
    public PackageManager manager;
    public Resources mResources;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_system_setting_version_introduction);
        initViews();
        initEvents();
    }

    public final void initViews() {
        initTitleBar();
        mResources = getResources();
        mTvVersionName = (TextView) findViewById(R.id.tv_version_name);
    }

    public final void initTitleBar() {
        ImageView back = (ImageView) findViewById(R.id.back);
        TextView tv = (TextView) findViewById(R.id.title_tv);
        tv.setText(getString(R.string.version_info));
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public final void initEvents() {
        manager = getPackageManager();
        try {
            // Flag 0 asks for basic package information only. If the lookup throws, the stack
            // trace is printed and info keeps its value.
            info = manager.getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // The label resource is joined directly to versionName with no separator added here, so
        // whatever spacing appears must come from the resource text.
        String mVersionNameStr = mResources.getString(R.string.version_name) + info.versionName;
        mTvVersionName.setText(mVersionNameStr);
        mTvVersionName.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            default:
                break;
        }
    }
    
}
