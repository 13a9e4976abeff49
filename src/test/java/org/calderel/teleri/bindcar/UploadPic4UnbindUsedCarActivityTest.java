package org.calderel.teleri.bindcar;

import static org.calderel.teleri.bindcar.BindCarTestSupport.BACKEND;
import static org.calderel.teleri.bindcar.BindCarTestSupport.waitUntil;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import org.calderel.teleri.R;
import org.calderel.teleri.camera.CameraActivity;
import org.calderel.teleri.start.Screens;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class UploadPic4UnbindUsedCarActivityTest {

    /** Unbind a used car: the four photos are uploaded, then the unbind apply reaches the server. */
    @Test
    public void fourPhotosThenUnbindApply() throws Exception {
        String vin = "LSJA24U39MS000499";
        BACKEND.start();
        BACKEND.addCar("13900000499", vin, "oem1");
        String token = BindCarTestSupport.signIn("13900000405");
        File photo = File.createTempFile("photo", ".png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        UploadPic4UnbindUsedCarActivity a = Robolectric.buildActivity(UploadPic4UnbindUsedCarActivity.class,
                new Intent().putExtra("vin", vin).putExtra("orderNo", "RP1")).setup().get();
        for (int i = 0; i < 4; i++) {
            a.onActivityResult(100 + i, Activity.RESULT_OK, new Intent().putExtra(CameraActivity.PHOTO_PATH, photo.getPath()));
        }
        waitUntil(() -> a.mSubmitBtn.isEnabled());
        Screens.click(a.findViewById(R.id.submit));
        waitUntil(a::isFinishing);
        assertTrue(BindCarTestSupport.post("method=zebra.base.urm.unbind.apply.get&token=" + token).contains(vin));
    }
}
