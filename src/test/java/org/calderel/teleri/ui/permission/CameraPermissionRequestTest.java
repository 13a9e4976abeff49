/*
 * Walks a logged-in user from the Discovery tab's 充电 service to the charging scan guide, accepts
 * the disclaimer, taps the open-camera button and closes the scanning tip. It then checks that the
 * screen started next is PermissionRequestActivity, is declared in the manifest and asks for
 * CAMERA alone. It also checks that granting the permission finishes that screen and starts
 * ScanCaptureActivity. Backend start and stop are handed to StartChainTest's static hooks, and
 * each test begins logged out.
 */
package org.calderel.teleri.ui.permission;

import static org.calderel.teleri.start.Screens.click;
import static org.calderel.teleri.start.Screens.nextActivity;
import static org.calderel.teleri.start.Screens.waitUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import org.calderel.teleri.R;
import org.calderel.teleri.charge.ChargingScanGuideActivity;
import org.calderel.teleri.dialog.ChargingDisclaimerDialog;
import org.calderel.teleri.discovery.DiscoveryTabTest;
import org.calderel.teleri.scan.ScanCaptureActivity;
import org.calderel.teleri.start.Screens;
import org.calderel.teleri.start.StartChainTest;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** 发现 → 充电 → 打开相机扫码：没有相机权限时先打开权限申请页（清单里登记的页面），用户允许后进入扫码页 */
@RunWith(Screens.Runner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CameraPermissionRequestTest {
    @BeforeClass
    public static void startBackend() throws Exception {
        StartChainTest.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        StartChainTest.stopBackend();
    }

    /**
     * Runs before each test so no account from an earlier test is still logged in when
     * openDiscovery logs in with its own number.
     */
    @Before
    public void loggedOut() {
        org.calderel.teleri.utils.ZXQUtils.LogOut();
    }

    @Test
    public void theCameraIsAskedForBeforeTheScanner() throws Exception {
        Activity main = DiscoveryTabTest.openDiscovery("13800004705");
        // The tap on the row labelled 充电 starts the guide screen, whose intent nextActivity hands
        // to the builder on the next line.
        DiscoveryTabTest.tap(main.findViewById(R.id.service_rv), "充电");
        ChargingScanGuideActivity guide = Robolectric.buildActivity(ChargingScanGuideActivity.class, nextActivity()).setup().get();
        // The disclaimer dialog is shown after the guide is set up, so the test polls until the
        // latest dialog is one.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof ChargingDisclaimerDialog);
        ChargingDisclaimerDialog agreement = (ChargingDisclaimerDialog) ShadowDialog.getLatestDialog();
        // The confirm box is ticked before the confirm text is pressed, the order a user follows.
        click(agreement.mCbConfirm);
        click(agreement.mTvConfirm);
        // the acceptance is saved (status 0) before the camera is tapped
        waitUntil(() -> guide.findViewById(R.id.tv_open_camera).isEnabled() && guide.mStatus == 0);
        click(guide.findViewById(R.id.tv_open_camera));
        // the scanning tip, then the camera
        click(Screens.viewWithText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "关闭"));

        // The intent started by the open-camera tap once the tip dialog is closed.
        Intent ask = nextActivity();
        // a screen the manifest lacks cannot be started on a phone
        guide.getPackageManager().getActivityInfo(ask.getComponent(), 0);
        assertEquals(PermissionRequestActivity.class.getName(), ask.getComponent().getClassName());
        PermissionRequestActivity request = Robolectric.buildActivity(PermissionRequestActivity.class, ask).setup().get();
        // The request must name exactly one permission, CAMERA; a longer or different array fails
        // here.
        assertArrayEquals(new String[]{Manifest.permission.CAMERA}, shadowOf(request).getLastRequestedPermission().requestedPermissions);
        // the system's permission dialog: 允许
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", nextActivity().getAction());
        // The permission is granted in the application's shadow before the result is delivered, so
        // a permission check inside the handler also finds it granted.
        shadowOf(request.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // The result is handed over by calling the callback directly, with the request code
        // Robolectric recorded for the last request.
        request.onRequestPermissionsResult(shadowOf(request).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(request.isFinishing());
        assertEquals(ScanCaptureActivity.class.getName(), nextActivity().getComponent().getClassName());
    }
}
