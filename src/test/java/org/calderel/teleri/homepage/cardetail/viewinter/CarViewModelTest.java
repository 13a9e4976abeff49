/*
 * Builds a CarViewModel over a repository with remote and local sources, logs in through CarEnv,
 * and checks that a status request fills the car-status value and that a later failing request
 * sets it back to null. The request is awaited with blockingFirst, but the value is posted
 * afterwards, so each check polls with CarEnv.await before asserting.
 */
package org.calderel.teleri.homepage.cardetail.viewinter;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.cyderen.sdk.core.BMSdkConfig;

import org.calderel.teleri.homepage.cardetail.CarEnv;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** 首页车况：后端替身的车况贴到CarViewModel；请求失败时车况清空 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CarViewModelTest {

    @After
    public void tearDown() {
        CarEnv.stop();
    }

    @Test
    public void statusIsPostedAndAFailureClearsIt() throws Exception {
        CarEnv.login("13900000021");
        CarViewModel model = new CarViewModel(new CarRepository(new CarRemoteDataSource(), new CarLocalDataSource()));
        model.getCarStatusRequest().blockingFirst();
        CarEnv.await(() -> model.getCarStatus().getValue() != null);
        assertTrue(model.getCarStatus().getValue().getVehicleState().isLock());

        // The backend URL property now names a local address that the test expects to refuse the
        // request, which drives the failure path that must clear the status.
        System.setProperty(BMSdkConfig.BACKEND_URL_PROPERTY, "http://127.0.0.1:1/");
        model.getCarStatusRequest().blockingFirst();
        CarEnv.await(() -> model.getCarStatus().getValue() == null);
        assertNull(model.getCarStatus().getValue());
    }
}
