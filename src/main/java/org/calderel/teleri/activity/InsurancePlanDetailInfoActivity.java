/*
 * Shows an insurance plan's validity start and expiry times, passed in as epoch-millisecond
 * extras. Each time is formatted as "yyyy-MM-dd HH:mm:ss" in the device's default time zone. A
 * missing or zero value leaves that text view as the layout defines it.
 */
package org.calderel.teleri.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.calderel.teleri.R;
import org.calderel.teleri.util.ViewUtils;
import org.calderel.teleri.widget.ZXQTitleBar;

public class InsurancePlanDetailInfoActivity extends Activity {
    private TextView validTimeView;
    private TextView expiredTimeView;
    private long validTime;
    private long expiredTime;
    private ZXQTitleBar titleBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insurance_plan_detail_info);
        titleBar = (ZXQTitleBar) findViewById(R.id.zxq_bar);
        titleBar.setTitle(getResources().getString(R.string.insurance_plan_detail));
        titleBar.setOnImageButtonClickListener(new InsurancePlanDetailInfoTitleBarClickListener(this));
        validTimeView = (TextView) findViewById(R.id.tv_valid_time);
        expiredTimeView = (TextView) findViewById(R.id.tv_expird_time);
        ViewUtils.styleViews(validTimeView, expiredTimeView);
        validTime = 0;
        expiredTime = 0;
        Intent intent = getIntent();
        if (intent != null) {
            // getLongExtra returns 0 when the key is absent, matching the defaults set just above.
            validTime = getIntent().getLongExtra("bill_valid_time", 0);
            expiredTime = getIntent().getLongExtra("bill_expird_time", 0);
        }

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Zero means "not given". A real timestamp such as 1000 ms would show as one second past
        // the epoch in local time.
        if (validTime != 0) {
            Date validDate = new Date(validTime);
            validTimeView.setText(sdf.format(validDate));
        }
        if (expiredTime != 0) {
            Date expiredDate = new Date(expiredTime);
            expiredTimeView.setText(sdf.format(expiredDate));
        }

    }
}
