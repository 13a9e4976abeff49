/*
 * Covers the device list, the SMS code page and certificate applications, using CarEnv's login,
 * server calls and await instead of the start-chain backend. CarEnv is stopped after each test.
 * The device-list test registers a second device, clears the token and deletes that device through
 * the SMS page. The SMS test checks the six-digit enable rule, and the two PkiHelper tests run a
 * check against a foreign vin and expect the error view.
 */
package org.calderel.teleri.homepage.other.pki;

import org.calderel.teleri.account.message.MessageActivity;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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
import org.calderel.teleri.start.Screens;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** 证书：账号登录过的设备列表；申请被拒时证书页给出重试（网关要证书时的申请见 ShareBluetoothKeyTest） */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PkiTest {

    /**
     * Runs after every test, including failed ones, so CarEnv never carries over between tests.
     */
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
        // Registers the same phone under a second device id, using the code the server just sent,
        // so the account now lists two devices.
        CarEnv.call("cyderen.cloud.zid.mp.regist4P", "mobile", phone, "mvCode", CarEnv.server.lastSmsCode(phone), "deviceId", "phone-b");
        // An empty account leaves the pages without a token, as after a refused login.
        Framework.injectAccount(new org.calderel.teleri.repo.account.model.UserInfoA()); // the login was refused: no token
        PkiDevListActivity screen = Robolectric.buildActivity(PkiDevListActivity.class,
                new Intent().putExtra("mobile", phone)).setup().get();
        CarEnv.await(() -> screen.datas.size() == 2);
        assertEquals(View.VISIBLE, screen.viewDeviceList.getVisibility());
        assertEquals("phone-b", screen.datas.get(1).getDeviceId());
        // Selects row 1 through the adapter's listener instead of tapping its radio button.
        screen.adapter.listener.onCheck(1); // the other phone's radio button
        Screens.click(screen.findViewById(R.id.btn_del));
        // The delete button opens the SMS page; it is built from that started intent.
        Intent sms = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        MessageActivity page = Robolectric.buildActivity(MessageActivity.class, sms).setup().get();
        Screens.click(page.findViewById(R.id.get_verify_code_tv));
        // A countdown object shows the code request went out.
        CarEnv.await(() -> page.mCountDownUtil != null);
        page.editCode.setText(CarEnv.server.lastSmsCode(phone));
        Screens.click(page.btnOk);
        CarEnv.await(() -> screen.datas.size() == 1);
        // After the delete, only this device's id remains.
        assertEquals(Device.getId(), screen.datas.get(0).getDeviceId());
        assertTrue(page.isFinishing());
    }

    /** Six digits typed, then one deleted: submit goes off again, so no five-digit code is sent. */
    @Test
    public void smsCheckSubmitsOnlySixDigits() throws Exception {
        String phone = "13900000923";
        CarEnv.login(phone);
        MessageActivity page = Robolectric.buildActivity(MessageActivity.class,
                new Intent().putExtra("mobile", phone)).setup().get();
        page.editCode.setText("123456");
        assertTrue(page.btnOk.isEnabled());
        // Removing one digit must disable submit again.
        page.editCode.setText("12345");
        assertFalse(page.btnOk.isEnabled());
    }

    @Test
    public void failedCertificateApplicationOffersRetry() throws Exception {
        CarEnv.login("13900000922");
        Framework.injectSecurityBox(new SecurityBox());
        PkiActivity page = Robolectric.buildActivity(PkiActivity.class).setup().get();
        // 后端不为别人的车签发证书
        PkiHelper.getInstance().pkiCheck(false, new PkiHelper.PkiData().setVin("LOTHER00000000922"));
        // isCoding turns false when a check run ends, whatever its outcome.
        CarEnv.await(() -> !PkiHelper.getInstance().isCoding);
        assertEquals(View.VISIBLE, page.viewError.getVisibility());
        assertEquals(page.getString(R.string.pki_common_content_text4), page.textMsg.getText().toString());
        // 另一个按钮退出登录，回到登录页
        Screens.click(page.textRight);
        // The logout clears the account's token.
        assertTrue(Framework.getAccount("A").getToken().isEmpty());
        Intent next;
        // Skips any other started activities until the login page appears or none are left.
        do next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        while (next != null && !next.getComponent().getClassName().endsWith("LoginActivity"));
        assertEquals(org.calderel.teleri.activity.LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    /** The phone holds a certificate, but the gateway gives no credit code for the car (an error with no page): the run ends with retry. */
    @Test
    public void refusedCreditCodeEndsTheRunWithRetry() throws Exception {
        CarEnv.login("13900000924");
        Framework.injectSecurityBox(new SecurityBox());
        PkiActivity page = Robolectric.buildActivity(PkiActivity.class).setup().get();
        // The first run, on the account's own car, leaves the phone holding a certificate.
        PkiHelper.getInstance().pkiCheck(false, new PkiHelper.PkiData().setVin(CarEnv.car.vin));
        CarEnv.await(() -> !PkiHelper.getInstance().isCoding);
        // 本机已有证书：下一次检查去要信用代码，网关不为别人的车给
        PkiHelper.getInstance().pkiCheck(false, new PkiHelper.PkiData().setVin("LOTHER00000000924"));
        CarEnv.await(() -> !PkiHelper.getInstance().isCoding);
        assertFalse(PkiHelper.getInstance().isCoding);
        assertEquals(View.VISIBLE, page.viewError.getVisibility());
    }
}
