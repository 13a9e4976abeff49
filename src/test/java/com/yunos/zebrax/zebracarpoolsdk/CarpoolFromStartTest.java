package com.yunos.zebrax.zebracarpoolsdk;

import static com.yunos.zebrax.zebracarpoolsdk.CarpoolTestSupport.fromStart;
import static com.yunos.zebrax.zebracarpoolsdk.CarpoolTestSupport.later;
import static com.yunos.zebrax.zebracarpoolsdk.CarpoolTestSupport.next;
import static com.yunos.zebrax.zebracarpoolsdk.CarpoolTestSupport.START;
import static com.yunos.zebrax.zebracarpoolsdk.CarpoolTestSupport.register;
import static com.yunos.zebrax.zebracarpoolsdk.CarpoolTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.TextView;

import com.yunos.zebrax.zebracarpoolsdk.model.commute.CommuteInfo;
import com.yunos.zebrax.zebracarpoolsdk.model.trip.DemandDetail;
import com.yunos.zebrax.zebracarpoolsdk.presenter.manager.AccountManager;
import com.yunos.zebrax.zebracarpoolsdk.presenter.manager.TripManager;
import com.yunos.zebrax.zebracarpoolsdk.ui.AccountCenterActivity;
import com.yunos.zebrax.zebracarpoolsdk.ui.BottomSheetAssistant;
import com.yunos.zebrax.zebracarpoolsdk.ui.CancellationActivity;
import com.yunos.zebrax.zebracarpoolsdk.ui.DemandListActivity;
import com.yunos.zebrax.zebracarpoolsdk.ui.IncomeDetailActivity;
import com.yunos.zebrax.zebracarpoolsdk.ui.LoginActivity;
import com.yunos.zebrax.zebracarpoolsdk.ui.MessageChatActivity;
import com.yunos.zebrax.zebracarpoolsdk.ui.CarpoolMainActivity;
import com.yunos.zebrax.zebracarpoolsdk.ui.CommuteConfigActivity;
import com.yunos.zebrax.zebracarpoolsdk.ui.SearchAddressActivity;

import org.calderel.teleri.discovery.DiscoveryTabTest;
import org.calderel.teleri.start.Screens;
import org.calderel.teleri.start.StartChainTest;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Carpool from the start (splash, login, 发现 → 顺风车), every step a tap on what the screen shows. */
@RunWith(Screens.Runner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CarpoolFromStartTest {
    @BeforeClass
    public static void startBackend() throws Exception {
        StartChainTest.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        StartChainTest.stopBackend();
    }

    @Before
    public void loggedOut() throws Exception {
        org.calderel.teleri.utils.ZXQUtils.LogOut();
        DiscoveryTabTest.routerOnThisApp();
    }

    /** Taps the form's place field, types the words in the search and taps the first place the tips list. */
    static void pickPlace(CommuteConfigActivity form, TextView field, String typed, String place) throws Exception {
        later();
        Screens.click(field);
        ShadowActivity.IntentForResult search = shadowOf(form).getNextStartedActivityForResult();
        SearchAddressActivity s = Robolectric.buildActivity(SearchAddressActivity.class, search.intent).setup().get();
        waitUntil(() -> s.binding.cetAddress.isShown() && s.binding.etCity.getText().length() > 0);
        s.binding.cetAddress.setText(typed);
        waitUntil(() -> s.binding.recommendList.getAdapter() != null && s.binding.recommendList.getAdapter().getCount() > 0);
        Screens.show("carpool_search_address", s);
        assertEquals(place, ((com.yunos.zebrax.zebracarpoolsdk.presenter.amap.PositionEntity) s.binding.recommendList.getAdapter().getItem(0)).mName);
        CarpoolTestSupport.tapRow(s.binding.recommendList, 0);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2)); // the answer leaves once the keyboard is down
        waitUntil(s::isFinishing);
        shadowOf(form).receiveResult(search.intent, shadowOf(s).getResultCode(), shadowOf(s).getResultIntent());
        waitUntil(() -> place.contentEquals(field.getText()));
    }

    /** Taps a time field and sets the clock of the picker it opens, then 确定. */
    static void pickTime(TextView field, int hour, int minute) {
        later();
        Screens.click(field);
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(hour, minute);
        Screens.click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        waitUntil(() -> String.format("%02d:%02d", hour, minute).contentEquals(field.getText()));
    }

    /** A new user registers, then sets the commute route by typing two places in the address search. */
    @Test
    public void commuteRouteIsSetByTypingTwoPlaces() throws Exception {
        CarpoolMainActivity main = register(fromStart("13800004501"));
        Screens.show("carpool_main_new", main);
        later();
        Screens.click(main.bindingView.publishSupply.btnWork); // no route yet: the commute form opens
        CommuteConfigActivity form = Robolectric.buildActivity(CommuteConfigActivity.class, next(main, "CommuteConfigActivity")).setup().get();
        pickPlace(form, form.binding.tvHome, "翠苑", "翠苑一区");
        pickPlace(form, form.binding.tvCompany, "西湖文化广场", "西湖文化广场");
        pickTime(form.binding.tvWorkTime, 8, 30);
        pickTime(form.binding.etHomeTime, 18, 0);
        Screens.show("carpool_commute", form);
        later();
        Screens.click(form.binding.btnSave);
        waitUntil(form::isFinishing);
        waitUntil(() -> CarpoolJobsTest.userInfo()[0] instanceof CommuteInfo
                && "西湖文化广场".equals(((CommuteInfo) CarpoolJobsTest.userInfo()[0]).getCompanyPoiName()));
        CommuteInfo saved = (CommuteInfo) CarpoolJobsTest.userInfo()[0];
        assertEquals("翠苑一区", saved.getHomePoiName());
        assertEquals("08:30", saved.getOfficeStartTime());
    }

    /** The commute form filled by typing two places and picking the two times, then 保存. */
    static void setCommute(CarpoolMainActivity main) throws Exception {
        later();
        Screens.click(main.bindingView.publishSupply.btnWork); // no route yet: the commute form opens
        CommuteConfigActivity form = Robolectric.buildActivity(CommuteConfigActivity.class, next(main, "CommuteConfigActivity")).setup().get();
        pickPlace(form, form.binding.tvHome, "西溪 充电", "西溪湿地充电站");
        pickPlace(form, form.binding.tvCompany, "杭州东站", "杭州东站停车场");
        pickTime(form.binding.tvWorkTime, 8, 30);
        pickTime(form.binding.etHomeTime, 18, 0);
        later();
        Screens.click(form.binding.btnSave);
        waitUntil(form::isFinishing);
        waitUntil(() -> AccountManager.getInstance().getAccountInfo().getCommuteInfo() != null
                && AccountManager.getInstance().getAccountInfo().getCommuteInfo().isValid());
    }

    /** The screen the activity started for a result, of the given class. */
    static ShadowActivity.IntentForResult nextForResult(android.app.Activity from, String simpleName) {
        ShadowActivity.IntentForResult[] got = new ShadowActivity.IntentForResult[1];
        waitUntil(() -> {
            ShadowActivity.IntentForResult n = shadowOf(from).getNextStartedActivityForResult();
            if (n != null && n.intent.getComponent().getClassName().endsWith("." + simpleName)) got[0] = n;
            return got[0] != null;
        });
        return got[0];
    }

    /** The published trip's demand list, opened as the main screen opens it. */
    static DemandListActivity demandList(ShadowActivity.IntentForResult open) {
        DemandListActivity list = Robolectric.buildActivity(DemandListActivity.class, open.intent).setup().get();
        waitUntil(() -> list.bindingView.demandList.getAdapter() != null && list.bindingView.demandList.getAdapter().getCount() > 1);
        return list;
    }

    /** Taps the row of this passenger in the list; the main screen gets the list's answer and shows its sheet. */
    static void openDemand(CarpoolMainActivity main, ShadowActivity.IntentForResult open, DemandListActivity list, String demandId) {
        android.widget.ListAdapter rows = list.bindingView.demandList.getAdapter();
        int at = -1;
        for (int i = 0; i < rows.getCount(); i++)
            if (demandId.equals(((DemandDetail) rows.getItem(i)).getId())) at = i;
        CarpoolTestSupport.tapRow(list.bindingView.demandList, at);
        waitUntil(list::isFinishing);
        shadowOf(main).receiveResult(open.intent, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        waitUntil(() -> CarpoolJobsTest.sheetIs(main, BottomSheetAssistant.STATE_DEMAND_PREVIEW)
                && main.bindingView.demandTripInfo.btnAction.isShown());
    }

    /**
     * A new driver's day: registers on the welcome page, sets the commute route, is certified from the account
     * centre, publishes 上班 from the sheet; refuses one passenger's invitation, invites another who pays, and
     * takes that order to its end with the passenger's name line shown; sends two chat messages; then cancels the
     * carpool account, and 顺风车 opens the welcome page again.
     */
    @Test
    public void driverPublishesAndTakesOrder() throws Exception {
        CarpoolMainActivity main = register(fromStart("13800004502"));
        setCommute(main);
        CarpoolAccountTest.certify(CarpoolAccountTest.accountCentre(main), "浙A3K8P2");
        waitUntil(() -> "车主认证通过".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        String wang = START.addCarpoolDemand("王女士", "120.06,30.27", "文三路", "120.02,30.28", "仓前",
                System.currentTimeMillis() + 3600_000L, 18.5);
        String li = START.addCarpoolDemand("李先生", "120.07,30.28", "古墩路", "120.03,30.29", "五常",
                System.currentTimeMillis() + 3600_000L, 21.0);
        waitUntil(() -> AccountManager.getInstance().getAccountInfo().getUserInfo().isCarCertification());
        later();
        Screens.click(main.bindingView.publishSupply.btnWork);
        waitUntil(() -> CarpoolJobsTest.sheetIs(main, BottomSheetAssistant.STATE_TRIP_CONFIG));
        Screens.show("carpool_trip_config", main);
        later();
        Screens.click(main.bindingView.tripConfig.btnPublish);
        ShadowActivity.IntentForResult open = nextForResult(main, "DemandListActivity");
        // 王女士 invites the driver (her app); the driver refuses on her sheet
        START.carpoolPassenger(wang, "INVITE");
        DemandListActivity list = demandList(open);
        waitUntil(() -> TripManager.getInstance().tripDetail.containDemand(wang)); // the invitation pushed to the app
        Screens.show("carpool_demand_list", list);
        openDemand(main, open, list, wang);
        assertEquals(main.getString(R.string.reject_invitation), main.bindingView.demandTripInfo.btnRefuse.getText().toString());
        later();
        Screens.click(main.bindingView.demandTripInfo.btnRefuse);
        waitUntil(() -> main.getString(R.string.rejected_invitation).contentEquals(main.bindingView.demandTripInfo.btnRefuse.getText())
                && !main.bindingView.demandTripInfo.btnRefuse.isEnabled());
        // 李先生: invited from his sheet; he accepts and pays
        later();
        main.onBackPressed();
        waitUntil(() -> CarpoolJobsTest.sheetIs(main, BottomSheetAssistant.STATE_UNFINISHED_TRIP));
        later();
        Screens.click(main.bindingView.unfinishedTrip.btnPublish); // its demand list
        open = nextForResult(main, "DemandListActivity");
        openDemand(main, open, demandList(open), li);
        android.widget.Button action = main.bindingView.demandTripInfo.btnAction;
        TextView state = main.bindingView.demandTripInfo.tvStateDesc;
        assertTrue(main.bindingView.demandTripInfo.tvNickName.getText().toString().matches("尾号\\d{4}"));
        Screens.show("carpool_demand_preview", main);
        tapAndWait(action, () -> state.getText().toString().contains("等待乘客确认"));
        START.carpoolPassenger(li, "ACCEPT");
        START.carpoolPassenger(li, "PAY");
        later();
        main.onBackPressed(); // back to the running trip: its orders are read again and the order shows as paid
        waitUntil(() -> "出发去接乘客".contentEquals(action.getText()) && action.isShown());
        assertTrue(main.bindingView.demandTripInfo.tvNickName.getText().toString().matches("尾号\\d{4}"));
        Screens.show("carpool_trip_paid", main);
        tapAndWait(action, () -> "到达乘客起点".contentEquals(action.getText()) && action.isShown()
                && "已出发，请注意行车安全".contentEquals(state.getText()));
        tapAndWait(action, () -> !action.isShown() && "已到达起点，请联系乘客上车".contentEquals(state.getText()));
        // two messages to the passenger from the sheet's 发消息
        later();
        Screens.click(main.bindingView.demandTripInfo.btnSendMessage);
        MessageChatActivity chat = Robolectric.buildActivity(MessageChatActivity.class, next(main, "MessageChatActivity")).setup().get();
        waitUntil(() -> chat.presenter.chatId != null && !chat.presenter.chatId.isEmpty());
        for (String text : new String[]{"我到小区门口了", "白色帕萨特"}) {
            chat.mBinding.etContent.setText(text);
            later();
            Screens.click(chat.mBinding.btnSend);
        }
        waitUntil(() -> chat.presenter.mAdapter.getData().size() == 2 && chat.presenter.mAdapter.getData().stream()
                .allMatch(m -> m.getSentStatus() == com.yunos.zebrax.zebracarpoolsdk.model.chat.MsgSendStatus.SENT));
        Screens.show("carpool_chat", chat);
        chat.finish();
        START.carpoolPassenger(li, "ONBOARD");
        waitUntil(() -> "到达乘客终点".contentEquals(action.getText()) && action.isShown());
        tapAndWait(action, () -> "已到终点，请提示乘客确认到达".contentEquals(state.getText()));
        START.carpoolPassenger(li, "FINISH");
        waitUntil(() -> "行程已完成，欢迎下次使用，谢谢！".contentEquals(state.getText())
                && "本次行程您收到车费".contentEquals(main.bindingView.demandTripInfo.tvIncomeDesc.getText()));
        assertEquals("21.0", main.bindingView.demandTripInfo.tvIncome.getText().toString());
        Screens.show("carpool_trip_finished", main);
        later();
        Screens.click(main.bindingView.demandTripInfo.ivIncomeDetail);
        IncomeDetailActivity income = Robolectric.buildActivity(IncomeDetailActivity.class, next(main, "IncomeDetailActivity")).setup().get();
        assertEquals("21.0", income.binding.tvTotalIncome.getText().toString());
        Screens.show("carpool_income", income);
        // the carpool account cancelled (account centre → 注销); 顺风车 then opens the welcome page again
        later();
        main.onBackPressed(); // the trip is over: the main screen's publish sheet, with the avatar
        waitUntil(() -> CarpoolJobsTest.sheetIs(main, BottomSheetAssistant.STATE_PUBLISH_SUPPLY) && main.bindingView.headIcon.isShown());
        // 个人中心 → 接单记录 → the finished order: its sheet opens on the order's trip
        later();
        Screens.click(main.bindingView.headIcon);
        com.yunos.zebrax.zebracarpoolsdk.ui.UserMenuActivity menu = Robolectric.buildActivity(
                com.yunos.zebrax.zebracarpoolsdk.ui.UserMenuActivity.class, next(main, "UserMenuActivity")).setup().get();
        waitUntil(() -> menu.mUserInfoList.getAdapter() != null && menu.mUserInfoList.getChildCount() > 0);
        CarpoolTestSupport.tapRow(menu.mUserInfoList, 0); // 接单记录
        com.yunos.zebrax.zebracarpoolsdk.ui.OrderListActivity orders = Robolectric.buildActivity(
                com.yunos.zebrax.zebracarpoolsdk.ui.OrderListActivity.class, next(menu, "OrderListActivity")).setup().get();
        waitUntil(() -> orders.mRecyclerView.getChildCount() > 0 && orders.mRecyclerView.getChildAt(0).isShown());
        Screens.show("carpool_orders", orders);
        later();
        Screens.click(orders.mRecyclerView.getChildAt(0));
        CarpoolMainActivity order = Robolectric.buildActivity(CarpoolMainActivity.class, next(orders, "CarpoolMainActivity")).setup().get();
        waitUntil(() -> "行程已完成，欢迎下次使用，谢谢！".contentEquals(order.bindingView.demandTripInfo.tvStateDesc.getText())
                && order.bindingView.demandTripInfo.tvStateDesc.isShown());
        assertTrue(order.bindingView.demandTripInfo.tvNickName.getText().toString().matches("尾号\\d{4}"));
        AccountCenterActivity account = CarpoolAccountTest.accountCentre(main);
        later();
        Screens.click(account.binding.tvAlipayUnbind);
        CancellationActivity c = Robolectric.buildActivity(CancellationActivity.class, next(account, "CancellationActivity")).setup().get();
        later();
        Screens.click(c.bindingView.zebraxButton);
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Screens.show("carpool_cancel", c);
        CarpoolAccountTest.confirm(R.id.dialogPositiveBtn, null);
        waitUntil(() -> c.bindingView.zebraxTextview.getText().toString().contains("账号已注销成功"));
        later();
        Screens.click(c.bindingView.zebraxButton); // 我知道了
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class, Screens.nextActivity()).setup().get();
        waitUntil(() -> again.bindingView.welcomePage.getRoot().isShown());
        Screens.show("carpool_welcome_again", again);
    }

    /**
     * 谢绝邀请 on one row of the demand list keeps the other rows; fingers drawn up to the list's end load page 2, then
     * page 3; pulled down at its top, the list shows its refresh header and reads its first page again, with a demand
     * added meanwhile on top; 确认同行 on another passenger's invitation makes the order: his row shows 待支付 at once and
     * stays on top, once, through the later pages and the refresh.
     */
    @Test
    public void refusingOnTheListKeepsTheOtherRows() throws Exception {
        CarpoolMainActivity main = register(fromStart("13800004503"));
        setCommute(main);
        CarpoolAccountTest.certify(CarpoolAccountTest.accountCentre(main), "浙A3K8P2");
        waitUntil(() -> AccountManager.getInstance().getAccountInfo().getUserInfo().isCarCertification());
        java.util.List<String> older = new java.util.ArrayList<>(); // 23 earlier demands: with the two below, three pages
        for (int i = 1; i <= 23; i++)
            older.add(START.addCarpoolDemand("乘客" + i, "120.05,30.26", "文一路", "120.01,30.27", "良渚",
                    System.currentTimeMillis() + 3600_000L, 10.0 + i));
        String zhou = START.addCarpoolDemand("周女士", "120.06,30.27", "文三路", "120.02,30.28", "仓前",
                System.currentTimeMillis() + 3600_000L, 17.0);
        String wu = START.addCarpoolDemand("吴先生", "120.07,30.28", "古墩路", "120.03,30.29", "五常",
                System.currentTimeMillis() + 3600_000L, 19.0);
        later();
        Screens.click(main.bindingView.publishSupply.btnWork);
        waitUntil(() -> CarpoolJobsTest.sheetIs(main, BottomSheetAssistant.STATE_TRIP_CONFIG));
        later();
        Screens.click(main.bindingView.tripConfig.btnPublish);
        ShadowActivity.IntentForResult open = nextForResult(main, "DemandListActivity");
        START.carpoolPassenger(zhou, "INVITE");
        waitUntil(() -> TripManager.getInstance().tripDetail.containDemand(zhou)); // the invitation pushed to the app
        DemandListActivity list = demandList(open);
        android.widget.Button refuse = CarpoolJobsTest.demandRow(list, zhou).findViewById(R.id.btn_refuse);
        assertEquals("谢绝邀请", refuse.getText().toString());
        android.widget.ListView rows = list.bindingView.demandList;
        android.widget.ArrayAdapter<DemandDetail> demands = list.mPresenter.adapter;
        assertEquals(10, demands.getCount());
        CarpoolTestSupport.tapAt(refuse);
        waitUntil(() -> "已谢绝".contentEquals(((TextView) CarpoolJobsTest.demandRow(list, zhou).findViewById(R.id.btn_refuse)).getText()));
        // 吴先生 invites the driver too; 确认同行 on his row makes the order (待支付), whose row the list keeps on top, once
        START.carpoolPassenger(wu, "INVITE");
        waitUntil(() -> TripManager.getInstance().tripDetail.containDemand(wu)
                && "确认同行".contentEquals(((TextView) CarpoolJobsTest.demandRow(list, wu).findViewById(R.id.btn_action)).getText()));
        later();
        Screens.click(CarpoolJobsTest.demandRow(list, wu).findViewById(R.id.btn_action));
        waitUntil(() -> "待支付".contentEquals(((TextView) CarpoolJobsTest.demandRow(list, wu).findViewById(R.id.btn_action)).getText())
                && !CarpoolJobsTest.demandRow(list, wu).findViewById(R.id.btn_refuse).isShown());
        assertFalse(String.valueOf(ShadowToast.getTextOfLatestToast()), String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("请求失败"));
        Screens.show("carpool_demand_confirmed", list);
        // fingers drawn up the list to its end ask for the next page, which is added below: page 2, then page 3
        for (int page = 2; page <= 3; page++) {
            int before = demands.getCount();
            waitUntil(() -> {
                drag(rows, -300);
                return demands.getCount() > before;
            });
        }
        Screens.show("carpool_demand_page3", list);
        java.util.List<String> ids = new java.util.ArrayList<>();
        for (int i = 0; i < demands.getCount(); i++) ids.add(demands.getItem(i).getId());
        assertEquals(wu, ids.get(0)); // the order's row on top; each of the 25 demands once
        assertEquals(java.util.List.of(25, 25), java.util.List.of(ids.size(), new java.util.HashSet<>(ids).size()));
        // a passenger publishes meanwhile; fingers drawn down to the top, then once more: the header shows, the first page is read again
        String zheng = START.addCarpoolDemand("郑先生", "120.08,30.29", "学院路", "120.04,30.30", "闲林",
                System.currentTimeMillis() + 3600_000L, 23.0);
        waitUntil(() -> {
            drag(rows, 300);
            return rows.getHeaderViewsCount() > 0;
        });
        Screens.show("carpool_demand_refreshing", list);
        waitUntil(() -> rows.getHeaderViewsCount() == 0 && demands.getCount() == 11); // the order's row on top of the first page's 10
        assertEquals(java.util.List.of(wu, zheng), java.util.List.of(demands.getItem(0).getId(), demands.getItem(1).getId()));
        assertTrue(CarpoolJobsTest.demandRow(list, zheng).isShown());
        assertEquals("已谢绝", ((TextView) CarpoolJobsTest.demandRow(list, zhou).findViewById(R.id.btn_refuse)).getText().toString());
        assertTrue(CarpoolJobsTest.demandRow(list, wu).isShown());
        Screens.show("carpool_demand_refreshed", list);
        START.carpoolPassenger(wu, "PAY"); // the order stands at the stand-in: he can pay it
    }

    /**
     * A finger drawn dy px (up when negative) from the centre of the view through its window, held still before it lifts;
     * the looper is not run, so what the lift does at once (the refresh header) can be seen before the answer comes.
     */
    private static void drag(android.view.View v, int dy) {
        Screens.checkTappable(v);
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        long t = android.os.SystemClock.uptimeMillis();
        android.view.View window = v.getRootView();
        window.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++)
            window.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 20 * i, android.view.MotionEvent.ACTION_MOVE, x, y + dy * i / 10f, 0));
        window.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 500, android.view.MotionEvent.ACTION_UP, x, y + dy, 0));
    }

    /** Taps the sheet's button (past the double-tap guard) and waits for the sheet to show the next state. */
    private static void tapAndWait(android.widget.Button action, java.util.function.BooleanSupplier next) {
        later();
        Screens.click(action);
        waitUntil(next);
    }
}
