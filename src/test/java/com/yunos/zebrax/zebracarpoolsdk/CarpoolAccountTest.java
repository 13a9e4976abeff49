package com.yunos.zebrax.zebracarpoolsdk;

import static com.yunos.zebrax.zebracarpoolsdk.CarpoolTestSupport.BACKEND;
import static com.yunos.zebrax.zebracarpoolsdk.CarpoolTestSupport.enter;
import static com.yunos.zebrax.zebracarpoolsdk.CarpoolTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.yunos.zebrax.zebracarpoolsdk.cloudapi.interfaces.GetDemandDetailCallback;
import com.yunos.zebrax.zebracarpoolsdk.model.trip.DemandDetail;
import com.yunos.zebrax.zebracarpoolsdk.model.trip.OrderFeeItem;
import com.yunos.zebrax.zebracarpoolsdk.presenter.manager.TripManager;
import com.yunos.zebrax.zebracarpoolsdk.ui.AccountCenterActivity;
import com.yunos.zebrax.zebracarpoolsdk.ui.CancellationActivity;
import com.yunos.zebrax.zebracarpoolsdk.ui.CarpoolMainActivity;
import com.yunos.zebrax.zebracarpoolsdk.ui.IncomeDetailActivity;
import com.yunos.zebrax.zebracarpoolsdk.ui.OrderListActivity;
import com.yunos.zebrax.zebracarpoolsdk.ui.UserMenuActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.Serializable;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
@Config(application = android.app.Application.class)
public class CarpoolAccountTest {

    /** Taking a passenger makes an order: it is listed, and its fare shows in the income detail. */
    @Test
    public void acceptedDemandBecomesOrderWithIncome() throws Exception {
        enter("13900001821", true);
        String demand = BACKEND.addCarpoolDemand("李先生", "120.06,30.27", "文三路", "120.02,30.28", "仓前",
                System.currentTimeMillis(), 23.5);
        CarpoolJobsTest.publish();
        TripManager.getInstance().confirmPassenger(demand);
        OrderListActivity[] list = new OrderListActivity[1];
        waitUntil(() -> {
            list[0] = Robolectric.buildActivity(OrderListActivity.class).setup().get();
            CarpoolTestSupport.later();
            return list[0].mRecyclerView.getAdapter().getItemCount() > 0;
        });
        androidx.recyclerview.widget.RecyclerView rv = list[0].mRecyclerView;
        androidx.recyclerview.widget.RecyclerView.Adapter ad = rv.getAdapter();
        androidx.recyclerview.widget.RecyclerView.ViewHolder row = ad.createViewHolder(rv, ad.getItemViewType(0));
        ad.bindViewHolder(row, 0);
        assertEquals("进行中", ((com.yunos.zebrax.zebracarpoolsdk.ui.view.OrderItemRecyclerView) row).mOrderStateTv.getText().toString());
        DemandDetail[] d = new DemandDetail[1];
        TripManager.getInstance().getDemandDetail(demand, new GetDemandDetailCallback() {
            @Override
            public void onGetDemandDetail(DemandDetail detail) {
                d[0] = detail;
            }

            @Override
            public void onError(int code, String msg) {
            }
        });
        waitUntil(() -> d[0] != null);
        ArrayList<OrderFeeItem> fees = new ArrayList<>(d[0].getFeeDetail());
        Intent i = new Intent().putExtra("incomes", (Serializable) fees).putExtra("total", fees.get(0).getAmount());
        IncomeDetailActivity income = Robolectric.buildActivity(IncomeDetailActivity.class, i).setup().get();
        assertEquals("23.5", income.binding.tvTotalIncome.getText().toString());
        assertEquals(1, income.binding.incomeDetailList.getAdapter().getCount());
    }

    /** The account centre, opened from the user menu's avatar. */
    static AccountCenterActivity accountCentre() {
        CarpoolMainActivity main = Robolectric.buildActivity(CarpoolMainActivity.class).setup().get();
        main.bindingView.headIcon.performClick();
        UserMenuActivity menu = Robolectric.buildActivity(UserMenuActivity.class, CarpoolJobsTest.next(main, "UserMenuActivity")).setup().get();
        waitUntil(() -> menu.mUserInfoList.getAdapter() != null && menu.mUserName.getText().length() > 0);
        try {
            org.calderel.teleri.start.Screens.show("carpool_user_menu", menu);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        CarpoolTestSupport.later();
        menu.mHeaderIcon.performClick();
        AccountCenterActivity account = Robolectric.buildActivity(AccountCenterActivity.class,
                CarpoolJobsTest.next(menu, "AccountCenterActivity")).setup().get();
        waitUntil(() -> account.accountInfo != null && account.binding.tvUserHistory.getText().length() > 0);
        try {
            java.util.List<String> texts = org.calderel.teleri.start.Screens.show("carpool_account_centre", account);
            org.junit.Assert.assertFalse(texts.toString(), texts.toString().contains("null"));
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        return account;
    }

    /** Driver authentication from the account centre's edit: the next step needs both licence photos, and says so. */
    @Test
    public void driverAuthNeedsLicencePhotos() throws Exception {
        enter("13900001823", true);
        AccountCenterActivity account = accountCentre();
        CarpoolTestSupport.later();
        account.binding.tvVehicleEdit.performClick();
        com.yunos.zebrax.zebracarpoolsdk.ui.DriverAuthActivity a = Robolectric.buildActivity(
                com.yunos.zebrax.zebracarpoolsdk.ui.DriverAuthActivity.class, CarpoolJobsTest.next(account, "DriverAuthActivity")).setup().get();
        android.view.View next = a.findViewById(R.id.auth_next);
        a.next(next);
        assertEquals("请先拍摄驾驶证照片", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        a.findViewById(R.id.driver_auth_front).setTag(true);
        CarpoolTestSupport.later();
        org.robolectric.shadows.ShadowToast.reset();
        a.next(next);
        assertEquals("请先拍摄驾驶证照片", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // the vehicle step names the first missing photo, then the model
        a = Robolectric.buildActivity(a.getClass(), new Intent().putExtra("step", 2)).setup().get();
        a.next(a.findViewById(R.id.auth_next));
        assertEquals("行驶证正页正面照片未拍摄", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        for (int id : new int[]{R.id.iv_vehicle_auth_front, R.id.iv_vehicle_auth_back, R.id.iv_vehicle_auth_sub, R.id.iv_vehicle_auth_pic})
            a.findViewById(id).setTag(true);
        Thread.sleep(1001); // Util.isFastClick reads the wall clock
        a.next(a.findViewById(R.id.auth_next));
        assertEquals("车辆型号未选择", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    /** Cancelling the account (account centre → 注销): with a trip still running the server's reason shows; otherwise it is done. */
    @Test
    public void accountCancellation() throws Exception {
        enter("13900001822", true);
        CarpoolJobsTest.publish();
        AccountCenterActivity account = accountCentre();
        CarpoolTestSupport.later();
        account.binding.tvAlipayUnbind.performClick();
        CancellationActivity c = Robolectric.buildActivity(CancellationActivity.class, CarpoolJobsTest.next(account, "CancellationActivity")).setup().get();
        TextView text = c.bindingView.zebraxTextview;
        c.bindingView.zebraxButton.performClick();
        CarpoolTestSupport.later();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.dialogPositiveBtn).performClick();
        waitUntil(() -> text.getText().toString().contains("您还有未完成的行程"));
        assertEquals("我知道了", c.bindingView.zebraxButton.getText().toString());
        // a user with no trip running is let go
        enter("13900001824", true);
        CancellationActivity c2 = Robolectric.buildActivity(CancellationActivity.class).setup().get();
        c2.bindingView.zebraxButton.performClick();
        CarpoolTestSupport.later();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialogPositiveBtn).performClick();
        waitUntil(() -> c2.bindingView.zebraxTextview.getText().toString().contains("账号已注销成功"));
    }
}
