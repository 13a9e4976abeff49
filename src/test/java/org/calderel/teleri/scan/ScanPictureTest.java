/*
 * Exercises the scanner's pick-from-album path end to end. A picture made by BindCarTestSupport is
 * fed through the album entry, and the decoded text comes back in the "code" extra of the started
 * intent. That intent is then replayed into ChargingTransparentActivity, which routes it on: one
 * code leads to the car login screen and then MainActivity, and a numeric one leads to the
 * charging service screen. Two pictures the album cannot supply must end in the "解析图片失败" toast
 * with the scanner still open. Each test signs in and initialises ARouter and the charge SDK
 * itself before building the scanner.
 */
package org.calderel.teleri.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import org.calderel.teleri.MainActivity;
import org.calderel.teleri.R;
import org.calderel.teleri.activity.ScanLoginCarActivity;
import org.calderel.teleri.bindcar.BindCarTestSupport;
import org.calderel.teleri.charge.ChargingTransparentActivity;
import org.calderel.teleri.core.Framework;
import org.calderel.teleri.start.Screens;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Runs on a plain Application with native graphics, so drawing the back arrow into a bitmap yields
 * real pixels to inspect.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScanPictureTest {

    /** The scanner's album entry: picks a picture, answers it from the picker, returns what it hands on. */
    private static Intent pickFromAlbum(ScanCaptureActivity scanner, Uri picture) {
        BindCarTestSupport.pickFromAlbum(scanner, scanner.findViewById(R.id.tv_album), picture);
        // A one-element array lets the lambda below store the started intent, because a lambda may
        // only capture effectively final locals.
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so each poll takes the next
        // started intent until one carries "code"; earlier intents without it are dropped.
        Screens.waitUntil(() -> (next[0] = shadowOf(scanner).getNextStartedActivity()) != null
                && next[0].hasExtra("code"));
        return next[0];
    }

    /** 扫一扫 → 相册：车机登录二维码的图片，确认后车机登录 */
    @Test
    public void carLoginCodeReadFromAPicture() throws Exception {
        BindCarTestSupport.signIn("13900002911");
        // The tag passed here matches the text embedded in the code string below.
        Framework.injectTempAccount(Framework.getAccount("B"), "oem1");
        String code = "BMAC_LSTAND13900002911-oem1-5e7a";
        Uri qr = BindCarTestSupport.albumPicture(code, true);
        com.alibaba.android.arouter.launcher.ARouter.init(RuntimeEnvironment.getApplication());
        com.cyderen.sdk.charge.BMChargeManager.bindHelper().initSdk(false);

        ScanCaptureActivity scanner = Robolectric.buildActivity(ScanCaptureActivity.class).setup().get();
        Screens.show("scanner", scanner);
        // 返回箭头在黑底上是亮的
        android.view.View back = scanner.findViewById(R.id.back);
        // Needs a laid-out, non-zero size, because createBitmap rejects a zero width or height.
        android.graphics.Bitmap arrow = android.graphics.Bitmap.createBitmap(back.getWidth(), back.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        back.draw(new android.graphics.Canvas(arrow));
        // One fully opaque pixel with luminance above 0.8 is enough; the loop ORs over every pixel
        // rather than stopping at the first match.
        boolean light = false;
        for (int x = 0; x < arrow.getWidth(); x++) {
            for (int y = 0; y < arrow.getHeight(); y++) {
                light |= android.graphics.Color.alpha(arrow.getPixel(x, y)) == 255 && android.graphics.Color.luminance(arrow.getPixel(x, y)) > 0.8f;
            }
        }
        assertTrue(light);
        Intent decoded = pickFromAlbum(scanner, qr);
        assertEquals(code, decoded.getStringExtra("code"));
        // The decoded intent must carry mCodeFrom 4, although this scanner was started with no
        // extras.
        assertEquals(4, decoded.getIntExtra("mCodeFrom", -1));

        // Reuses the decoded intent as the router's launch intent by changing only its target
        // class, so every extra the scanner set reaches ChargingTransparentActivity.
        ChargingTransparentActivity route = Robolectric.buildActivity(ChargingTransparentActivity.class,
                decoded.setClass(RuntimeEnvironment.getApplication(), ChargingTransparentActivity.class)).setup().get();
        // For this code the router must start the car login screen.
        Intent login = Screens.nextActivity();
        assertEquals(ScanLoginCarActivity.class.getName(), login.getComponent().getClassName());
        ScanLoginCarActivity page = Robolectric.buildActivity(ScanLoginCarActivity.class, login).setup().get();
        Screens.show("car_login", page);
        Screens.click(page.findViewById(R.id.bm_bt_login_car));
        // Login completes asynchronously, so the test polls until the page finishes before
        // checking that MainActivity was started.
        Screens.waitUntil(page::isFinishing);
        assertEquals(MainActivity.class.getName(),
                shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    /** 扫码充电 → 相册：充电桩二维码的图片开始充电 */
    @Test
    public void pileCodeReadFromAPictureStartsCharging() throws Exception {
        // Token A comes from the sign-in and token B from the B account, so the charge SDK has
        // both before it is initialised below.
        com.cyderen.sdk.core.BMFramework.setTokenA(BindCarTestSupport.signIn("13900002912"));
        com.cyderen.sdk.core.BMFramework.setTokenB(Framework.getAccount("B").getToken());
        String vin = "LSTAND13900002912";
        // A dynamic proxy implements UserManual: getVin returns the test VIN, other String getters
        // return an empty string, and every other method returns null.
        Framework.injectManualAccount((org.calderel.teleri.core.model.UserManual) java.lang.reflect.Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class[]{org.calderel.teleri.core.model.UserManual.class},
                (p, m, a) -> m.getName().equals("getVin") ? vin : m.getReturnType() == String.class ? "" : null));
        Framework.injectDataRecord(org.calderel.teleri.analytics.datarecord.DataRecordManager.Companion.getInstance());
        // A non-null location from the network provider, left at its default coordinates of 0, 0.
        org.calderel.teleri.utils.ZXQUtils.location = new android.location.Location("network");
        com.cyderen.sdk.charge.BMChargeManager.bindHelper().initSdk(false);
        com.alibaba.android.arouter.launcher.ARouter.init(RuntimeEnvironment.getApplication());
        Uri qr = BindCarTestSupport.albumPicture("10000001", true);

        // Started with mCodeFrom 0, unlike the login test's scanner, which gets no extras.
        ScanCaptureActivity scanner = Robolectric.buildActivity(ScanCaptureActivity.class,
                new Intent().putExtra("mCodeFrom", 0)).setup().get();
        Intent decoded = pickFromAlbum(scanner, qr);
        assertEquals("10000001", decoded.getStringExtra("code"));
        ChargingTransparentActivity route = Robolectric.buildActivity(ChargingTransparentActivity.class,
                decoded.setClass(RuntimeEnvironment.getApplication(), ChargingTransparentActivity.class)).setup().get();
        // The route either starts the next screen at once or first shows the charging disclaimer;
        // peek leaves the started intent in place for the getNextStartedActivity call further
        // down.
        Screens.waitUntil(() -> shadowOf(route).peekNextStartedActivity() != null
                || org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof org.calderel.teleri.dialog.ChargingDisclaimerDialog);
        // The disclaimer is answered only if it appeared: the checkbox is ticked first, then
        // confirm is pressed.
        if (org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof org.calderel.teleri.dialog.ChargingDisclaimerDialog) {
            org.calderel.teleri.dialog.ChargingDisclaimerDialog agreement =
                    (org.calderel.teleri.dialog.ChargingDisclaimerDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
            Screens.show("charging_disclaimer", route);
            Screens.click(agreement.mCbConfirm);
            Screens.click(agreement.mTvConfirm);
        }
        Screens.waitUntil(() -> shadowOf(route).peekNextStartedActivity() != null);
        Intent charging = shadowOf(route).getNextStartedActivity();
        // The charging screen is reached through an action intent, so setClass below gives it an
        // explicit target for building the activity.
        assertEquals("org.calderel.teleri.chargingservice", charging.getAction());
        assertEquals("10000001", charging.getStringExtra("pointId"));

        org.calderel.teleri.charge.ChargingServiceActivity service = Robolectric.buildActivity(
                org.calderel.teleri.charge.ChargingServiceActivity.class,
                charging.setClass(RuntimeEnvironment.getApplication(), org.calderel.teleri.charge.ChargingServiceActivity.class)).setup().get();
        // Moves the main looper clock on by six seconds so that delayed work posted by the
        // charging screen runs before the stop button is polled.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(6));
        // The test passes once the stop-charge button becomes enabled; nothing further is
        // asserted.
        Screens.waitUntil(() -> service.findViewById(R.id.bm_bt_stop_charge).isEnabled());
    }

    /** 扫一扫 → 相册：a picture whose provider keeps no file path (no _data column) is told unreadable; no crash */
    @Test
    public void pictureWithoutFilePathIsToldUnreadable() throws Exception {
        BindCarTestSupport.signIn("13900002913");
        com.alibaba.android.arouter.launcher.ARouter.init(RuntimeEnvironment.getApplication());
        com.cyderen.sdk.charge.BMChargeManager.bindHelper().initSdk(false);
        // Registers PathlessAlbum under the media.pathless authority, so the URI picked below
        // resolves to its cursor.
        Robolectric.setupContentProvider(PathlessAlbum.class, "media.pathless");

        ScanCaptureActivity scanner = Robolectric.buildActivity(ScanCaptureActivity.class).setup().get();
        BindCarTestSupport.pickFromAlbum(scanner, scanner.findViewById(R.id.tv_album),
                Uri.parse("content://media.pathless/images/1"));
        // Waits for the failure toast rather than a started intent; the scanner must also stay
        // open.
        Screens.waitUntil(() -> "解析图片失败".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        assertTrue(!scanner.isFinishing());
    }

    /** 扫一扫 → 相册：a picture whose album no longer answers (no cursor) is told unreadable; no crash */
    @Test
    public void pictureWithoutCursorIsToldUnreadable() throws Exception {
        BindCarTestSupport.signIn("13900002914");
        com.alibaba.android.arouter.launcher.ARouter.init(RuntimeEnvironment.getApplication());
        com.cyderen.sdk.charge.BMChargeManager.bindHelper().initSdk(false);

        ScanCaptureActivity scanner = Robolectric.buildActivity(ScanCaptureActivity.class).setup().get();
        // No provider is registered for media.gone, so ContentResolver.query returns null for this
        // URI.
        BindCarTestSupport.pickFromAlbum(scanner, scanner.findViewById(R.id.tv_album),
                Uri.parse("content://media.gone/images/1"));
        Screens.waitUntil(() -> "解析图片失败".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        assertTrue(!scanner.isFinishing());
    }

    /** A cloud album: its pictures have a name but no file path. */
    public static class PathlessAlbum extends android.content.ContentProvider {
        @Override public boolean onCreate() { return true; }
        /**
         * Returns one row with only a _display_name column for any URI or projection, so looking
         * up the _data column gives index -1.
         */
        @Override public android.database.Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            android.database.MatrixCursor cursor = new android.database.MatrixCursor(new String[]{"_display_name"});
            cursor.addRow(new Object[]{"1.png"});
            return cursor;
        }
        @Override public String getType(Uri uri) { return "image/png"; }
        /**
         * Writes are not supported: insert returns null, and delete and update report zero rows.
         */
        @Override public Uri insert(Uri uri, android.content.ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, android.content.ContentValues values, String selection, String[] args) { return 0; }
    }
}
