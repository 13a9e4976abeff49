/*
 * Robolectric tests of sharing a Bluetooth key. They log the owner in and set a PIN through
 * CarEnv, then open ManageBluetoothKeyActivity to grant, show details of, disable or delete a key,
 * confirming each action in the PIN dialog. Results are checked by reading the grant list back
 * from the server with AuthListRequest. The helpers keep no state of their own and lean on
 * CarEnv's logged-in session, so loginWithPin must run before any of them. tearDown stops CarEnv
 * after each test, and a second test serves its own contacts provider to check that picking a
 * contact fills the phone field.
 */
package org.calderel.teleri.authmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.calderel.teleri.R;
import org.calderel.teleri.homepage.other.pki.pkiutils.PkiActivity;
import org.calderel.teleri.homepage.other.pki.pkiutils.PkiHelper;
import org.calderel.teleri.ZXQApplication;
import org.calderel.teleri.analytics.datarecord.DataRecordManager;
import org.calderel.teleri.bean.BluetoothAuthData;
import org.calderel.teleri.core.Framework;
import org.calderel.teleri.core.utils.Json;
import org.calderel.teleri.executor.base.ZXQConfig;
import org.calderel.teleri.homepage.cardetail.CarEnv;
import org.calderel.teleri.model.request.user.AuthListRequest;
import org.calderel.teleri.model.request.user.SetPINCodeRequest;
import org.calderel.teleri.repo.account.model.UserInfoB;
import org.calderel.teleri.secure.utils.SecurityBox;
import org.calderel.teleri.start.Screens;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** 蓝牙钥匙分享：授权给他人（校验PIN码）、在授权列表中看到、禁用（本机第一次签名的调用先申请手机证书）、删除 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareBluetoothKeyTest {
    /**
     * Owner and friend numbers, and the PIN set on the owner's car at login; confirmWithPin types
     * this same PIN, so the two must stay equal or every confirmation fails.
     */
    static final String OWNER = "13900000901", FRIEND = "13900000902", PIN = "135790";

    @After
    public void tearDown() {
        // Shuts CarEnv down after every test; each test then logs in again through loginWithPin.
        CarEnv.stop();
    }

    /**
     * Logs in through CarEnv and replaces the injected account with a UserInfoB holding the same
     * token and the owner's mobile. It then injects the data record, security box and PKI objects
     * that the key screens use. Last, it sets the PIN: it asks for an SMS code, sends
     * SetPINCodeRequest with the code the server last sent to the owner, and blocks until the
     * request reports success.
     */
    static void loginWithPin() throws Exception {
        CarEnv.login(OWNER);
        UserInfoB b = new UserInfoB();
        // Copies the token that CarEnv.login left on account "A", so the new account object is
        // still the logged-in user.
        b.setToken(Framework.getAccount("A").getToken());
        b.setMobile(OWNER);
        Framework.injectAccount(b);
        Framework.injectDataRecord(DataRecordManager.Companion.getInstance());
        Framework.injectSecurityBox(new SecurityBox());
        com.cyderen.sdk.core.BMFramework.injectPki(new org.calderel.teleri.core.security.Pki()); // as FrameworkUI does
        ZXQApplication.zxqConfig = new ZXQConfig();
        CarEnv.call("verifyCode2Mobile", "mobile", OWNER);
        // A one-element array lets the success lambda flip the flag that CarEnv.await polls; on an
        // error only the stack trace is printed and the flag stays false.
        boolean[] done = {false};
        new SetPINCodeRequest("", CarEnv.car.vin, PIN, "", OWNER, CarEnv.server.lastSmsCode(OWNER), "")
                .subscribe(r -> done[0] = true, (io.reactivex.functions.Consumer<Throwable>) Throwable::printStackTrace);
        CarEnv.await(() -> done[0]);
    }

    /**
     * Fetches the grant list, parses the response string as a JSON list of BluetoothAuthData, and
     * waits for it. With no grants it returns an empty list, which the last assertion of the main
     * test relies on.
     */
    static List<BluetoothAuthData> grants() throws Exception {
        List<BluetoothAuthData> list = new ArrayList<>();
        boolean[] done = {false};
        new AuthListRequest().subscribe(s -> {
            list.addAll(Json.fromList(s, BluetoothAuthData.class));
            done[0] = true;
        }, (io.reactivex.functions.Consumer<Throwable>) Throwable::printStackTrace);
        CarEnv.await(() -> done[0]);
        return list;
    }

    /** 点对话框右键，再在PIN码框里输入PIN码 */
    static void confirmWithPin(ManageBluetoothKeyActivity screen) throws Exception {
        // Taps the right button of the newest dialog, so a confirm dialog must have just been
        // opened by the previous tap.
        Screens.click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_right));
        // the helper first asks the car's info whether a PIN is set
        CarEnv.await(() -> screen.pinCodeHelper.viewHelper.showInputPinCodeDialog != null
                && screen.pinCodeHelper.viewHelper.showInputPinCodeDialog.isShowing());
        // Types the digits on the keypad inside the PIN dialog's window.
        org.calderel.teleri.bindcar.BindCarTestSupport.tapKeys(
                screen.pinCodeHelper.viewHelper.showInputPinCodeDialog.getWindow().getDecorView(), PIN);
    }

    /**
     * Builds and shows the key screen with the action type and key as extras. In this file 0 with
     * no key is the grant form, 2 is an enabled key's details and 1 is a disabled key.
     */
    static ManageBluetoothKeyActivity open(int actionType, BluetoothAuthData key) {
        Intent intent = new Intent().putExtra("bluetooth_action_type", actionType).putExtra("bluetooth_key", key);
        return Robolectric.buildActivity(ManageBluetoothKeyActivity.class, intent).setup().visible().get();
    }

    /** 在授权页输入号码、校验PIN码后授权，点“完成” */
    static ManageBluetoothKeyActivity shareTo(String mobile) throws Exception {
        // The authorize tap opens a confirm dialog. After the PIN, a result dialog appears, and
        // tapping its button finishes the screen, which callers check with isFinishing.
        ManageBluetoothKeyActivity grant = open(0, null);
        ((TextView) grant.findViewById(R.id.et_phone_number)).setText(mobile);
        Screens.click(grant.findViewById(R.id.bt_auth));
        confirmWithPin(grant);
        // The confirm dialog also has a right button, so the wait matches its text 完成 to tell the
        // result dialog apart.
        CarEnv.await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.btn_right) != null
                && ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.btn_right)).getText().equals("完成"));
        Screens.click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_right));
        return grant;
    }

    @Test
    public void shareAKeyThenDisableAndRemoveIt() throws Exception {
        loginWithPin();
        ManageBluetoothKeyActivity grant = open(0, null);
        Screens.show("grant", grant);
        TextView phone = grant.findViewById(R.id.et_phone_number);
        // Granting to the owner's own number is refused on the tap, with the no-authorization
        // toast.
        phone.setText(OWNER);
        Screens.click(grant.findViewById(R.id.bt_auth));
        assertEquals(grant.getString(R.string.error_car_no_authorization), ShadowToast.getTextOfLatestToast());

        assertTrue(shareTo(FRIEND).isFinishing());
        // The friend's grant is the only entry in the list, and it starts enabled.
        BluetoothAuthData key = grants().get(0);
        assertEquals(FRIEND, key.getMobile());
        assertTrue(key.getIs_enable());

        ManageBluetoothKeyActivity detail = open(2, key);
        Screens.show("grant_detail", detail);
        assertEquals(FRIEND, ((TextView) detail.findViewById(R.id.tv_number)).getText().toString());
        // this phone's first signed key call: the gateway asks for its certificate, which the app applies for
        Screens.click(detail.findViewById(R.id.bt_disable));
        confirmWithPin(detail);
        // Each call to getNextStartedActivity consumes one started intent, so the loop stores each
        // one in the array until the PKI screen's intent comes up, then builds that activity from
        // it.
        Intent[] next = {null};
        CarEnv.await(() -> (next[0] = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
                .getNextStartedActivity()) != null && PkiActivity.class.getName().equals(next[0].getComponent().getClassName()));
        PkiActivity certificate = Robolectric.buildActivity(PkiActivity.class, next[0]).setup().visible().get();
        Screens.show("pki_applying", certificate);
        // The certificate screen is done once PkiHelper stops applying. The key is still enabled
        // because the first tap ended in the certificate request, so the same tap must be
        // repeated.
        CarEnv.await(() -> !PkiHelper.getInstance().isCoding);
        assertTrue(certificate.isFinishing());
        assertTrue(grants().get(0).getIs_enable());
        // with the certificate the same tap disables the key
        Screens.click(detail.findViewById(R.id.bt_disable));
        confirmWithPin(detail);
        CarEnv.await(detail::isFinishing);
        // After the second tap, the status read back for the disabled key is expected to be 3.
        key = grants().get(0);
        assertEquals(3, key.getStatus());

        ManageBluetoothKeyActivity disabled = open(1, key);
        Screens.click(disabled.findViewById(R.id.bt_delete));
        confirmWithPin(disabled);
        CarEnv.await(disabled::isFinishing);
        // Deleting the disabled key leaves the server's grant list empty.
        assertTrue(grants().isEmpty());
    }

    /** 通讯录（测试里的联系人提供者）：一个号码较多的联系人只取第一个号码 */
    public static class Contacts extends android.content.ContentProvider {
        public boolean onCreate() { return true; }
        public String getType(android.net.Uri u) { return null; }
        public android.net.Uri insert(android.net.Uri u, android.content.ContentValues v) { return null; }
        public int delete(android.net.Uri u, String s, String[] a) { return 0; }
        public int update(android.net.Uri u, android.content.ContentValues v, String s, String[] a) { return 0; }

        @Override
        public android.database.Cursor query(android.net.Uri uri, String[] projection, String selection, String[] args, String order) {
            // The cursor takes whatever projection the caller asks for and fills it by position,
            // so values only reach the right columns if the projection lists them in this order.
            // Selection, arguments and sort order are ignored.
            android.database.MatrixCursor c = new android.database.MatrixCursor(projection);
            // Two rows belong to the same contact, one with a spaced number. The list is expected
            // to show two contacts, and picking the spaced number must yield the plain FRIEND
            // number.
            c.addRow(new Object[]{1, "张三", "139 0000 0902", "zhang san", 7, 0L, "k1", "张三"});
            c.addRow(new Object[]{2, "张三", "13900000999", "zhang san", 7, 0L, "k1", "张三"});
            c.addRow(new Object[]{3, "Amy", "13900000903", "amy", 8, 0L, "k2", "Amy"});
            return c;
        }
    }

    @Test
    public void pickAContactFillsThePhone() throws Exception {
        loginWithPin();
        // Registers the provider under the contacts authority and grants READ_CONTACTS, so the
        // contact screen can query it.
        Robolectric.setupContentProvider(Contacts.class, android.provider.ContactsContract.AUTHORITY);
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
                .grantPermissions(android.Manifest.permission.READ_CONTACTS);
        ManageBluetoothKeyActivity grant = open(0, null);
        Screens.click(grant.findViewById(R.id.rl_phone_contact));
        Intent pick = org.robolectric.Shadows.shadowOf(grant).getNextStartedActivity();
        BluetoothContactActivity contacts = Robolectric.buildActivity(BluetoothContactActivity.class, pick).setup().visible().get();
        // Three rows make two contacts: the first contact's second number is dropped, and Amy
        // comes first in mData.
        CarEnv.await(() -> contacts.mAdapter != null && contacts.contact_list_view.getChildCount() == 2);
        assertEquals("Amy", contacts.mData.get(0).getDesplayName());
        Screens.show("contacts", contacts);
        // Climbs two parents from the number's TextView to its row, so that row's add button is
        // the one tapped.
        View row = (View) Screens.viewWithText(contacts.contact_list_view, "139 0000 0902").getParent().getParent();
        Screens.click(row.findViewById(R.id.bt_add));
        // The grant screen gets the contact screen's result only through this receiveResult call,
        // with RESULT_OK and the result intent.
        org.robolectric.Shadows.shadowOf(grant).receiveResult(pick, android.app.Activity.RESULT_OK,
                org.robolectric.Shadows.shadowOf(contacts).getResultIntent());
        // The spaces are stripped: the shown 139 0000 0902 arrives in the field as FRIEND.
        assertEquals(FRIEND, ((TextView) grant.findViewById(R.id.et_phone_number)).getText().toString());
    }
}
