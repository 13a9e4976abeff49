/*
 * Shows the payment settings screen, reachable by its route path, with one row for password-free
 * payment. Tapping the row asks the charging SDK's helper to start the signing flow. The result
 * rewrites the row text to signed, or to unsigned with the returned message, and failures go to
 * the app-wide error handler.
 */
package org.calderel.teleri.account;

import android.os.Bundle;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.cyderen.sdk.charge.BMChargeManager;
import com.cyderen.sdk.core.net.exception.ApiException;
import com.cyderen.sdk.nosecretpay.BMNoSecretConstant;
import com.cyderen.sdk.nosecretpay.bean.BMNoSecretPayOrderSignResult;
import com.cyderen.sdk.nosecretpay.listener.NoSecretPayOrderSignListener;

import org.calderel.teleri.R;
import org.calderel.teleri.ui.base.SimpleBaseActivity;

/**
 * 支付设置（设置页“支付设置”与 H5 的 /zxq/PaySettingActivity 打开）：列出免密支付一项。
 */
@Route(path = "/zxq/PaySettingActivity")
public class PaySettingActivity extends SimpleBaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_setting);
        setTitle(R.string.pay_setting);
        findViewById(R.id.back).setOnClickListener(this);
        // 免密支付：经充电 SDK 拉起签约（ChargeHelper.openNoSecurityPay -> BMNoSecretPaySDK.orderSign），行内显示是否已签约
        TextView row = findViewById(R.id.tv_no_secret_pay);
        // Each tap starts a new signing flow, and the row text changes only after a result
        // arrives.
        row.setOnClickListener(v -> BMChargeManager.bindHelper().openNoSecurityPay(this, new NoSecretPayOrderSignListener() {
            @Override
            public void onResult(BMNoSecretPayOrderSignResult result) {
                // Only the success code counts as signed; any other code shows the unsigned text
                // with result.getMsg() formatted into it.
                row.setText(result.getCode() == BMNoSecretConstant.BMNoSecretPaySignResultTypeSuccess
                        ? getString(R.string.no_secret_pay_signed)
                        : getString(R.string.no_secret_pay_unsigned, result.getMsg()));
            }

            @Override
            public void onFailed(ApiException e) {
                // Failure leaves the row untouched, so it keeps its previous text.
                org.calderel.teleri.core.ex.OnErrorResponse.getInstance().accept(e);
            }
        }));
    }
}
