/*
 * End-to-end Robolectric tests of binding, unbinding and switching cars, driven from the Me and
 * car tabs. They run against one BackendServer started per class; its URL goes into a system
 * property and CarEnv shares the instance. Each test starts logged out. Most then call
 * unbindItsCar to strip the account's own car, loginToMine to go through splash and SMS login to
 * the Me tab, and bindFromMine or unbindCurrentCar to reach the screen under test. Assertions read
 * both the app's views and the server's record of calls, cars and SMS codes. drawn and popupWith
 * reach pop-up windows that lie outside any activity's view tree.
 */
package org.calderel.teleri.bindcar;

import static org.calderel.teleri.start.Screens.click;
import static org.calderel.teleri.start.Screens.nextActivity;
import static org.calderel.teleri.start.Screens.screen;
import static org.calderel.teleri.start.Screens.viewWithText;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;
import android.widget.NumberPicker;
import android.widget.TextView;

import org.calderel.teleri.R;
import org.calderel.teleri.account.MyCarListActivity;
import org.calderel.teleri.authmanager.ManageBluetoothKeyActivity;
import org.calderel.teleri.bean.VinInfoBean;
import org.calderel.teleri.core.Framework;
import org.calderel.teleri.login.VinSelectDialog;
import org.calderel.teleri.ui.utils.UserRelationManager;
import org.calderel.teleri.homepage.cardetail.CarEnv;
import org.calderel.teleri.personalcenter.PCHelper;
import org.calderel.teleri.personalcenter.PersonalCenterFragment;
import org.calderel.teleri.scan.ScanCameraGrantActivity;
import org.calderel.teleri.scan.ScanCaptureActivity;
import org.calderel.teleri.start.Screens;
import org.calderel.teleri.utils.ZXQUtils;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import standin.backend.BackendServer;
import standin.backend.Car;

/** 绑车（问题 27）：没有车的用户从“我的”页绑车、实名、两次设PIN码，到激活页；车辆可切换 */
@RunWith(Screens.Runner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BindCarFromMeTabTest {
    /**
     * A single server for the whole class, so accounts and cars that one test leaves behind stay
     * there for the tests that follow.
     */
    static final BackendServer BACKEND = new BackendServer();

    @BeforeClass
    public static void startBackend() throws Exception {
        // start returns the base URL, set as a system property before any screen is built.
        System.setProperty("teleri.backend.url", BACKEND.start());
        CarEnv.server = BACKEND;
    }

    @AfterClass
    public static void stopBackend() {
        // Stops the server once every test has run, drops CarEnv's reference to it, and stops
        // CarEnv.
        BACKEND.stop();
        CarEnv.server = null;
        CarEnv.stop();
    }

    @Before
    public void loggedOut() {
        // Logging out before each test means every test begins with its own login.
        ZXQUtils.LogOut();
    }

    /** 账号的车已解绑（新账号自带一辆车） */
    static String unbindItsCar(String phone) throws Exception {
        // Each step reads the code the server last sent to the phone, so every send call must come
        // right before the call that uses its code. The unbound VIN is "LSTAND" plus the phone,
        // and the access token is returned for direct API calls.
        CarEnv.call("cyderen.cloud.zid.mp.verifycode.send", "mobile", phone);
        // regist4P answers with the accessToken that the unbind call needs.
        String token = CarEnv.call("cyderen.cloud.zid.mp.regist4P", "mobile", phone, "mvCode", BACKEND.lastSmsCode(phone))
                .getString("accessToken");
        CarEnv.call("zebra.carcloud.mobile.vehicleunbind.sendmvcode", "mobile", phone);
        CarEnv.call("zebra.carcloud.mobile.vehicleunbind.unbind", "token", token, "vin", "LSTAND" + phone,
                "mvCode", BACKEND.lastSmsCode(phone));
        return token;
    }

    /** 从开机、短信登录到主页的“我的”页 */
    /** 没车的用户登录后在“我的”页点成为车主，提示里点去绑车：打开的绑车页 */
    static BindCarMainActivity bindFromMine(String phone) throws Exception {
        // Waits for the become-owner card, taps its button and confirms the dialog it opens. The
        // bind screen is then built from the main activity's next started intent.
        Activity main = loginToMine(phone);
        PersonalCenterFragment me = PCHelper.getPCFragment(main);
        CarEnv.await(() -> me.mBecomeCarOwnerCard.getVisibility() == View.VISIBLE);
        click(me.mBecomeCarOwnerCard.findViewById(R.id.btn));
        CarEnv.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_right));
        return Robolectric.buildActivity(BindCarMainActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().visible().get();
    }

    static Activity loginToMine(String phone) throws Exception {
        // The splash screen is built only so it starts the login screen, whose intent nextActivity
        // supplies.
        Robolectric.buildActivity(screen("org.calderel.teleri.activity.SplashActivity")).setup();
        Activity login = Robolectric.buildActivity(screen("org.calderel.teleri.activity.LoginActivity"), nextActivity()).setup().get();
        ((TextView) login.findViewById(R.id.edt_login_phone)).setText(phone);
        // The agreement box is ticked before the code is asked for, and typing waits until the
        // server has recorded a code for the phone.
        click(login.findViewById(R.id.checkbox_confirm));
        click(login.findViewById(R.id.get_verify_code_tv));
        CarEnv.await(() -> BACKEND.lastSmsCode(phone) != null);
        ((TextView) login.findViewById(R.id.edt_code)).setText(BACKEND.lastSmsCode(phone));
        click(login.findViewById(R.id.btn_login_zxq));
        // The login tap starts MainActivity; the Mine tab is then picked by its label in the nav
        // bar.
        Activity main = Robolectric.buildActivity(screen("org.calderel.teleri.MainActivity"), nextActivity()).setup().visible().get();
        click(viewWithText(main.findViewById(R.id.nav_tab), main.getString(R.string.home_tab_mine)));
        return main;
    }

    static void type(BindCarSetPINFragment pin, String digits) throws Exception {
        // Types the digits on the fragment's keypad, then waits until mPIN is empty again or the
        // activity is finishing, which the end of the flow reaches instead.
        BindCarTestSupport.tapKeys(pin.getView().findViewById(R.id.keyboard_view), digits);
        CarEnv.await(() -> pin.mPIN.isEmpty() || pin.mActivity.isFinishing());
    }

    @Test
    public void userWithNoCarBindsOneFromTheMeTab() throws Exception {
        String phone = "13900002701";
        String vin = "LSJA24U39MS002701";
        // Starting with the car removed makes the Me tab show the become-owner card.
        unbindItsCar(phone);
        Activity main = loginToMine(phone);
        PersonalCenterFragment me = PCHelper.getPCFragment(main);
        CarEnv.await(() -> me.mBecomeCarOwnerCard.getVisibility() == View.VISIBLE);
        Screens.show("bind_car_01_mine_no_car", main);
        click(me.mBecomeCarOwnerCard.findViewById(R.id.btn));
        CarEnv.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Screens.show("bind_car_02_go_bind", main);
        Dialog goBind = ShadowDialog.getLatestDialog();
        click(goBind.findViewById(R.id.btn_right));

        BindCarMainActivity bind = Robolectric.buildActivity(BindCarMainActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().visible().get();
        BindCarVerifyVehiclesFragment vehicles = BindCarMainActivityTest.vehicleStep(bind);
        // Setting the text alone brings up the VIN error; no tap is needed.
        vehicles.mEdtVin.setText("LSJA24U39MS00270I"); // I is not used in VINs
        assertEquals(View.VISIBLE, vehicles.mTvVinError.getVisibility());
        vehicles.mEdtVin.setText(vin);
        vehicles.mEdtFdj.setText("270100");
        click(vehicles.mBtnNext);
        CarEnv.await(() -> bind.getSupportFragmentManager().findFragmentByTag(BindCarVerifyIdentityFragment.class.getName()) != null);

        Screens.show("bind_car_03_vehicle", bind);
        BindCarVerifyIdentityFragment identity = (BindCarVerifyIdentityFragment) bind.getSupportFragmentManager()
                .findFragmentByTag(BindCarVerifyIdentityFragment.class.getName());
        identity.edt_name.setText("张三");
        identity.edt_id.setText("11010519491231002X");
        Screens.show("bind_car_04_identity", bind);
        click(identity.bt_next_confirm);
        CarEnv.await(() -> bind.getSupportFragmentManager().findFragmentByTag(BindCarSetPINFragment.class.getName()) != null);

        BindCarSetPINFragment pin = (BindCarSetPINFragment) bind.getSupportFragmentManager()
                .findFragmentByTag(BindCarSetPINFragment.class.getName());
        Screens.show("bind_car_05_pin", bind);
        // The first entry asks for the PIN again. A mismatched second entry returns to the first
        // prompt, and two matching entries finish the activity and store the PIN on the server.
        type(pin, "246810");
        assertEquals(bind.getString(R.string.bindcar_pin_again), pin.tv_tip.getText().toString());
        type(pin, "246811"); // differs: starts over
        assertEquals(bind.getString(R.string.bindcar_pin_first), pin.tv_tip.getText().toString());
        type(pin, "246810");
        type(pin, "246810");
        CarEnv.await(bind::isFinishing);
        // The server keeps the PIN under the pair of phone and VIN.
        assertEquals("246810", BACKEND.pin(phone, vin));

        BindCarSuccessActivity success = Robolectric.buildActivity(BindCarSuccessActivity.class,
                shadowOf(bind).getNextStartedActivity()).setup().visible().get();
        Screens.show("bind_car_06_activation", success);
        click(success.findViewById(R.id.bt_confirm_activite));
        CarEnv.await(success::isFinishing);

        // my cars: bound, PIN set and activated, so it can be switched to
        VinInfoBean car = PCHelper.getVinInfoBean(vin);
        assertNotNull(car);
        // Bind status 3 is expected after binding, PIN and activation, the same value the direct
        // setPINCode call gives in the granting test.
        assertEquals(3, car.getVehicleBindStatus());
        assertTrue(car.isVehiclePinCodeFlag());
        // The identity step left a non-empty owner ID number on the server's car.
        assertFalse(BACKEND.car(vin).ownerIdNo.isEmpty());

        // a second car of the user's; the Me tab's card opens the car switcher with both
        BACKEND.addCar(phone, "LSJA24U39MS002702", null);
        click(me.mBecomeCarOwnerCard.findViewById(R.id.btn));
        // The switcher is found among all shown dialogs and caught in a one-element array so the
        // lambda can hand it out.
        VinSelectDialog[] shown = new VinSelectDialog[1];
        CarEnv.await(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof VinSelectDialog
                && (shown[0] = (VinSelectDialog) d).isShowing()));
        VinSelectDialog switcher = shown[0];
        CarEnv.await(() -> switcher.lv_signature.getChildCount() == 3); // the model's title and two cars
        Screens.show("bind_car_07_switcher", main);
        // Selects the row whose VIN matches; the title row has no tv_vin, so the null check skips
        // it.
        for (int i = 0; i < switcher.lv_signature.getChildCount(); i++) {
            View row = switcher.lv_signature.getChildAt(i);
            TextView rowVin = row.findViewById(R.id.tv_vin);
            if (rowVin != null && vin.equals(rowVin.getText().toString())) click(row.findViewById(R.id.rb_select_vin));
        }
        click(switcher.btn_confim);
        // Confirming makes the chosen VIN the account's current car, and the relation is then
        // expected to read "1".
        CarEnv.await(() -> vin.equals(Framework.getAccountInject().getVin()));
        assertEquals(vin, Framework.getAccountInject().getVin());
        assertEquals("1", UserRelationManager.getRelation());
        // while the user had no car the app asked nothing about a car (no refusal greeted them)
        assertFalse(ShadowToast.showedToast("无权操作该车辆"));
        assertFalse(ShadowToast.showedToast("登录已失效，请重新登录"));
    }

    /** 从“我的”页去绑车，验证车辆页点扫一扫：第一次先见扫码提示（我知道了后不再提示），扫码页从相册选图；
     *  不是绑车二维码的图被拒，车机的绑车二维码把车绑上，进入验证身份 */
    @Test
    public void userWithNoCarBindsByTheCarsCodeFromTheAlbum() throws Exception {
        String phone = "13900002731", vin = "LSJA24U39MS002731";
        unbindItsCar(phone);
        BindCarMainActivity bind = bindFromMine(phone);
        BindCarVerifyVehiclesFragment vehicles = BindCarMainActivityTest.vehicleStep(bind);
        // With camera permission granted ahead, the grant screen that openScanner builds goes
        // straight on to the scanner.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);

        // first scan: the note on where the code is, then a picture that holds no bind code
        ScanCaptureActivity scanner = openScanner(vehicles);
        // On the first scan, the scan-warning screen is started as well; its OK button finishes
        // it.
        BindCarWithSacnWarnActivity warn = Robolectric.buildActivity(BindCarWithSacnWarnActivity.class,
                IDReady4UnBindUsedCarActivityTest.next(BindCarWithSacnWarnActivity.class)).setup().visible().get();
        Screens.show("scan_warn", warn);
        assertEquals(warn.getString(R.string.capture_scan_title), ((TextView) warn.findViewById(R.id.title_tv)).getText().toString());
        click(warn.findViewById(R.id.btn_scan_warn_ok));
        assertTrue(warn.isFinishing());
        // The boolean passed to albumPicture is true for pictures that carry a code to scan, and
        // false for the plain photos in the next test.
        BindCarTestSupport.pickFromAlbum(scanner, scanner.findViewById(R.id.tv_album), BindCarTestSupport.albumPicture("https://example.com/shop", true));
        // A code that is not a bind code brings up the invalid-scan toast and closes the scanner.
        CarEnv.await(() -> bind.getString(R.string.bindcar_scan_invalid).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(scanner.isFinishing());

        // second scan: no note now; the car's bind code
        scanner = openScanner(vehicles);
        // The second scanner's intent carries mNotShowBindCarScanGuide set, so no warning screen
        // is started this time.
        assertTrue(scanner.getIntent().getBooleanExtra("mNotShowBindCarScanGuide", false));
        // The code is a JSON object with vin, scode and timestamp. Scanning it sets the server's
        // bind status to 1 and moves the flow on to the identity step.
        BindCarTestSupport.pickFromAlbum(scanner, scanner.findViewById(R.id.tv_album), BindCarTestSupport.albumPicture(
                "{\"vin\":\"" + vin + "\",\"scode\":\"S2731\",\"timestamp\":\"1\"}", true));
        CarEnv.await(() -> bind.getSupportFragmentManager().findFragmentByTag(BindCarVerifyIdentityFragment.class.getName()) != null);
        assertEquals(vin, bind.getVin());
        assertEquals(1, BACKEND.car(vin).bindStatus);
        Screens.show("scan_bound_identity", bind);
    }

    /** 问题 50：验证车辆页从相册选行驶证照片，随绑车申请提交；持护照的车主在验证身份页选证件类型，正反面从相册选两张照片上传，
     *  下一步带着两张照片的文件号提交；后端替身存的字节与所选的图相同。问题 55：点已有照片的格打开照片弹窗（返回留下照片），
     *  手持证件照选了又在弹窗里删除，它的文件号不再提交 */
    @Test
    public void bindPhotosReachTheBackEnd() throws Exception {
        String phone = "13900005001", vin = "LSJA24U39MS005001";
        unbindItsCar(phone);
        BindCarMainActivity bind = bindFromMine(phone);
        BindCarVerifyVehiclesFragment vehicles = BindCarMainActivityTest.vehicleStep(bind);
        vehicles.mEdtVin.setText(vin);
        vehicles.mEdtFdj.setText("500100");
        // a first picture in the driving licence's slot (从相册选择); a tap on the filled slot: the photo popup shows it,
        // its back arrow keeps it, its 删除 empties the slot and drops its address
        click(vehicles.mImvUploadPic.imv_default);
        // pickFromAlbum goes through the popup's gallery entry and answers with the given picture.
        BindCarTestSupport.pickFromAlbum(bind, vehicles.mFeedbackAddPhotoPopup.tv_add_photo_for_gallery,
                BindCarTestSupport.albumPicture("OLD", false));
        // The upload is done once verifyVehiclesFileId is set and the filled image shows.
        CarEnv.await(() -> vehicles.verifyVehiclesFileId != null && vehicles.mImvUploadPic.imv_show.isShown());
        click(vehicles.mImvUploadPic.imv_show);
        View licencePopup = popupWith(R.id.imv_show_photo);
        drawn(licencePopup, "vehicle_photo_popup");
        click(licencePopup.findViewById(R.id.imv_back_icon));
        Screens.waitUntil(() -> !licencePopup.isShown() && vehicles.mImvUploadPic.imv_show.isShown());
        click(vehicles.mImvUploadPic.imv_show);
        View again = popupWith(R.id.imv_show_photo);
        click(again.findViewById(R.id.imv_delete_icon));
        Screens.waitUntil(() -> !again.isShown() && vehicles.mImvUploadPic.imv_default.isShown());
        // Deleting in the popup clears the file id, so only the licence picked next gets
        // submitted.
        assertTrue(android.text.TextUtils.isEmpty(vehicles.verifyVehiclesFileId));
        // the licence itself
        Uri licence = BindCarTestSupport.albumPicture("LICENCE", false);
        // Album.path is read right after each albumPicture call, because the next call writes the
        // picture that the following pick uses.
        byte[] licenceBytes = Files.readAllBytes(Paths.get(BindCarTestSupport.Album.path));
        click(vehicles.mImvUploadPic.imv_default);
        BindCarTestSupport.pickFromAlbum(bind, vehicles.mFeedbackAddPhotoPopup.tv_add_photo_for_gallery, licence);
        CarEnv.await(() -> vehicles.verifyVehiclesFileId != null && vehicles.mImvUploadPic.imv_show.isShown());
        Screens.show("vehicle_licence", bind);
        click(vehicles.mBtnNext);
        CarEnv.await(() -> bind.getSupportFragmentManager().findFragmentByTag(BindCarVerifyIdentityFragment.class.getName()) != null);
        BindCarVerifyIdentityFragment identity = (BindCarVerifyIdentityFragment) bind.getSupportFragmentManager()
                .findFragmentByTag(BindCarVerifyIdentityFragment.class.getName());

        // 证件类型 → the wheel, one step down to 护照 → 确定
        click(identity.tv_card_type);
        // The card-type wheel opens in its own pop-up window, found by the NumberPicker's id.
        View wheelWindow = popupWith(R.id.swv);
        NumberPicker wheel = wheelWindow.findViewById(R.id.swv);
        // A touch in the lower sixth of the wheel turns it one step down. Value 1 is the entry
        // that shows as 护照 once OK is tapped.
        Screens.touch(wheel, wheel.getWidth() / 2f, wheel.getHeight() * 5 / 6f);
        // the screen draws the wheel frame by frame while it turns (Robolectric draws only when asked)
        Screens.waitWithClock(() -> drawn(wheelWindow, null) && wheel.getValue() == 1);
        drawn(wheelWindow, "card_type_wheel");
        click(wheelWindow.findViewById(R.id.btn_ok));
        assertEquals("护照", identity.tv_card_type.getText().toString());
        identity.edt_name.setText("John Smith");
        identity.edt_id.setText("E12345678");

        // each side's slot and the (optional) holding one → 从相册选择, a picture of its own
        MyUploadPictureView[] slots = {identity.imv_facade_id, identity.imv_other_side_id, identity.imv_third_people_id};
        // The bytes of each picked picture, kept to compare against what the server serves later.
        byte[][] picked = new byte[3][];
        for (int i = 0; i < 3; i++) {
            MyUploadPictureView slot = slots[i];
            // Next is expected to be enabled only on the last pass; on the first two passes a side
            // is still missing.
            assertEquals(i == 2, identity.bt_next_confirm.isEnabled()); // not before both sides are uploaded
            Uri photo = BindCarTestSupport.albumPicture(new String[]{"FRONT", "BACK", "HOLDING"}[i], false);
            picked[i] = Files.readAllBytes(Paths.get(BindCarTestSupport.Album.path));
            click(slot.imv_default);
            // The add-photo popup is saved as a picture only for the first slot.
            if (i == 0) drawn(identity.mFeedbackAddPhotoPopup.getContentView().getRootView(), "add_photo");
            BindCarTestSupport.pickFromAlbum(bind, identity.mFeedbackAddPhotoPopup.tv_add_photo_for_gallery, photo);
            // A slot is done when its picture shows and its loading overlay is gone.
            CarEnv.await(() -> slot.imv_show.isShown() && !slot.rl_loading.isShown());
        }
        // the holding photo taken back: a tap on its filled slot → the photo popup → 删除 empties the slot
        String holding = identity.mPicList.get(2).fileId;
        click(identity.imv_third_people_id.imv_show);
        View holdingPopup = popupWith(R.id.imv_show_photo);
        drawn(holdingPopup, "identity_photo_popup");
        click(holdingPopup.findViewById(R.id.imv_delete_icon));
        Screens.waitUntil(() -> !holdingPopup.isShown() && identity.imv_third_people_id.imv_default.isShown());
        // Next stays enabled after the holding photo is removed.
        CarEnv.await(identity.bt_next_confirm::isEnabled);
        Screens.show("identity_passport", bind);
        click(identity.bt_next_confirm);
        CarEnv.await(() -> bind.getSupportFragmentManager().findFragmentByTag(BindCarSetPINFragment.class.getName()) != null);

        // the stand-in keeps each uploaded picture's bytes, and the certification named both pictures
        Car car = BACKEND.car(vin);
        // bindFileIds holds the licence's file id, which is also a URL that serves the uploaded
        // bytes.
        assertEquals(vehicles.verifyVehiclesFileId, car.bindFileIds);
        try (InputStream in = new URL(car.bindFileIds).openStream()) {
            assertArrayEquals(licenceBytes, in.readAllBytes());
        }
        // The passport chosen on the wheel is recorded on the server as card type "1".
        assertEquals("1", car.ownerCardType);
        assertEquals(2, car.ownerCardPictures.size());
        // Only the two sides were submitted, in slot order, and the deleted holding photo was not.
        assertFalse(car.ownerCardPictures.contains(holding));
        for (int i = 0; i < 2; i++) {
            assertEquals(identity.mPicList.get(i).fileId, car.ownerCardPictures.get(i));
            try (InputStream in = new URL(car.ownerCardPictures.get(i)).openStream()) {
                assertArrayEquals(picked[i], in.readAllBytes());
            }
        }
    }

    /** Draws the window as the screen does each frame (so its animations move on); saved as a picture when named. */
    static boolean drawn(View root, String name) {
        // Draws the window into a bitmap of its current size. It always returns true, so it can
        // sit inside a wait condition, where each poll draws one more frame.
        Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(b));
        if (name != null) {
            // Named pictures go to target/screens, which is created if absent; a write failure
            // fails the test.
            new File("target/screens").mkdirs();
            try (java.io.FileOutputStream out = new FileOutputStream("target/screens/" + name + ".png")) {
                b.compress(Bitmap.CompressFormat.PNG, 100, out);
            } catch (IOException e) {
                throw new AssertionError(e);
            }
        }
        return true;
    }

    /** The root view of the shown pop-up window that holds this view id. */
    @SuppressWarnings("unchecked")
    static View popupWith(int id) throws Exception {
        // WindowManagerGlobal and its mViews list are platform internals, reached by reflection to
        // get every attached window root, pop-ups included.
        Object global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
        Field views = global.getClass().getDeclaredField("mViews");
        views.setAccessible(true);
        // Walks over a copy of the list, because the live list can change while windows open and
        // close.
        for (View root : new ArrayList<View>((List<View>) views.get(global)))
            if (root.isShown() && root.findViewById(id) != null) return root;
        throw new AssertionError("no window shows " + id);
    }

    /** 验证车辆页的扫一扫：相机授权页转到扫码页（绑车扫码） */
    static ScanCaptureActivity openScanner(BindCarVerifyVehiclesFragment vehicles) throws Exception {
        // The scan tap starts the camera-grant screen. Building that screen starts the scanner,
        // whose intent must carry mCodeFrom 80.
        click(vehicles.mImvScan);
        Robolectric.buildActivity(ScanCameraGrantActivity.class,
                IDReady4UnBindUsedCarActivityTest.next(ScanCameraGrantActivity.class)).setup();
        Intent scan = IDReady4UnBindUsedCarActivityTest.next(ScanCaptureActivity.class);
        assertEquals(80, scan.getIntExtra("mCodeFrom", 0));
        return Robolectric.buildActivity(ScanCaptureActivity.class, scan).setup().visible().get();
    }

    /** 在App里刚绑好并激活的车（绑车流程在后端替身里留下的状态）：“我的”页的首把钥匙授权给他人 */
    @Test
    public void firstKeyOfAFreshlyBoundCarIsGrantedFromTheMeTab() throws Exception {
        String phone = "13900002711", friend = "13900002712", vin = "LSJA24U39MS002711", pin = "135790";
        // The car is bound and given a PIN by direct API calls, not through the screens. The
        // server reports bind status 1 after the apply and 3 after the PIN.
        String token = unbindItsCar(phone);
        CarEnv.call("bindVehicleApply", "token", token, "vin", vin);
        assertEquals(1, BACKEND.car(vin).bindStatus);
        CarEnv.call("setPINCode", "token", token, "vin", vin, "pin", pin, "real_name", "张三", "id_code", "11010519491231002X");
        assertEquals(3, BACKEND.car(vin).bindStatus);

        Activity main = loginToMine(phone);
        PersonalCenterFragment me = PCHelper.getPCFragment(main);
        // the car's info (bind status 3) and its grants (none yet) have come
        // (the tile takes clicks once the empty grants list is set)
        CarEnv.await(() -> me.mAuthView.isBindSuccess && me.mAuthView.add_auth_container.isShown()
                && me.mAuthView.add_auth_container.hasOnClickListeners());
        // A positive height shows the tile was laid out, not just marked as shown.
        assertTrue(me.mAuthView.add_auth_container.getHeight() > 0);
        Screens.show("bind_car_08_mine_first_key", main);
        click(me.mAuthView.add_auth_container);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ManageBluetoothKeyActivity.class.getName(), next.getComponent().getClassName());

        ManageBluetoothKeyActivity grant = Robolectric.buildActivity(ManageBluetoothKeyActivity.class, next).setup().visible().get();
        ((TextView) grant.findViewById(R.id.et_phone_number)).setText(friend);
        Screens.show("bind_car_09_grant", grant);
        assertTrue(grant.findViewById(R.id.et_phone_number).getHeight() > 0 && grant.findViewById(R.id.bt_auth).getHeight() > 0);
        click(grant.findViewById(R.id.bt_auth));
        // Confirms the grant, then types the PIN as soon as the dialog exists; this wait checks
        // only that the dialog was created, not that it is showing.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_right));
        CarEnv.await(() -> grant.pinCodeHelper.viewHelper.showInputPinCodeDialog != null);
        BindCarTestSupport.tapKeys(grant.pinCodeHelper.viewHelper.showInputPinCodeDialog.getWindow().getDecorView(), pin);
        CarEnv.await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.btn_right) != null
                && "完成".contentEquals(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.btn_right)).getText()));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_right));
        CarEnv.await(grant::isFinishing);

        // the grant reached the back end: it sent the friend's phone the car's auth code
        assertNotNull(BACKEND.lastSmsCode(vin + "/" + friend));
    }

    /** 没有车的用户（问题 51）：登录后车控页不发车辆请求（不带车架号的功能状态查询） */
    @Test
    public void userWithoutACarIsSentNoCarRequest() throws Exception {
        String phone = "13900002731";
        unbindItsCar(phone);
        Activity main = loginToMine(phone);
        // On the car tab, an account with no car shows the bind entry.
        click(viewWithText(main.findViewById(R.id.nav_tab), main.getString(R.string.home_tab_car)));
        View bindEntry = main.findViewById(R.id.view_bind_car);
        CarEnv.await(bindEntry::isShown);
        Screens.show("bind_car_11_home_no_car", main);
        noCarlessCarRequest(main);
        Screens.show("bind_car_12_mine_no_car", main);
    }

    /**
     * 车控页的定时查询已到点（时钟走过 2 秒）；再点“我的”，等它的请求到了后端替身（此前发出的请求都已到达）：
     * 后端替身的记录里没有不带车架号的车辆请求
     */
    static void noCarlessCarRequest(Activity main) {
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        // Counts the coupon-count calls first, then waits for one more from the Me tab. Since that
        // call arrives after everything sent before it, every car request already sent is in the
        // log when checked.
        int before = BACKEND.calls("zebra.carcloud.coupon.package.count.get").size();
        click(viewWithText(main.findViewById(R.id.nav_tab), main.getString(R.string.home_tab_mine)));
        Screens.waitUntil(() -> BACKEND.calls("zebra.carcloud.coupon.package.count.get").size() > before);
        // For each car API, counts recorded calls whose vin is null or empty, since toString maps
        // null to the empty string, and expects none. The API name is the failure message.
        for (String api : new String[]{"getControlStatusByCommand", "zebra.carcloud.mobile.vehiclestatus.get", "getImgResourceByVinWithOstype"}) {
            assertEquals(api, 0, BACKEND.calls(api).stream().filter(c -> java.util.Objects.toString(c.get("vin"), "").isEmpty()).count());
        }
    }

    /** 解绑唯一的车（我的车辆 → 解除绑定 → 短信验证码）后，车控页显示绑车入口，点它进入绑车页 */
    @Test
    public void homeTabOffersBindingAfterTheOnlyCarIsUnbound() throws Exception {
        String phone = "13900002721";
        // No unbindItsCar here, so the new account keeps its LSTAND car.
        Activity main = loginToMine(phone);
        View bindEntry = main.findViewById(R.id.view_bind_car);
        // the new account's car becomes current once its car list has come: the home tab offers no binding
        CarEnv.await(() -> ("LSTAND" + phone).equals(Framework.getAccountInject().getVin()));
        CarEnv.await(() -> bindEntry.getVisibility() == View.GONE);
        // 有车：车控页查询它的各功能状态
        Screens.waitWithClock(() -> BACKEND.calls("getControlStatusByCommand").stream().anyMatch(c -> ("LSTAND" + phone).equals(c.get("vin"))));
        PersonalCenterFragment me = PCHelper.getPCFragment(main);
        // 车控页有这辆车：地图上的位置、续航
        View car = main.findViewById(R.id.car_fragment_container);
        TextView address = main.findViewById(R.id.home_map_address);
        android.widget.ImageView carPicture = car.findViewById(R.id.car);
        // The address starts with 北纬 once the car's position has arrived.
        Screens.waitUntil(() -> address.getText().toString().startsWith("北纬") && car.findViewById(R.id.view_text).getVisibility() == View.VISIBLE
                && carPictureShown(carPicture));
        // my cars: the current car card's "all cars" link (here it tells that the car's PIN is not set yet)
        Screens.waitUntil(() -> viewWithText(me.getView(), "1辆绑车认证未完成") != null && me.pcWelcomeCard.isShown());
        // Unbinds through the screens, then closes the car list to get back to main.
        unbindCurrentCar(main, phone, "1辆绑车认证未完成").finish();
        // 回到我的，同从没有车的用户：只有成为车主，没有授权钥匙、迎宾语音等车的功能
        Screens.waitUntil(() -> me.mBecomeCarOwnerCard.isShown() && !me.mAuthView.isShown() && !me.pcWelcomeCard.isShown());
        Screens.show("bind_car_10_mine_no_car", main);

        click(viewWithText(main.findViewById(R.id.nav_tab), main.getString(R.string.home_tab_car)));
        CarEnv.await(bindEntry::isShown);
        assertTrue(bindEntry.isShown());
        // 车控同从没有车的用户：暂未获取到车辆位置、续航 --，没有远程/蓝牙开关
        Screens.waitUntil(() -> main.getString(R.string.no_car_position).contentEquals(address.getText()));
        assertTrue(car.findViewById(R.id.view_no_mile).isShown());
        assertFalse(car.findViewById(R.id.view_text).isShown());
        assertFalse(car.findViewById(R.id.view_switch).isShown());
        Screens.waitUntil(() -> !carPictureShown(carPicture));
        Screens.show("bind_car_10_home_bind", main);
        // With no car left, the current VIN is the empty string.
        assertEquals("", Framework.getAccountInject().getVin());
        assertFalse(ShadowToast.showedToast("无权操作该车辆")); // nothing asked about the unbound car
        click(bindEntry);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(BindCarMainActivity.class.getName(), next.getComponent().getClassName());
        noCarlessCarRequest(main);
    }

    /** 我的 → 当前车卡片的链接 → 我的车辆 → 解绑车辆 → 短信验证码 → 解除绑定，结果回到仍开着的我的车辆 */
    static MyCarListActivity unbindCurrentCar(Activity main, String phone, String link) throws Exception {
        // Opens My cars through the link on the Me tab that bears the given text.
        click(viewWithText(PCHelper.getPCFragment(main).getView(), link));
        MyCarListActivity cars = Robolectric.buildActivity(MyCarListActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().visible().get();
        CarEnv.await(() -> cars.mUnBindCar != null && cars.mUnBindCar.isShown());
        click(cars.mUnBindCar);
        Intent tip = shadowOf(cars).getNextStartedActivity();
        UnBindCarTipActivity unbind = Robolectric.buildActivity(UnBindCarTipActivity.class, tip).setup().visible().get();
        click(unbind.findViewById(R.id.cb_read_info));
        click(unbind.findViewById(R.id.btn_get_code));
        CarEnv.await(() -> BACKEND.lastSmsCode(phone) != null);
        ((TextView) unbind.findViewById(R.id.edt_unbind_code)).setText(BACKEND.lastSmsCode(phone));
        click(unbind.findViewById(R.id.btn_unbind));
        Screens.waitUntil(unbind::isFinishing);
        // The still-open car list gets the unbind screen's result code only through this
        // receiveResult call.
        shadowOf(cars).receiveResult(tip, shadowOf(unbind).getResultCode(), null);
        return cars;
    }

    /** 问题 58、61：三辆车的车主解绑当前的车，车控、我的与开着的我的车辆换到列表中的下一辆；此后没有请求问及解绑的车，没有报错提示 */
    @Test
    public void unbindingOneOfTwoCarsMovesToTheOther() throws Exception {
        // gone is the account's own LSTAND car, the one that gets unbound.
        String phone = "13900005801", gone = "LSTAND" + phone, plate = "沪B58010";
        Car other = BACKEND.addCar(phone, "LSJA24U39MS005801", null);
        other.plate = plate;
        // A different latitude lets the map address prove the switch; the test later waits for
        // 北纬29.
        other.lat = 29.3; // it stands elsewhere
        Car third = BACKEND.addCar(phone, "LSJA24U39MS005802", null);
        Activity main = loginToMine(phone);
        PersonalCenterFragment me = PCHelper.getPCFragment(main);
        View car = main.findViewById(R.id.car_fragment_container);
        // the app has settled on the first car (its picture, from the theme loaded at login, is drawn; a second on,
        // the car page's four command-status queries have arrived)
        Screens.waitWithClock(() -> gone.equals(Framework.getAccountInject().getVin()) && viewWithText(me.getView(), "3辆绑车认证未完成") != null
                && carPictureShown(car.findViewById(R.id.car))
                && BACKEND.calls("getControlStatusByCommand").stream().filter(c -> gone.equals(c.get("vin"))).count() >= 4);
        MyCarListActivity cars = unbindCurrentCar(main, phone, "3辆绑车认证未完成");
        // After the unbind, the next car in the list becomes current and its plate shows on the
        // current-car card.
        Screens.waitUntil(() -> other.vin.equals(Framework.getAccountInject().getVin()) && me.mCurrentCarCard.isShown()
                && viewWithText(me.mCurrentCarCard, plate) != null && viewWithText(me.mCurrentCarCard, plate).isShown());
        // 我的车辆：头部是新的当前车辆，行里只有第三辆
        Screens.waitUntil(() -> cars.mAdapter.getHeadersCount() == 1 && cars.mDetailHeader.isShown() && plate.contentEquals(cars.mTvVehicleNum.getText())
                && cars.mAdapterData.size() == 1 && third.vin.equals(cars.mAdapterData.get(0).getVin()) && viewWithText(cars.mPtrRecyclerView, third.vin) != null);
        Screens.show("my_cars_other_car", cars);
        cars.finish();
        Screens.show("mine_other_car", main);
        click(viewWithText(main.findViewById(R.id.nav_tab), main.getString(R.string.home_tab_car)));
        TextView address = main.findViewById(R.id.home_map_address);
        Screens.waitUntil(() -> address.getText().toString().startsWith("北纬29.") && car.findViewById(R.id.view_text).isShown());
        Screens.show("home_other_car", main);
        noCarlessCarRequest(main); // (the requests sent until now have all arrived)
        // calls(null) gives the whole log in order. Every call after the last unbind is checked
        // for any mention of the unbound VIN.
        List<java.util.Map<String, Object>> calls = BACKEND.calls(null), unbinds = BACKEND.calls("zebra.carcloud.mobile.vehicleunbind.unbind");
        int unbound = calls.indexOf(unbinds.get(unbinds.size() - 1));
        for (java.util.Map<String, Object> c : calls.subList(unbound + 1, calls.size())) assertFalse(c.toString(), c.toString().contains(gone));
        assertFalse(ShadowToast.showedToast("无权操作该车辆"));
    }

    /** 车图层显示着一张图（没有图时 ImageView 留的是一个空的 BitmapDrawable） */
    static boolean carPictureShown(android.widget.ImageView layer) {
        // Both checks are needed: an ImageView with no picture still holds a BitmapDrawable, but
        // one whose bitmap is null.
        return layer.getDrawable() instanceof android.graphics.drawable.BitmapDrawable
                && ((android.graphics.drawable.BitmapDrawable) layer.getDrawable()).getBitmap() != null;
    }
}
