package org.calderel.teleri.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import org.calderel.teleri.R;
import org.calderel.teleri.core.Framework;
import org.calderel.teleri.repo.account.model.UserInfoB;
import org.calderel.teleri.homepage.cardetail.CarEnv;
import org.calderel.teleri.widget.XNumberKeyboardView;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** P08 PIN码：设置、修改，PIN码由后端替身保存和校验 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PinCodeTest {

    @After
    public void tearDown() {
        CarEnv.stop();
    }

    static void type(Activity a, String digits) {
        XNumberKeyboardView keyboard = a.findViewById(R.id.secureKeyBoard);
        for (char d : digits.toCharArray()) keyboard.onKey(String.valueOf(d));
    }

    /** 第一页输入后带着PIN码打开再次输入页 */
    static InputPinCodeAgainActivity again(Intent start, String pin) {
        InputPinCodeActivity first = Robolectric.buildActivity(InputPinCodeActivity.class, start).setup().get();
        type(first, pin);
        Intent next = shadowOf(first).getNextStartedActivity();
        assertEquals(InputPinCodeAgainActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(InputPinCodeAgainActivity.class, next).setup().get();
    }

    /** 登录并注入B账号（车企侧接口用它的令牌） */
    static void login(String mobile) throws Exception {
        CarEnv.login(mobile);
        UserInfoB b = new UserInfoB();
        b.setToken(Framework.getAccount("A").getToken());
        Framework.injectAccount(b);
    }

    @Test
    public void setPinTwiceMismatchIsToldThenMatchIsSaved() throws Exception {
        String mobile = "13900000801";
        login(mobile);
        CarEnv.call("verifyCode2Mobile", "mobile", mobile);
        Intent start = new Intent().putExtra("vin", CarEnv.car.vin).putExtra("mv_code", CarEnv.server.lastSmsCode(mobile));
        InputPinCodeAgainActivity again = again(start, "123456");
        type(again, "654321");
        assertEquals(again.getString(R.string.bindcar_pin_mismatch), ShadowToast.getTextOfLatestToast());
        type(again, "123456");
        CarEnv.await(again::isFinishing);
        assertEquals("123456", CarEnv.server.pin(mobile, CarEnv.car.vin));
        assertEquals(again.getString(R.string.set_pin_succeed), ShadowToast.getTextOfLatestToast());
    }
}
