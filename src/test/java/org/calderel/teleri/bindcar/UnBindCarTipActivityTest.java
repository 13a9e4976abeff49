package org.calderel.teleri.bindcar;

import static org.calderel.teleri.bindcar.BindCarTestSupport.BACKEND;
import static org.calderel.teleri.bindcar.BindCarTestSupport.waitUntil;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import org.calderel.teleri.R;
import org.calderel.teleri.start.Screens;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class UnBindCarTipActivityTest {

    /** Unbind a car: read the tip, get the SMS code, unbind; the car leaves the user's list. */
    @Test
    public void ownerUnbindsWithSmsCode() throws Exception {
        String token = BindCarTestSupport.signIn("13900000404");
        String vin = "LSTAND13900000404";
        UnBindCarTipActivity a = Robolectric.buildActivity(UnBindCarTipActivity.class,
                new Intent().putExtra("vin", vin).putExtra("owner", true)).setup().get();
        assertFalse(a.findViewById(R.id.btn_unbind).isEnabled());
        Screens.click(a.findViewById(R.id.cb_read_info));
        Screens.click(a.findViewById(R.id.btn_get_code));
        waitUntil(() -> BACKEND.lastSmsCode("13900000404") != null);
        ((EditText) a.findViewById(R.id.edt_unbind_code)).setText(BACKEND.lastSmsCode("13900000404"));
        Screens.click(a.findViewById(R.id.btn_unbind));
        waitUntil(a::isFinishing);
        assertFalse(BindCarTestSupport.post("method=zebra.carcloud.mobile.app.vinlist.get&token=" + token).contains(vin));
        assertTrue(BACKEND.car(vin) != null);
    }
}
