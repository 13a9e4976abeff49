/*
 * Opens the car-login confirmation page with the text a QR scan would return. The page splits a
 * carlogin_ code into a VIN and an OEM code. Confirming sends the car login and, on success,
 * finishes the page and opens MainActivity. When the car reports the login as not confirmed, the
 * page goes back to the scanner instead.
 */
package org.calderel.teleri.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.calderel.teleri.MainActivity;
import org.calderel.teleri.R;
import org.calderel.teleri.bindcar.BindCarTestSupport;
import org.calderel.teleri.core.Framework;
import org.calderel.teleri.scan.ScanCaptureActivity;
import org.calderel.teleri.start.Screens;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ScanLoginCarActivityTest {

    private static Intent scanned(String code) {
        // The scanner hands its decoded text over under the result extra, so the page is opened
        // the same way.
        return new Intent(RuntimeEnvironment.getApplication(), ScanLoginCarActivity.class).putExtra("result", code);
    }

    /** 扫车机二维码登录：确认后车机授权并确认登录，回到首页 */
    @Test
    public void confirmingTheScannedCodeLogsTheCarIn() throws Exception {
        BindCarTestSupport.signIn("13900002101");
        // 登录时车厂账号也记为该车厂的临时账号（UserLogin.dataBInject）
        Framework.injectTempAccount(Framework.getAccount("B"), "oem1");
        ScanLoginCarActivity page = Robolectric.buildActivity(ScanLoginCarActivity.class,
                scanned("carlogin_LSTAND13900002101-oem1-8f3a")).setup().get();
        assertEquals("oem1", page.scanOemCode);
        assertEquals("LSTAND13900002101", page.scanVin);

        Screens.click(page.findViewById(R.id.bm_bt_login_car));
        // The confirm completes asynchronously, so the test waits for the page to finish before
        // reading the activity it started.
        BindCarTestSupport.waitUntil(page::isFinishing);
        assertEquals(MainActivity.class.getName(),
                shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    /** 车机未确认登录（结果不是 true）时回到扫码页 */
    @Test
    public void aLoginNotConfirmedGoesBackToTheScanner() throws Exception {
        BindCarTestSupport.signIn("13900002102");
        ScanLoginCarActivity page = Robolectric.buildActivity(ScanLoginCarActivity.class,
                scanned("carlogin_LSTAND13900002102-oem1-77aa")).setup().get();
        // Calls the success callback directly with the string false, so no backend round trip is
        // involved.
        page.loginCarRequestSuccess("false");
        assertEquals(ScanCaptureActivity.class.getName(),
                shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }
}
