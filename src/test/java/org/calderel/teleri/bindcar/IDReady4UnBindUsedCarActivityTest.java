package org.calderel.teleri.bindcar;

import static org.calderel.teleri.bindcar.BindCarTestSupport.waitUntil;

import android.content.Intent;

import org.calderel.teleri.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class IDReady4UnBindUsedCarActivityTest {

    /** Start orders a real-person check from the back end; the verification SDK never passes. */
    @Test
    public void startOrdersARealPersonCheckThatFails() throws Exception {
        BindCarTestSupport.signIn("13900000401");
        IDReady4UnBindUsedCarActivity a = Robolectric.buildActivity(IDReady4UnBindUsedCarActivity.class,
                new Intent().putExtra("vin", "LSTAND13900000401")).setup().get();
        a.findViewById(R.id.start).performClick();
        waitUntil(() -> a.getString(R.string.bindcar_real_failed).equals(ShadowToast.getTextOfLatestToast()));
        org.junit.Assert.assertNotNull(a.mBean.resultObj.dealOrder);
    }
}
