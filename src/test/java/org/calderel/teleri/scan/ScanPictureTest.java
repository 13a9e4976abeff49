package org.calderel.teleri.scan;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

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
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScanPictureTest {

    /** The system picker's media store: one picture, with its file path in the "_data" column. */
    public static class Pictures extends ContentProvider {
        static String path;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[]{path});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** A QR code made by zxing, saved as the album's picture; its content Uri. */
    private static Uri picture(String text) throws Exception {
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 360, 360);
        Bitmap b = Bitmap.createBitmap(m.getWidth(), m.getHeight(), Bitmap.Config.ARGB_8888);
        for (int y = 0; y < m.getHeight(); y++) {
            for (int x = 0; x < m.getWidth(); x++) {
                b.setPixel(x, y, m.get(x, y) ? 0xFF000000 : 0xFFFFFFFF);
            }
        }
        File f = File.createTempFile("qrcode", ".png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Pictures.path = f.getAbsolutePath();
        Robolectric.setupContentProvider(Pictures.class, "media.pictures");
        return Uri.parse("content://media.pictures/images/1");
    }

    /** The scanner's album entry: picks a picture, answers it from the picker, returns what it hands on. */
    private static Intent pickFromAlbum(ScanCaptureActivity scanner, Uri picture) {
        Screens.click(scanner.findViewById(R.id.tv_album));
        ShadowActivity.IntentForResult pick = shadowOf(scanner).getNextStartedActivityForResult();
        while (pick.requestCode != 100) {
            pick = shadowOf(scanner).getNextStartedActivityForResult();
        }
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        shadowOf(scanner).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picture));
        Intent[] next = new Intent[1];
        Screens.waitUntil(() -> (next[0] = shadowOf(scanner).getNextStartedActivity()) != null
                && next[0].hasExtra("code"));
        return next[0];
    }

    /** 扫一扫 → 相册：车机登录二维码的图片，确认后车机登录 */
    @Test
    public void carLoginCodeReadFromAPicture() throws Exception {
        BindCarTestSupport.signIn("13900002911");
        Framework.injectTempAccount(Framework.getAccount("B"), "oem1");
        String code = "BMAC_LSTAND13900002911-oem1-5e7a";
        Uri qr = picture(code);
        com.alibaba.android.arouter.launcher.ARouter.init(RuntimeEnvironment.getApplication());
        com.cyderen.sdk.charge.BMChargeManager.bindHelper().initSdk(false);

        ScanCaptureActivity scanner = Robolectric.buildActivity(ScanCaptureActivity.class).setup().get();
        Screens.show("q29_scanner", scanner);
        Intent decoded = pickFromAlbum(scanner, qr);
        assertEquals(code, decoded.getStringExtra("code"));
        assertEquals(4, decoded.getIntExtra("mCodeFrom", -1));

        ChargingTransparentActivity route = Robolectric.buildActivity(ChargingTransparentActivity.class,
                decoded.setClass(RuntimeEnvironment.getApplication(), ChargingTransparentActivity.class)).setup().get();
        Intent login = Screens.nextActivity();
        assertEquals(ScanLoginCarActivity.class.getName(), login.getComponent().getClassName());
        ScanLoginCarActivity page = Robolectric.buildActivity(ScanLoginCarActivity.class, login).setup().get();
        Screens.show("q29_car_login", page);
        Screens.click(page.findViewById(R.id.bm_bt_login_car));
        Screens.waitUntil(page::isFinishing);
        assertEquals(MainActivity.class.getName(),
                shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    /** 扫码充电 → 相册：充电桩二维码的图片开始充电 */
    @Test
    public void pileCodeReadFromAPictureStartsCharging() throws Exception {
        com.cyderen.sdk.core.BMFramework.setTokenA(BindCarTestSupport.signIn("13900002912"));
        com.cyderen.sdk.core.BMFramework.setTokenB(Framework.getAccount("B").getToken());
        String vin = "LSTAND13900002912";
        Framework.injectManualAccount((org.calderel.teleri.core.model.UserManual) java.lang.reflect.Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class[]{org.calderel.teleri.core.model.UserManual.class},
                (p, m, a) -> m.getName().equals("getVin") ? vin : m.getReturnType() == String.class ? "" : null));
        Framework.injectDataRecord(org.calderel.teleri.analytics.datarecord.DataRecordManager.Companion.getInstance());
        org.calderel.teleri.utils.ZXQUtils.location = new android.location.Location("network");
        com.cyderen.sdk.charge.BMChargeManager.bindHelper().initSdk(false);
        com.alibaba.android.arouter.launcher.ARouter.init(RuntimeEnvironment.getApplication());
        Uri qr = picture("10000001");

        ScanCaptureActivity scanner = Robolectric.buildActivity(ScanCaptureActivity.class,
                new Intent().putExtra("mCodeFrom", 0)).setup().get();
        Intent decoded = pickFromAlbum(scanner, qr);
        assertEquals("10000001", decoded.getStringExtra("code"));
        ChargingTransparentActivity route = Robolectric.buildActivity(ChargingTransparentActivity.class,
                decoded.setClass(RuntimeEnvironment.getApplication(), ChargingTransparentActivity.class)).setup().get();
        Screens.waitUntil(() -> shadowOf(route).peekNextStartedActivity() != null
                || org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof org.calderel.teleri.dialog.ChargingDisclaimerDialog);
        if (org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof org.calderel.teleri.dialog.ChargingDisclaimerDialog) {
            org.calderel.teleri.dialog.ChargingDisclaimerDialog agreement =
                    (org.calderel.teleri.dialog.ChargingDisclaimerDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
            Screens.show("q29_charging_disclaimer", route);
            Screens.click(agreement.mCbConfirm);
            Screens.click(agreement.mTvConfirm);
        }
        Screens.waitUntil(() -> shadowOf(route).peekNextStartedActivity() != null);
        Intent charging = shadowOf(route).getNextStartedActivity();
        assertEquals("org.calderel.teleri.chargingservice", charging.getAction());
        assertEquals("10000001", charging.getStringExtra("pointId"));

        org.calderel.teleri.charge.ChargingServiceActivity service = Robolectric.buildActivity(
                org.calderel.teleri.charge.ChargingServiceActivity.class,
                charging.setClass(RuntimeEnvironment.getApplication(), org.calderel.teleri.charge.ChargingServiceActivity.class)).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(6));
        Screens.waitUntil(() -> service.findViewById(R.id.bm_bt_stop_charge).isEnabled());
    }
}
