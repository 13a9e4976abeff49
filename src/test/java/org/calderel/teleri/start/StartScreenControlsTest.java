package org.calderel.teleri.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.calderel.teleri.start.Screens.click;
import static org.calderel.teleri.start.Screens.nextActivity;
import static org.calderel.teleri.start.Screens.screen;
import static org.calderel.teleri.start.Screens.viewWithText;
import static org.calderel.teleri.start.Screens.waitUntil;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import org.calderel.teleri.R;
import org.calderel.teleri.core.Framework;
import org.calderel.teleri.ui.cache.CacheRoot;
import org.calderel.teleri.ui.model.Theme;
import org.calderel.teleri.ui.styleable.BanmaCarBody;
import org.calderel.teleri.ui.theme.ThemeManager;
import org.calderel.teleri.ui.widget.BanmaLottieImageButton;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import standin.backend.BackendServer;
import standin.backend.Car;

/**
 * The start screen after Splash -> Login -> Main shows its controls: the tab titles and the home
 * tab's lock row have a size and a colour that reads on the white page, a tap on the unlock
 * button's place unlocks the car, and the car body draws its lock state from the stand-in's pack.
 */
@RunWith(Screens.Runner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartScreenControlsTest {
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
    public void tabTitlesAndLockRowShowAndTheUnlockPlaceUnlocks() throws Exception {
        Activity main = Robolectric.buildActivity(screen("org.calderel.teleri.MainActivity"), logInFromTheStart("13800138024"))
                .setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        View tabs = main.findViewById(R.id.nav_tab);
        for (int title : new int[]{R.string.home_tab_car, R.string.home_tab_discovery, R.string.home_tab_mine}) {
            readable((TextView) viewWithText(tabs, main.getString(title)));
        }
        BanmaLottieImageButton lock = main.findViewById(R.id.btn_lock_wireless);
        assertTrue(lock.isShown());
        int minSide = (int) (40 * main.getResources().getDisplayMetrics().density);
        assertTrue(lock.getIcon().getWidth() >= minSide && lock.getIcon().getHeight() >= minSide);
        assertNotNull(lock.getIcon().getBackground());
        assertEquals(main.getString(R.string.car_control_lock), readable(main.findViewById(R.id.textView_lock_wireless)));
        readable(main.findViewById(R.id.textView_unlock_wireless));

        // The car body pack comes from the stand-in; the locked car shows its lock layer.
        BanmaCarBody body = main.findViewById(R.id.car_body);
        waitUntil(() -> body.findViewById(R.id.car) instanceof android.widget.ImageView
                && ((android.widget.ImageView) body.findViewById(R.id.car)).getDrawable() != null);
        assertTrue(body.getWidth() > minSide && body.getHeight() > minSide);
        Car car = BACKEND.car(Framework.getAccountInject().getVin());
        assertTrue(car.lock);
        assertEquals(View.VISIBLE, body.findViewById(R.id.lock).getVisibility());

        // A tap on the unlock button's place, as a finger gives it, unlocks the car.
        // While the start's status refresh holds the lock row busy a tap is ignored, as on a phone: tap again.
        long[] lastTap = {0};
        waitUntil(() -> {
            if (car.lock && System.currentTimeMillis() - lastTap[0] > 2000) {
                lastTap[0] = System.currentTimeMillis();
                tapAt(main.findViewById(R.id.btn_unlock_wireless));
            }
            return !car.lock;
        });
        // the app polls the command's result on its timers: the clock moves on until the body shows it
        org.calderel.teleri.homepage.cardetail.CarEnv.await(() -> body.findViewById(R.id.unlocking).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, body.findViewById(R.id.unlocking).getVisibility());
        assertFalse(car.lock);
    }

    @Test
    public void aDownloadedThemePackIsSwitchedToOnce() throws Exception {
        Intent toMain = logInFromTheStart("13800138025");
        // A fresh install: the main screen downloads the pack and then switches to the stored theme, once.
        deleteAll(new File(CacheRoot.getRootDir()));
        List<Theme> shown = new CopyOnWriteArrayList<>();
        Disposable watch = ThemeManager.ThemeSubject.subscribe(shown::add);
        try {
            Robolectric.buildActivity(screen("org.calderel.teleri.MainActivity"), toMain).setup();
            String oem = Framework.getAccountInject().getOemCode();
            waitUntil(() -> oem.equals(ThemeManager.currentOemCode));
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
            assertEquals(1, shown.size());
            assertEquals(oem, shown.get(0).getOemCode());
        } finally {
            watch.dispose();
        }
    }

    /** From the splash screen, logs in with an SMS code; returns the intent that opens the main screen. */
    private static Intent logInFromTheStart(String phone) throws Exception {
        // App statics (account A, loaded themes with their cache folders) outlive Robolectric's per-test application.
        org.calderel.teleri.utils.ZXQUtils.LogOut();
        ThemeManager.destroy();
        Robolectric.buildActivity(screen("org.calderel.teleri.activity.SplashActivity")).setup();
        Activity login = Robolectric.buildActivity(screen("org.calderel.teleri.activity.LoginActivity"), nextActivity())
                .setup().get();
        ((TextView) login.findViewById(R.id.edt_login_phone)).setText(phone);
        click(login.findViewById(R.id.checkbox_confirm));
        click(login.findViewById(R.id.get_verify_code_tv));
        waitUntil(() -> BACKEND.lastSmsCode(phone) != null);
        ((TextView) login.findViewById(R.id.edt_code)).setText(BACKEND.lastSmsCode(phone));
        click(login.findViewById(R.id.btn_login_zxq));
        return nextActivity();
    }

    static void deleteAll(File f) {
        File[] children = f.listFiles();
        if (children != null) {
            for (File c : children) deleteAll(c);
        }
        f.delete();
    }

    /** Shown, with a size, and its text colour has at least 3:1 contrast on the white page. */
    static String readable(View v) {
        TextView t = (TextView) v;
        assertTrue(t.isShown() && t.getWidth() > 0 && t.getHeight() > 0 && t.getText().length() > 0);
        int c = t.getCurrentTextColor();
        assertEquals(0xFF, Color.alpha(c));
        double l = luminance(c);
        assertTrue("text colour " + Integer.toHexString(c) + " on white", (1.05) / (l + 0.05) >= 3);
        return t.getText().toString();
    }

    static double luminance(int c) {
        double[] rgb = {Color.red(c) / 255.0, Color.green(c) / 255.0, Color.blue(c) / 255.0};
        for (int i = 0; i < 3; i++) {
            rgb[i] = rgb[i] <= 0.03928 ? rgb[i] / 12.92 : Math.pow((rgb[i] + 0.055) / 1.055, 2.4);
        }
        return 0.2126 * rgb[0] + 0.7152 * rgb[1] + 0.0722 * rgb[2];
    }

    /** A finger's tap at the view's centre, once running page animations have ended (the looper's clock only moves when told to). */
    static void tapAt(View target) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        Screens.touch(target);
    }
}
