/*
 * Exercises key sharing between an owner and a friend against a BackendServer that is started once
 * for the class; its URL is placed in a system property, and CarEnv uses it for direct API calls.
 * ownerShares does the owner's side with raw CarEnv calls (SMS login, setting and checking a PIN,
 * granting the key) and stores the owner token and key reference in static fields.
 * ownerDisablesTheKey reuses those fields later. The friend's side goes through real screens:
 * loginToMine walks from splash to the Me tab, friendClicksTheSharedCar taps "switch" in the
 * other-car list, and takesTheCar enters the auth code and a new PIN twice. Each test logs out
 * first and uses its own friend number.
 */
package org.calderel.teleri.authmanager;

import static org.calderel.teleri.start.Screens.click;
import static org.calderel.teleri.start.Screens.nextActivity;
import static org.calderel.teleri.start.Screens.screen;
import static org.calderel.teleri.start.Screens.viewWithText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import org.calderel.teleri.R;
import org.calderel.teleri.account.InputPinCodeActivity;
import org.calderel.teleri.account.InputPinCodeAgainActivity;
import org.calderel.teleri.bean.BluetoothAuthData;
import org.calderel.teleri.bean.ListBluetoothKeyData;
import org.calderel.teleri.bindcar.OemRegisterAndLoginActivity;
import org.calderel.teleri.core.Framework;
import org.calderel.teleri.core.utils.Json;
import org.calderel.teleri.dialog.AuthCodeDialog;
import org.calderel.teleri.homepage.cardetail.CarEnv;
import org.calderel.teleri.personalcenter.OtherCarListActivity;
import org.calderel.teleri.personalcenter.PCHelper;
import org.calderel.teleri.personalcenter.PersonalCenterFragment;
import org.calderel.teleri.personalcenter.view.BaseCarCard;
import org.calderel.teleri.repo.bluetooth.BlueToothDataRequest;
import org.calderel.teleri.start.Screens;
import org.calderel.teleri.ui.widget.CustomDialog;
import org.calderel.teleri.utils.ZXQUtils;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.backend.BackendServer;

/** 接受分享的钥匙：车主分享后，被授权人登录，在“我的”页的他人车辆里点切换，输授权码、为该车设PIN码后用上这辆车 */
@RunWith(Screens.Runner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class AcceptSharedKeyTest {
    /**
     * One backend serves every test in the class, so its data builds up across tests.
     */
    static final BackendServer BACKEND = new BackendServer();
    static final String OWNER = "13900000911";
    /**
     * ownerShares overwrites both fields, so ownerDisablesTheKey acts on the most recent grant and
     * must run after ownerShares for the same VIN.
     */
    static String ownerToken, lastKey; // the owner's login and his last grant's key reference

    @BeforeClass
    public static void startBackend() throws Exception {
        // start() returns the backend's URL. It is placed in the system property before any screen
        // is built, so the app's requests reach this server.
        System.setProperty("teleri.backend.url", BACKEND.start());
        CarEnv.server = BACKEND;
    }

    @AfterClass
    public static void stopBackend() {
        BACKEND.stop();
        CarEnv.server = null;
        // CarEnv.server is cleared first and CarEnv.stop is called afterwards.
        CarEnv.stop();
    }

    @Before
    public void loggedOut() {
        // Each test begins logged out, so loginToMine always goes through the SMS login screen.
        ZXQUtils.LogOut();
    }

    /** 车主（在自己手机上）设好PIN码，校验后把车的钥匙永久分享给朋友；授权码随即发到朋友手机 */
    static String ownerShares(String friend) throws Exception {
        return ownerShares(friend, "LSTAND" + OWNER);
    }

    static String ownerShares(String friend, String vin) throws Exception {
        CarEnv.call("cyderen.cloud.zid.mp.verifycode.send", "mobile", OWNER);
        // The token comes from registering with the SMS code just sent. It is also kept in
        // ownerToken for ownerDisablesTheKey.
        String token = ownerToken = CarEnv.call("cyderen.cloud.zid.mp.regist4P", "mobile", OWNER, "mvCode", BACKEND.lastSmsCode(OWNER))
                .getString("accessToken");
        // A second SMS code is requested, and it is the one setPINCode consumes as mv_code on the
        // next line.
        CarEnv.call("verifyCode2Mobile", "mobile", OWNER);
        CarEnv.call("setPINCode", "token", token, "vin", vin, "pin", "135790", "mv_code", BACKEND.lastSmsCode(OWNER));
        // Checking the PIN returns a pvCode, which the grant below takes as its authCode.
        String pv = CarEnv.call("checkPINCode", "token", token, "vin", vin, "pin", "135790").getString("pvCode");
        // The grant's userId is the owner's account id, fetched again with the token. The returned
        // key_reference is kept in lastKey.
        lastKey = CarEnv.call("zebra.carcloud.device.bluthtooth.grant", "vin", vin, "mobile", friend, "authCode", pv, "keyStartTime", "0",
                "keyEndTime", "0", "keyPrivilege", "0", "userId",
                CarEnv.call("cyderen.cloud.zid.mp.account.get", "token", token).getString("bmAccountId")).getString("key_reference");
        // Returning the VIN lets callers set up the share and keep the VIN in one statement.
        return vin;
    }

    /** 朋友登录，在“我的”页的他人车辆卡片进入他人车辆列表，点分享来的车的“切换” */
    /** 从开机、短信登录到主页的“我的”页 */
    static Activity loginToMine(String phone) throws Exception {
        // Each later screen is built from nextActivity(), so splash, login and main have to be
        // built in this order.
        Robolectric.buildActivity(screen("org.calderel.teleri.activity.SplashActivity")).setup();
        Activity login = Robolectric.buildActivity(screen("org.calderel.teleri.activity.LoginActivity"), nextActivity()).setup().get();
        ((TextView) login.findViewById(R.id.edt_login_phone)).setText(phone);
        // The agreement checkbox is ticked before the code is requested.
        click(login.findViewById(R.id.checkbox_confirm));
        click(login.findViewById(R.id.get_verify_code_tv));
        // The SMS code is read from the backend once it exists and typed into the code field.
        CarEnv.await(() -> BACKEND.lastSmsCode(phone) != null);
        ((TextView) login.findViewById(R.id.edt_code)).setText(BACKEND.lastSmsCode(phone));
        click(login.findViewById(R.id.btn_login_zxq));
        Activity main = Robolectric.buildActivity(screen("org.calderel.teleri.MainActivity"), nextActivity()).setup().get();
        // The Me tab is found by its label text inside the nav_tab bar.
        click(viewWithText(main.findViewById(R.id.nav_tab), main.getString(R.string.home_tab_mine)));
        return main;
    }

    static OtherCarListActivity friendPicksTheSharedCar(String friend) throws Exception {
        OtherCarListActivity list = friendClicksTheSharedCar(friend);
        // 该车还没有被授权人的PIN码：先要授权码
        CarEnv.await(() -> ShadowDialog.getLatestDialog() instanceof AuthCodeDialog);
        return list;
    }

    static OtherCarListActivity friendClicksTheSharedCar(String friend) throws Exception {
        Activity main = loginToMine(friend);
        PersonalCenterFragment me = PCHelper.getPCFragment(main);
        CarEnv.await(() -> me.mOtherCarList != null); // 钥匙列表到后，页面的Handler在开机3秒的时刻画他人车辆卡片
        click(me.mNotCurrentCarCard.findViewById(R.id.bind_car_check_ll)); // 车主（有自己的车）看到的是待绑定的他人车辆卡片

        OtherCarListActivity list = Robolectric.buildActivity(OtherCarListActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().visible().get();
        // The rows load asynchronously. The first row must list the owner's number, which ties it
        // to the share made by ownerShares.
        CarEnv.await(() -> list.mPtrRecyclerView.getRefreshableView().getChildCount() > 0);
        View row = list.mPtrRecyclerView.getRefreshableView().getChildAt(0);
        assertEquals(OWNER, ((TextView) row.findViewById(R.id.tv_brand_name)).getText().toString());
        click(row.findViewById(R.id.other_car_exchange));
        return list;
    }

    /** 输入6位授权码，等它校验完（成功、出错动画结束都会清空输入） */
    static void typeCode(AuthCodeDialog dialog, String code) throws Exception {
        // The code is typed by tapping keys on the dialog's own keyboard view, one digit at a
        // time.
        org.calderel.teleri.bindcar.BindCarTestSupport.tapKeys(dialog.mKbView, code);
        // Waiting for an empty mAuthCode means the next typeCode call starts with a clear field.
        CarEnv.await(() -> dialog.mAuthCode.isEmpty());
    }

    /** 车主登录后在“我的”页的授权列表里看到分享出去的钥匙，点开进入这把钥匙的管理页 */
    @Test
    public void ownerSeesTheSharedKeyOnTheMeTabAndOpensIt() throws Exception {
        String friend = "13900000914";
        ownerShares(friend);
        Activity main = loginToMine(OWNER);
        PersonalCenterFragment me = PCHelper.getPCFragment(main);
        // The test waits until the authorisation view has its key data, then checks that it is
        // shown and holds the friend's key.
        CarEnv.await(() -> me.mAuthView.mData != null);
        assertEquals(View.VISIBLE, me.mAuthView.getVisibility());
        assertTrue(me.mAuthView.mData.stream().anyMatch(k -> friend.equals(k.getMobile())));
        View list = me.mAuthView.mRecyclerView;
        // The RecyclerView is measured and laid out at 1080×1920 by hand, so its first row exists
        // as a child that can be clicked.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        click(me.mAuthView.mRecyclerView.getChildAt(0));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ManageBluetoothKeyActivity.class.getName(), next.getComponent().getClassName());
        // The first key's data travels as a Serializable under "bluetooth_key", and its phone
        // number matches the clicked row.
        assertEquals(me.mAuthView.mData.get(0).getMobile(), ((BluetoothAuthData) next.getSerializableExtra("bluetooth_key")).getMobile());
    }

    @Test
    public void friendTakesTheSharedCarWithTheAuthCodeAndANewPin() throws Exception {
        // The auth code is read under the key VIN + "/" + friend, which is where the backend
        // records the code sent for this grant.
        String friend = "13900000912", vin = ownerShares(friend), code = BACKEND.lastSmsCode(vin + "/" + friend);
        takesTheCar(friendPicksTheSharedCar(friend), friend, vin, code);
    }

    /** 输入授权码、为该车设PIN码后，分享来的车成为当前车辆，蓝牙钥匙是车主授权的那把 */
    static void takesTheCar(OtherCarListActivity list, String friend, String vin, String code) throws Exception {
        // A correct code closes the dialog, and the other-car list starts the PIN screen.
        typeCode((AuthCodeDialog) ShadowDialog.getLatestDialog(), code);
        // 授权码换来mv_code，凭它为该车设置PIN码（输两次）
        InputPinCodeActivity pin = Robolectric.buildActivity(InputPinCodeActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().visible().get();
        org.calderel.teleri.bindcar.BindCarTestSupport.tapKeys(pin.getWindow().getDecorView(), "246810");
        InputPinCodeAgainActivity again = Robolectric.buildActivity(InputPinCodeAgainActivity.class,
                shadowOf(pin).getNextStartedActivity()).setup().visible().get();
        // The same six digits are entered again on the confirmation screen. A different entry
        // would not match the PIN given on the first screen.
        org.calderel.teleri.bindcar.BindCarTestSupport.tapKeys(again.getWindow().getDecorView(), "246810");
        // Both conditions must hold: the list screen finishes, and the account's current VIN
        // becomes the shared car.
        CarEnv.await(() -> list.isFinishing() && vin.equals(Framework.getAccountInject().getVin()));
        // The backend now stores the friend's new PIN for the shared VIN.
        assertEquals("246810", BACKEND.pin(friend, vin));
        assertTrue(list.isFinishing());

        // 当前车辆已是分享来的车：蓝牙钥匙是车主授权的那把
        ListBluetoothKeyData[] ble = {null};
        new BlueToothDataRequest().subscribe(r -> ble[0] = Json.from(r, ListBluetoothKeyData.class),
                (io.reactivex.functions.Consumer<Throwable>) Throwable::printStackTrace);
        CarEnv.await(() -> ble[0] != null);
        assertEquals(vin, ble[0].getVin());
        assertEquals(OWNER, ble[0].getOwnerMobile());
    }

    /** 问题 52：用上分享来的车后，“我的”页的当前车辆是他人车辆卡片（当前车的标记图，车牌、读得清的使用中、车主手机号有宽度，去绑车不被截断）；
     *  点我的车辆的“切换”换回自己的车，他人车辆卡片的“切换”再换回分享来的车 */
    @Test
    public void theSharedCarsCardReadsAndItsSwitchTakesItBack() throws Exception {
        String friend = "13900000917", vin = ownerShares(friend), code = BACKEND.lastSmsCode(vin + "/" + friend);
        takesTheCar(friendPicksTheSharedCar(friend), friend, vin, code);
        // Setting this PIN directly on the backend lets the later switch to the friend's own car
        // go through.
        BACKEND.setPin(friend, "LSTAND" + friend, "135790"); // the friend set his own car's PIN earlier: it can be switched to
        ZXQUtils.LogOut();
        // Logging in again rebuilds the Me tab from the current state, with the shared car now
        // current.
        Activity main = loginToMine(friend);
        PersonalCenterFragment me = PCHelper.getPCFragment(main);
        Screens.waitWithClock(() -> me.mCurrentCarCard.mOtherCarViewHolder != null && me.mNotCurrentCarCard.mMyCarViewHolder != null
                && me.mNotCurrentCarCard.isShown());
        BaseCarCard.OtherCarViewHolder shared = me.mCurrentCarCard.mOtherCarViewHolder;
        readable(shared.other_car_license, "未设置");
        status(shared.other_car_auth_status, main.getString(R.string.auth_use));
        Screens.checkTappable(shared.other_car_status_img); // the current car's mark: a picture with a size
        assertTrue(shared.other_car_status_img.getDrawable().getIntrinsicWidth() > 0);
        readable(shared.current_phone, OWNER);
        readable(shared.auth_car_bind, main.getString(R.string.pc_bind_car));
        assertFalse(shared.other_car_exchange.isShown()); // the current car is not offered to switch to
        Screens.show("me_shared_car", main);

        // The "switch" on the friend's own car card makes that car current again, so the shared
        // car moves onto the not-current card.
        click(me.mNotCurrentCarCard.mMyCarViewHolder.my_car_exchanges);
        // The wait needs the VIN to have left the shared car and the other-car holder to be drawn
        // and shown.
        Screens.waitWithClock(() -> !vin.equals(Framework.getAccountInject().getVin()) && me.mNotCurrentCarCard.mOtherCarViewHolder != null
                && me.mNotCurrentCarCard.isShown());
        BaseCarCard.OtherCarViewHolder other = me.mNotCurrentCarCard.mOtherCarViewHolder;
        readable(other.other_car_icon, main.getString(R.string.bluetooth_other_car));
        readable(other.other_car_license, "未设置");
        readable(other.current_phone, OWNER);
        assertFalse(other.other_car_status_img.isShown()); // no current car's mark on a car that is not the current one
        assertTrue(other.other_car_exchange.isEnabled());
        Screens.show("me_other_car", main);
        // Switching from the other-car card makes the shared VIN current once more.
        click(other.other_car_exchange);
        Screens.waitWithClock(() -> vin.equals(Framework.getAccountInject().getVin()));
    }

    /** 问题 52：朋友（有自己的车）在“我的”页待绑定的他人车辆卡片上点“去绑车”（整个按钮放得下字），先要授权码 */
    @Test
    public void theCardsBindButtonReadsAndAsksForTheAuthCode() throws Exception {
        String friend = "13900000918";
        ownerShares(friend);
        Activity main = loginToMine(friend);
        PersonalCenterFragment me = PCHelper.getPCFragment(main);
        // The click comes only after the redraw has finished, so it lands on the card that stays
        // shown.
        Screens.waitWithClock(() -> me.mNotCurrentCarCard.mBindCarViewHolder != null && me.mNotCurrentCarCard.isShown()
                && !me.mSetBlueToothRunning); // the relation redraw (which hides the card until its data comes again) has run
        BaseCarCard.BindCarViewHolder card = me.mNotCurrentCarCard.mBindCarViewHolder;
        readable(card.other_car_icon, main.getString(R.string.bluetooth_other_car));
        readable(card.current_phone, OWNER);
        readable(card.bind_car_btn, main.getString(R.string.pc_bind_car));
        Screens.show("me_bind_other_car", main);
        click(card.bind_car_btn);
        // The dialog must be an AuthCodeDialog and also be showing.
        CarEnv.await(() -> ShadowDialog.getLatestDialog() instanceof AuthCodeDialog && ShadowDialog.getLatestDialog().isShowing());
    }

    /** 问题 52：车主停用了分享的钥匙：朋友“我的”页他人车辆卡片上的“切换”是灰的（不可点），状态“已禁用”读得清 */
    @Test
    public void aDisabledKeysSwitchIsGreyAndItsStatusReads() throws Exception {
        String friend = "13900000919", vin = ownerShares(friend);
        // The PIN is set on the backend directly, so the friend already has a PIN for the shared
        // car.
        BACKEND.setPin(friend, vin, "246810"); // the friend took the shared car earlier
        // The key is disabled before the friend logs in, so the first key list the friend gets
        // already shows it disabled.
        ownerDisablesTheKey(vin);
        Activity main = loginToMine(friend);
        PersonalCenterFragment me = PCHelper.getPCFragment(main);
        Screens.waitWithClock(() -> me.mNotCurrentCarCard.mOtherCarViewHolder != null && me.mNotCurrentCarCard.isShown()
                && !me.mSetBlueToothRunning); // the relation redraw (which hides the card until its data comes again) has run
        // When the checks fail, the current holder is compared with the one just checked. If it is
        // the same holder, the failure is real and is rethrown; if the card was redrawn during the
        // checks, they run again on the new holder.
        while (true) { // each key list that comes draws the card anew (a new holder): the checks are on the one shown
            BaseCarCard.OtherCarViewHolder other = me.mNotCurrentCarCard.mOtherCarViewHolder;
            try {
                TextView change = (TextView) other.other_car_exchange;
                readable(change, main.getString(R.string.pc_switch_car));
                assertFalse(change.isEnabled());
                // The current text colour differs from the colour the view's list gives for the
                // enabled state, so the label is drawn in its disabled colour.
                assertTrue(change.getCurrentTextColor() != change.getTextColors().getColorForState(new int[]{android.R.attr.state_enabled}, 0));
                // The disabled key's status label must be readable and meet the contrast check in
                // status().
                status(other.other_car_auth_status, main.getString(R.string.auth_enable));
                break;
            } catch (AssertionError e) {
                if (other == me.mNotCurrentCarCard.mOtherCarViewHolder) throw e;
            }
        }
        Screens.show("me_disabled_key", main);
    }

    /** 车主在自己手机上停用分享出去的钥匙（这是签名的钥匙调用：他的手机先申请了该车的手机证书） */
    static void ownerDisablesTheKey(String vin) throws Exception {
        // A fresh RSA key pair is made for each call.
        java.security.KeyPair pair = java.security.KeyPairGenerator.getInstance("RSA").generateKeyPair();
        // The PKCS#10 request has subject CN=owner-phone and is signed with SHA256withRSA using
        // the new private key. Its DER bytes are sent Base64-encoded.
        byte[] csr = new org.bouncycastle.pkcs.jcajce.JcaPKCS10CertificationRequestBuilder(
                new org.bouncycastle.asn1.x500.X500Name("CN=owner-phone"), pair.getPublic())
                .build(new org.bouncycastle.operator.jcajce.JcaContentSignerBuilder("SHA256withRSA").build(pair.getPrivate())).getEncoded();
        // The uuid "owner-phone" and the stored owner token tie the certificate to the owner's
        // phone for this VIN before the disable call is made.
        CarEnv.call("zebra.carcloud.pkifilter.applyMobileCertByCSR", "token", ownerToken, "vin", vin, "uuid", "owner-phone",
                "csr", java.util.Base64.getEncoder().encodeToString(csr));
        try {
            // The same stored lastKey is disabled, so this must follow the ownerShares call that
            // granted it.
            CarEnv.call("disableBluetoothKey", "token", ownerToken, "vin", vin, "key_reference", lastKey);
            org.junit.Assert.fail("the key was not disabled"); // a refusal carries no data
        } catch (ClassCastException answerIsTrue) { // the answer's data is true, not an object
        }
    }

    /** 状态标签：读得清，字色与它的底色对比度至少 4.5 */
    static void status(TextView v, String text) {
        readable(v, text);
        // The background must be a BitmapDrawable, or the cast fails. The pixel at its centre is
        // taken as the label's background colour.
        android.graphics.Bitmap bg = ((android.graphics.drawable.BitmapDrawable) v.getBackground()).getBitmap();
        int back = bg.getPixel(bg.getWidth() / 2, bg.getHeight() / 2), fore = v.getCurrentTextColor();
        // The ratio is (lighter + 0.05) / (darker + 0.05). For example, white text on black gives
        // (1 + 0.05) / (0 + 0.05) = 21, well above the required 4.5.
        double a = luminance(fore), b = luminance(back);
        assertTrue(text + " on " + Integer.toHexString(back), (Math.max(a, b) + 0.05) / (Math.min(a, b) + 0.05) >= 4.5);
    }

    static double luminance(int color) {
        // The weights 0.2126, 0.7152 and 0.0722 apply to red, green and blue, so green counts most
        // toward brightness.
        double l = 0, w[] = {0.2126, 0.7152, 0.0722};
        for (int i = 0; i < 3; i++) {
            // Shifts of 16, 8 and 0 take out the red, green and blue bytes. The alpha byte is
            // never read. Each byte is scaled to the range 0–1.
            double c = (color >> (16 - 8 * i) & 0xff) / 255.0;
            // Low values are divided by 12.92; higher values use ((c + 0.055) / 1.055)^2.4. For
            // example, a byte of 0x80 gives c ≈ 0.502, then ≈ 0.216, and a grey with all three
            // channels at that value has luminance ≈ 0.216.
            l += w[i] * (c <= 0.03928 ? c / 12.92 : Math.pow((c + 0.055) / 1.055, 2.4));
        }
        return l;
    }

    /** 显示着、有宽度、在窗口里，文字整个放得下 */
    static void readable(TextView v, String text) {
        Screens.checkTappable(v);
        assertEquals(text, v.getText().toString());
        // The text layout must fit inside the view's width and height minus all padding. This
        // fails when the text is wider or taller than its space.
        assertTrue(v.getLayout().getWidth() <= v.getWidth() - v.getTotalPaddingLeft() - v.getTotalPaddingRight()
                && v.getLayout().getHeight() <= v.getHeight() - v.getTotalPaddingTop() - v.getTotalPaddingBottom());
    }

    /** 车主另一车厂（oem2）的车：朋友在该车厂没有账号，先在车厂账号页注册（两次密码、图片识别码、同意协议） */
    @Test
    public void friendWithNoAccountAtTheCarMakerRegistersThereFirst() throws Exception {
        String friend = "13900000915", vin = "LSTBND" + OWNER;
        // A second car with brand "oem2" is added for the owner, and this car is the one shared.
        BACKEND.addCar(OWNER, vin, "oem2");
        ownerShares(friend, vin);
        String code = BACKEND.lastSmsCode(vin + "/" + friend);
        OtherCarListActivity list = friendClicksTheSharedCar(friend);
        Intent[] next = {null}; // 查过该车厂没有账号后路由到车厂账号页
        // The assignment inside the lambda keeps the started intent, because
        // getNextStartedActivity removes it from the queue.
        CarEnv.await(() -> (next[0] = shadowOf(list).getNextStartedActivity()) != null);
        OemRegisterAndLoginActivity reg = Robolectric.buildActivity(OemRegisterAndLoginActivity.class, next[0]).setup().get();
        // The screen both sends the friend an SMS code and shows the agreement row. The test waits
        // for both before filling the form.
        CarEnv.await(() -> BACKEND.lastSmsCode(friend) != null && reg.rl_agree_linear.getVisibility() == View.VISIBLE);
        reg.edt_password.setText("abc12345");
        reg.edt_verify_code.setText(BACKEND.lastSmsCode(friend));
        // 两次密码不一致：离开确认框标红并提示，下一步不可点；一致后还须同意协议
        reg.edt_confirm_password.setText("abc1234");
        // The focus-change listener is called directly with false, which acts as leaving the
        // confirm field and runs the password comparison.
        reg.edt_confirm_password.onFocusChangeListener.onFocusChange(reg.edt_confirm_password, false);
        assertEquals(View.VISIBLE, reg.tv_confirm_password_error.getVisibility());
        // The mismatch turns the confirm field's background into the highlight colour.
        assertEquals(reg.getColor(R.color.edt_hightlight), ((ColorDrawable) reg.rl_confirm_password.getBackground()).getColor());
        assertFalse(reg.btn_ok.isEnabled());
        reg.edt_confirm_password.setText("abc12345");
        // The passwords now match, but OK stays disabled until the agreement row is clicked.
        assertFalse(reg.btn_ok.isEnabled());
        click(reg.rl_agree_linear);
        click(reg.btn_ok);
        // Once registered, the carmaker account screen finishes, and the auth-code dialog for the
        // shared car appears.
        CarEnv.await(reg::isFinishing);
        CarEnv.await(() -> ShadowDialog.getLatestDialog() instanceof AuthCodeDialog);
        // The rest of the flow is the same as for an "oem1" car, using the code captured before
        // registration.
        takesTheCar(list, friend, vin, code);
    }

    @Test
    public void wrongAuthCodesShake_thenTooManyShowsTheMessage() throws Exception {
        String friend = "13900000913", vin = ownerShares(friend);
        // The wrong code is "000000" unless that happens to be the real one, in which case
        // "111111" is used.
        String wrong = BACKEND.lastSmsCode(vin + "/" + friend).equals("000000") ? "111111" : "000000";
        OtherCarListActivity list = friendPicksTheSharedCar(friend);
        AuthCodeDialog dialog = (AuthCodeDialog) ShadowDialog.getLatestDialog();
        Screens.show("auth_code", list);
        typeCode(dialog, wrong);
        // After one wrong code, the dialog stays open and the server's error text appears as a
        // toast.
        assertTrue(dialog.isShowing());
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast()); // the server's message
        typeCode(dialog, wrong);
        typeCode(dialog, wrong);
        // After the third wrong entry, the auth-code dialog is closed and a CustomDialog with the
        // too-many-attempts title takes its place.
        assertFalse(dialog.isShowing());
        assertEquals(dialog.getContext().getString(R.string.auth_code_error_many_times),
                ((CustomDialog) ShadowDialog.getLatestDialog()).mTitleView.getText().toString());
    }

    /** 问题 27：被授权人用上分享来的车后重启（同样的存储，新的开机链），当前车辆仍是分享来的车 */
    @Test
    public void theSharedCarStaysCurrentAfterARestart() throws Exception {
        String friend = "13900000916", vin = ownerShares(friend), code = BACKEND.lastSmsCode(vin + "/" + friend);
        takesTheCar(friendPicksTheSharedCar(friend), friend, vin, code);
        org.calderel.teleri.account.datamodel.UserLogin.init(); // what the app start reads back from the store
        // The restart runs splash, login and main again in the same order loginToMine uses, but
        // types nothing.
        Robolectric.buildActivity(screen("org.calderel.teleri.activity.SplashActivity")).setup();
        Robolectric.buildActivity(screen("org.calderel.teleri.activity.LoginActivity"), nextActivity()).setup();
        Robolectric.buildActivity(screen("org.calderel.teleri.MainActivity"), nextActivity()).setup();
        CarEnv.await(() -> !vin.equals(Framework.getAccountInject().getVin()));
        assertEquals(vin, Framework.getAccountInject().getVin());
        assertEquals("2", org.calderel.teleri.ui.utils.UserRelationManager.getRelation());
    }
}
