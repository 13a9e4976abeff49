package org.calderel.teleri.authmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.calderel.teleri.R;
import org.calderel.teleri.account.InputPinCodeActivity;
import org.calderel.teleri.account.InputPinCodeAgainActivity;
import org.calderel.teleri.account.datamodel.AccountHelper;
import org.calderel.teleri.bean.BluetoothAuthData;
import org.calderel.teleri.dialog.AuthCodeDialog;
import org.calderel.teleri.bean.ListBluetoothKeyData;
import org.calderel.teleri.core.Framework;
import org.calderel.teleri.core.utils.Json;
import org.calderel.teleri.homepage.cardetail.CarEnv;
import org.calderel.teleri.personalcenter.OtherCarListActivity;
import org.calderel.teleri.personalcenter.presenter.PCContract;
import org.calderel.teleri.personalcenter.presenter.PCPresenter;
import org.calderel.teleri.repo.account.model.UserInfoB;
import org.calderel.teleri.repo.account.model.UserManualInject;
import org.calderel.teleri.repo.bluetooth.BlueToothDataRequest;
import org.calderel.teleri.ui.widget.CustomDialog;
import org.calderel.teleri.widget.XNumberKeyboardView;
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

/** P07 接受分享的钥匙：车主看到授权出去的钥匙；被授权人在“他人车辆”里点切换，输授权码、为该车设PIN码后用上这辆车 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AcceptSharedKeyTest {
    static final String OWNER = ShareBluetoothKeyTest.OWNER;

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

    /** 车主分享钥匙（授权码发到被授权人手机），被授权人登录，在“他人车辆”列表里点该车的“切换” */
    static OtherCarListActivity friendPicksTheSharedCar(String friend, String vin) throws Exception {
        CarEnv.login(friend);
        UserInfoB b = new UserInfoB();
        b.setToken(Framework.getAccount("A").getToken());
        b.setOemCode(CarEnv.car.oemCode);
        Framework.injectAccount(b);
        AccountHelper.putOemCodeLoginStr(b);
        Framework.injectManualAccount(new UserManualInject());
        List<Object> mine = new ArrayList<>();
        personalCenter(mine).requestOtherCarData();
        CarEnv.await(() -> !mine.isEmpty());
        ListBluetoothKeyData key = (ListBluetoothKeyData) mine.get(0);
        assertEquals(vin, key.getVin());
        assertEquals(OWNER, key.getOwner_mobile());

        OtherCarListActivity list = Robolectric.buildActivity(OtherCarListActivity.class,
                new Intent().putExtra("other_car_blue_data", new ArrayList<>(mine))).setup().visible().get();
        CarEnv.await(() -> list.mPtrRecyclerView.getRefreshableView().getChildCount() > 0);
        View row = list.mPtrRecyclerView.getRefreshableView().getChildAt(0);
        assertEquals(OWNER, ((TextView) row.findViewById(R.id.tv_brand_name)).getText().toString());
        row.findViewById(R.id.other_car_exchange).performClick();
        // 该车还没有被授权人的PIN码：先要车企账号授权码
        CarEnv.await(() -> ShadowDialog.getLatestDialog() instanceof AuthCodeDialog);
        return list;
    }

    static void type(XNumberKeyboardView.IOnKeyboardListener keys, String digits) {
        for (char d : digits.toCharArray()) keys.onInsertKeyEvent(String.valueOf(d));
    }

    /** 输入6位授权码，等它校验完（成功、出错动画结束都会清空输入） */
    static void typeCode(AuthCodeDialog dialog, String code) throws Exception {
        type(dialog, code);
        CarEnv.await(() -> dialog.mAuthCode.isEmpty());
    }

    @Test
    public void friendTakesTheSharedCarWithTheAuthCodeAndANewPin() throws Exception {
        String friend = "13900000904";
        ShareBluetoothKeyTest.loginWithPin();
        String vin = CarEnv.car.vin;
        ShareBluetoothKeyTest.shareTo(friend);
        String code = CarEnv.server.lastSmsCode(vin + "/" + friend);
        List<Object> shared = new ArrayList<>();
        personalCenter(shared).requestAuthData();
        CarEnv.await(() -> !shared.isEmpty());
        assertEquals(friend, ((BluetoothAuthData) shared.get(shared.size() - 1)).getMobile());

        OtherCarListActivity list = friendPicksTheSharedCar(friend, vin);
        typeCode((AuthCodeDialog) ShadowDialog.getLatestDialog(), code);
        // 授权码换来mv_code，凭它为该车设置PIN码（输两次）
        InputPinCodeActivity pin = Robolectric.buildActivity(InputPinCodeActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        type(pin, "246810");
        InputPinCodeAgainActivity again = Robolectric.buildActivity(InputPinCodeAgainActivity.class,
                shadowOf(pin).getNextStartedActivity()).setup().get();
        type(again, "246810");
        CarEnv.await(() -> vin.equals(Framework.getAccountInject().getVin()));
        assertEquals("246810", CarEnv.server.pin(friend, vin));
        assertTrue(list.isFinishing());

        // 当前车辆已是分享来的车：蓝牙钥匙是车主授权的那把
        ListBluetoothKeyData[] ble = {null};
        new BlueToothDataRequest().subscribe(r -> ble[0] = Json.from(r, ListBluetoothKeyData.class),
                (io.reactivex.functions.Consumer<Throwable>) Throwable::printStackTrace);
        CarEnv.await(() -> ble[0] != null);
        assertEquals(vin, ble[0].getVin());
        assertEquals(OWNER, ble[0].getOwnerMobile());
    }

    @Test
    public void wrongAuthCodesShake_thenTooManyShowsTheMessage() throws Exception {
        ShareBluetoothKeyTest.loginWithPin();
        String vin = CarEnv.car.vin;
        ShareBluetoothKeyTest.shareTo("13900000905");
        String wrong = CarEnv.server.lastSmsCode(vin + "/13900000905").equals("000000") ? "111111" : "000000";
        friendPicksTheSharedCar("13900000905", vin);
        AuthCodeDialog dialog = (AuthCodeDialog) ShadowDialog.getLatestDialog();
        typeCode(dialog, wrong);
        assertTrue(dialog.isShowing());
        typeCode(dialog, wrong);
        typeCode(dialog, wrong);
        assertFalse(dialog.isShowing());
        assertEquals(dialog.getContext().getString(R.string.auth_code_error_many_times),
                ((CustomDialog) ShadowDialog.getLatestDialog()).mTitleView.getText().toString());
    }
}
