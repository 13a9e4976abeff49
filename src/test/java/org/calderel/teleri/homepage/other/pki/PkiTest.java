package org.calderel.teleri.homepage.other.pki;

import org.calderel.teleri.account.message.MessageActivity;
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
import org.calderel.teleri.start.Screens;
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

    /** The device list (a login refused for too many phones): the checked phone is deleted after the SMS check. */
    @Test
    public void deviceListDeletesTheCheckedPhone() throws Exception {
        String phone = "13900000921";
        CarEnv.login(phone);
        CarEnv.call("cyderen.cloud.zid.mp.verifycode.send", "mobile", phone);
        CarEnv.call("cyderen.cloud.zid.mp.regist4P", "mobile", phone, "mvCode", CarEnv.server.lastSmsCode(phone), "deviceId", "phone-b");
        Framework.injectAccount(new org.calderel.teleri.repo.account.model.UserInfoA()); // the login was refused: no token
        PkiDevListActivity screen = Robolectric.buildActivity(PkiDevListActivity.class,
                new Intent().putExtra("mobile", phone)).setup().get();
        CarEnv.await(() -> screen.datas.size() == 2);
        assertEquals(View.VISIBLE, screen.viewDeviceList.getVisibility());
        assertEquals("phone-b", screen.datas.get(1).getDeviceId());
        screen.adapter.listener.onCheck(1); // the other phone's radio button
        Screens.click(screen.findViewById(R.id.btn_del));
        Intent sms = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        MessageActivity page = Robolectric.buildActivity(MessageActivity.class, sms).setup().get();
        Screens.click(page.findViewById(R.id.get_verify_code_tv));
        CarEnv.await(() -> page.mCountDownUtil != null);
        page.editCode.setText(CarEnv.server.lastSmsCode(phone));
        Screens.click(page.btnOk);
        CarEnv.await(() -> screen.datas.size() == 1);
        assertEquals(Device.getId(), screen.datas.get(0).getDeviceId());
        assertTrue(page.isFinishing());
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
        Screens.click(page.textRight);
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
