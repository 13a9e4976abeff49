/*
 * Tests how MainPresenter fetches the account's bound cars from a JourneyEnv server, caches them
 * and picks the current one. The first test logs in with one car, binds a second, registers an
 * observer and refreshes. Once the list-loaded id is observed, the account's VIN must appear
 * everywhere the current car is exposed, and the personal-centre cache must hold the whole list.
 * The second test calls pickVin directly: a stored preferred VIN found in the list wins, otherwise
 * the first entry, and an empty list gives an empty string.
 */
package org.calderel.teleri.mainentrance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Observable;

import org.calderel.teleri.account.datamodel.AccountHelper;
import org.calderel.teleri.bean.VinInfoBean;
import org.calderel.teleri.core.Framework;
import org.calderel.teleri.core.base.IDObserver;
import org.calderel.teleri.executor.inter.ErrorCallBack;
import org.calderel.teleri.journey.JourneyEnv;
import org.calderel.teleri.personalcenter.PCHelper;
import org.calderel.teleri.ZXQApplication;
import org.calderel.teleri.repo.account.model.UserManualInject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The bound-car list from the back-end stand-in, and which car becomes the current one. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MainPresenterTest {
    /**
     * Collects observer ids and callback results in arrival order; it is printed as the message
     * when the VIN assertion fails.
     */
    final List<String> got = new ArrayList<>();

    @Before
    public void setUp() {
        // The test runs with a plain Application, so the static context that ZXQApplication code
        // reads is set by hand.
        ZXQApplication.mContext = RuntimeEnvironment.getApplication();
        Framework.injectManualAccount(new UserManualInject()); // as SplashUtil does
    }

    @After
    public void tearDown() {
        // Clears the back-end property after each test, while the JourneyEnv server itself keeps
        // running.
        JourneyEnv.stop();
    }

    @Test
    public void refreshLoadsSavesAndAnnouncesTheCarList() throws Exception {
        JourneyEnv.start("13900000061", "LMAIN000000000001");
        // A second car on the same account gives the list two entries, so findVin has a car
        // besides the current one to find.
        JourneyEnv.server.addCar("13900000061", "LMAIN000000000002", "oem1");
        MainPresenter presenter = new MainPresenter();
        // Only the id form of update records anything, so every announcement made under this key
        // lands in got.
        presenter.addIDObserveWithId("key_personal_center_fragment", new IDObserver() {
            public void update(String id, Observable o, Object... arg) { got.add(id); }
            public void update(Observable o, Object arg) { }
        });
        presenter.refreshVinFromServer(new ErrorCallBack() {
            public void directResponse(String vin) { got.add("vin " + vin); }
            public void onError() { got.add("error"); }
        });
        // The refresh counts as done when the list-loaded id is announced; the VIN callback is
        // checked afterwards.
        JourneyEnv.await(() -> got.contains("key_get_vin_list_from_server"));
        // The account's stored VIN is the reference that the callback, currentVin and the vehicle
        // info must all match.
        String vin = Framework.getAccountInject().getVin();
        assertTrue(got.toString(), got.contains("vin " + vin));
        assertEquals(vin, presenter.currentVin);
        assertEquals(vin, presenter.getVehicleInfoBean().getVin());
        assertEquals("LMAIN000000000002", MainPresenter.findVin(presenter.getVinListBean(), "LMAIN000000000002").getVin());
        // The personal-centre cache must hold as many cars as the presenter's list.
        assertEquals(presenter.getVinListBean().size(), PCHelper.getVinListCache().size());
    }

    @Test
    public void aCarMissingFromTheListGivesWayToThePreferredOrTheFirst() throws Exception {
        JourneyEnv.start("13900000062", "LMAIN000000000003");
        List<VinInfoBean> list = Arrays.asList(car("LMAIN000000000004"), car("LMAIN000000000005"));
        // The preferred VIN is stored and present in the list, so pickVin returns it over the
        // first entry.
        AccountHelper.putVin("LMAIN000000000005");
        assertEquals("LMAIN000000000005", MainPresenter.pickVin(list));
        // An empty preference falls back to the first car in the list.
        AccountHelper.putVin("");
        assertEquals("LMAIN000000000004", MainPresenter.pickVin(list));
        assertEquals("", MainPresenter.pickVin(new ArrayList<>()));
    }

    /**
     * Builds a list entry with only its VIN set, which is all pickVin and findVin compare.
     */
    static VinInfoBean car(String vin) {
        VinInfoBean bean = new VinInfoBean();
        bean.vin = vin;
        return bean;
    }
}
