/*
 * Builds the success screen from an intent carrying a VIN and the origin "bind", then checks the
 * stored VIN, which views are shown and where back leads.
 */
package org.calderel.teleri.bindcar;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import org.calderel.teleri.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BindCarSuccessActivityTest {

    /** The success screen takes the bound car's VIN, hides its back view; back goes to the main screen. */
    @Test
    public void showsForTheBoundCar() throws Exception {
        BindCarTestSupport.signIn("13900000404");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), BindCarSuccessActivity.class)
                .putExtra("bind_car_vin", "LSJA24U39MS000404").putExtra("intent_from", "bind");
        // setup runs create, start and resume, so the extras are read and the views are in place
        // before the assertions.
        BindCarSuccessActivity a = Robolectric.buildActivity(BindCarSuccessActivity.class, i).setup().get();
        assertEquals("LSJA24U39MS000404", a.mVin);
        assertEquals(View.GONE, a.findViewById(R.id.back).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.bt_confirm_activite).getVisibility());
        // Back is handled by the screen itself: the next activity the shadow recorded is the app's
        // main activity, and the success screen finishes.
        a.onBackPressed();
        assertEquals("org.calderel.teleri.MainActivity",
                org.robolectric.Shadows.shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertEquals(true, a.isFinishing());
    }
}
