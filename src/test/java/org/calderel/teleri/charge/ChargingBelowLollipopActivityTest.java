/*
 * Checks that on ChargingBelowLollipopActivity a tap on the add-stake-number button opens a dialog
 * that is showing. Only the dialog's presence is checked, not its text.
 */
package org.calderel.teleri.charge;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;

import org.calderel.teleri.R;
import org.calderel.teleri.start.Screens;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** 系统过低时的"我的充电桩"：添加电桩编号只给出不支持的提示 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChargingBelowLollipopActivityTest {

    @Test
    public void addingAStakeSaysItIsNotSupported() {
        org.calderel.teleri.core.utils.ContextPool.init(org.robolectric.RuntimeEnvironment.getApplication());
        org.calderel.teleri.ui.FrameworkUIKt.init();
        // Marks the splash as passed; SuperActivityTest shows that a SuperActivity created while
        // this flag is unset finishes at once.
        org.calderel.teleri.core.Framework.setSplashed(true);
        ChargingBelowLollipopActivity a = Robolectric.buildActivity(ChargingBelowLollipopActivity.class).setup().get();
        Screens.click(a.findViewById(R.id.bt_add_stake_num));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog != null && dialog.isShowing());
    }
}
