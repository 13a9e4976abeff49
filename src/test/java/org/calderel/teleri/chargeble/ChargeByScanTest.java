/*
 * Holds two tests. The first sets up, by hand, the charge SDK's tokens, a proxy user manual that
 * answers only its vin, data recording, a location and the router. It then opens the scan guide,
 * accepts the disclaimer, checks that the operators line shows names rather than raw ids, and
 * follows the camera tip to the scanner page. The second only asks the package manager which
 * activity each implicit action resolves to, which tests the manifest's intent filters.
 */
package org.calderel.teleri.chargeble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.location.Location;
import android.widget.TextView;

import com.cyderen.sdk.charge.BMChargeManager;
import com.cyderen.sdk.core.BMFramework;

import org.calderel.teleri.R;
import org.calderel.teleri.analytics.datarecord.DataRecordManager;
import org.calderel.teleri.bindcar.BindCarTestSupport;
import org.calderel.teleri.charge.ChargingScanGuideActivity;
import org.calderel.teleri.core.Framework;
import org.calderel.teleri.core.model.UserManual;
import org.calderel.teleri.dialog.ChargingDisclaimerDialog;
import org.calderel.teleri.scan.ScanCaptureActivity;
import org.calderel.teleri.start.Screens;
import org.calderel.teleri.utils.ZXQUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Proxy;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class ChargeByScanTest {

    /** 扫码充电：先同意免责声明（确认后关闭），运营商一行是名称；扫码页能打开并显示运营商 */
    @Test
    public void agreeThenScannerShowsTheOperators() throws Exception {
        // Token A comes from a fresh sign-in; token B is read from the framework's "B" account
        // after that sign-in.
        BMFramework.setTokenA(BindCarTestSupport.signIn("13900002906"));
        BMFramework.setTokenB(Framework.getAccount("B").getToken());
        String vin = "LSTAND13900002906";
        // A dynamic proxy stands in for every UserManual method: getVin gives the test's vin, any
        // other method returning String gives an empty string, and all others give null, so a
        // method with a primitive return type would throw on unboxing.
        Framework.injectManualAccount((UserManual) Proxy.newProxyInstance(UserManual.class.getClassLoader(),
                new Class[]{UserManual.class}, (p, m, a) -> m.getName().equals("getVin") ? vin
                        : m.getReturnType() == String.class ? "" : null));
        Framework.injectDataRecord(DataRecordManager.Companion.getInstance());
        // Gives the app a non-null location; no coordinates are set on it.
        ZXQUtils.location = new Location("network");
        BMChargeManager.bindHelper().initSdk(false);
        com.alibaba.android.arouter.launcher.ARouter.init(org.robolectric.RuntimeEnvironment.getApplication());

        ChargingScanGuideActivity guide = Robolectric.buildActivity(ChargingScanGuideActivity.class).setup().get();
        BindCarTestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof ChargingDisclaimerDialog);
        ChargingDisclaimerDialog agreement = (ChargingDisclaimerDialog) ShadowDialog.getLatestDialog();
        org.calderel.teleri.start.Screens.show("guide_disclaimer", guide);
        Screens.click(agreement.mCbConfirm);
        Screens.click(agreement.mTvConfirm);
        // Ticking the box and then confirming must close the dialog at once, with no waiting.
        assertFalse(agreement.isShowing());
        TextView operators = guide.findViewById(R.id.tv_instruction2);
        // The line fills in later, so the test waits for it to end with an operator name, then
        // checks that the raw field name supplierId does not appear in it.
        BindCarTestSupport.waitUntil(() -> operators.getText().toString().endsWith("壁充"));
        assertFalse(operators.getText().toString().contains("supplierId"));
        org.calderel.teleri.start.Screens.show("charging_guide", guide);

        // 打开相机扫码 → 扫码提示（不再提示）→ 扫码页（充电）
        org.robolectric.Shadows.shadowOf(guide.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        TextView open = guide.findViewById(R.id.tv_open_camera);
        BindCarTestSupport.waitUntil(() -> open.isEnabled() && guide.mStatus == 0); // the acceptance saved
        org.calderel.teleri.start.Screens.click(open);
        org.calderel.teleri.start.Screens.show("charging_stake_guide", guide);
        android.view.View tip = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(org.calderel.teleri.start.Screens.texts(tip).contains("找到充电桩上的二维码，打开相机对准扫码，即可开始充电"));
        org.calderel.teleri.start.Screens.click(org.calderel.teleri.start.Screens.viewWithText(tip, "关闭"));
        Intent scan = org.calderel.teleri.start.Screens.nextActivity();
        // The guide must pass 0 as mCodeFrom on this path; -1 is only the value returned when the
        // extra is missing.
        assertEquals(0, scan.getIntExtra("mCodeFrom", -1));
        ScanCaptureActivity scanner = Robolectric.buildActivity(ScanCaptureActivity.class, scan).setup().get();
        TextView supplier = scanner.findViewById(R.id.tv_stake_supplier);
        BindCarTestSupport.waitUntil(() -> supplier.getText().toString().contains("壁充"));
        assertFalse(supplier.getText().toString().contains("supplierId"));
        // Both views must be bound once setup has run.
        assertTrue(scanner.mTvLogin != null && scanner.mTvCharging != null);
        org.calderel.teleri.start.Screens.show("charging_scanner", scanner);
    }

    /** 扫码页与透明页按隐式动作交出桩号：清单为这两个动作声明了接收的页面 */
    @Test
    public void scanActionsResolveToTheirScreens() {
        // The test application's package manager resolves against the manifest Robolectric loaded
        // for the app.
        android.content.pm.PackageManager pm = org.robolectric.RuntimeEnvironment.getApplication().getPackageManager();
        // Each implicit action must resolve to exactly this class; a changed action or a renamed
        // activity in the manifest fails here.
        assertEquals("org.calderel.teleri.charge.ChargingTransparentActivity",
                pm.resolveActivity(new Intent("org.calderel.teleri.chargetransparent"), 0).activityInfo.name);
        assertEquals("org.calderel.teleri.charge.ChargingServiceActivity",
                pm.resolveActivity(new Intent("org.calderel.teleri.chargingservice"), 0).activityInfo.name);
        assertEquals("org.calderel.teleri.charge.ChargingPurchaseActivity",
                pm.resolveActivity(new Intent("org.calderel.teleri.chargingpurchase"), 0).activityInfo.name);
        assertEquals("org.calderel.teleri.chargeble.ChargingInputQrcodeActivity",
                pm.resolveActivity(new Intent("org.calderel.teleri.manuallyqrcode"), 0).activityInfo.name);
        assertEquals("org.calderel.teleri.activity.ScanLoginCarActivity",
                pm.resolveActivity(new Intent("org.calderel.teleri.scanlogincar"), 0).activityInfo.name);
    }
}
