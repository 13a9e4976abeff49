/*
 * Checks the car-link messaging singleton with Robolectric and a car environment that logs a user
 * in and records what the car kit sends. One test starts and unregisters the car-kit connection.
 * Another binds the download service to the link and checks a package reset and a network change.
 * A third stores a downloaded upgrade part and plays the car's VIN reply and file request into the
 * transfer listener. It checks that the file is sent, that a stage reaches the back end and that a
 * map-update notification is posted. The singleton is unregistered and the environment stopped
 * after each test.
 */
package org.calderel.teleri.functionmodel.datacirculation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.yunos.carkitsdk.CarKitManager;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

import org.calderel.teleri.R;
import org.calderel.teleri.ZXQApplication;
import org.calderel.teleri.account.datamodel.UserLogin;
import org.calderel.teleri.bean.DownloadFileBean;
import org.calderel.teleri.core.Framework;
import org.calderel.teleri.db.DownloadDao;
import org.calderel.teleri.download.DownTask;
import org.calderel.teleri.global.Constant;
import org.calderel.teleri.homepage.cardetail.CarEnv;
import org.calderel.teleri.repo.account.model.UserInfoB;
import org.calderel.teleri.service.DownloadService;
import org.calderel.teleri.ui.utils.UIUtils;
import org.calderel.teleri.utils.SoftwareDownloadUtils;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MsgCirculationTest {
    @After
    public void tearDown() {
        // The singleton survives between tests, so it is unregistered here to leave no connection
        // behind for the next one.
        MsgCirculation.getInstance().unregister();
        CarEnv.stop();
    }

    @Test
    public void installConnectStartsTheCarKitServiceAndUnregisterLeavesNoSendPending() {
        MsgCirculation circulation = MsgCirculation.getInstance();
        circulation.installConnect();
        // Idling lets connection work posted to the main looper run before the service flag is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(CarKitManager.getInstance(RuntimeEnvironment.getApplication()).isServiceStarted());
        circulation.unregister();
        assertTrue(circulation.isSendFileFinish);
        assertFalse(circulation.isSendMapInfo);
    }

    /** The car link starts the download service; the service follows the car's link and the network. */
    @Test
    public void theDownloadServiceIsBoundWithTheCarLinkAndFollowsTheCarAndTheNetwork() throws Exception {
        CarEnv.login("13900001931");
        Application app = RuntimeEnvironment.getApplication();
        // Android creates and binds the service the app starts
        DownloadService service = Robolectric.buildService(DownloadService.class).create().get();
        // Any bindService for DownloadService now receives this service's binder, so the link's
        // bind reaches the instance built here.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DownloadService.class),
                service.onBind(new Intent()));
        // An empty task gives resertFota something to drop.
        service.downTask = new DownTask(new ArrayList<>(), null);
        MsgCirculation.getInstance().installConnect();
        // Polls until the app holds the download binder and the service reports the car as
        // connected.
        CarEnv.await(() -> ZXQApplication.getDownloadIBinder() != null && service.isConnent);
        assertTrue("the loopback car is connected", service.isConnent);

        // a reset of the upgrade package drops its task; a network with no download stops nothing then
        ZXQApplication.getDownloadIBinder().resertFota();
        assertNull(service.downTask);
        service.mNetworkReceiver.onReceive(app, new Intent());
        // Destroys the service by hand, since buildService only created it.
        service.onDestroy();
    }

    /** The car asks for an upgrade file the phone holds: it is sent and each stage is told to the back end. */
    @Test
    public void aDownloadedUpgradeFileGoesToTheCarAndItsStagesReachTheBackEnd() throws Exception {
        CarEnv.login("13900001932");
        String vin = CarEnv.car.vin;
        // the car maker's account, as the login sets it
        UserInfoB accountB = new UserInfoB();
        accountB.setToken(Framework.getAccount("A").getToken());
        // User id 7 appears again in the download path and at every level of the bean from
        // upgrade(), so all of them refer to the same account.
        accountB.setUser_id(7);
        accountB.setVin(vin);
        UserLogin.setCurAccountB(accountB);
        // The part is written under DOWNLOAD_PATH/7/<vin>, which uses the user id and VIN of the
        // account set above.
        File dir = new File(Constant.DOWNLOAD_PATH + "7/" + vin);
        dir.mkdirs();
        File part = new File(dir, "avn.part1");
        Files.write(part.toPath(), "upgrade".getBytes());
        // The expected sum is upper-case hex. The same call fills the sub-file's md5 in upgrade(),
        // so the stored and computed sums agree.
        assertEquals("md5 of the downloaded part", "AE26B3D8E556703291282149E3AE894F",
                SoftwareDownloadUtils.getInstance().md5sum(part));
        // Saves the record built by upgrade(), so the car's file request below can be matched to
        // it.
        DownloadDao.getInstance(app()).insetDownLoadFileBean(upgrade(vin, part));

        MsgCirculation circulation = MsgCirculation.getInstance();
        circulation.installConnect();
        CarKitManager car = CarKitManager.getInstance(app());
        // Waits for the first message the phone sends after connecting before playing the car's
        // answers.
        CarEnv.await(() -> !car.sentMessages.isEmpty());
        // the car answers with its VIN (501), then asks for the package's file (5)
        circulation.mTransferStatusListener.onReceiveMsgNotify(5, 501, "{\"VIN\":\"" + vin + "\"}");
        circulation.mTransferStatusListener.onReceiveMsgNotify(5, 5,
                "{\"software_type\":1,\"result\":\"OK\",\"file_list\":[\"avn.part1\"]}");
        // Waits for both a sent file and at least one stage reported to the back end.
        CarEnv.await(() -> !car.sentFiles.isEmpty() && !CarEnv.car.upgradeFeedback.isEmpty());
        assertEquals(part.getAbsolutePath(), car.sentFiles.get(0).path());
        Map<String, Object> stage = CarEnv.car.upgradeFeedback.get(0);
        assertEquals("P-1", stage.get("publish_seq_no"));
        assertEquals("2", stage.get("operation_type"));

        // the map packages are all on the car: the user is told to finish on the car
        SoftwareDownloadUtils.getInstance().sendUpgradePatch(UIUtils.getString(R.string.udpate_map_synch_car_title),
                UIUtils.getString(R.string.udpate_map_synch_car_finish), "userRunCar");
        NotificationManager nm = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        // Reads the title from the first posted notification's extras.
        assertEquals("地图更新", shadowOf(nm).getAllNotifications().get(0).extras.getString("android.title"));
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Builds a package with one file, avn.zip, for software type 1, whose single sub-file is the
     * part on disk. Every level carries the same VIN, user id 7 and publish number P-1, and the
     * stage check above expects P-1.
     */
    private static DownloadFileBean upgrade(String vin, File part) {
        DownloadFileBean.SubFileInfo sub = new DownloadFileBean.SubFileInfo();
        sub.file_no = 1;
        sub.file_name = part.getName();
        sub.file_size = part.length();
        // Computes the sub-file's md5 from the same part, so it equals the sum asserted in the
        // test.
        sub.md5 = SoftwareDownloadUtils.getInstance().md5sum(part);
        sub.total_file_md5 = "T";
        sub.total_file_name = "avn.zip";
        sub.vin = vin;
        sub.user_id = 7;
        sub.download_status = 7;
        sub.publish_seq_no = "P-1";
        DownloadFileBean.FileInfo file = new DownloadFileBean.FileInfo();
        file.file_name = "avn.zip";
        file.md5 = "T";
        file.vin = vin;
        file.user_id = 7;
        file.publish_seq_no = "P-1";
        file.sub_file_list = new ArrayList<>(Collections.singletonList(sub));
        DownloadFileBean bean = new DownloadFileBean();
        bean.data = new DownloadFileBean.SoftwareVersionBean();
        bean.data.software_type = 1;
        bean.data.version = "2.0";
        bean.data.publish_seq_no = "P-1";
        bean.data.vin = vin;
        bean.data.user_id = 7;
        bean.data.file_list = new ArrayList<>(Collections.singletonList(file));
        return bean;
    }
}
