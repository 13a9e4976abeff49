package org.calderel.teleri.chargeble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.location.Location;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.cyderen.sdk.charge.BMChargeManager;
import com.cyderen.sdk.core.BMFramework;

import org.calderel.teleri.R;
import org.calderel.teleri.analytics.datarecord.DataRecordManager;
import org.calderel.teleri.bindcar.BindCarTestSupport;
import org.calderel.teleri.charge.ChargingFinishActivity;
import org.calderel.teleri.charge.ChargingServiceActivity;
import org.calderel.teleri.core.Framework;
import org.calderel.teleri.core.model.UserManual;
import org.calderel.teleri.core.route.Router;
import org.calderel.teleri.dialog.ChargingDisclaimerDialog;
import org.calderel.teleri.main.route.ErrorToastHandler;
import org.calderel.teleri.start.Screens;
import org.calderel.teleri.utils.ZXQUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChargeByPileCodeTest {

    /** 输入桩号充电：先同意协议；错误桩号提示；正确桩号开始充电，显示进度，结束后看到账单 */
    @Test
    public void agreeWrongCodeThenChargeStopAndBill() throws Exception {
        BMFramework.setTokenA(BindCarTestSupport.signIn("13900001101"));
        BMFramework.setTokenB(Framework.getAccount("B").getToken());
        String vin = "LSTAND13900001101";
        Framework.injectManualAccount((UserManual) Proxy.newProxyInstance(UserManual.class.getClassLoader(),
                new Class[]{UserManual.class}, (p, m, a) -> m.getName().equals("getVin") ? vin
                        : m.getReturnType() == String.class ? "" : null));
        Framework.injectDataRecord(DataRecordManager.Companion.getInstance());
        Router.register(new ErrorToastHandler());
        ZXQUtils.location = new Location("network");
        BMChargeManager.bindHelper().initSdk(false);

        ChargingInputQrcodeActivity input = Robolectric.buildActivity(ChargingInputQrcodeActivity.class).setup().get();
        EditText code = input.findViewById(R.id.edt_input_qrcode);
        code.setText("99999999");
        Screens.click(input.findViewById(R.id.bt_ensure_input));
        BindCarTestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof ChargingDisclaimerDialog);
        ChargingDisclaimerDialog agreement = (ChargingDisclaimerDialog) ShadowDialog.getLatestDialog();
        agreement.mCbConfirm.setChecked(true);
        Screens.click(agreement.mTvConfirm);
        BindCarTestSupport.waitUntil(() -> "充电桩编号不存在，请核对后重新输入".equals(ShadowToast.getTextOfLatestToast()));

        code.setText("10000001");
        Screens.click(input.findViewById(R.id.bt_ensure_input));
        BindCarTestSupport.waitUntil(() -> shadowOf(input).peekNextStartedActivity() != null);
        Intent charging = shadowOf(input).getNextStartedActivity();
        assertEquals(ChargingServiceActivity.class.getName(), charging.getComponent().getClassName());

        BindCarTestSupport.BACKEND.chargeLonger(vin, 1800);
        ChargingServiceActivity service = Robolectric.buildActivity(ChargingServiceActivity.class, charging).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        BindCarTestSupport.waitUntil(() -> service.findViewById(R.id.bm_bt_stop_charge).isEnabled());
        assertEquals("园区充电站1号桩", ((TextView) service.findViewById(R.id.title_tv)).getText().toString());
        Screens.click(service.findViewById(R.id.bm_bt_stop_charge));
        BindCarTestSupport.waitUntil(() -> shadowOf(service).peekNextStartedActivity() != null);

        Intent bill = shadowOf(service).getNextStartedActivity();
        assertTrue(bill.getStringExtra("mStrQuantityKWH").startsWith("3.5"));
        ChargingFinishActivity finish = Robolectric.buildActivity(ChargingFinishActivity.class, bill).setup().get();
        TextView paid = finish.findViewById(R.id.tv_actual_cost);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        BindCarTestSupport.waitUntil(() -> paid.getText().toString().startsWith("7.0"));
    }
}
