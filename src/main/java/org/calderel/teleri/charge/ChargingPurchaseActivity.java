/*
 * A confirmation screen with two actions: the confirm button opens ChargingServiceActivity, and
 * the back image closes this screen.
 */
package org.calderel.teleri.charge;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import org.calderel.teleri.R;
import org.calderel.teleri.ui.base.BaseActivity;

public class ChargingPurchaseActivity extends BaseActivity {

    public ImageView mImvBack;
    public Button mBtConfirm;

    @Override
    public void initView() {
        setContentView(R.layout.activity_charging_purchase);

        mBtConfirm = findViewById(R.id.confirm_to_pay);
        mImvBack = findViewById(R.id.imv_back);

    }

    @Override
    public void initData() {

    }

    @Override
    public void registerClickListener() {
        // Both views use the activity itself as their click listener, so handleClick must tell
        // them apart by view id.
        mBtConfirm.setOnClickListener(this);
        mImvBack.setOnClickListener(this);
    }

    @Override
    public void handleClick(View v) {
        int id = v.getId();
        if (id == R.id.confirm_to_pay) {
            // This screen is not finished here, so returning from the service screen comes back to
            // it.
            startActivity(new Intent(this, ChargingServiceActivity.class));
        } else if (id == R.id.imv_back) {
            finish();
        }
    }
}
