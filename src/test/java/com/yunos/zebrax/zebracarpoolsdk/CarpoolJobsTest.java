package com.yunos.zebrax.zebracarpoolsdk;

import static com.yunos.zebrax.zebracarpoolsdk.CarpoolTestSupport.BACKEND;
import static com.yunos.zebrax.zebracarpoolsdk.CarpoolTestSupport.enter;
import static com.yunos.zebrax.zebracarpoolsdk.CarpoolTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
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
import com.yunos.zebrax.zebracarpoolsdk.ui.CommuteConfigActivity;
import com.yunos.zebrax.zebracarpoolsdk.ui.DemandListActivity;
import com.yunos.zebrax.zebracarpoolsdk.ui.EditEmergencyContactActivity;
import com.yunos.zebrax.zebracarpoolsdk.ui.MessageChatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CarpoolJobsTest {

    private static Object[] userInfo() {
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
        waitUntil(() -> got[0] != null);
        return got;
    }

    /** The commute route: an empty form shows its message; a filled one is saved on the server. */
    @Test
    public void commuteRouteIsSaved() throws Exception {
        enter("13900001811", true);
        CommuteConfigActivity a = Robolectric.buildActivity(CommuteConfigActivity.class).setup().get();
        a.binding.btnSave.performClick();
        assertEquals("请填写正确通勤路线信息", ShadowToast.getTextOfLatestToast());
        a.presenter.setHomeAdress("西溪家园", 30.28, 120.05);
        a.presenter.setCompanyAdress("未来科技城", 30.29, 120.01);
        a.presenter.setHomeTime("18:00");
        a.presenter.setWorkTime("09:00");
        CarpoolTestSupport.later();
        a.binding.btnSave.performClick();
        waitUntil(() -> userInfo()[0] instanceof CommuteInfo && "西溪家园".equals(((CommuteInfo) userInfo()[0]).getHomePoiName()));
        assertTrue(a.isFinishing());
    }

    static SupplyDetail supply() {
        SupplyDetail s = new SupplyDetail();
        s.setOriginLoc("120.05,30.28");
        s.setOriginAddress("西溪家园");
        s.setDestLoc("120.01,30.29");
        s.setDestAddress("未来科技城");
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
                throw new AssertionError(msg);
            }
        });
        waitUntil(() -> done[0]);
    }

    /** A published supply lists the passengers' demands near it. */
    @Test
    public void publishedSupplyListsDemands() throws Exception {
        enter("13900001812", true);
        publish();
        BACKEND.addCarpoolDemand("王女士", "120.06,30.27", "文三路", "120.02,30.28", "仓前", System.currentTimeMillis(), 18.5);
        DemandListActivity list = Robolectric.buildActivity(DemandListActivity.class).setup().get();
        waitUntil(() -> list.bindingView.demandList.getAdapter() != null && list.bindingView.demandList.getAdapter().getCount() > 0);
    }

    /** Chat with a passenger: the sent text is kept in the chat on the server. */
    @Test
    public void chatMessageIsSent() throws Exception {
        enter("13900001813", true);
        Intent i = new Intent().putExtra("userId", "P-passenger").putExtra("nickName", "王女士").putExtra("avatarUrl", "");
        MessageChatActivity chat = Robolectric.buildActivity(MessageChatActivity.class, i).setup().get();
        waitUntil(() -> chat.presenter.chatId != null);
        chat.mBinding.etContent.setText("我在小区门口");
        chat.mBinding.btnSend.performClick();
        waitUntil(() -> chat.presenter.mAdapter.getData().size() == 1
                && chat.presenter.mAdapter.getData().get(0).getSentStatus() == com.yunos.zebrax.zebracarpoolsdk.model.chat.MsgSendStatus.SENT);
    }

    /** Emergency contact: a bad phone shows the SDK's message; a good one is stored. */
    @Test
    public void emergencyContactIsAdded() throws Exception {
        enter("13900001814", true);
        EditEmergencyContactActivity e = Robolectric.buildActivity(EditEmergencyContactActivity.class).setup().get();
        e.binding.editPhone.setText("12345");
        e.binding.editName.setText("张三");
        e.binding.btnAction.performClick();
        assertEquals("请输入正确的手机号码！", ShadowToast.getTextOfLatestToast());
        e.binding.editPhone.setText("13912345678");
        CarpoolTestSupport.later();
        e.binding.btnAction.performClick();
        waitUntil(e::isFinishing);
        assertEquals("张三", contacts().get(0).getEmergencyContactName());
        // editing: a blank name shows its message; a new name replaces the old contact
        Intent i = new Intent().putExtra("mode", 1).putExtra("name", "张三").putExtra("phone", "13912345678");
        EditEmergencyContactActivity ed = Robolectric.buildActivity(EditEmergencyContactActivity.class, i).setup().get();
        ed.binding.editName.setText(" ");
        ed.binding.btnAction.performClick();
        assertEquals("请输入正确的联系人姓名！", ShadowToast.getTextOfLatestToast());
        ed.binding.editName.setText("李四");
        CarpoolTestSupport.later();
        ed.binding.btnAction.performClick();
        waitUntil(ed::isFinishing);
        assertEquals(1, contacts().size());
        assertEquals("李四", contacts().get(0).getEmergencyContactName());
    }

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
