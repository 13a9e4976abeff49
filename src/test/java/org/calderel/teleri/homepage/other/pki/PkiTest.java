package org.calderel.teleri.homepage.other.pki;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.cyderen.sdk.core.net.exception.ServerException;

import org.calderel.teleri.R;
import org.calderel.teleri.core.Framework;
import org.calderel.teleri.core.security.Pki;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** P07 证书：账号登录过的设备列表；网关报证书错误时申请证书并保存，申请被拒时证书页给出重试 */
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
        // 另一个按钮退出登录，回到登录页
        page.textRight.performClick();
        assertTrue(Framework.getAccount("A").getToken().isEmpty());
        Intent next;
        do next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        while (next != null && !next.getComponent().getClassName().endsWith("LoginActivity"));
        assertEquals(org.calderel.teleri.activity.LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void certificateErrorLeadsToAnIssuedCertificate() throws Exception {
        CarEnv.login("13900000923");
        SecurityBox box = new SecurityBox();
        Framework.injectSecurityBox(box);
        // 请求层把网关的证书错误交给 IPki：经 zxq://main/pkiInterupt 为当前车打开证书页并申请证书
        assertTrue(new Pki().handlePkiException(null, new ServerException(35501, "手机证书无效")));
        ShadowLooper.idleMainLooper();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PkiActivity.class.getName(), next.getComponent().getClassName());
        PkiActivity page = Robolectric.buildActivity(PkiActivity.class, next).setup().get();
        CarEnv.await(() -> !PkiHelper.getInstance().isCoding);
        assertTrue(page.isFinishing());
        assertEquals(0, box.checkCertificateStatus(0));
        // 有了有效证书，再次检查只领取信用代码
        PkiHelper.getInstance().pkiCheck(false, new PkiHelper.PkiData().setVin(CarEnv.car.vin));
        CarEnv.await(() -> !PkiHelper.getInstance().isCoding);
        assertFalse(SecurityBox.getSecurityData(SecurityBox.authenTokenField).isEmpty());
    }
}
