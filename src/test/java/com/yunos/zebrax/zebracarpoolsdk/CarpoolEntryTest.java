/*
 * Drives the carpool login with Robolectric for two kinds of user prepared by enter. An
 * unregistered user sees the welcome page and must tick the agreement before authorising registers
 * them and opens the main screen. A registered driver's login finishes by itself, and the main
 * screen then builds with its binding.
 */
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

import org.calderel.teleri.start.Screens;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
@Config(application = android.app.Application.class)
public class CarpoolEntryTest {

    /** Discovery's entry opens the carpool login; a new user gets the welcome page and registers through Alipay. */
    @Test
    public void newUserRegistersFromWelcomePage() throws Exception {
        // false prepares a user who is not yet registered, so the login lands on its welcome page.
        enter("13900001801", false);
        // The host activity only records the intent that showMainActivity starts, and the real
        // login screen is then built from that intent.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CarpoolManager.getInstance().showMainActivity(host);
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), started.getComponent().getClassName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, started).setup().get();
        waitUntil(() -> login.bindingView.welcomePage.getRoot().isShown());
        assertEquals(login.getString(R.string.zebrax_unregistered), ShadowToast.getTextOfLatestToast());
        // authorising without ticking the agreement goes nowhere
        Screens.click(login.bindingView.welcomePage.bindAliPayBtn);
        // Without the tick the welcome page stays visible, yet a token is already held at this
        // point.
        assertEquals(View.VISIBLE, login.bindingView.welcomePage.getRoot().getVisibility());
        assertNotNull(AccountManager.getInstance().getToken());
        org.calderel.teleri.start.Screens.show("carpool_welcome", login);
        // ticked: the Alipay sign-in gives an auth code, the user is registered and goes on to the main screen
        Screens.click(login.bindingView.welcomePage.checkAgreement);
        Screens.click(login.bindingView.welcomePage.bindAliPayBtn);
        waitUntil(login::isFinishing);
        org.junit.Assert.assertTrue(ShadowToast.showedToast("授权注册成功，正在登录..."));
        Intent main = shadowOf(login).getNextStartedActivity();
        assertEquals(CarpoolMainActivity.class.getName(), main.getComponent().getClassName());
    }

    /** A registered driver goes straight on from the login to the carpool main screen. */
    @Test
    public void registeredDriverReachesMainScreen() throws Exception {
        enter("13900001802", true);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Waits for either a started activity or finishing; the assert then requires that the
        // login finished.
        waitUntil(() -> shadowOf(login).getNextStartedActivity() != null || login.isFinishing());
        assertEquals(true, login.isFinishing());
        CarpoolMainActivity main = Robolectric.buildActivity(CarpoolMainActivity.class).setup().get();
        assertNotNull(main.getActivityMainBinding());
    }
}
