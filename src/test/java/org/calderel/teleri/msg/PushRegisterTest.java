/*
 * Checks that Push.setConfig, run with a logged-out account, ends with the device id stored under
 * channel_id in the config preferences. A BackendServer is started once for the class, and the
 * address start() returns is published as the teleri.backend.url system property.
 */
package org.calderel.teleri.msg;

import static org.junit.Assert.assertEquals;

import org.calderel.teleri.core.utils.Device;
import org.calderel.teleri.secure.utils.SPUtils;
import org.calderel.teleri.push.Push;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import standin.backend.BackendServer;

/** 启动时 Push.setConfig 向推送通道注册，拿到的设备令牌交给后台登记。 */
public class PushRegisterTest extends MsgTestBase {
    static final BackendServer BACKEND = new BackendServer();

    @BeforeClass
    public static void startBackend() throws Exception {
        System.setProperty("teleri.backend.url", BACKEND.start());
    }

    @AfterClass
    public static void stopBackend() {
        BACKEND.stop();
    }

    @Test
    public void deviceTokenFromThePushChannelIsRegisteredWithTheServer() throws Exception {
        // initModels gives BMSdkConfig no app secret, and the gateway executor cannot sign with an empty key
        com.cyderen.sdk.core.BMSdkConfig.APP_SECRET = "secret";
        // before login: no account token goes with the registration
        org.calderel.teleri.core.Framework.injectAccount(new org.calderel.teleri.core.model.NullAccount("A"));
        Push.setConfig();
        // The loop stops at the first non-empty channel_id or after 30 seconds. A timeout is not
        // an error in itself; the assertion below then fails against the empty default.
        for (long end = System.currentTimeMillis() + 30_000; SPUtils.getString("config", "channel_id", "").isEmpty() && System.currentTimeMillis() < end; ) {
            Thread.sleep(100);
            // Work posted to the main looper runs only when the test idles it, so each poll also
            // lets the registration's main-thread callbacks run.
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
        }
        // Passes only when the stored value is exactly Device.getId().
        assertEquals(Device.getId(), SPUtils.getString("config", "channel_id", ""));
    }
}
