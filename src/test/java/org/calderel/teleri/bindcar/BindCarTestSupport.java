package org.calderel.teleri.bindcar;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import com.cyderen.sdk.core.BMSdkConfig;

import org.calderel.teleri.core.Framework;
import org.calderel.teleri.start.Screens;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.calderel.teleri.core.model.Account;
import org.calderel.teleri.repo.account.model.UserInfoA;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import standin.backend.BackendServer;

/** Bind-car tests: the back-end stand-in, a signed-in account "A" on it, and waiting for async answers. */
public final class BindCarTestSupport {
    public static final BackendServer BACKEND = new BackendServer();

    /** Starts the stand-in, signs this phone in on it and puts its token into the app's account "A". */
    public static String signIn(String phone) throws Exception {
        System.setProperty("teleri.backend.url", BACKEND.start());
        // the splash screen has run (else every screen closes at once and restarts the app)
        Framework.setSplashed(true);
        // what ZXQApplication.initModels sets up (plus a signing secret: HttpExecutorA cannot sign with none)
        BMSdkConfig.create(new BMSdkConfig.Builder(RuntimeEnvironment.getApplication(), false)
                .setAppKey("YOUR_APP_KEY").setAuthCode("YOUR_AUTH_CODE").setAppSecret("test"));
        post("method=cyderen.cloud.zid.mp.verifycode.send&mobile=" + phone);
        String answer = post("method=cyderen.cloud.zid.mp.regist4P&mobile=" + phone + "&mvCode="
                + BACKEND.lastSmsCode(phone) + "&deviceId=test");
        String token = find(answer, "accessToken");
        UserInfoA a = new UserInfoA();
        a.setAccessToken(token);
        a.setMobile(phone);
        Framework.injectAccount(a);
        // the car maker's (OEM) token the OEM-side requests carry
        account("B", phone, find(post("method=zebra.carcloud.mobile.user.gettokens&token=" + token), "token"));
        return token;
    }

    private static String find(String json, String key) {
        Matcher m = Pattern.compile("\"" + key + "\":\"([^\"]+)\"").matcher(json);
        m.find();
        return m.group(1);
    }

    private static void account(String platform, String phone, String token) {
        Framework.injectAccount(new Account() {
            public long getId() { return 0; }
            public String getName() { return phone; }
            public boolean isLogin() { return true; }
            public String getPhotoUrl() { return ""; }
            public String getMobile() { return phone; }
            public String getToken() { return token; }
            public String getPlatform() { return platform; }
            public void saveToSP() { }
        });
    }

    static String post(String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(BACKEND.baseUrl() + "/router/rest").openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    public static void waitUntil(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 30_000;
        while (!done.getAsBoolean()) {
            shadowOf(Looper.getMainLooper()).idle();
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The system picker's media store: the picture last made, its file path in the "_data" column. */
    public static class Album extends ContentProvider {
        public static String path;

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

    /** A picture in the phone's album (a QR code of the text when qr, else a photo of the text on its own colour); its content Uri. */
    public static Uri albumPicture(String text, boolean qr) throws Exception {
        Bitmap b = Bitmap.createBitmap(360, 360, Bitmap.Config.ARGB_8888);
        b.eraseColor(0xFFE3E8EE);
        if (qr) {
            BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 360, 360);
            for (int y = 0; y < 360; y++) {
                for (int x = 0; x < 360; x++) {
                    b.setPixel(x, y, m.get(x, y) ? 0xFF000000 : 0xFFFFFFFF);
                }
            }
        } else {
            b.eraseColor(0xFF000000 | text.hashCode() * 0x9E3779B1);
            android.graphics.Paint paint = new android.graphics.Paint();
            paint.setColor(0xFFFFFFFF);
            paint.setTextSize(72);
            new android.graphics.Canvas(b).drawText(text, 24, 200, paint);
        }
        File f = File.createTempFile("album", ".png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Album.path = f.getAbsolutePath();
        Robolectric.setupContentProvider(Album.class, "media.album");
        return Uri.parse("content://media.album/images/" + f.getName());
    }

    /** Taps the control that opens the system picker and picks this picture there. */
    public static void pickFromAlbum(Activity screen, android.view.View control, Uri picture) {
        Screens.click(control);
        ShadowActivity.IntentForResult[] pick = {null};
        waitUntil(() -> (pick[0] = shadowOf(screen).getNextStartedActivityForResult()) != null
                && Intent.ACTION_PICK.equals(pick[0].intent.getAction()));
        shadowOf(screen).receiveResult(pick[0].intent, Activity.RESULT_OK, new Intent().setData(picture));
    }

    /** Taps the digits on the screen's number keys (a keyboard view, or a screen holding one). */
    public static void tapKeys(android.view.View keys, String digits) {
        for (char d : digits.toCharArray()) {
            Screens.click(Screens.viewWithText(keys, String.valueOf(d)));
        }
    }
}
