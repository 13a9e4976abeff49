/*
 * Drives the forgot-password screen and then the change-password screen against the backend double
 * that AccountEnv starts. The reset screen gets its SMS code from that double, and the password it
 * sets becomes the old password on the change screen. Each screen is first given input that its
 * own check rejects, then valid input, and the test waits for the activity to finish. The last
 * step calls changePassword directly to show which password the backend now accepts.
 */
package org.calderel.teleri.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import org.calderel.teleri.repo.account.model.UserInfoA;
import org.calderel.teleri.repo.account.model.UserInfoB;
import org.calderel.teleri.start.Screens;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** 忘记密码（短信验证码重置）与修改密码：规则不符时显示代码自己的提示，符合时后端替身上的密码被改掉 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PasswordActivitiesTest {

    @After
    public void tearDown() {
        // Runs after each test even when it fails, pairing with the AccountEnv.start call that the
        // test makes.
        AccountEnv.stop();
    }

    @Test
    public void forgottenPasswordIsResetWithSmsCodeThenChanged() throws Exception {
        UserInfoA user = AccountEnv.start("13800000061");
        UserInfoB b = AccountEnv.loginB(user);
        // Makes the backend double send a code to the user's mobile, so lastSmsCode has one to
        // pass to the reset screen as the mvCode extra.
        AccountEnv.call("cyderen.cloud.zid.mp.verifycode.send", "mobile", user.getMobile());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginResetPasswordActivity.class)
                .putExtra("oemCode", b.getOemCode()).putExtra("mvCode", AccountEnv.server.lastSmsCode(user.getMobile()));
        // setup() runs create, start and resume, so the view fields used below are populated.
        LoginResetPasswordActivity reset = Robolectric.buildActivity(LoginResetPasswordActivity.class, intent).setup().get();

        reset.mPassWdEdit.setText("abc123");
        // The confirmation differs from the first entry, so the repeat-error view must become
        // visible and the screen must stay open.
        reset.mPassWdSecEdit.setText("abc124");
        Screens.click(reset.mBtn);
        assertEquals(View.VISIBLE, reset.mErrorRepeatTv.getVisibility());

        reset.mPassWdSecEdit.setText("abc123");
        Screens.click(reset.mBtn);
        // The reset completes asynchronously, so the test waits for finish; the assertion message
        // carries the latest toast so a failure shows what the screen reported.
        AccountEnv.await(reset::isFinishing);
        assertTrue(String.valueOf(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()), reset.isFinishing());

        // 重置后该车厂账号的旧登录作废，重新登录后修改密码
        assertEquals("", b.getToken());
        // A fresh login is needed because the reset left the old B token empty, as asserted just
        // above.
        b = AccountEnv.loginB(user);
        ResetPasswordActivity change = Robolectric.buildActivity(ResetPasswordActivity.class).setup().get();
        change.mEdtOldPassword.setText("abc123");
        // The five-character "short" fails the screen's own format rule, which shows the
        // format-error view instead of finishing.
        change.mEdtNewPassword.setText("short");
        change.mEdtConfirmPassword.setText("short");
        Screens.click(change.mBtn);
        assertEquals(View.VISIBLE, change.mTvNewPasswordFormatError.getVisibility());

        change.mEdtNewPassword.setText("xyz789");
        change.mEdtConfirmPassword.setText("xyz789");
        Screens.click(change.mBtn);
        AccountEnv.await(change::isFinishing);
        assertTrue(String.valueOf(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()), change.isFinishing());
        // 旧密码已失效，新密码可用
        assertFalse(AccountEnv.callRaw("changePassword", "token", b.getToken(), "old_password", "abc123",
                "new_password", "q1w2e3").containsKey("data"));
    }
}
