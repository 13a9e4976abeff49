/*
 * Logs a phone number in through AccountEnv against the local BackendServer and opens the
 * account-and-security screen. It waits for the car-maker account list to load, then checks the
 * masked phone number, the unbound rl_account_taobao row and the car-maker section. Last, it
 * checks that the phone row starts ModifyPhoneCheckActivity.
 */
package org.calderel.teleri.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;

import org.calderel.teleri.R;
import org.calderel.teleri.repo.account.model.UserInfoA;
import org.calderel.teleri.start.Screens;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** 账号与安全：显示绑定的手机号、淘宝账号和后端替身上的车厂账号，点手机号进入更换手机号 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AccountBindSettingActivityTest {

    @After
    public void tearDown() {
        // Clears the backend URL property after each test, so a later test in the same JVM does
        // not pick up this test's server address.
        AccountEnv.stop();
    }

    @Test
    public void showsBoundAccounts() throws Exception {
        UserInfoA user = AccountEnv.start("13800000071");
        AccountBindSettingActivity activity = Robolectric.buildActivity(AccountBindSettingActivity.class).setup().get();
        // mData fills asynchronously; await pumps the main looper until at least one entry arrives
        // or 30 seconds pass.
        AccountEnv.await(() -> !activity.mData.isEmpty());

        // The middle four digits are masked: 13800000071 is shown as 138 + **** + 0071.
        assertEquals("138****0071", activity.accountPhoneTextView.getText().toString());
        assertEquals(activity.getString(R.string.not_bound), activity.accountTBTextView.getText().toString());
        // The latest toast text is used as the failure message, so a load error shows up in the
        // assertion output; a fresh user is expected to have exactly one car-maker account.
        assertEquals(String.valueOf(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()), 1, activity.mData.size());
        assertEquals(View.VISIBLE, activity.carAccount.getVisibility());
        assertEquals("oem1", activity.mData.get(0).getOemList().get(0).getOemName());

        // Robolectric records the intent started by the click instead of launching it, so the next
        // started activity names the target screen.
        Screens.click(activity.findViewById(R.id.rl_account_phone));
        assertEquals(ModifyPhoneCheckActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
