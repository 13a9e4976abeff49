/*
 * Walks the charge flow from the discovery tab to the bill against the shared test backend. It
 * grants location and camera, simulates a network fix, accepts the disclaimer, passes through the
 * scanner to the manual code page, sees an unknown pile number refused by a toast, then starts
 * charging with a known one. Robolectric records started intents but launches nothing, so each
 * screen is built by hand from the intent the previous one started, found with next. The charging
 * page is advanced in simulated time until it can be stopped, and the bill page's energy and cost
 * are checked by their leading digits.
 */
package org.calderel.teleri.chargeble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.calderel.teleri.start.Screens.click;
import static org.calderel.teleri.start.Screens.nextActivity;
import static org.calderel.teleri.start.Screens.waitUntil;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import org.calderel.teleri.R;
import org.calderel.teleri.charge.ChargingFinishActivity;
import org.calderel.teleri.charge.ChargingScanGuideActivity;
import org.calderel.teleri.charge.ChargingServiceActivity;
import org.calderel.teleri.dialog.ChargingDisclaimerDialog;
import org.calderel.teleri.discovery.DiscoveryTabTest;
import org.calderel.teleri.scan.ScanCaptureActivity;
import org.calderel.teleri.start.Screens;
import org.calderel.teleri.start.StartChainTest;
import org.calderel.teleri.utils.ZXQUtils;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** 发现 → 充电 → 同意协议 → 扫码页 → 输入桩号：错误桩号被拒；正确桩号开始充电，显示进度，停止（带手机位置）后看到账单。 */
@RunWith(Screens.Runner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class ChargeByPileCodeTest {
    @BeforeClass
    public static void startBackend() throws Exception {
        StartChainTest.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        StartChainTest.stopBackend();
    }

    /** The next start of that screen, passing over the others started before it. */
    public static Intent next(Class<?> screen) {
        // Pulls started intents one by one until one targets the given class. Intents for other
        // screens in between are dropped, so a later next call for one of them will not find it.
        Intent i;
        while (!screen.getName().equals((i = nextActivity()).getComponent().getClassName())) ;
        return i;
    }

    @Test
    public void agreeWrongCodeThenChargeStopAndBill() throws Exception {
        ZXQUtils.LogOut();
        ZXQUtils.location = null; // a fresh process knows no position yet
        DiscoveryTabTest.routerOnThisApp();
        String vin = "LSTAND13900004303";
        StartChainTest.BACKEND.addCar("13900004303", vin, null);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA);
        Activity main = DiscoveryTabTest.openDiscovery("13900004303");
        // the phone's network position, as the system reports it to the updates the app started
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(30.27);
        here.setLongitude(120.16);
        // The shadow hands this fix to the location updates the app registered; the assertion then
        // requires the app to report a position.
        shadowOf((LocationManager) main.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        assertNotNull(ZXQUtils.getLocation());

        DiscoveryTabTest.tap(main.findViewById(R.id.service_rv), "充电");
        ChargingScanGuideActivity guide = Robolectric.buildActivity(ChargingScanGuideActivity.class, nextActivity()).setup().get();
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof ChargingDisclaimerDialog);
        ChargingDisclaimerDialog agreement = (ChargingDisclaimerDialog) ShadowDialog.getLatestDialog();
        click(agreement.mCbConfirm);
        click(agreement.mTvConfirm);
        TextView open = guide.findViewById(R.id.tv_open_camera);
        waitUntil(() -> open.isEnabled() && guide.mStatus == 0); // the acceptance saved
        click(open);
        // Closes the camera tip dialog by its 关闭 text; the scanner is started after that, and next
        // picks its intent from the ones started so far.
        click(Screens.viewWithText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "关闭"));
        ScanCaptureActivity scanner = Robolectric.buildActivity(ScanCaptureActivity.class, next(ScanCaptureActivity.class)).setup().get();
        click(scanner.findViewById(R.id.bt_to_input_code_page));

        ChargingInputQrcodeActivity input = Robolectric.buildActivity(ChargingInputQrcodeActivity.class, next(ChargingInputQrcodeActivity.class)).setup().get();
        Screens.show("charge_input_code", input);
        EditText code = input.findViewById(R.id.edt_input_qrcode);
        // A pile number the backend does not know; the page must stay open and show the refusal
        // toast.
        code.setText("99999999");
        click(input.findViewById(R.id.bt_ensure_input));
        waitUntil(() -> "充电桩编号不存在，请核对后重新输入".equals(ShadowToast.getTextOfLatestToast()));

        code.setText("10000001");
        click(input.findViewById(R.id.bt_ensure_input));
        // The accepted number makes the app start ChargingServiceActivity; any screens started
        // before it are skipped.
        Intent charging = next(ChargingServiceActivity.class);

        // Set before the service page is created, so the page reads this charge from the backend
        // from its first request.
        StartChainTest.BACKEND.chargeLonger(vin, 1800);
        ChargingServiceActivity service = Robolectric.buildActivity(ChargingServiceActivity.class, charging).setup().get();
        // Runs the main looper's posted and delayed work for six seconds of simulated time before
        // the stop button is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        waitUntil(() -> service.findViewById(R.id.bm_bt_stop_charge).isEnabled());
        assertEquals("园区充电站1号桩", ((TextView) service.findViewById(R.id.title_tv)).getText().toString());
        Screens.show("charge_service", service);
        click(service.findViewById(R.id.bm_bt_stop_charge));
        Intent bill = next(ChargingFinishActivity.class);
        // The bill intent carries the energy as a string; only its prefix is checked, so trailing
        // digits may vary.
        assertTrue(bill.getStringExtra("mStrQuantityKWH").startsWith("3.5"));
        ChargingFinishActivity finish = Robolectric.buildActivity(ChargingFinishActivity.class, bill).setup().get();
        TextView paid = finish.findViewById(R.id.tv_actual_cost);
        // Runs delayed work again so the bill page can fill in the amount paid.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        waitUntil(() -> paid.getText().toString().startsWith("7.0"));
        Screens.show("charge_finish", finish);
    }
}
