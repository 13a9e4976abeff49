package org.calderel.teleri.homepage.other.pki;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import org.calderel.teleri.R;
import org.calderel.teleri.core.Framework;
import org.calderel.teleri.core.utils.Device;
import org.calderel.teleri.homepage.cardetail.CarEnv;
import org.calderel.teleri.homepage.other.pki.pkiutils.PkiActivity;
import org.calderel.teleri.homepage.other.pki.pkiutils.PkiHelper;
import org.calderel.teleri.secure.utils.SecurityBox;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** P07 证书：账号登录过的设备列表；申请证书失败时证书页给出重试 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PkiTest {

    @After
    public void tearDown() {
        CarEnv.stop();
    }

    @Test
    public void deviceListShowsTheAccountsDevices() throws Exception {
        CarEnv.login("13900000921");
        PkiDevListActivity screen = Robolectric.buildActivity(PkiDevListActivity.class,
                new Intent().putExtra("mobile", "13900000921")).setup().get();
        CarEnv.await(() -> screen.datas.size() == 1);
        assertEquals(Device.getId(), screen.datas.get(0).getDeviceId());
        assertEquals(View.VISIBLE, screen.viewDeviceList.getVisibility());
    }

    @Test
    public void failedCertificateApplicationOffersRetry() throws Exception {
        CarEnv.login("13900000922");
        Framework.injectSecurityBox(new SecurityBox());
        PkiActivity page = Robolectric.buildActivity(PkiActivity.class).setup().get();
        // 后端不为别人的车签发证书
        PkiHelper.getInstance().pkiCheck(false, new PkiHelper.PkiData().setVin("LOTHER00000000922"));
        CarEnv.await(() -> !PkiHelper.getInstance().isCoding);
        assertEquals(View.VISIBLE, page.viewError.getVisibility());
        assertEquals(page.getString(R.string.pki_common_content_text4), page.textMsg.getText().toString());
    }

    @Test
    public void appliedCertificateIsSavedAndValid() throws Exception {
        CarEnv.login("13900000923");
        SecurityBox box = new SecurityBox();
        Framework.injectSecurityBox(box);
        PkiActivity page = Robolectric.buildActivity(PkiActivity.class).setup().get();
        PkiHelper.getInstance().pkiCheck(false, new PkiHelper.PkiData().setVin(CarEnv.car.vin));
        CarEnv.await(() -> !PkiHelper.getInstance().isCoding);
        assertTrue(page.isFinishing());
        assertEquals(0, box.checkCertificateStatus(0));
    }
}
