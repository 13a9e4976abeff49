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
import org.robolectric.shadows.ShadowToast;

/** 紧急联系人：保存到后端替身，再次打开时显示已保存的联系人；号码不对时提示 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SetEmergencyContactActivityTest {

    @After
    public void tearDown() {
        AccountEnv.stop();
    }

    @Test
    public void contactIsSavedAndShownAgain() throws Exception {
        UserInfoA user = AccountEnv.start("13800000021");
        SetEmergencyContactActivity activity = Robolectric.buildActivity(SetEmergencyContactActivity.class).setup().get();
        activity.mNameEdit.setText("张三");
        activity.mPhoneEdit.setText("123");
        Screens.click(activity.mBtn);
        assertEquals(activity.getString(R.string.phone_number_invalid), ShadowToast.getTextOfLatestToast());

        activity.mPhoneEdit.setText("13900000000");
        Screens.click(activity.mBtn);
        AccountEnv.await(activity::isFinishing);
        assertTrue(activity.isFinishing());
        assertEquals("张三", AccountEnv.call("cyderen.cloud.zid.account.info.contact.get", "token", user.getToken()).getString("contactName"));

        SetEmergencyContactActivity again = Robolectric.buildActivity(SetEmergencyContactActivity.class).setup().get();
        AccountEnv.await(() -> again.mPhoneEdit.getText().length() > 0);
        assertEquals("张三", again.mNameEdit.getText().toString());
        assertEquals("13900000000", again.mPhoneEdit.getText().toString());
    }
}
