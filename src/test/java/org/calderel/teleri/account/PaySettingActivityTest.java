/*
 * Signs in, hands tokens A and B to the charge SDK's framework, initialises the SDK, then opens
 * the pay-settings page and taps the no-secret-pay row. The test passes once the signing flow
 * writes the not-opened state and its reason into that row.
 */
package org.calderel.teleri.account;

import android.app.Application;
import android.widget.TextView;

import com.cyderen.sdk.charge.BMChargeManager;
import com.cyderen.sdk.core.BMFramework;

import org.calderel.teleri.R;
import org.calderel.teleri.bindcar.BindCarTestSupport;
import org.calderel.teleri.core.Framework;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PaySettingActivityTest {

    /** 支付设置的免密支付一行拉起签约；支付宝替身未安装，行内显示未开通及原因 */
    @Test
    public void noSecretPayRowStartsSigningAndShowsTheState() throws Exception {
        // Both tokens are set before initSdk so that the SDK's calls carry the signed-in accounts.
        BMFramework.setTokenA(BindCarTestSupport.signIn("13900002907"));
        BMFramework.setTokenB(Framework.getAccount("B").getToken());
        BMChargeManager.bindHelper().initSdk(false);
        PaySettingActivity page = Robolectric.buildActivity(PaySettingActivity.class).setup().get();
        TextView row = page.findViewById(R.id.tv_no_secret_pay);
        org.calderel.teleri.start.Screens.click(row);
        // The row text is updated asynchronously, so the test polls until it equals the expected
        // state string.
        BindCarTestSupport.waitUntil(() -> row.getText().toString().equals("免密支付：未开通（未安装支付宝，无法签约）"));
    }
}
