/*
 * Robolectric tests that drive carpool SDK screens against the back end that CarpoolTestSupport
 * provides. Each test first calls enter with its own phone number, so the shared AccountManager
 * and TripManager singletons hold that user. Asynchronous API calls are made to block: a callback
 * writes into a one-element array, and waitUntil polls that array. publish gives the driver a trip
 * that later steps depend on. sheet and sheetIs read the main screen's bottom-sheet state by
 * reflection, and CarpoolTestSupport.enter uses them too.
 */
package com.yunos.zebrax.zebracarpoolsdk;

import static com.yunos.zebrax.zebracarpoolsdk.CarpoolTestSupport.BACKEND;
import static com.yunos.zebrax.zebracarpoolsdk.CarpoolTestSupport.enter;
import static com.yunos.zebrax.zebracarpoolsdk.CarpoolTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import com.yunos.zebrax.zebracarpoolsdk.cloudapi.UserManagerApi;
import com.yunos.zebrax.zebracarpoolsdk.cloudapi.interfaces.GetSecurityInfoCallback;
import com.yunos.zebrax.zebracarpoolsdk.cloudapi.interfaces.GetUserInfoCallback;
import com.yunos.zebrax.zebracarpoolsdk.model.commute.CommuteInfo;
import com.yunos.zebrax.zebracarpoolsdk.model.trip.SupplyDetail;
import com.yunos.zebrax.zebracarpoolsdk.model.user.DriverLicenseInfo;
import com.yunos.zebrax.zebracarpoolsdk.model.user.SecurityInfo;
import com.yunos.zebrax.zebracarpoolsdk.model.user.UserInfo;
import com.yunos.zebrax.zebracarpoolsdk.model.vehicle.VehicleInfo;
import com.yunos.zebrax.zebracarpoolsdk.presenter.interfaces.OnFinishCallback;
import com.yunos.zebrax.zebracarpoolsdk.presenter.manager.AccountManager;
import com.yunos.zebrax.zebracarpoolsdk.presenter.manager.TripManager;
import com.yunos.zebrax.zebracarpoolsdk.ui.AccountCenterActivity;
import com.yunos.zebrax.zebracarpoolsdk.ui.AutoTripShareActivity;
import com.yunos.zebrax.zebracarpoolsdk.ui.BottomSheetAssistant;
import com.yunos.zebrax.zebracarpoolsdk.ui.CarpoolMainActivity;
import com.yunos.zebrax.zebracarpoolsdk.ui.CommuteConfigActivity;
import com.yunos.zebrax.zebracarpoolsdk.ui.DemandListActivity;
import com.yunos.zebrax.zebracarpoolsdk.ui.EditEmergencyContactActivity;
import com.yunos.zebrax.zebracarpoolsdk.ui.EmergencyContactActivity;
import com.yunos.zebrax.zebracarpoolsdk.ui.MessageChatActivity;
import com.yunos.zebrax.zebracarpoolsdk.ui.SecurityCenterActivity;

import org.calderel.teleri.start.Screens;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * Native graphics mode makes View.draw into a Bitmap produce real pixels, which the banner check
 * samples. The plain Application replaces any application class that the manifest names.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
@Config(application = android.app.Application.class)
public class CarpoolJobsTest {

    /**
     * Returns the one-element array itself. Its slot holds the CommuteInfo on success or the error
     * message String on failure, so callers must check the type.
     */
    static Object[] userInfo() {
        // A one-element array lets the anonymous callback hand back a value, because captured
        // locals must be effectively final.
        Object[] got = new Object[1];
        UserManagerApi.getUserInfo(AccountManager.getInstance().getToken(), new GetUserInfoCallback() {
            @Override
            public void onGetUserInfo(UserInfo u, VehicleInfo v, DriverLicenseInfo d, CommuteInfo c) {
                got[0] = c;
            }

            @Override
            public void onError(int code, String msg) {
                got[0] = msg;
            }
        });
        // Blocks until either callback has filled the slot. On timeout, waitUntil's error includes
        // the latest toast text.
        waitUntil(() -> got[0] != null);
        return got;
    }

    /** The commute form saved empty shows its message and stays (CarpoolFromStartTest fills and saves it). */
    @Test
    public void emptyCommuteFormIsNotSaved() throws Exception {
        // Signing in with registration leaves a logged-in driver on the main screen, which
        // CommuteConfigActivity needs before it can save.
        enter("13900001811", true);
        CommuteConfigActivity a = Robolectric.buildActivity(CommuteConfigActivity.class).setup().get();
        // Nothing on the form has been filled in, so saving must be refused.
        Screens.click(a.binding.btnSave);
        assertEquals("请填写正确通勤路线信息", ShadowToast.getTextOfLatestToast());
        assertTrue(!a.isFinishing());
    }

    static SupplyDetail supply() {
        SupplyDetail s = new SupplyDetail();
        s.setOriginLoc("120.05,30.28");
        s.setOriginAddress("西溪家园");
        s.setDestLoc("120.01,30.29");
        s.setDestAddress("未来科技城");
        // 3600_000 ms puts the departure one hour after the current time, so the trip is in the
        // future when it is published.
        s.setDepartTime(System.currentTimeMillis() + 3600_000L);
        s.setSeatCount(3);
        return s;
    }

    static void publish() {
        boolean[] done = {false};
        TripManager.getInstance().publishSupply(supply(), new OnFinishCallback() {
            @Override
            public void onFinish() {
                done[0] = true;
            }

            @Override
            public void onError(int code, String msg) {
                // An error throws with the server's message instead of setting done, so the wait
                // below can only end by timing out.
                throw new AssertionError(msg);
            }
        });
        // After this, TripManager.tripDetail holds the published supply, which the state-push test
        // reads its id from.
        waitUntil(() -> done[0]);
    }

    /** The main screen's sheet state (publish, trip config, demand preview, ...). */
    static int sheet(CarpoolMainActivity main) throws Exception {
        // Looked up by its declared name, so renaming the field in CarpoolMainActivity makes this
        // throw NoSuchFieldException.
        java.lang.reflect.Field f = CarpoolMainActivity.class.getDeclaredField("mBottomSheetAssistant");
        f.setAccessible(true);
        return ((BottomSheetAssistant) f.get(main)).mCurrentState;
    }

    /**
     * Wraps the checked reflection exceptions in an AssertionError so it can run inside a
     * BooleanSupplier lambda, such as the wait for STATE_PUBLISH_SUPPLY in enter.
     */
    static boolean sheetIs(CarpoolMainActivity main, int state) {
        try {
            return sheet(main) == state;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Taps the demand list's first row; the main screen gets the list's answer. */
    static void openFirstDemand(CarpoolMainActivity main) {
        Intent open;
        // Each call takes the next recorded start for result off the queue, so earlier unrelated
        // starts are discarded until DemandListActivity turns up.
        do { // the screens started before (the login's main screen) are in the same record
            open = shadowOf(main).getNextStartedActivityForResult().intent;
        } while (!DemandListActivity.class.getName().equals(open.getComponent().getClassName()));
        // Built from the same intent that receiveResult later matches against main's pending
        // request.
        DemandListActivity list = Robolectric.buildActivity(DemandListActivity.class, open).setup().get();
        android.widget.ListView rows = list.bindingView.demandList;
        // The rows load asynchronously from the back end, so the tap waits until the adapter has
        // at least one item.
        waitUntil(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > 0);
        CarpoolTestSupport.tapRow(rows, 0);
        waitUntil(list::isFinishing);
        // Hands the list's result code and data to main's result handling, as the system would
        // when the list finishes.
        shadowOf(main).receiveResult(open, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
    }

    /** The next screen that the activity started, of the given class. */
    static Intent next(android.app.Activity from, String simpleName) {
        // Polls the started activities and keeps the first one whose class name ends with "." plus
        // the simple name. Every polled start that does not match is consumed and lost. The
        // leading dot stops "a.FooActivity" from matching "Activity".
        Intent[] got = new Intent[1];
        waitUntil(() -> {
            Intent n = shadowOf(from).getNextStartedActivity();
            if (n != null && n.getComponent() != null && n.getComponent().getClassName().endsWith("." + simpleName)) got[0] = n;
            return got[0] != null;
        });
        return got[0];
    }

    /** The row of the demand list showing this passenger's demand (as the list lays it out). */
    static android.view.View demandRow(DemandListActivity list, String demandId) {
        android.widget.ListView rows = list.bindingView.demandList;
        android.view.View[] row = new android.view.View[1];
        waitUntil(() -> {
            for (int i = 0; i < rows.getChildCount(); i++) {
                // Child views cover only the visible rows. For example, with first visible
                // position 3, child 2 shows adapter item 5.
                int at = rows.getFirstVisiblePosition() + i;
                if (at < rows.getAdapter().getCount() && rows.getAdapter().getItem(at) != null // the load-more footer has none
                        && demandId.equals(((com.yunos.zebrax.zebracarpoolsdk.model.trip.DemandDetail)
                        rows.getAdapter().getItem(at)).getId())) row[0] = rows.getChildAt(i);
            }
            // Keeps polling until the matching row has been laid out as a child view.
            return row[0] != null;
        });
        return row[0];
    }

    /**
     * The demand list's row buttons: 邀请同行 invites an open demand; 谢绝邀请 refuses a passenger who invited the driver.
     * The invitation's push banner covers the list's title bar on a ground of its own; a tap hides it (the list is already in front).
     */
    @Test
    public void demandRowButtonsInviteAndRefuse() throws Exception {
        enter("13900001816", true);
        publish();
        String open = BACKEND.addCarpoolDemand("张先生", "120.06,30.27", "文三路", "120.02,30.28", "仓前", System.currentTimeMillis(), 15.0);
        String inviting = BACKEND.addCarpoolDemand("赵女士", "120.07,30.28", "古墩路", "120.03,30.29", "五常", System.currentTimeMillis(), 16.0);
        DemandListActivity list = Robolectric.buildActivity(DemandListActivity.class).setup().get();
        // The back end makes the second passenger invite the driver. The app learns of this
        // through its push socket, not through the open list.
        BACKEND.carpoolPassenger(inviting, "INVITE");
        waitUntil(() -> TripManager.getInstance().tripDetail.containDemand(inviting)); // the invitation pushed to the app
        TextView banner = list.mBaseBinding.floatMessageView;
        waitUntil(() -> banner.isShown() && banner.getText().toString().contains("「赵女士」邀请您同行"));
        Screens.show("carpool_invite_banner", list);
        android.graphics.Bitmap drawn = android.graphics.Bitmap.createBitmap(banner.getWidth(), banner.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        banner.draw(new android.graphics.Canvas(drawn));
        // Samples a pixel near the top-left corner, inside the banner, to get its background
        // colour.
        int ground = drawn.getPixel(2, 2);
        // The alpha test comes first because ColorUtils.calculateContrast throws on a translucent
        // background. A contrast of 4.5 is the WCAG AA level for normal text.
        assertTrue(android.graphics.Color.alpha(ground) == 0xFF
                && androidx.core.graphics.ColorUtils.calculateContrast(banner.getCurrentTextColor(), ground) >= 4.5);
        // Resets the SDK's double-tap guard and moves the looper two seconds on, so the following
        // tap counts as a fresh click.
        CarpoolTestSupport.later();
        Screens.click(banner);
        waitUntil(() -> !banner.isShown());
        // Tapping the banner must only hide it, because the list it points to is already in front.
        assertTrue(shadowOf(list).getNextStartedActivity() == null);
        waitUntil(() -> "谢绝邀请".contentEquals(((Button) demandRow(list, inviting).findViewById(R.id.btn_refuse)).getText()));
        Button invite = demandRow(list, open).findViewById(R.id.btn_action);
        assertEquals("邀请同行", invite.getText().toString());
        CarpoolTestSupport.later();
        Screens.click(invite);
        // The new label shows that the invitation reached the back end and the row was redrawn.
        waitUntil(() -> "等待确认".contentEquals(((Button) demandRow(list, open).findViewById(R.id.btn_action)).getText()));
        Button refuse = demandRow(list, inviting).findViewById(R.id.btn_refuse);
        CarpoolTestSupport.later();
        Screens.click(refuse);
        waitUntil(() -> "已谢绝".contentEquals(((Button) demandRow(list, inviting).findViewById(R.id.btn_refuse)).getText()));
    }

    /** A trip state push for a demand the app has not loaded (its texts and order) is taken without an exception. */
    @Test
    public void tripStatePushForUnloadedDemandIsTaken() throws Exception {
        enter("13900001837", true);
        publish();
        com.alibaba.fastjson.JSONObject push = new com.alibaba.fastjson.JSONObject();
        push.put("supplyId", TripManager.getInstance().tripDetail.getSupplyDetail().getId());
        // An id that tripDetail has never loaded, so the listener's handling of unknown demands is
        // what gets exercised.
        push.put("demandId", "D-not-loaded");
        push.put("stateText", "乘客已上车");
        push.put("stateButtonText", "到达终点");
        push.put("orderId", "O-not-loaded");
        // Calls the listener directly, as the push socket would. The test passes if this returns
        // without throwing and the unknown demand is not added.
        TripManager.getInstance().mTripStateChangeListener.onGetPushResult(push, System.currentTimeMillis(), "");
        assertTrue(!TripManager.getInstance().tripDetail.containDemand("D-not-loaded"));
    }

    /** Emergency contact: a bad phone shows the SDK's message; a good one is stored. */
    @Test
    public void emergencyContactIsAdded() throws Exception {
        enter("13900001814", true);
        SecurityCenterActivity centre = Robolectric.buildActivity(SecurityCenterActivity.class).setup().get();
        // The security-info row opens the emergency-contact list, which next() picks out of the
        // centre's started activities.
        Screens.click(centre.findViewById(R.id.cl_security_info));
        EmergencyContactActivity list = Robolectric.buildActivity(EmergencyContactActivity.class,
                next(centre, "EmergencyContactActivity")).setup().get();
        org.calderel.teleri.start.Screens.show("carpool_emergency_contacts", list);
        CarpoolTestSupport.later();
        Screens.click(list.binding.tvSecurityContactEdit);
        // The edit button starts the editor for a result. Its intent carries no mode extra, so the
        // editor adds a new contact.
        Intent add = shadowOf(list).getNextStartedActivityForResult().intent;
        EditEmergencyContactActivity e = Robolectric.buildActivity(EditEmergencyContactActivity.class, add).setup().get();
        // A five-digit number fails the editor's phone check before anything reaches the server.
        e.binding.editPhone.setText("12345");
        e.binding.editName.setText("张三");
        Screens.click(e.binding.btnAction);
        assertEquals("请输入正确的手机号码！", ShadowToast.getTextOfLatestToast());
        e.binding.editPhone.setText("13912345678");
        CarpoolTestSupport.later();
        Screens.click(e.binding.btnAction);
        waitUntil(e::isFinishing);
        // Read back from the server, not from the screen, so the check proves the contact was
        // stored.
        assertEquals("张三", contacts().get(0).getEmergencyContactName());
        // editing: a blank name shows its message; a new name replaces the old contact
        Intent i = new Intent().putExtra("mode", 1).putExtra("name", "张三").putExtra("phone", "13912345678");
        EditEmergencyContactActivity ed = Robolectric.buildActivity(EditEmergencyContactActivity.class, i).setup().get();
        // A name of only a space counts as blank and must be rejected.
        ed.binding.editName.setText(" ");
        Screens.click(ed.binding.btnAction);
        assertEquals("请输入正确的联系人姓名！", ShadowToast.getTextOfLatestToast());
        ed.binding.editName.setText("李四");
        CarpoolTestSupport.later();
        Screens.click(ed.binding.btnAction);
        waitUntil(ed::isFinishing);
        // Still a single contact, which shows the edit replaced the old one rather than adding a
        // second.
        assertEquals(1, contacts().size());
        assertEquals("李四", contacts().get(0).getEmergencyContactName());
    }

    /** Auto trip share (security centre → 自动分享行程): the switch is set on the server and read back. */
    @Test
    public void autoTripShareIsSet() throws Exception {
        enter("13900001815", true);
        SecurityCenterActivity centre = Robolectric.buildActivity(SecurityCenterActivity.class).setup().get();
        Screens.click(centre.findViewById(R.id.cl_auto_share_trip));
        AutoTripShareActivity a = Robolectric.buildActivity(AutoTripShareActivity.class, next(centre, "AutoTripShareActivity")).setup().get();
        // A newly registered user starts with auto-share off.
        assertTrue(!a.binding.securityAutoShare.getChecked());
        Screens.click(a.binding.securityAutoShare);
        // Waits for the switch to show on before asking the server what it stored.
        waitUntil(a.binding.securityAutoShare::getChecked);
        SecurityInfo[] got = new SecurityInfo[1];
        UserManagerApi.getSecurityInfo(AccountManager.getInstance().getToken(), new GetSecurityInfoCallback() {
            @Override
            public void onGetSecurityInfo(SecurityInfo info) {
                got[0] = info;
            }

            @Override
            public void onError(int code, String msg) {
            }
        });
        waitUntil(() -> got[0] != null);
        // The server reports the switch as an int, where 1 means auto-share is on.
        assertEquals(1, got[0].getAutoShareTrip());
        org.calderel.teleri.start.Screens.show("carpool_auto_share", a);
    }

    /**
     * Blocks until the server returns the security info. onError is empty, so a failed request
     * only ends when waitUntil times out.
     */
    private static java.util.List<com.yunos.zebrax.zebracarpoolsdk.model.user.EmergencyContact> contacts() {
        SecurityInfo[] got = new SecurityInfo[1];
        UserManagerApi.getSecurityInfo(AccountManager.getInstance().getToken(), new GetSecurityInfoCallback() {
            @Override
            public void onGetSecurityInfo(SecurityInfo info) {
                got[0] = info;
            }

            @Override
            public void onError(int code, String msg) {
            }
        });
        waitUntil(() -> got[0] != null);
        return got[0].contactList;
    }
}
