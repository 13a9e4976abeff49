package org.calderel.teleri.bindcar;

import static org.calderel.teleri.bindcar.BindCarTestSupport.BACKEND;
import static org.calderel.teleri.bindcar.BindCarTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import org.calderel.teleri.R;
import org.calderel.teleri.start.Screens;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class IDReady4UnBindUsedCarActivityTest {

    /**
     * A used car still bound to its former owner: from the bind screen, unbind by ID card, the real-person
     * check passes (the verification stand-in passes a started check), the four pictures are picked from the
     * album (提交申请 waits for all four) and the unbind application reaches the server.
     */
    @Test
    public void usedCarUnbindByIdCardReachesTheUploadPictures() throws Exception {
        String vin = "LSJA24U39MS000401";
        BACKEND.start();
        BACKEND.addCar("13900000498", vin, "oem1");
        String token = BindCarTestSupport.signIn("13900000401");
        BindCarMainActivity main = Robolectric.buildActivity(BindCarMainActivity.class).setup().get();
        BindCarVerifyVehiclesFragment f = BindCarMainActivityTest.vehicleStep(main);
        f.mEdtVin.setText(vin);
        f.mEdtFdj.setText("123456");
        Screens.click(f.mBtnNext);
        waitUntil(() -> f.unbindCar.getVisibility() == View.VISIBLE);
        Screens.click(f.unbindCar);

        UnBindUsedCarEntranceActivity entrance = Robolectric.buildActivity(UnBindUsedCarEntranceActivity.class,
                next(UnBindUsedCarEntranceActivity.class)).setup().get();
        Screens.click(entrance.findViewById(R.id.unbind_with_ID));
        IDReady4UnBindUsedCarActivity a = Robolectric.buildActivity(IDReady4UnBindUsedCarActivity.class,
                next(IDReady4UnBindUsedCarActivity.class)).setup().get();
        Screens.click(a.findViewById(R.id.start));
        Screens.show("p42_used_car_id_ready", a);
        Intent next = next(UploadPic4UnbindUsedCarActivity.class);
        assertEquals(vin, next.getStringExtra("vin"));
        assertNotNull(next.getStringExtra("orderNo"));

        UploadPic4UnbindUsedCarActivity upload = Robolectric.buildActivity(UploadPic4UnbindUsedCarActivity.class, next)
                .setup().visible().get();
        Uri photo = BindCarTestSupport.albumPicture("", false);
        MyUploadPictureView[] slots = {upload.mInvoiceView, upload.mLicenseView, upload.mIdFrontView, upload.mIdBackView};
        for (MyUploadPictureView slot : slots) {
            assertFalse(upload.mSubmitBtn.isEnabled()); // not before all four are uploaded
            BindCarTestSupport.pickFromAlbum(upload, slot.imv_default, photo);
            waitUntil(() -> slot.imv_show.isShown() && !slot.rl_loading.isShown());
        }
        waitUntil(() -> upload.mSubmitBtn.isEnabled());
        Screens.show("p42_used_car_upload", upload);
        Screens.click(upload.mSubmitBtn);
        waitUntil(upload::isFinishing);
        assertTrue(BindCarTestSupport.post("method=zebra.base.urm.unbind.apply.get&token=" + token).contains(vin));
    }

    /** The next started activity of this class (others, such as the privacy notice, are passed over). */
    static Intent next(Class<?> screen) {
        Intent[] next = new Intent[1];
        waitUntil(() -> {
            Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (i != null && i.getComponent() != null && i.getComponent().getClassName().equals(screen.getName())) next[0] = i;
            return next[0] != null;
        });
        return next[0];
    }
}
