/*
 * Checks the phone-change page against AccountEnv's backend double. A user is logged in before the
 * activity is built, and tearDown stops the backend. Asking for a code with the current number
 * must show an error. Asking with a new number makes the backend send an SMS code, which the test
 * reads back and types in, and saving must move the account to the new number.
 */
package org.calderel.teleri.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.calderel.teleri.R;
import org.calderel.teleri.repo.account.model.UserInfoA;
import org.calderel.teleri.start.Screens;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** 更换手机号：获取短信验证码，输入后提交，后端替身上账号换成新号码；与原号码相同时提示 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ModifyPhoneActivityTest {

    @After
    public void tearDown() {
        AccountEnv.stop();
    }

    @Test
    public void phoneNumberIsChangedWithTheSmsCode() throws Exception {
        UserInfoA user = AccountEnv.start("13800000031");
        ModifyPhoneActivity activity = Robolectric.buildActivity(ModifyPhoneActivity.class).setup().get();
        // usedMobile holds the current number, which the page compares against when asked for a
        // code.
        activity.usedMobile = user.getMobile();

        activity.phoneEt.setText(user.getMobile());
        Screens.click(activity.getVerifyCodeTv);
        // The same-number error appears in phoneErrorTv, not as a toast.
        assertEquals(activity.getString(R.string.phone_number_same), activity.phoneErrorTv.getText().toString());

        activity.phoneEt.setText("13800000032");
        Screens.click(activity.getVerifyCodeTv);
        // The backend records each SMS code it sends; waiting for it confirms the request arrived,
        // and reading it lets the test type the right code.
        AccountEnv.await(() -> AccountEnv.server.lastSmsCode("13800000032") != null);
        activity.codeEt.setText(AccountEnv.server.lastSmsCode("13800000032"));
        // Save is enabled once a code has been typed.
        assertTrue(activity.savBtn.isEnabled());
        Screens.click(activity.savBtn);
        AccountEnv.await(activity::isFinishing);

        assertTrue(activity.isFinishing());
        assertEquals("13800000032", AccountEnv.me(user).getString("mobile"));
    }
}
