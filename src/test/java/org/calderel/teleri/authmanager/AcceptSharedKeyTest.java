package org.calderel.teleri.authmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.calderel.teleri.R;
import org.calderel.teleri.bean.BluetoothAuthData;
import org.calderel.teleri.dialog.AuthCodeDialog;
import org.calderel.teleri.bean.ListBluetoothKeyData;
import org.calderel.teleri.core.Framework;
import org.calderel.teleri.homepage.cardetail.CarEnv;
import org.calderel.teleri.personalcenter.OtherCarListActivity;
import org.calderel.teleri.personalcenter.presenter.PCContract;
import org.calderel.teleri.personalcenter.presenter.PCPresenter;
import org.calderel.teleri.repo.account.model.UserInfoB;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/** P07 钥匙列表：车主“我的”页看到授权出去的钥匙，被授权人在“其他车辆”里看到分享来的车，点切换先问授权码 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AcceptSharedKeyTest {
    static final String OWNER = ShareBluetoothKeyTest.OWNER, FRIEND = ShareBluetoothKeyTest.FRIEND;

    @After
    public void tearDown() {
        CarEnv.stop();
    }

    /** 个人中心页（只收列表）接上个人中心的 presenter */
    static PCPresenter personalCenter(List<Object> got) {
        return new PCPresenter((PCContract.View) Proxy.newProxyInstance(PCContract.View.class.getClassLoader(),
                new Class[]{PCContract.View.class}, (p, m, a) -> {
                    if (a != null && a[0] instanceof List) got.addAll((List<?>) a[0]);
                    return m.getName().equals("isActive") ? true : null;
                }));
    }

    @Test
    public void ownerSeesTheSharedKeyAndTheFriendAsksForTheCarsAuthCode() throws Exception {
        ShareBluetoothKeyTest.loginWithPin();
        String vin = CarEnv.car.vin;
        ShareBluetoothKeyTest.shareTo(FRIEND);
        List<Object> shared = new ArrayList<>();
        personalCenter(shared).requestAuthData();
        CarEnv.await(() -> !shared.isEmpty());
        assertEquals(FRIEND, ((BluetoothAuthData) shared.get(0)).getMobile());

        CarEnv.login(FRIEND);
        UserInfoB b = new UserInfoB();
        b.setToken(Framework.getAccount("A").getToken());
        Framework.injectAccount(b);
        List<Object> mine = new ArrayList<>();
        personalCenter(mine).requestOtherCarData();
        CarEnv.await(() -> !mine.isEmpty());
        ListBluetoothKeyData key = (ListBluetoothKeyData) mine.get(0);
        assertEquals(vin, key.getVin());
        assertEquals(OWNER, key.getOwner_mobile());

        ArrayList<Object> extra = new ArrayList<>(mine);
        OtherCarListActivity list = Robolectric.buildActivity(OtherCarListActivity.class,
                new Intent().putExtra("other_car_blue_data", extra)).setup().visible().get();
        RecyclerView rv = list.mPtrRecyclerView.getRefreshableView();
        org.calderel.teleri.ui.adapter.RecyclerViewHolder row = list.mAdapter.onCreateViewHolder(rv, list.mAdapter.getItemViewType(0));
        list.mAdapter.onBindViewHolder(row, 0);
        TextView exchange = row.itemView.findViewById(R.id.other_car_exchange);
        assertEquals(OWNER, ((TextView) row.itemView.findViewById(R.id.tv_brand_name)).getText().toString());
        exchange.performClick();
        // 该车还没有被授权人的PIN码：先要车企账号授权码
        CarEnv.await(() -> ShadowDialog.getLatestDialog() instanceof AuthCodeDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
