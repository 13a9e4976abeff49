package org.calderel.teleri.functionmodel.datacirculation;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.yunos.carkitsdk.CarKitManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MsgCirculationTest {
    @Test
    public void installConnectStartsTheCarKitServiceAndUnregisterLeavesNoSendPending() {
        MsgCirculation circulation = MsgCirculation.getInstance();
        circulation.installConnect();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(CarKitManager.getInstance(RuntimeEnvironment.getApplication()).isServiceStarted());
        circulation.unregister();
        assertTrue(circulation.isSendFileFinish);
        assertFalse(circulation.isSendMapInfo);
    }
}
