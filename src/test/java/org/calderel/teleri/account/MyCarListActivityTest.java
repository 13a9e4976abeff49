/*
 * Covers the car list, the car detail page, and the used-car unbind entrance, all on one account
 * with two cars. signInWithTwoCars logs in with VIN1 as the current car, binds VIN2 and sets its
 * PIN through raw backend calls, then loads the bound-car list into PCHelper's cache, where the
 * tests look up VIN2's bean. The list test switches the current car and sets a plate, while the
 * other tests check which page each button starts and with which extras. tearDown stops the
 * backend after each test.
 */
package org.calderel.teleri.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.calderel.teleri.R;
import org.calderel.teleri.bean.VinInfoBean;
import org.calderel.teleri.bindcar.UnBindUsedCarEntranceActivity;
import org.calderel.teleri.core.Framework;
import org.calderel.teleri.core.utils.Json;
import org.calderel.teleri.personalcenter.PCHelper;
import org.calderel.teleri.repo.account.model.UserInfoA;
import org.calderel.teleri.repo.account.model.UserInfoB;
import org.calderel.teleri.repo.account.model.UserManualInject;
import org.calderel.teleri.start.Screens;
import org.calderel.teleri.ui.widget.CustomDialog;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** 我的车辆：当前车在头部、其余车在列表，切换当前车、设置车牌；车辆详情；二手车解绑入口 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyCarListActivityTest {
    /**
     * VIN1 becomes the current car at login; VIN2 is bound as the second car in signInWithTwoCars.
     */
    static final String MOBILE = "13900000801", VIN1 = "LSTAND13900000801", VIN2 = "LSVAB2180E2000801";

    /** 登录、再绑一辆车，并把绑定车辆列表放进缓存（主页拉取后所做的） */
    static void signInWithTwoCars() throws Exception {
        UserInfoA a = AccountEnv.start(MOBILE);
        // The B account carries the current VIN, here VIN1.
        UserInfoB b = AccountEnv.loginB(a);
        b.setVin(VIN1);
        Framework.injectManualAccount(new UserManualInject());
        // This binds VIN2 to the account with a raw backend call, using A's token.
        AccountEnv.callRaw("bindVehicleApply", "token", a.getToken(), "vin", VIN2);
        // the second car has its PIN set (bind finished), so it can be made the current car
        AccountEnv.call("cyderen.cloud.zid.mp.verifycode.send", "mobile", MOBILE);
        AccountEnv.callRaw("setPINCode", "token", a.getToken(), "vin", VIN2, "pin", "135790",
                "mv_code", AccountEnv.server.lastSmsCode(MOBILE));
        // The list call's data field is a JSON string, which Json.fromList parses into
        // VinInfoBeans for the cache.
        String list = AccountEnv.callRaw("zebra.carcloud.mobile.app.vinlist.get", "token", a.getToken()).getString("data");
        PCHelper.updateBoundLisCache(Json.fromList(list, VinInfoBean.class));
    }

    @After
    public void tearDown() {
        AccountEnv.stop();
    }

    @Test
    public void listSwitchesCurrentCarAndSetsPlate() throws Exception {
        signInWithTwoCars();
        MyCarListActivity activity = Robolectric.buildActivity(MyCarListActivity.class).setup().visible().get();
        // The head bean loads asynchronously. Once it is there, VIN1 is in the head and VIN2 is
        // the only row in the list.
        AccountEnv.await(() -> activity.mHeadVehicleBean != null);
        assertEquals(VIN1, activity.mTvVinNo.getText().toString());
        assertEquals(1, activity.mAdapterData.size());
        assertEquals(VIN2, activity.mAdapterData.get(0).getVin());

        // 第一次进来的操作引导蒙层，点一下收起
        Screens.show("my_cars_guide", activity);
        // Clicking the overlay hides it so that later clicks reach the rows beneath it.
        Screens.click(activity.mMlMongoliaMyCar);
        assertEquals(View.GONE, activity.mMlMongoliaMyCar.getVisibility());
        // 列表中该车一行的“车辆详情”打开它的详情页
        Screens.click(row(activity, VIN2).findViewById(R.id.detail_ll));
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyCarDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(VIN2, detail.getStringExtra("vin"));
        // 该行的“切换”，确认后它成为当前车辆
        Screens.show("my_cars", activity);
        Screens.click(row(activity, VIN2).findViewById(R.id.btn_switch_car));
        Screens.show("my_cars_switch", activity);
        // The switch only takes effect after the confirm dialog's positive button is clicked.
        Screens.click(((CustomDialog) ShadowDialog.getLatestDialog()).mPositiveButton);
        // The switch is asynchronous. Afterwards the head shows VIN2, the account inject holds
        // VIN2, and VIN1 has moved down into the list.
        AccountEnv.await(() -> VIN2.equals(activity.mTvVinNo.getText().toString()));
        assertEquals(VIN2, Framework.getAccountInject().getVin());
        assertEquals(VIN1, activity.mAdapterData.get(0).getVin());

        // 车牌号一行打开设置车牌页，保存后头部和缓存都是新车牌
        Screens.click(activity.mDetailHeader.findViewById(R.id.ll_vehicle_num));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(SetCarNumberActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(VIN2, started.getStringExtra("vin"));
        // This answers as SetCarNumberActivity would: RESULT_OK with a carNumber extra.
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, new Intent().putExtra("carNumber", "沪A12345"));
        assertEquals("沪A12345", activity.mTvVehicleNum.getText().toString());
        // The new plate must reach PCHelper's cache as well as the head.
        assertEquals("沪A12345", PCHelper.getVinInfoBean(VIN2).getVehicleNumber());

        activity.finish();
        // The finished page reports RESULT_OK to whatever opened it.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    /** The row the list shows for this car. */
    static View row(MyCarListActivity activity, String vin) throws Exception {
        // The row's text may only appear after the list loads, so the lookup waits for it first.
        AccountEnv.await(() -> Screens.viewWithText(activity.mPtrRecyclerView, vin) != null);
        View v = Screens.viewWithText(activity.mPtrRecyclerView, vin);
        while (v.getParent() != activity.mPtrRecyclerView.getRefreshableView()) v = (View) v.getParent();
        return v;
    }

    @Test
    public void detailShowsCarAndOpensUnbind() throws Exception {
        signInWithTwoCars();
        // The extras are VIN2's vin, index 0, show_detail true, and VIN2's cached bean.
        Intent intent = new Intent().putExtra("vin", VIN2).putExtra("index", 0).putExtra("show_detail", true)
                .putExtra("carSimpleBean", PCHelper.getVinInfoBean(VIN2));
        MyCarDetailActivity activity = Robolectric.buildActivity(MyCarDetailActivity.class, intent).setup().get();
        AccountEnv.await(() -> activity.mBean != null);
        assertEquals(VIN2, activity.mTvVinNo.getText().toString());
        assertEquals(View.VISIBLE, activity.mCarDetail.getVisibility());
        // VIN2 has no plate set yet, so the page shows unset_car_no.
        assertEquals(activity.getString(R.string.unset_car_no), activity.mTvVehicleNum.getText().toString());
        // 已设 PIN 码的车可设为当前车辆
        assertEquals(View.VISIBLE, activity.mSwitchCarBtn.getVisibility());

        Screens.click(activity.findViewById(R.id.tv_unbind_car));
        Screens.click(((CustomDialog) ShadowDialog.getLatestDialog()).mPositiveButton);
        Intent started = shadowOf(activity).getNextStartedActivity();
        // Confirming the unbind opens UnBindCarTipActivity with owner true.
        assertEquals("org.calderel.teleri.bindcar.UnBindCarTipActivity", started.getComponent().getClassName());
        assertTrue(started.getBooleanExtra("owner", false));
    }

    @Test
    public void usedCarEntranceOffersIdOrFormerOwnersPhone() throws Exception {
        signInWithTwoCars();
        UnBindUsedCarEntranceActivity entrance = Robolectric.buildActivity(UnBindUsedCarEntranceActivity.class,
                new Intent().putExtra("vin", VIN2)).setup().get();
        // The phone route opens the same tip page with VIN2 and owner false.
        Screens.click(entrance.findViewById(R.id.unbind_with_mobile));
        Intent byPhone = shadowOf(entrance).getNextStartedActivity();
        assertEquals("org.calderel.teleri.bindcar.UnBindCarTipActivity", byPhone.getComponent().getClassName());
        assertEquals(VIN2, byPhone.getStringExtra("vin"));
        assertTrue(!byPhone.getBooleanExtra("owner", true));
        // The ID route opens IDReady4UnBindUsedCarActivity instead.
        Screens.click(entrance.findViewById(R.id.unbind_with_ID));
        assertEquals("org.calderel.teleri.bindcar.IDReady4UnBindUsedCarActivity",
                shadowOf(entrance).getNextStartedActivity().getComponent().getClassName());
    }
}
