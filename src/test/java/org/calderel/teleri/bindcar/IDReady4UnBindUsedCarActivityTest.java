/*
 * An end-to-end test of the used-car unbind path by ID card, drawn with native graphics so that
 * screens and popups render into real bitmaps. The back end and its start and stop are shared with
 * BindCarFromMeTabTest. Robolectric records started activities without running them, so the test
 * moves between screens itself: next() takes the recorded intent of the expected class, and the
 * test builds that activity from it. The upload slots are filled through CameraActivity and
 * through the album helpers. The bytes of each file used are kept and later compared with the
 * pictures the server stored for the apply record.
 */
package org.calderel.teleri.bindcar;

import static org.calderel.teleri.bindcar.BindCarFromMeTabTest.BACKEND;
import static org.calderel.teleri.bindcar.BindCarTestSupport.waitUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSONArray;

import org.calderel.teleri.R;
import org.calderel.teleri.camera.CameraActivity;
import org.calderel.teleri.homepage.cardetail.CarEnv;
import org.calderel.teleri.start.Screens;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;

@RunWith(Screens.Runner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class IDReady4UnBindUsedCarActivityTest {

    /**
     * The shared back end is started once before the class and stopped after it.
     */
    @BeforeClass
    public static void startBackend() throws Exception {
        BindCarFromMeTabTest.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        BindCarFromMeTabTest.stopBackend();
    }

    /**
     * A used car still bound to its former owner: from the start (我的 → 去绑车), unbind by ID card, the real-person
     * check passes (the verification stand-in passes a started check). Each slot offers 拍照 and 从相册选择: the
     * first picture is taken with the camera, the other three are picked from the album (提交申请 waits for all
     * four). A tap on a filled slot shows its photo: 返回 closes it, 删除 empties the slot (提交申请 waits again)
     * and another photo goes in. The unbind application reaches the server with the four pictures, whose stored
     * bytes are the taken and picked files' bytes.
     */
    @Test
    public void usedCarUnbindByIdCardReachesTheUploadPictures() throws Exception {
        String phone = "13900000401", vin = "LSJA24U39MS000401";
        // The returned token is the one the apply record is read with at the end.
        String token = BindCarFromMeTabTest.unbindItsCar(phone);
        // Binds the VIN to another phone on the server first, so the vehicle step finds the car
        // taken and shows the unbind control instead of moving on.
        BACKEND.addCar("13900000498", vin, "oem1");
        BindCarMainActivity main = BindCarFromMeTabTest.bindFromMine(phone);
        BindCarVerifyVehiclesFragment f = BindCarMainActivityTest.vehicleStep(main);
        f.mEdtVin.setText(vin);
        f.mEdtFdj.setText("123456");
        Screens.click(f.mBtnNext);
        // The server answers asynchronously, so the test waits until the unbind control becomes
        // visible.
        waitUntil(() -> f.unbindCar.getVisibility() == View.VISIBLE);
        Screens.click(f.unbindCar);

        // Each screen is built from the intent its predecessor recorded; next() picks that intent
        // out by class.
        UnBindUsedCarEntranceActivity entrance = Robolectric.buildActivity(UnBindUsedCarEntranceActivity.class,
                next(UnBindUsedCarEntranceActivity.class)).setup().get();
        Screens.click(entrance.findViewById(R.id.unbind_with_ID));
        IDReady4UnBindUsedCarActivity a = Robolectric.buildActivity(IDReady4UnBindUsedCarActivity.class,
                next(IDReady4UnBindUsedCarActivity.class)).setup().get();
        Screens.click(a.findViewById(R.id.start));
        Screens.show("used_car_id_ready", a);
        // The ID-ready step must have produced an order number, which is passed on with the VIN to
        // the upload screen.
        Intent next = next(UploadPic4UnbindUsedCarActivity.class);
        assertEquals(vin, next.getStringExtra("vin"));
        assertNotNull(next.getStringExtra("orderNo"));

        // Camera and storage permissions are already held before the upload screen starts, so no
        // permission request stands between the photo choices and their screens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        UploadPic4UnbindUsedCarActivity upload = Robolectric.buildActivity(UploadPic4UnbindUsedCarActivity.class, next)
                .setup().visible().get();
        // Index i is the same slot in slots, names and picked; the i-th stored picture URL is
        // compared with picked[i] at the end.
        MyUploadPictureView[] slots = {upload.mInvoiceView, upload.mLicenseView, upload.mIdFrontView, upload.mIdBackView};
        String[] names = {"INVOICE", "LICENCE", "ID FRONT", "ID BACK"};
        byte[][] picked = new byte[4][];
        Screens.click(slots[0].imv_default); // 拍照 → the camera → 使用照片
        popup("used_car_add_photo", upload, upload.mFeedbackAddPhotoPopup);
        Screens.click(upload.mFeedbackAddPhotoPopup.tv_add_photo_for_camera);
        ShadowActivity.IntentForResult[] shoot = {null};
        // The camera is started for a result. The recorded request intent is used both to build
        // CameraActivity and to route its answer back.
        waitUntil(() -> (shoot[0] = shadowOf(upload).getNextStartedActivityForResult()) != null);
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class, shoot[0].intent).setup().get();
        Screens.click(camera.imb_capture_photo);
        waitUntil(() -> camera.tv_use.isShown());
        Screens.click(camera.tv_use);
        waitUntil(camera::isFinishing);
        // The camera's result code and intent are delivered by hand, as the upload screen would
        // receive them from the system.
        shadowOf(upload).receiveResult(shoot[0].intent, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        // Reads the bytes from the path the camera returned, so the final check covers the exact
        // file that was taken.
        picked[0] = Files.readAllBytes(Paths.get(shadowOf(camera).getResultIntent().getStringExtra(CameraActivity.PHOTO_PATH)));
        waitUntil(() -> slots[0].imv_show.isShown() && !slots[0].rl_loading.isShown());
        // Slots 1 to 3 are filled from the album, each with a different picture drawn with its
        // slot name.
        for (int i = 1; i < 4; i++) {
            MyUploadPictureView slot = slots[i];
            // Checked before each of these slots is filled, so submit stays disabled with one, two
            // and three pictures uploaded.
            assertFalse(upload.mSubmitBtn.isEnabled()); // not before all four are uploaded
            Screens.click(slot.imv_default);
            Uri photo = BindCarTestSupport.albumPicture(names[i], false);
            // albumPicture has just pointed Album.path at the new file, so these are that
            // picture's bytes.
            picked[i] = Files.readAllBytes(Paths.get(BindCarTestSupport.Album.path));
            BindCarTestSupport.pickFromAlbum(upload, upload.mFeedbackAddPhotoPopup.tv_add_photo_for_gallery, photo);
            waitUntil(() -> slot.imv_show.isShown() && !slot.rl_loading.isShown());
        }
        // Submit is enabled only once the fourth upload has finished.
        waitUntil(() -> upload.mSubmitBtn.isEnabled());

        Screens.click(slots[1].imv_show); // the photo, full screen: 返回 closes it
        popup("used_car_show_photo", upload, upload.showPhotoPopWindow);
        Screens.click(upload.showPhotoPopWindow.getContentView().findViewById(R.id.imv_back_icon));
        // Closing with the back icon clears the field, so a later tap on the photo opens a new
        // popup.
        assertNull(upload.showPhotoPopWindow);
        assertTrue(slots[1].imv_show.isShown());
        Screens.click(slots[1].imv_show); // 删除 empties the slot; another picture goes in
        Screens.click(upload.showPhotoPopWindow.getContentView().findViewById(R.id.imv_delete_icon));
        // Deleting brings back the default image and disables submit again, since only three slots
        // are filled now.
        assertTrue(slots[1].imv_default.isShown());
        assertFalse(upload.mSubmitBtn.isEnabled());
        Screens.click(slots[1].imv_default);
        Uri again = BindCarTestSupport.albumPicture("LICENCE 2", false);
        // picked[1] is replaced so that the final comparison expects the second licence picture,
        // not the deleted one.
        picked[1] = Files.readAllBytes(Paths.get(BindCarTestSupport.Album.path));
        BindCarTestSupport.pickFromAlbum(upload, upload.mFeedbackAddPhotoPopup.tv_add_photo_for_gallery, again);
        waitUntil(() -> upload.mSubmitBtn.isEnabled());
        Screens.show("used_car_upload", upload);
        Screens.click(upload.mSubmitBtn);
        waitUntil(upload::isFinishing);
        // Reads the apply record back from the server with the user's token. Its pictures array is
        // expected in slot order.
        com.alibaba.fastjson.JSONObject apply = CarEnv.call("zebra.base.urm.unbind.apply.get", "token", token, "vin", vin);
        assertEquals(vin, apply.getString("vin"));
        JSONArray pictures = apply.getJSONArray("pictures");
        for (int i = 0; i < 4; i++) {
            // Fetches each stored picture from its URL and requires it to equal the bytes of the
            // file used for that slot. The slot name labels any mismatch.
            try (InputStream in = new URL(pictures.getString(i)).openStream()) {
                assertArrayEquals(names[i], picked[i], in.readAllBytes());
            }
        }
    }

    /** Saves a picture of the popup as it shows over the screen. */
    private static void popup(String name, android.app.Activity screen, PopupWindow popup) throws Exception {
        // Draws the screen's decor view first and then the popup's own root view on the same
        // canvas, because a PopupWindow lives in a separate window that drawing the page alone
        // leaves out.
        View page = screen.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(page.getWidth(), page.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        page.draw(canvas);
        popup.getContentView().getRootView().draw(canvas);
        // The folder may already exist. Each capture is written to a file named after its name
        // argument, replacing any earlier one.
        new File("target/screens").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/screens/" + name + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** The next started activity of this class (others, such as the privacy notice, are passed over). */
    static Intent next(Class<?> screen) {
        // A one-element array lets the lambda hand back the match. Each poll consumes one recorded
        // start, so intents of other classes are thrown away, and the wait ends when a match is
        // found or fails after waitUntil's time limit.
        Intent[] next = new Intent[1];
        waitUntil(() -> {
            Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (i != null && i.getComponent() != null && i.getComponent().getClassName().equals(screen.getName())) next[0] = i;
            return next[0] != null;
        });
        return next[0];
    }
}
