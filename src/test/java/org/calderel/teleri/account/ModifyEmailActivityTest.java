/*
 * Checks the email-change page against AccountEnv's backend double. Each test logs in a user
 * before building the activity, and tearDown stops the backend afterwards. An address without the
 * right format must raise the warning toast and keep the page open; a valid one must finish the
 * page and be stored as the account's email.
 */
package org.calderel.teleri.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import org.robolectric.shadows.ShadowToast;

/** 修改邮箱：格式不对给出提示不发送；正确的邮箱保存到后端替身 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ModifyEmailActivityTest {

    @After
    public void tearDown() {
        AccountEnv.stop();
    }

    @Test
    public void invalidEmailShowsTheWarningAndValidOneIsSaved() throws Exception {
        // Login has to come before building the activity, so that the page has an account to save
        // against.
        UserInfoA user = AccountEnv.start("13800000011");
        ModifyEmailActivity activity = Robolectric.buildActivity(ModifyEmailActivity.class).setup().get();

        activity.mEditText.setText("not-an-email");
        Screens.click(activity.mBtn);
        assertEquals(activity.getString(R.string.modifyemail_emailerror_warn), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        activity.mEditText.setText("owner@example.com");
        Screens.click(activity.mBtn);
        // Saving is asynchronous, and the page finishes only once the backend has stored the
        // address.
        AccountEnv.await(activity::isFinishing);

        assertTrue(activity.isFinishing());
        // AccountEnv.me reads the account back from the backend, not from the page.
        assertEquals("owner@example.com", AccountEnv.me(user).getString("email"));
    }
}
