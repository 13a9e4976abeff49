/*
 * Builds the Me tab's welcome card in a bare activity and flips entries in the vehicle function
 * map. It checks what a tap on the welcome voice row does and when the third divider shows. The
 * map comes from a singleton, so each test sets every key it depends on rather than relying on
 * test order.
 */
package org.calderel.teleri.welomevoice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import org.calderel.teleri.R;
import org.calderel.teleri.personalcenter.view.PCWelcomeCard;
import org.calderel.teleri.start.Screens;
import org.calderel.teleri.utils.VehicleFunctionUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** “我的”页迎宾卡片：车辆有迎宾语音功能（9-3-0-0-0）时打开迎宾语音页，否则提示暂无权限 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class WelcomeCardEntryTest {

    @Test
    public void welcomeVoiceEntryFollowsTheCarsFunctionFlag() throws Exception {
        org.calderel.teleri.core.utils.ContextPool.init(org.robolectric.RuntimeEnvironment.getApplication());
        Activity me = Robolectric.buildActivity(Activity.class).setup().get();
        PCWelcomeCard card = new PCWelcomeCard(me, null);
        me.setContentView(card); // the card as the Me tab shows it
        // With the flag false, the tap must start nothing and only show the no-permission toast.
        VehicleFunctionUtils.getSingleVehicleFuncationInstance().getFunctionMap().put("9-3-0-0-0", false);
        Screens.click(card.findViewById(R.id.ll_welcome_voice));
        assertNull(shadowOf(me).getNextStartedActivity());
        assertEquals(me.getString(R.string.permission_not_have), ShadowToast.getTextOfLatestToast());

        // Real time, not the Robolectric looper clock, passes here before the second tap on the
        // same view, and the assertion below needs that second tap to be acted on.
        Thread.sleep(1600);
        VehicleFunctionUtils.getSingleVehicleFuncationInstance().getFunctionMap().put("9-3-0-0-0", true);
        Screens.click(card.findViewById(R.id.ll_welcome_voice));
        assertEquals(WelcomeVoiceActivity.class.getName(), shadowOf(me).getNextStartedActivity().getComponent().getClassName());
    }

    /** 车辆的功能变了，只剩声音复刻一项：它上面不再有分隔线 */
    @Test
    public void theAudioCloneLeftAloneHasNoDividerAbove() {
        Activity me = Robolectric.buildActivity(Activity.class).setup().get();
        PCWelcomeCard card = new PCWelcomeCard(me, null);
        me.setContentView(card);
        VehicleFunctionUtils.getSingleVehicleFuncationInstance().getFunctionMap().put("9-3-0-0-0", true);
        VehicleFunctionUtils.getSingleVehicleFuncationInstance().getFunctionMap().put("9-4-0-0-0", true);
        // Called after each change to the map so that the divider reflects the flags just set.
        card.isWelcomeDrivingBehaviorShow();
        assertEquals(View.VISIBLE, card.findViewById(R.id.line_divider_line_3).getVisibility());
        VehicleFunctionUtils.getSingleVehicleFuncationInstance().getFunctionMap().put("9-3-0-0-0", false);
        card.isWelcomeDrivingBehaviorShow();
        // With 9-3-0-0-0 off and 9-4-0-0-0 still on, divider 3 is hidden.
        assertEquals(View.GONE, card.findViewById(R.id.line_divider_line_3).getVisibility());
    }
}
