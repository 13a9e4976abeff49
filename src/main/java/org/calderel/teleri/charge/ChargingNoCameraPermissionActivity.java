/*
 * Shows the screen used when the camera cannot be opened, offering manual entry of the charger
 * code instead of scanning. initData reads mCodeFrom, which is -1 when absent: values 3 and 4 show
 * the scan-code title with the home-page section, and every other value shows the charging-scan
 * title with the charging section. Tapping the input text opens ChargingInputQrcodeActivity and
 * passes mCodeFrom on unchanged, and back just finishes.
 */
package org.calderel.teleri.charge;

import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.calderel.teleri.R;
import org.calderel.teleri.chargeble.ChargingInputQrcodeActivity;
import org.calderel.teleri.ui.base.BaseActivity;

public class ChargingNoCameraPermissionActivity extends BaseActivity {
    public ImageView mImvBack;
    public TextView mTvTitle;
    public TextView mTvInputNum;
    public LinearLayout mLlForCharging;
    public LinearLayout mLlForHomepage;
    public int mCodeFrom;

    @Override
    public void initView() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        setContentView(R.layout.activity_camera_permission);
        mImvBack = findViewById(R.id.imv_back);
        mTvTitle = findViewById(R.id.tv_title);
        mTvInputNum = findViewById(R.id.tv_intput_num);
        mLlForCharging = findViewById(R.id.ll_for_charging);
        mLlForHomepage = findViewById(R.id.ll_for_homepage);
    }

    @Override
    public void initData() {

        mCodeFrom = getIntent().getIntExtra("mCodeFrom", -1);
        if (mCodeFrom == 3 || mCodeFrom == 4) {
            mTvTitle.setText(getString(R.string.scan_code));
            mLlForCharging.setVisibility(View.GONE);
            mLlForHomepage.setVisibility(View.VISIBLE);
        } else {
            mTvTitle.setText(getString(R.string.charging_scan));
            mLlForCharging.setVisibility(View.VISIBLE);
            mLlForHomepage.setVisibility(View.GONE);
        }
    }

    @Override
    public void registerClickListener() {
        mImvBack.setOnClickListener(this);
        mTvInputNum.setOnClickListener(this);
    }

    @Override
    public void handleClick(View v) {
        int id = v.getId();
        if (id == R.id.imv_back) {
            finish();
        } else if (id == R.id.tv_intput_num) {
            Intent intent = new Intent(this, ChargingInputQrcodeActivity.class);
            // The same code is forwarded, including -1 when none was given.
            intent.putExtra("mCodeFrom", mCodeFrom);
            startActivity(intent);
        }
    }
}
