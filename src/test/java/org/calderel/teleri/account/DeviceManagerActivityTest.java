package org.calderel.teleri.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import org.calderel.teleri.account.devicemanager.DeviceManagerActivity;
import org.calderel.teleri.homepage.other.pki.DeviceListBean;
import org.calderel.teleri.repo.account.model.UserInfoA;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** 设备管理：列出登录过的设备（本机在前），短信验证后禁用另一台设备，后端替身记下锁定 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DeviceManagerActivityTest {

    @After
    public void tearDown() {
        AccountEnv.stop();
    }

    @Test
    public void listsDevicesAndLocksTheOtherOne() throws Exception {
        UserInfoA user = AccountEnv.start("13800000041");
        AccountEnv.call("cyderen.cloud.zid.mp.verifycode.send", "mobile", "13800000041");
        AccountEnv.call("cyderen.cloud.zid.mp.regist4P", "mobile", "13800000041",
                "mvCode", AccountEnv.server.lastSmsCode("13800000041"), "deviceId", "other-phone");

        DeviceManagerActivity activity = Robolectric.buildActivity(DeviceManagerActivity.class).setup().get();
        AccountEnv.await(() -> activity.datas.size() == 2);
        assertEquals(2, activity.datas.size());
        assertTrue(activity.datas.get(0).isHost());
        DeviceListBean.DataBean other = activity.datas.get(1);
        assertEquals("other-phone", other.getDeviceId());
        assertFalse(other.isLocked());

        activity.mClickedBean = other;
        LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("lock_unlock_device").putExtra("password", "123456"));
        AccountEnv.await(other::isLocked);

        assertTrue(other.isLocked());
        assertTrue(AccountEnv.call("cyderen.cloud.zid.mp.device.before.login", "mobile", "13800000041",
                "deviceId", "other-phone").getBoolean("locked"));
    }
}
