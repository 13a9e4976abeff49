/*
 * Hosts the "Mine" fragment in a bare FragmentActivity, so the first test has to rebuild the state
 * the main screen would prepare. That state covers flow SDK init, the vehicle function map, the B
 * account relation and the presenter's cached car list, all set before the fragment is added. The
 * second test adds and removes a first fragment, inserts one unread message, then adds a second
 * fragment. It checks that only the new page shows the badge.
 */
package org.calderel.teleri.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import org.calderel.teleri.R;
import org.calderel.teleri.msg.db.MessageDao;
import org.calderel.teleri.personalcenter.PersonalCenterFragment;
import org.calderel.teleri.repo.account.model.UserInfoB;
import org.calderel.teleri.start.Screens;
import org.calderel.teleri.utils.VehicleFunctionUtils;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

/** “我的”页：用户名和当前车辆 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PersonalCenterFragmentTest {

    @After
    public void tearDown() {
        AccountEnv.stop();
    }

    @Test
    public void showsNameAndCurrentCar() throws Exception {
        // Shared setup that signs in with two cars, VIN1 among them; the current-car assertion
        // below relies on it.
        MyCarListActivityTest.signInWithTwoCars();
        // what ZXQApplication sets up for the flow SDK
        com.cyderen.sdk.flow.BMFlowManager.bindService().initSdk(false);
        // the car's functions as the home tab loads them
        for (String code : new String[]{"2-12-1-0-0", "2-5-1-0-0", "2-5-2-0-0", "2-5-3-0-0", "3-6-1-2-0", "3-6-1-3-0", "3-6-1-4-0", "9-3-0-0-0", "9-4-0-0-0", "3-5-3"}) {
            // Each listed code is put into the shared function map singleton with the value false
            // before the fragment reads it.
            VehicleFunctionUtils.getSingleVehicleFuncationInstance().getFunctionMap().put(code, false);
        }
        ((UserInfoB) org.calderel.teleri.core.Framework.getAccount("B")).setRelation("1");
        // MainActivity's start: the presenter reads the cached car list and the current car
        org.calderel.teleri.mainentrance.MainPresenter.getInstance().initCache();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PersonalCenterFragment fragment = new PersonalCenterFragment();
        // commitNow attaches the fragment synchronously, so its views exist before the visibility
        // hint and the looper run.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        fragment.setUserVisibleHint(true);
        // Advances the main looper by four seconds so posted and delayed loading work runs before
        // the view assertions.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));

        assertEquals("用户0801", ((TextView) fragment.mHeadBlurView.findViewById(R.id.tv_name)).getText().toString());
        assertEquals(View.VISIBLE, fragment.mCurrentCarCard.getVisibility());
        assertEquals(MyCarListActivityTest.VIN1, fragment.mCurrentCarCard.getVinBean().getVin());
    }

    /** “我的”页关闭后再新建一页（如重新进入主页）：新到的未读数只显示在新页上，关闭的旧页不再收到 */
    @Test
    public void aClosedPageNoLongerGetsTheUnreadCount() throws Exception {
        MyCarListActivityTest.signInWithTwoCars();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PersonalCenterFragment old = new PersonalCenterFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, old).commitNow();
        // The old page is removed before the message is inserted, so any unread-count update that
        // follows must not reach it.
        host.getSupportFragmentManager().beginTransaction().remove(old).commitNow();
        // Stores one unread message under account A's id through the content resolver, which is
        // where the badge count comes from.
        MessageDao.insertDate(host.getContentResolver(), org.calderel.teleri.core.Framework.getAccount("A").getId(), "钥匙授权", "张三授权了钥匙",
                "vehicle_key_grant", 1, "", "", 0, 1, "m1");
        PersonalCenterFragment fragment = new PersonalCenterFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Waiting for the new page's badge first proves the count was delivered before the old
        // page is checked.
        Screens.waitUntil(() -> fragment.msgNumb.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, old.msgNumb.getVisibility());
    }
}
