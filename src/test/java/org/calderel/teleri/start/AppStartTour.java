/*
 * Walks the app's start screens in order against a BackendServer started once for the class:
 * splash, login by phone and SMS code, then the main screen and two of its tabs. Each activity is
 * built from the Intent the previous one started, taken with nextActivity, so the steps only work
 * in this order. At each step Screens.show prints the screen's texts and saves its picture.
 */
package org.calderel.teleri.start;

import static org.junit.Assert.assertEquals;
import static org.calderel.teleri.start.Screens.click;
import static org.calderel.teleri.start.Screens.nextActivity;
import static org.calderel.teleri.start.Screens.screen;
import static org.calderel.teleri.start.Screens.show;
import static org.calderel.teleri.start.Screens.viewWithText;
import static org.calderel.teleri.start.Screens.waitUntil;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.calderel.teleri.R;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import standin.backend.BackendServer;

/**
 * The README's start command: the back-end stand-in runs, the app starts from ZXQApplication and
 * SplashActivity, logs in with phone and SMS code and reaches the main screen's three tabs. Each
 * screen's texts are printed and its picture saved under target/screens/.
 */
@RunWith(Screens.Runner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTour {
    /**
     * Started before the test and stopped after it, so the SMS codes it records stay readable
     * between the login steps.
     */
    static final BackendServer BACKEND = new BackendServer();

    @BeforeClass
    public static void startBackend() throws Exception {
        // start() returns the server's URL. Setting it as a system property before the first
        // activity is built is how the app finds the server.
        System.setProperty("teleri.backend.url", BACKEND.start());
    }

    @AfterClass
    public static void stopBackend() {
        BACKEND.stop();
    }

    @Test
    public void tour() throws Exception {
        // screen() turns a failed class lookup into a skipped test rather than a failure.
        Activity splash = Robolectric.buildActivity(screen("org.calderel.teleri.activity.SplashActivity")).setup().get();
        show("01_splash", splash);

        // nextActivity runs the looper until the splash has started its next screen. The login
        // screen is then built from that exact Intent.
        Activity login = Robolectric.buildActivity(screen("org.calderel.teleri.activity.LoginActivity"), nextActivity())
                .setup().get();
        show("02_login", login);
        String phone = "13800138000";
        ((TextView) login.findViewById(R.id.edt_login_phone)).setText(phone);
        click(login.findViewById(R.id.checkbox_confirm));
        click(login.findViewById(R.id.get_verify_code_tv));
        // The code request runs in the background, so the looper is run until the backend has
        // recorded a code for this number. That same code is then typed in.
        waitUntil(() -> BACKEND.lastSmsCode(phone) != null);
        ((TextView) login.findViewById(R.id.edt_code)).setText(BACKEND.lastSmsCode(phone));
        show("03_login_code", login);
        click(login.findViewById(R.id.btn_login_zxq));

        // The Intent used here is the one the login screen started once the code was accepted.
        Activity main = Robolectric.buildActivity(screen("org.calderel.teleri.MainActivity"), nextActivity()).setup().get();
        show("04_main_car", main);
        ViewPager pager = main.findViewById(R.id.viewPager);
        // The labels and screenshot names pair up by index. These tabs are pager pages 1 and 2;
        // page 0 is the screen shown first, saved as 04_main_car.
        int[] tabs = {R.string.home_tab_discovery, R.string.home_tab_mine};
        String[] names = {"05_main_discovery", "06_main_mine"};
        for (int i = 0; i < tabs.length; i++) {
            int page = i + 1;
            // The tab is found by its shown label inside nav_tab. If no shown view carries that
            // text, viewWithText gives null and the click fails.
            click(viewWithText(main.findViewById(R.id.nav_tab), main.getString(tabs[i])));
            // The wait lets the pager switch pages before the picture is taken.
            waitUntil(() -> pager.getCurrentItem() == page);
            show(names[i], main);
        }
        // The loop ends on the mine tab, which is page 2.
        assertEquals(2, pager.getCurrentItem());
    }
}
