/*
 * Lists the vehicles under one OEM account so a PIN code can be set, reset or recovered for each.
 * The TspListBean in the tspbean extra supplies the OEM code, name and mobile. initData filters
 * PCHelper's cached vehicle list down to that OEM and refreshes the adapter, both when the page is
 * created and on every resume. onCreate runs its body through RestoreAspect, and initView must run
 * first because it creates the listener and the adapter.
 */
package org.calderel.teleri.account;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.j2c.enhance.SoLoad295726598;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.calderel.teleri.R;
import org.calderel.teleri.adapter.OemAccountCarListAdapter;
import org.calderel.teleri.bean.TspListBean;
import org.calderel.teleri.bean.VinInfoBean;
import org.calderel.teleri.core.aop.DebugLogAspect;
import org.calderel.teleri.core.aop.RestoreAspect;
import org.calderel.teleri.personalcenter.PCHelper;
import org.calderel.teleri.utils.ZXQUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import org.calderel.teleri.ui.base.SimpleBaseActivity;

public class OemAccountCarListActivity extends SimpleBaseActivity {

    public static JoinPoint.StaticPart ajc$tjp_0 = null;

    // 加载本地方法实现，并初始化 onCreate 的切点
    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", OemAccountCarListActivity.class);
        ajc$preClinit();
    }

    /**
     * Builds the onCreate join-point description once from the static block, before any onCreate
     * call reads ajc$tjp_0.
     */
    public static void ajc$preClinit() {
        Factory factory = new Factory("OemAccountCarListActivity.java", OemAccountCarListActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate", "org.calderel.teleri.account.OemAccountCarListActivity",
                        "android.os.Bundle", "savedInstanceState", "", "void"), 49);
    }

    /**
     * Static accessors through which the listener classes reach setIntentData, the OEM name and
     * code, and initData.
     */
    public static void access$000(OemAccountCarListActivity activity, Intent intent, VinInfoBean vinInfoBean) {
        activity.setIntentData(intent, vinInfoBean);
    }

    public static String access$100(OemAccountCarListActivity activity) {
        return activity.oemName;
    }

    public static String access$200(OemAccountCarListActivity activity) {
        return activity.oemCode;
    }

    public static void access$300(OemAccountCarListActivity activity) {
        activity.initData();
    }

    // onCreate 的实际逻辑，由切面包裹执行
    public static final void onCreate_aroundBody0(OemAccountCarListActivity activity, Bundle savedInstanceState, JoinPoint point) {
        DebugLogAspect.aspectOf().beforeActivityOnCreate(point);
        activity.super$onCreate(savedInstanceState);
        activity.setContentView(R.layout.activity_oem_listcar);
        // initView comes first because initData calls notifyDataSetChanged on the adapter and sets
        // carSafeTv, and both are created there.
        activity.initView();
        activity.initData();
    }

    /**
     * initData clears and refills this same list instance instead of assigning a new one; it was
     * the one handed to the adapter in initView.
     */
    public List<VinInfoBean> vinInfoBeanList = new ArrayList<>();
    public OemAccountCarListAdapter mAdapter;
    public TextView oemAccount;
    public TextView oemMobile;
    /**
     * oemName and oemCode are taken from the first OEM entry of tspBean. They stay null when the
     * extra is missing or its OEM list is empty.
     */
    public String oemName;
    public String oemCode;
    public TextView carSafeTv;
    public TspListBean tspBean;

    public OemAccountCarListAdapter.OnPinClickListener mPinClickListener;

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, savedInstanceState);
        Object[] state = {this, savedInstanceState, point};
        try {
            RestoreAspect.aspectOf().doCreate(new OemAccountCarListActivity$AjcClosure1(state).linkClosureAndJoinPoint(69648), savedInstanceState);
        } catch (RuntimeException | Error e) {
            throw e;
        } catch (Throwable t) {
            throw new RuntimeException(t);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // 设置或重置PIN码后回到本页，按绑定车辆的缓存重列
        initData();
    }

    public final void initView() {
        oemAccount = findViewById(R.id.tv_oem_account);
        oemMobile = findViewById(R.id.tv_oem_mobile);
        carSafeTv = findViewById(R.id.tv_car_safe);
        // The listener must exist before the adapter is built, because the adapter receives it in
        // its constructor.
        initPinClickListener();
        RecyclerView recyclerView = findViewById(R.id.rv_oem_car);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new OemAccountCarListAdapter(this, vinInfoBeanList, mPinClickListener);
        recyclerView.setAdapter(mAdapter);
    }

    public final void initData() {
        // 该车厂账号下本人作为车主或被授权人的车（绑定车辆列表的缓存），每辆车设置、重置或找回 PIN 码
        tspBean = getIntent().getParcelableExtra("tspbean");
        if (tspBean != null) {
            setAccountInfo(tspBean);
        }
        // When oemCode is null every cached vehicle is listed. Otherwise only exact matches are
        // kept: with code X, a bean with X is kept and a bean with a null code is dropped.
        vinInfoBeanList.clear();
        for (VinInfoBean bean : PCHelper.getVinListCache()) {
            if (oemCode == null || oemCode.equals(bean.getVehicleOemCode())) {
                vinInfoBeanList.add(bean);
            }
        }
        // The car-safety label is shown only when at least one vehicle is listed.
        carSafeTv.setVisibility(vinInfoBeanList.isEmpty() ? View.GONE : View.VISIBLE);
        mAdapter.notifyDataSetChanged();
    }

    public final void initPinClickListener() {
        mPinClickListener = new OemAccountCarListActivity$1(this);
    }

    /**
     * Puts in the vehicle's vin and OEM code and the account's oemName. The mobile comes from
     * tspBean when there is one, otherwise from the vehicle.
     */
    public final void setIntentData(Intent intent, VinInfoBean vinInfoBean) {
        intent.putExtra("vin", vinInfoBean.getVin());
        intent.putExtra("oemCode", vinInfoBean.getVehicleOemCode());
        intent.putExtra("oemName", oemName);
        intent.putExtra("mobile", tspBean == null ? vinInfoBean.getMobile() : tspBean.getMobile());
    }

    public final void setAccountInfo(TspListBean spListBean) {
        // Only the first OEM entry is read. With an empty list, the title and account text use
        // whatever oemName already holds, and a null is formatted into the title as the text null.
        if (!spListBean.getOemList().isEmpty()) {
            oemCode = spListBean.getOemList().get(0).getOemCode();
            oemName = spListBean.getOemList().get(0).getOemName();
        }
        setTitle(getString(R.string.account_oem_cars, oemName));
        oemAccount.setText(oemName);
        oemMobile.setText(ZXQUtils.formatMobile(spListBean.getMobile()));
    }

    private void super$onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
