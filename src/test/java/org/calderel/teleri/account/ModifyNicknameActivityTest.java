package org.calderel.teleri.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import org.calderel.teleri.R;
import org.calderel.teleri.repo.account.model.UserInfoA;
import org.calderel.teleri.start.Screens;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** 修改昵称：保存到后端替身并带回个人信息页；空昵称给出代码自己的提示 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ModifyNicknameActivityTest {

    @After
    public void tearDown() {
        AccountEnv.stop();
    }

    @Test
    public void savesTheNewNicknameOnTheBackend() throws Exception {
        UserInfoA user = AccountEnv.start("13800000001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ModifyNicknameActivity.class)
                .putExtra("nickName", user.getNick());
        ActivityController<ModifyNicknameActivity> controller = Robolectric.buildActivity(ModifyNicknameActivity.class, intent).setup();
        ModifyNicknameActivity activity = controller.get();

        activity.mEditText.setText("小斑马");
        assertTrue(activity.mBtn.isEnabled());
        Screens.click(activity.mBtn);
        AccountEnv.await(activity::isFinishing);

        assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()), activity.isFinishing());
        assertEquals("小斑马", AccountEnv.me(user).getString("nick"));
        assertEquals("小斑马", user.getNick());
    }

    @Test
    public void emptyNicknameIsNotSent() throws Exception {
        AccountEnv.start("13800000002");
        ModifyNicknameActivity activity = Robolectric.buildActivity(ModifyNicknameActivity.class).setup().get();

        activity.mEditText.setText("  ");
        activity.requestUpdateNickname();

        assertFalse(activity.isFinishing());
        assertEquals(activity.getString(R.string.enter_nick_name), ShadowToast.getTextOfLatestToast());
    }
}
