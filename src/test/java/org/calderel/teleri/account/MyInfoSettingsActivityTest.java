package org.calderel.teleri.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;

import org.calderel.teleri.R;
import org.calderel.teleri.repo.account.model.UserInfoA;
import org.calderel.teleri.start.Screens;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;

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

        Screens.click(activity.findViewById(R.id.rl_nickname));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ModifyNicknameActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(user.getNick(), started.getStringExtra("nickName"));

        user.setNick("新昵称");
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, new Intent().putExtra("nickName", "新昵称"));
        assertEquals("新昵称", activity.mNicknameTextView.getText().toString());
    }

    /** 头像：从文件选出的图片（裁剪结果）上传后存到后端替身 */
    @Test
    public void pickedAvatarIsUploadedAndSaved() throws Exception {
        UserInfoA user = AccountEnv.start("13800000052");
        MyInfoSettingsActivity activity = Robolectric.buildActivity(MyInfoSettingsActivity.class).setup().get();
        Screens.click(activity.findViewById(R.id.rl_head));
        File picked = new File(activity.getCacheDir(), "head.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        activity.mHeadPopWindow.tempFile = picked;
        activity.onActivityResult(12, Activity.RESULT_OK, null);
        AccountEnv.await(() -> activity.needRefreshPC);
        String url = AccountEnv.me(user).getString("photoUrl");
        assertEquals(url, user.getPhotoUrl());
        org.junit.Assert.assertTrue(url.contains("/files/"));
    }
}
