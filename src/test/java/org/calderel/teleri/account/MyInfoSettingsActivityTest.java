package org.calderel.teleri.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import org.calderel.teleri.R;
import org.calderel.teleri.repo.account.model.UserInfoA;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** 个人信息：显示账号的昵称和邮箱，点昵称进入修改页，改完回来显示新昵称 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MyInfoSettingsActivityTest {

    @After
    public void tearDown() {
        AccountEnv.stop();
    }

    @Test
    public void showsTheAccountAndOpensTheNicknameEditor() throws Exception {
        UserInfoA user = AccountEnv.start("13800000051");
        MyInfoSettingsActivity activity = Robolectric.buildActivity(MyInfoSettingsActivity.class).setup().get();
        assertEquals(user.getNick(), activity.mNicknameTextView.getText().toString());
        assertEquals(activity.getString(R.string.not_set), activity.mEmailTextView.getText().toString());

        activity.findViewById(R.id.rl_nickname).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ModifyNicknameActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(user.getNick(), started.getStringExtra("nickName"));

        user.setNick("新昵称");
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, new Intent().putExtra("nickName", "新昵称"));
        assertEquals("新昵称", activity.mNicknameTextView.getText().toString());
    }
}
