/*
 * Prompts the user to go to the app in the TAOBAO package, and labels the next button with the
 * open text or the install text depending on whether that package is installed. onStart rechecks
 * this each time the screen becomes visible, so coming back after an install updates the label.
 * Tapping next launches the app and finishes with RESULT_OK. When no launch intent exists it opens
 * the store page instead, or shows a toast if nothing can open that page. Any other handled click
 * finishes the screen.
 */
package org.calderel.teleri.bindcar;

import android.content.Intent;
import android.net.Uri;
import org.calderel.teleri.R;
import org.calderel.teleri.ui.utils.AppUtils;
import org.calderel.teleri.utils.ZXQUtils;
import android.view.View;
import android.widget.Button;

import com.j2c.enhance.SoLoad295726598;

import org.calderel.teleri.ui.base.BaseActivity;

public class BindCarLoadTbActivity extends BaseActivity {


    public Button mBtNext;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", BindCarLoadTbActivity.class);
    }

    @Override
    public void onStart() {
        super.onStart();
        // back from Taobao: the button tells whether it is installed now
        initData();
    }

    /** 去淘宝完成实名认证的提示页 */
    @Override
    public void initView() {
        setContentView(View.inflate(this, R.layout.activity_bind_car_load_tb, null));
        mBtNext = findViewById(R.id.bt_next);
    }

    @Override
    public void initData() {
        mBtNext.setText(ZXQUtils.isAppInstalled(TAOBAO) ? R.string.bindcar_load_tb_open : R.string.bindcar_load_tb_install);
    }

    @Override
    public void registerClickListener() {
        findViewById(R.id.back).setOnClickListener(this);
        mBtNext.setOnClickListener(this);
    }

    @Override
    public void handleClick(View v) {
        if (v.getId() == R.id.bt_next) {
            openTB();
        } else {
            finish();
        }
    }

    public final void openTB() {
        // getLaunchIntentForPackage returns null when the package is not installed or has no
        // launcher activity, which sends the user to the store instead.
        Intent launch = getPackageManager().getLaunchIntentForPackage(TAOBAO);
        if (launch == null) {
            openTBForSamsung();
            return;
        }
        startActivity(launch);
        // RESULT_OK is set only on this path; the store path leaves the screen open with no
        // result.
        setResult(RESULT_OK);
        finish();
    }

    /** 没装淘宝：到应用市场下载 */
    public final void openTBForSamsung() {
        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + TAOBAO));
        if (market.resolveActivity(getPackageManager()) != null) {
            startActivity(market);
        } else {
            AppUtils.showToast(getString(R.string.bindcar_load_tb_install));
        }
    }

    @Override
    public void setContentView(View v) {
        super.setContentView(v);
    }

    private static final String TAOBAO = "com.taobao.taobao";
}
