package org.calderel.teleri.bindcar;

import static org.calderel.teleri.bindcar.BindCarTestSupport.BACKEND;
import static org.calderel.teleri.bindcar.BindCarTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;

import org.calderel.teleri.R;
import org.calderel.teleri.start.Screens;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class UnBindCarTipActivityTest {

    /** Unbind a car: read the tip, get the SMS code (twice), a wrong code then the right one; the car leaves the
     *  user's list, and each answer of the back end is shown once. */
    @Test
    public void ownerUnbindsWithSmsCode() throws Exception {
        String token = BindCarTestSupport.signIn("13900000404");
        // the app's executors (FrameworkUI) and its error toast route (main Module): a refusal's words as a toast
        org.calderel.teleri.ui.FrameworkUIKt.init();
        org.calderel.teleri.core.route.Router.register(new org.calderel.teleri.main.route.ErrorToastHandler());
        String vin = "LSTAND13900000404";
        UnBindCarTipActivity a = Robolectric.buildActivity(UnBindCarTipActivity.class,
                new Intent().putExtra("vin", vin).putExtra("owner", true)).setup().get();
        assertFalse(a.findViewById(R.id.btn_unbind).isEnabled());
        Screens.click(a.findViewById(R.id.cb_read_info));
        int toasts = ShadowToast.shownToastCount();
        Screens.click(a.findViewById(R.id.btn_get_code));
        waitUntil(() -> ShadowToast.shownToastCount() == toasts + 1);
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
        // the code again: no toast on the tap, one when the back end has sent it
        String first = BACKEND.lastSmsCode("13900000404");
        Screens.click(a.findViewById(R.id.btn_get_code));
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        waitUntil(() -> !first.equals(BACKEND.lastSmsCode("13900000404")) && ShadowToast.shownToastCount() >= toasts + 2);
        EditText code = a.findViewById(R.id.edt_unbind_code);
        code.setText("x" + first);
        Screens.click(a.findViewById(R.id.btn_unbind));
        waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(a.isFinishing());
        code.setText(BACKEND.lastSmsCode("13900000404"));
        Screens.click(a.findViewById(R.id.btn_unbind));
        waitUntil(a::isFinishing);
        shadowOf(Looper.getMainLooper()).idle();
        // two codes, the refusal, one 车辆已解绑; the car lists are told once
        assertEquals(toasts + 4, ShadowToast.shownToastCount());
        assertEquals("车辆已解绑", ShadowToast.getTextOfLatestToast());
        assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .filter(i -> "com.zxq.teleri.bind.car".equals(i.getAction())).count());
        assertFalse(BindCarTestSupport.post("method=zebra.carcloud.mobile.app.vinlist.get&token=" + token).contains(vin));
        assertTrue(BACKEND.car(vin) != null);
    }
}
