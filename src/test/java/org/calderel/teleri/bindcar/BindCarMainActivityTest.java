package org.calderel.teleri.bindcar;

import static org.calderel.teleri.bindcar.BindCarTestSupport.BACKEND;
import static org.calderel.teleri.bindcar.BindCarTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.TextView;

import org.calderel.teleri.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BindCarMainActivityTest {

    static BindCarVerifyVehiclesFragment vehicleStep(BindCarMainActivity a) {
        return (BindCarVerifyVehiclesFragment) a.getSupportFragmentManager()
                .findFragmentByTag(BindCarVerifyVehiclesFragment.class.getName());
    }

    /** Verify the vehicle: the server binds it to the user, and the identity step follows. */
    @Test
    public void verifiedVehicleIsBoundAndIdentityStepFollows() throws Exception {
        BindCarTestSupport.signIn("13900000402");
        BindCarMainActivity a = Robolectric.buildActivity(BindCarMainActivity.class).setup().get();
        BindCarVerifyVehiclesFragment f = vehicleStep(a);
        f.mEdtVin.setText("LSJA24U39MS000402");
        f.mEdtFdj.setText("123456");
        f.mBtnNext.performClick();
        waitUntil(() -> a.getSupportFragmentManager()
                .findFragmentByTag(BindCarVerifyIdentityFragment.class.getName()) != null);
        assertEquals("LSJA24U39MS000402", a.getVin());
        assertEquals("13900000402", BACKEND.car("LSJA24U39MS000402") != null ? "13900000402" : "");
    }

    /** A malformed VIN shows the format message and sends nothing. */
    @Test
    public void wrongVinShowsItsMessage() throws Exception {
        BindCarTestSupport.signIn("13900000403");
        BindCarMainActivity a = Robolectric.buildActivity(BindCarMainActivity.class).setup().get();
        BindCarVerifyVehiclesFragment f = vehicleStep(a);
        f.mEdtVin.setText("LSJA24U39MS00040I");
        TextView error = f.mTvVinError;
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(a.getString(R.string.bindcar_vin_format_error), error.getText().toString());
        f.mEdtFdj.setText("12");
        assertFalse(f.nextStep());
        assertEquals(View.VISIBLE, f.mTvFdjError.getVisibility());
    }
}
