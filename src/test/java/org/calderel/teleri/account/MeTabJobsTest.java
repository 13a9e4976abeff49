/*
 * Drives the "Me" tab from start-up and login, as a user's clicks would, against a backend test
 * double shared with StartChainTest. The class hooks point the app and CarEnv at that backend
 * before any test runs and put its release back to versionCode 1 afterwards. Each test begins
 * logged out. The helpers build on each other: meTab logs in and opens the tab, myInfo goes on to
 * the personal-info page and dismisses its guide, and pickPicture answers the gallery and crop
 * pages through the shadow activity. Most checks read the result back from the backend with
 * CarEnv.call, not only from the screen.
 */
package org.calderel.teleri.account;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.calderel.teleri.start.Screens.click;
import static org.calderel.teleri.start.Screens.nextActivity;
import static org.calderel.teleri.start.Screens.show;
import static org.calderel.teleri.start.Screens.texts;
import static org.calderel.teleri.start.Screens.viewWithText;
import static org.calderel.teleri.start.Screens.waitUntil;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.calderel.teleri.R;
import org.calderel.teleri.activity.SystemSettingUpdateActivity;
import org.calderel.teleri.activity.SystemUpdateDialogActivity;
import org.calderel.teleri.homepage.cardetail.CarEnv;
import org.calderel.teleri.personalcenter.PCHelper;
import org.calderel.teleri.personalcenter.PersonalCenterFragment;
import org.calderel.teleri.service.UpdateAPKService;
import org.calderel.teleri.start.Screens;
import org.calderel.teleri.start.StartChainTest;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** “我的”页：头像、当前车辆卡片、个人信息的编辑，以及启动时的升级提示，从启动、登录起按用户点击走 */
@RunWith(Screens.Runner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MeTabJobsTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        // start() returns the backend's address, which is set as teleri.backend.url; this must
        // happen before any login in this class.
        System.setProperty("teleri.backend.url", StartChainTest.BACKEND.start());
        // Giving CarEnv the same backend lets CarEnv.call read the account state that the app has
        // just written.
        CarEnv.server = StartChainTest.BACKEND;
    }

    @AfterClass
    public static void stopBackend() {
        CarEnv.server = null;
        // versionCode 1 is the value aNewerVersionIsOfferedAtStartUnlessIgnored treats as not
        // newer, so restoring it stops an update offer from reaching later users of the shared
        // backend.
        StartChainTest.BACKEND.release().versionCode = 1;
    }

    @Before
    public void loggedOut() {
        // Logging out before each test makes every login run the whole chain again; checkAtStart
        // logs out the same way before each of its logins.
        org.calderel.teleri.utils.ZXQUtils.LogOut();
    }

    /** 登录，点“我的” */
    static Activity meTab(String phone) {
        Activity main = StartChainTest.loginToMain(phone, true);
        // The tab is found by its label text inside nav_tab, so changing the home_tab_mine string
        // or the tab container breaks this lookup.
        click(viewWithText(main.findViewById(R.id.nav_tab), main.getString(R.string.home_tab_mine)));
        return main;
    }

    /** 我的 → 头像（个人信息），第一次进入时先点掉引导蒙层 */
    static MyInfoSettingsActivity myInfo(String phone) throws Exception {
        Activity main = meTab(phone);
        PersonalCenterFragment me = PCHelper.getPCFragment(main);
        // The head image only gets its click listener once the fragment has bound it; a click
        // before that would start no activity, and nextActivity would find nothing.
        waitUntil(() -> me.mHeadBlurView.findViewById(R.id.imv_head).hasOnClickListeners());
        click(me.mHeadBlurView.findViewById(R.id.imv_head));
        // nextActivity gives the intent the click started, and AccountSettingsTest.open turns it
        // into the page under test.
        MyInfoSettingsActivity info = AccountSettingsTest.open(nextActivity());
        View guide = info.findViewById(R.id.fl_mongolia_personal_data);
        // Because every test logs in afresh, the guide overlay is expected to be showing; clicking
        // it hides it so that later clicks reach the rows beneath it.
        assertEquals(View.VISIBLE, guide.getVisibility());
        assertTrue(texts(guide).contains(info.getString(R.string.my_info_guide)));
        show("my_info_guide", info);
        click(guide);
        assertEquals(View.GONE, guide.getVisibility());
        return info;
    }

    /**
     * 相册选出一张图（相册、裁剪是系统的页面：按它们的方式回结果），上传后头像地址。应用把裁剪出的图压缩
     * （Compressor：缓存目录 images/ 下同名的 JPEG）后上传这份文件：后端替身在头像地址存下的字节与它逐字节相同，
     * 头像一行显示出这张图（中心是选的颜色）。
     */
    static String pickPicture(MyInfoSettingsActivity info, int color) throws Exception {
        click(info.findViewById(R.id.rl_head));
        View sheet = info.mHeadPopWindow.getContentView();
        show("avatar_sheet", info);
        AccountEnv.savePicture("avatar_sheet_popup", sheet);
        click(sheet.findViewById(R.id.choose_from_gallery));
        // started removes intents from the queue until it finds ACTION_PICK, so any intent queued
        // before the pick is lost.
        ShadowActivity.IntentForResult pick = started(info, Intent.ACTION_PICK);
        // The colour is part of the name, so the red pick and the blue pick are written to
        // different files.
        File picked = new File(info.getCacheDir(), "picked" + color + ".png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            // The picture is 240x240 in the chosen colour, and a default Paint draws a black band
            // over x 0 to 60, so the centre pixel (120,120) keeps the colour that the final check
            // looks for.
            Bitmap bitmap = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(color);
            new android.graphics.Canvas(bitmap).drawRect(0, 0, 60, 240, new android.graphics.Paint()); // a dark band at the left
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The gallery's answer is RESULT_OK with the file's URI as its data.
        shadowOf(info).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        ShadowActivity.IntentForResult crop = started(info, "com.android.camera.action.CROP");
        // the crop writes its picture where it is told to
        Uri target = crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The crop's EXTRA_OUTPUT must be a file directly inside FileUtils.getCacheDir(); the copy
        // below writes the picked picture to that path, as a crop would.
        assertEquals(new File(org.calderel.teleri.core.utils.FileUtils.getCacheDir()), new File(target.getPath()).getParentFile());
        java.nio.file.Files.copy(picked.toPath(), new File(target.getPath()).toPath(),
                java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        // The old URL is kept so that the wait below can tell when a new upload has replaced it.
        String before = org.calderel.teleri.account.datamodel.UserLogin.getAccountA().getPhotoUrl();
        // The crop's answer has no data, so the app has to read the picture from the output path
        // it gave the crop.
        shadowOf(info).receiveResult(crop.intent, Activity.RESULT_OK, null);
        // String.valueOf turns a null photo URL into "null", so an account with no photo yet does
        // not throw here. The wait also needs needRefreshPC to be set.
        waitUntil(() -> !String.valueOf(org.calderel.teleri.account.datamodel.UserLogin.getAccountA().getPhotoUrl()).equals(before)
                && info.needRefreshPC);
        String url = org.calderel.teleri.account.datamodel.UserLogin.getAccountA().getPhotoUrl();
        // The uploaded file is the compressed copy under cacheDir/images, named like the pop
        // window's tempFile; comparing bytes with what the URL serves shows that this file, not
        // the raw crop, was the one sent.
        File sent = new File(new File(info.getCacheDir(), "images"), info.mHeadPopWindow.tempFile.getName());
        try (java.io.InputStream in = new java.net.URL(url).openStream()) {
            assertArrayEquals(java.nio.file.Files.readAllBytes(sent.toPath()), in.readAllBytes());
        }
        ImageView head = info.findViewById(R.id.iv_head);
        // The wait ends once the avatar has a bitmap whose centre pixel is near the chosen colour,
        // which the left band does not reach.
        waitUntil(() -> head.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) head.getDrawable()).getBitmap() != null
                && near(color, centre(((BitmapDrawable) head.getDrawable()).getBitmap())));
        show("my_info_avatar_" + Integer.toHexString(color), info);
        return url;
    }

    static int centre(Bitmap b) {
        // Integer halves of width and height: for a 240x240 bitmap this reads pixel (120,120), and
        // for a 5x5 bitmap pixel (2,2).
        return b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
    }

    /** 颜色相近（JPEG 压缩会稍改颜色） */
    static boolean near(int a, int b) {
        // Each channel must differ by less than 24. For example, red 255 against a decoded 232
        // differs by 23 and passes, while 231 differs by 24 and fails.
        return Math.abs(Color.red(a) - Color.red(b)) < 24 && Math.abs(Color.green(a) - Color.green(b)) < 24
                && Math.abs(Color.blue(a) - Color.blue(b)) < 24;
    }

    /** 本页为结果开出的下一个页面（动作为 action 的那个） */
    static ShadowActivity.IntentForResult started(Activity activity, String action) {
        ShadowActivity.IntentForResult next;
        // Each call removes an intent from the shadow's queue, so intents skipped here cannot be
        // fetched again.
        while ((next = shadowOf(activity).getNextStartedActivityForResult()) != null) {
            if (action.equals(next.intent.getAction())) return next;
        }
        throw new AssertionError("no " + action + " started");
    }

    @Test
    public void avatarTakesTwoPicturesFromTheGalleryAndACancelledPickKeepsIt() throws Exception {
        // Both the camera and the gallery paths are offered after these permissions are granted up
        // front.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // A gallery activity is registered for ACTION_PICK on external images so that the package
        // manager can resolve the pick intent.
        ResolveInfo gallery = new ResolveInfo();
        gallery.activityInfo = new ActivityInfo();
        gallery.activityInfo.packageName = "com.example.gallery";
        gallery.activityInfo.name = "com.example.gallery.Pick";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), gallery);
        MyInfoSettingsActivity info = myInfo("13800004001");
        show("my_info", info);

        String first = pickPicture(info, Color.RED);
        // The backend serves uploaded avatars under a /files/ path.
        assertTrue(first.contains("/files/"));
        // The URL the app stores must equal the one the backend's account.get returns for the same
        // token.
        assertEquals(first, CarEnv.call("cyderen.cloud.zid.mp.account.get", "token", AccountSettingsTest.token()).getString("photoUrl"));
        String second = pickPicture(info, Color.BLUE);
        // A second upload must give a new URL, not overwrite the first one.
        assertNotEquals(first, second);

        // 在相册里取消：头像不变
        click(info.findViewById(R.id.rl_head));
        click(info.mHeadPopWindow.getContentView().findViewById(R.id.choose_from_gallery));
        ShadowActivity.IntentForResult pick = started(info, Intent.ACTION_PICK);
        // A cancelled pick has no data and must leave the backend's photo as the second upload.
        shadowOf(info).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
        assertEquals(second, CarEnv.call("cyderen.cloud.zid.mp.account.get", "token", AccountSettingsTest.token()).getString("photoUrl"));

        // 取消一行只关掉面板
        click(info.findViewById(R.id.rl_head));
        // btn_tv is the sheet's cancel row.
        click(info.mHeadPopWindow.getContentView().findViewById(R.id.btn_tv));
        assertFalse(info.mHeadPopWindow.isShowing());
        click(info.findViewById(R.id.back));
        assertTrue(info.isFinishing());
    }

    /** 拍照换头像时在相机里返回（取消，没有结果数据）：个人信息页留着，不裁剪，头像不变 */
    @Test
    public void avatarCameraLeftWithBackKeepsThePage() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        MyInfoSettingsActivity info = myInfo("13800004005");
        String before = CarEnv.call("cyderen.cloud.zid.mp.account.get", "token", AccountSettingsTest.token()).getString("photoUrl");
        click(info.findViewById(R.id.rl_head));
        click(info.mHeadPopWindow.getContentView().findViewById(R.id.take_photo));
        ShadowActivity.IntentForResult camera;
        // Started activities are removed one by one until one targets CameraActivity by class
        // name; intents with no component are skipped.
        do {
            camera = shadowOf(info).getNextStartedActivityForResult();
        } while (camera != null && (camera.intent.getComponent() == null || !org.calderel.teleri.camera.CameraActivity.class
                .getName().equals(camera.intent.getComponent().getClassName())));
        assertEquals(10, camera.requestCode);
        shadowOf(info).receiveResult(camera.intent, Activity.RESULT_CANCELED, null);
        // All remaining started activities are drained; none may be a crop, since a cancelled
        // camera returns no picture.
        for (ShadowActivity.IntentForResult next; (next = shadowOf(info).getNextStartedActivityForResult()) != null; ) {
            assertNotEquals("com.android.camera.action.CROP", next.intent.getAction());
        }
        assertFalse(info.isFinishing());
        assertEquals(before, CarEnv.call("cyderen.cloud.zid.mp.account.get", "token", AccountSettingsTest.token()).getString("photoUrl"));
    }

    @Test
    public void nicknameAndEmergencyContactAreSavedAndBadOnesRefused() throws Exception {
        MyInfoSettingsActivity info = myInfo("13800004002");
        // Both a Chinese nickname and a mixed letter-and-digit nickname must be accepted and read
        // back from the backend.
        for (String nick : new String[]{"小斑马", "Zebra2"}) {
            click(info.findViewById(R.id.rl_nickname));
            ModifyNicknameActivity edit = AccountSettingsTest.open(nextActivity());
            edit.mEditText.setText(nick);
            show("nickname", edit);
            click(edit.mBtn);
            // Saving happens asynchronously, and the edit page finishes only after it is done, so
            // the backend read waits for that.
            waitUntil(edit::isFinishing);
            assertEquals(nick, CarEnv.call("cyderen.cloud.zid.mp.account.get", "token", AccountSettingsTest.token()).getString("nick"));
        }
        click(info.findViewById(R.id.rl_nickname));
        ModifyNicknameActivity blank = AccountSettingsTest.open(nextActivity());
        // Whitespace alone counts as blank: it shows the enter_nick_name toast and the page stays
        // open.
        blank.mEditText.setText("  ");
        click(blank.mBtn);
        assertEquals(blank.getString(R.string.enter_nick_name), ShadowToast.getTextOfLatestToast());
        assertFalse(blank.isFinishing());

        String[][] contacts = {{"王小明", "13900004002"}, {"李四", "13900004003"}};
        for (String[] contact : contacts) {
            click(info.findViewById(R.id.rl_emergency_contact));
            SetEmergencyContactActivity edit = AccountSettingsTest.open(nextActivity());
            // On the first pass no contact is saved yet, so there is nothing to wait for. On the
            // second pass the page fills in the saved phone, and the wait keeps that fill from
            // landing on top of the values typed next.
            waitUntil(() -> contact == contacts[0] || edit.mPhoneEdit.length() > 0);
            edit.mNameEdit.setText(contact[0]);
            edit.mPhoneEdit.setText(contact[1]);
            show("emergency_contact", edit);
            click(edit.mBtn);
            waitUntil(edit::isFinishing);
            // The backend's contact.get reports the saved number as contactMobile.
            assertEquals(contact[1], CarEnv.call("cyderen.cloud.zid.account.info.contact.get", "token",
                    AccountSettingsTest.token()).getString("contactMobile"));
        }
        click(info.findViewById(R.id.rl_emergency_contact));
        SetEmergencyContactActivity bad = AccountSettingsTest.open(nextActivity());
        waitUntil(() -> bad.mPhoneEdit.length() > 0);
        // A 7-digit number is refused with the phone_number_invalid toast.
        bad.mPhoneEdit.setText("1390000");
        click(bad.mBtn);
        assertEquals(bad.getString(R.string.phone_number_invalid), ShadowToast.getTextOfLatestToast());
        assertFalse(bad.isFinishing());
    }

    @Test
    public void currentCarCardShowsTheCarAndOpensTheCarList() throws Exception {
        // the owner set the car's PIN earlier: the car counts as the user's own
        StartChainTest.BACKEND.setPin("13800004003", "LSTAND13800004003", "246810");
        Activity main = meTab("13800004003");
        PersonalCenterFragment me = PCHelper.getPCFragment(main);
        // the card shows the car once the car list is in (the tab redraws its cards on a handler message)
        Screens.waitWithClock(() -> me.mCurrentCarCard.mMyCarViewHolder != null
                && me.mCurrentCarCard.mMyCarViewHolder.car_type.getWidth() > 0);
        show("me_tab", main);
        // 问题 52: no other car, so no other-car card (an empty block with only its mask) under the current car's card
        assertEquals(View.GONE, me.mNotCurrentCarCard.getVisibility());
        TextView plate = me.mCurrentCarCard.mMyCarViewHolder.car_lisence;
        // The plate must be visible, laid out, and non-empty.
        assertTrue(plate.isShown() && plate.getWidth() > 0 && plate.length() > 0);
        // the current car is not offered to switch to
        assertFalse(me.mCurrentCarCard.mMyCarViewHolder.my_car_exchanges.isShown());
        org.calderel.teleri.ui.utils.AppUtils.lastClickTime = 0;
        click(me.mCurrentCarCard.mMyCarViewHolder.all_car_check_ll);
        assertEquals(MyCarListActivity.class.getName(), nextActivity().getComponent().getClassName());
    }

    /** 主页开着时后端出了新版本：升级提示；取消后同一版本不再提示，立即更新进下载页 */
    @Test
    public void aNewerVersionIsOfferedAtStartUnlessIgnored() throws Exception {
        // A versionCode of 1 is not newer than the app, so the check offers nothing and
        // checkAtStart returns null.
        StartChainTest.BACKEND.release().versionCode = 1; // not newer than the app: no offer
        assertNull(checkAtStart("13800004004"));
        // A versionCode above the app's makes the check offer this release.
        StartChainTest.BACKEND.release().versionCode = 99999;
        StartChainTest.BACKEND.release().version = "9.9.9";
        StartChainTest.BACKEND.release().remark = "修复了一些问题";
        Intent offer = checkAtStart("13800004004");
        SystemUpdateDialogActivity dialog = AccountSettingsTest.open(offer);
        show("update_dialog", dialog);
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("修复了一些问题"));
        click(dialog.findViewById(R.id.update_dialog_cancel));
        assertTrue(dialog.isFinishing());
        // After a cancel, the same version is not offered again.
        assertNull(checkAtStart("13800004004"));

        // Once this entry is overwritten, the next check offers the same version again.
        org.calderel.teleri.secure.utils.SPUtils.putString("app_update", "app_update_ignore", "");
        SystemUpdateDialogActivity again = AccountSettingsTest.open(checkAtStart("13800004004"));
        click(again.findViewById(R.id.update_dialog_ok));
        Intent download = nextActivity();
        assertEquals(SystemSettingUpdateActivity.class.getName(), download.getComponent().getClassName());
        SystemSettingUpdateActivity page = AccountSettingsTest.open(download);
        show("update_download", page);
        assertEquals(page.getString(R.string.update_title), ((TextView) page.findViewById(R.id.title_tv)).getText().toString());
        // The back button must be both visible and laid out.
        assertTrue(page.findViewById(R.id.back).isShown() && page.findViewById(R.id.back).getWidth() > 0);
    }

    /** 登录到主页，跑主页启动的版本检查服务；返回它开出的升级提示（没有则 null） */
    static Intent checkAtStart(String phone) {
        // Logging out first makes each call log in afresh to the main page, which queues the
        // version-check service.
        org.calderel.teleri.utils.ZXQUtils.LogOut();
        StartChainTest.loginToMain(phone, true);
        Intent check = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // Other started services are skipped until UpdateAPKService is found.
        while (check != null && !UpdateAPKService.class.getName().equals(check.getComponent().getClassName())) {
            check = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        }
        // The service is built from the found intent and onHandleIntent is called directly, so any
        // dialog it starts is already queued when the loop below reads the queue.
        Robolectric.buildService(UpdateAPKService.class, check).create().get().onHandleIntent(check);
        Intent next;
        // The queue is drained and the first update-dialog intent is returned; if none is there,
        // the result is null.
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (SystemUpdateDialogActivity.class.getName().equals(next.getComponent().getClassName())) return next;
        }
        return null;
    }
}
