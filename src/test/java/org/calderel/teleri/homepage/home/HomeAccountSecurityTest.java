/*
 * Drives the account and security screen end to end against the shared test backend: one account
 * gets two cars, one of them with a PIN stored on the backend, and after login the screen must
 * list both VINs. Tapping the password row, the row of the car without a PIN and the row of the
 * car with a PIN each starts a different activity, checked through the next started intent. The
 * car with a PIN first has to pass the PIN dialog. The backend is started once per class, and
 * every test begins logged out.
 */
package org.calderel.teleri.homepage.home;

import static org.calderel.teleri.start.Screens.click;
import static org.calderel.teleri.start.Screens.nextActivity;
import static org.calderel.teleri.start.Screens.viewWithText;
import static org.calderel.teleri.start.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import org.calderel.teleri.R;
import org.calderel.teleri.account.AccountSecurityActivity;
import org.calderel.teleri.account.InputPinCodeActivity;
import org.calderel.teleri.account.ResetPasswordActivity;
import org.calderel.teleri.account.SettingPinActivity;
import org.calderel.teleri.personalcenter.PCHelper;
import org.calderel.teleri.start.Screens;
import org.calderel.teleri.start.StartChainTest;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.Robolectric;

import java.util.List;

import standin.backend.Car;

/** 账号与安全页：列出本人的车，点一辆没有PIN码的车去设置，点一辆已设PIN码的车先验原PIN码再改新的；修改登录密码。 */
@RunWith(Screens.Runner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeAccountSecurityTest {
    @BeforeClass
    public static void startBackend() throws Exception {
        StartChainTest.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        StartChainTest.stopBackend();
    }

    @Before
    public void loggedOut() {
        org.calderel.teleri.utils.ZXQUtils.LogOut();
    }

    @Test
    public void eachCarRowLeadsToSettingOrChangingItsPin() throws Exception {
        String phone = "13800002611";
        Car withPin = StartChainTest.BACKEND.addCar(phone, "LSTAND13800002611", null);
        Car noPin = StartChainTest.BACKEND.addCar(phone, "LSTAND13800002612", null);
        StartChainTest.BACKEND.setPin(phone, withPin.vin, "246810");
        StartChainTest.loginToMain(phone, true);
        // The screen lists cars from the cached VIN list, so it is built only after both cars have
        // reached that cache.
        waitUntil(() -> PCHelper.getVinListCache().size() == 2);

        AccountSecurityActivity screen = Robolectric.buildActivity(AccountSecurityActivity.class).setup().get();
        View root = screen.getWindow().getDecorView();
        List<String> texts = Screens.show("account_security", screen);
        assertTrue(texts.toString(), texts.contains(withPin.vin) && texts.contains(noPin.vin));

        click(viewWithText(root, screen.getString(R.string.reset_password_super)));
        assertEquals(ResetPasswordActivity.class.getName(), nextActivity().getComponent().getClassName());

        // The tap goes to the VIN label's grandparent, the row view that takes the click, not to
        // the label itself.
        click((View) viewWithText(root, noPin.vin).getParent().getParent());
        Intent set = nextActivity();
        assertEquals(SettingPinActivity.class.getName(), set.getComponent().getClassName());
        assertEquals(noPin.vin, set.getStringExtra("vin"));

        click((View) viewWithText(root, withPin.vin).getParent().getParent());
        // Only the car with a PIN raises the PIN dialog, and the correct PIN must pass before the
        // change screen opens with isReset true and this car's VIN.
        HomeAlarmPinTest.typeIn(HomeAlarmPinTest.pinDialog(), "246810");
        Intent change = nextActivity();
        assertEquals(InputPinCodeActivity.class.getName(), change.getComponent().getClassName());
        assertTrue(change.getBooleanExtra("isReset", false));
        assertEquals(withPin.vin, change.getStringExtra("vin"));

        // Back finishes the screen itself rather than starting another activity.
        click(screen.findViewById(R.id.back));
        assertTrue(screen.isFinishing());
    }
}
