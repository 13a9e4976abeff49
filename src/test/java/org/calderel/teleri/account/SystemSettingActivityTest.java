/*
 * Drives the settings and about pages with an account from AccountEnv. The first test writes a
 * cache file, clears the cache through the confirm dialog, then logs out and expects the login
 * page. The second gives the backend a newer release and runs the update-check service by hand,
 * then expects the update page. The third checks that the notification and privacy switches keep
 * their values on a new settings page, and that contact-us reports data still loading before the
 * hotline is known.
 */
package org.calderel.teleri.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.calderel.teleri.R;
import org.calderel.teleri.activity.SystemSettingAboutBmActivity;
import org.calderel.teleri.activity.SystemSettingActivity;
import org.calderel.teleri.activity.SystemSettingContactUsActivity;
import org.calderel.teleri.msg.utils.IntelligenceMsgHelper;
import org.calderel.teleri.activity.SystemSettingUpdateActivity;
import org.calderel.teleri.dialog.LogoutDialog;
import org.calderel.teleri.dialog.NormalDialog;
import org.calderel.teleri.dialog.HorizontalTwoButtonClick;
import org.calderel.teleri.repo.account.model.UserInfoA;
import org.calderel.teleri.service.UpdateAPKService;
import org.calderel.teleri.start.Screens;
import org.calderel.teleri.ui.utils.AppUtils;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/** 设置：清除缓存，退出登录回到登录页；关于页检查更新 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SystemSettingActivityTest {

    @After
    public void tearDown() {
        // Stops the environment each test started with AccountEnv.start, even when the test fails.
        AccountEnv.stop();
    }

    @Test
    public void clearsCacheThenLogsOut() throws Exception {
        UserInfoA a = AccountEnv.start("13900000802");
        AccountEnv.loginB(a);
        // An 8192-byte file in the cache dir makes the displayed cache size something other than
        // 0K before cleaning.
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "page.bin");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[8192]);
        }
        SystemSettingActivity activity = Robolectric.buildActivity(SystemSettingActivity.class).setup().get();
        assertNotEquals("0K", activity.mTvCleanCache.getText().toString());

        Screens.click(activity.findViewById(R.id.rl_system_setting_clean_cache));
        // The right-hand button of the dialog that just opened confirms the clean.
        Screens.click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_right));
        // Waits until the file is deleted and the label has been refreshed to 0K.
        Screens.waitWithClock(() -> !cached.exists() && "0K".equals(activity.mTvCleanCache.getText().toString()));

        // The shared last-click time is reset before each click that closely follows another, so
        // the click-interval check in AppUtils lets it through.
        AppUtils.lastClickTime = 0;
        Screens.click(activity.findViewById(R.id.btn_logout));
        Screens.click(((LogoutDialog) ShadowDialog.getLatestDialog()).mPositiveButton);
        // The login page is started through the application, so the application's shadow is asked
        // rather than the activity's.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("org.calderel.teleri.activity.LoginActivity", next.getComponent().getClassName());
        // Logging out also clears the login state on account A.
        assertFalse(a.isLogin());
    }

    @Test
    public void aboutFindsNewerVersionOnBackEnd() throws Exception {
        AccountEnv.loginB(AccountEnv.start("13900000803"));
        // Setting versionCode to 99999 on the backend release makes the about page's check report
        // an update.
        AccountEnv.server.release().versionCode = 99999;
        SystemSettingAboutBmActivity about = Robolectric.buildActivity(SystemSettingAboutBmActivity.class).setup().get();
        Intent check = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // Robolectric records a started service without running it, so the test builds
        // UpdateAPKService and calls onHandleIntent with the same intent.
        Robolectric.buildService(UpdateAPKService.class, check).create().get().onHandleIntent(check);
        // Lets results posted to the main thread reach the about page before the click.
        shadowOf(Looper.getMainLooper()).idle();

        AppUtils.lastClickTime = 0;
        Screens.click(about.findViewById(R.id.rl_system_setting_version_update));
        Intent next = shadowOf(about).getNextStartedActivity();
        assertEquals(SystemSettingUpdateActivity.class.getName(), next.getComponent().getClassName());
    }

    /** 通知开关关掉后再进设置仍是关；联系我们在热线未取到时提示获取中 */
    @Test
    public void notificationSwitchIsKeptAndContactUsOpens() throws Exception {
        AccountEnv.loginB(AccountEnv.start("13900000804"));
        SystemSettingActivity activity = Robolectric.buildActivity(SystemSettingActivity.class).setup().get();
        org.junit.Assert.assertTrue(activity.mIntelligenceSetting.isChecked());
        // Clicking turns the intelligence switch off, and the stored setting read just below
        // follows it.
        Screens.click(activity.mIntelligenceSetting);
        // The privacy switch is set directly; a new settings page must show it still checked.
        activity.imv_tv_privacy_switch.setChecked(true);
        assertFalse(IntelligenceMsgHelper.getIntelligenceSetting());
        // A second settings page reads the kept values, so its switches show what was stored, not
        // their defaults.
        SystemSettingActivity again = Robolectric.buildActivity(SystemSettingActivity.class).setup().get();
        assertFalse(again.mIntelligenceSetting.isChecked());
        assertEquals(true, again.imv_tv_privacy_switch.isChecked());

        SystemSettingAboutBmActivity about = Robolectric.buildActivity(SystemSettingAboutBmActivity.class).setup().get();
        AppUtils.lastClickTime = 0;
        Screens.click(about.findViewById(R.id.rl_contact_us));
        Intent next = shadowOf(about).getNextStartedActivity();
        assertEquals(SystemSettingContactUsActivity.class.getName(), next.getComponent().getClassName());
        SystemSettingContactUsActivity contact = Robolectric.buildActivity(SystemSettingContactUsActivity.class, next).setup().get();
        Screens.click(contact.findViewById(R.id.ll_contact_us_phone));
        // With no hotline fetched yet, tapping the phone row only shows the loading toast.
        assertEquals("数据获取中", ShadowToast.getTextOfLatestToast());
    }
}
