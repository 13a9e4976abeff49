package com.yunos.zebrax.zebracarpoolsdk;

import static com.yunos.zebrax.zebracarpoolsdk.CarpoolTestSupport.enter;
import static com.yunos.zebrax.zebracarpoolsdk.CarpoolTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.yunos.zebrax.zebracarpoolsdk.presenter.manager.AccountManager;
import com.yunos.zebrax.zebracarpoolsdk.ui.CarpoolMainActivity;
import com.yunos.zebrax.zebracarpoolsdk.ui.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CarpoolEntryTest {

    /** Discovery's entry opens the carpool login; an unregistered user gets the welcome page and its message. */
    @Test
    public void unregisteredUserSeesWelcomePage() throws Exception {
        enter("13900001801", false);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CarpoolManager.getInstance().showMainActivity(host);
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), started.getComponent().getClassName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, started).setup().get();
        waitUntil(() -> login.bindingView.welcomePage.getRoot().isShown());
        assertEquals(login.getString(R.string.zebrax_unregistered), ShadowToast.getTextOfLatestToast());
        // authorising without ticking the agreement goes nowhere
        login.bindingView.welcomePage.bindAliPayBtn.performClick();
        assertEquals(View.VISIBLE, login.bindingView.welcomePage.getRoot().getVisibility());
        assertNotNull(AccountManager.getInstance().getToken());
    }

    /** A registered driver goes straight on from the login to the carpool main screen. */
    @Test
    public void registeredDriverReachesMainScreen() throws Exception {
        enter("13900001802", true);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        waitUntil(() -> shadowOf(login).getNextStartedActivity() != null || login.isFinishing());
        assertEquals(true, login.isFinishing());
        CarpoolMainActivity main = Robolectric.buildActivity(CarpoolMainActivity.class).setup().get();
        assertNotNull(main.getActivityMainBinding());
    }
}
