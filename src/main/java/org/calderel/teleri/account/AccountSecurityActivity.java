/*
 * Lists the user's cars for PIN management and links to the password reset screen. onCreate passes
 * through RestoreAspect with a closure that calls onCreate_aroundBody0, which records the page
 * visit and builds an empty list. The rows are filled in onResume from PCHelper's cached car list,
 * so returning from a PIN screen redraws them. securityVinInfoList is shared with CarSafeAdapter
 * by reference and is refilled in place.
 */
package org.calderel.teleri.account;

import org.calderel.teleri.core.aop.RestoreAspect;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.j2c.enhance.SoLoad295726598;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.calderel.teleri.R;
import org.calderel.teleri.adapter.CarSafeAdapter;
import org.calderel.teleri.bean.VinInfoBean;
import org.calderel.teleri.core.Framework;
import org.calderel.teleri.core.aop.DebugLogAspect;
import org.calderel.teleri.personalcenter.PCHelper;
import org.calderel.teleri.ui.base.SimpleBaseActivity;

/**
 * Account security screen: the login password and the user's cars (VinInfoBean); a car's row leads
 * to its PIN code (set, or change with the old one).
 */
public class AccountSecurityActivity extends SimpleBaseActivity {
    /**
     * Set once by ajc$preClinit; each onCreate builds its JoinPoint from it.
     */
    public static JoinPoint.StaticPart ajc$tjp_0 = null;

    /**
     * Cleared and refilled by initData; the row listener indexes into it by adapter position.
     */
    public List<VinInfoBean> securityVinInfoList = new ArrayList<>();
    public CarSafeAdapter mAdapter;
    public RecyclerView mRecyclerView;

    static {
        // Loads the bundled J2C library (no native bodies remain in this class)
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", AccountSecurityActivity.class);
        // Sets ajc$tjp_0 during class initialization, before any onCreate can read it.
        ajc$preClinit();
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("AccountSecurityActivity.java", AccountSecurityActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate", "org.calderel.teleri.account.AccountSecurityActivity",
                "android.os.Bundle", "savedInstanceState", "", "void"), 54);
    }

    /**
     * Accessor the row listener uses to read the car list.
     */
    public static List access$000(AccountSecurityActivity activity) {
        return activity.securityVinInfoList;
    }

    // Body of onCreate, run around the debug log aspect
    public static final void onCreate_aroundBody0(AccountSecurityActivity activity, Bundle savedInstanceState, JoinPoint point) {
        DebugLogAspect.aspectOf().beforeActivityOnCreate(point);
        activity.super$onCreate(savedInstanceState);
        activity.setContentView(R.layout.activity_account_security);
        activity.setTitle(R.string.account_security);
        // Records the page under the same "acc_security" name that AccountBindSettingActivity
        // passes to setPageName.
        Framework.getDataRecord().enterPage("acc_security");
        // initView must run before the first onResume, since initData calls notifyDataSetChanged
        // on the mAdapter created there.
        activity.initView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, savedInstanceState);
        Object[] state = {this, savedInstanceState, point};
        try {
            // The onCreate body runs only when RestoreAspect's advice invokes the closure.
            RestoreAspect.aspectOf().doCreate(new AccountSecurityActivity$AjcClosure1(state).linkClosureAndJoinPoint(69648), savedInstanceState);
        } catch (RuntimeException | Error e) {
            // Unchecked throwables are rethrown as they are; checked ones are wrapped in
            // RuntimeException.
            throw e;
        } catch (Throwable t) {
            throw new RuntimeException(t);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // 每次回到本页按绑定车辆的缓存重列（设置或重置PIN码后回来）
        initData();
    }

    public final void initView() {
        mRecyclerView = findViewById(R.id.rv_car_safe);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new CarSafeAdapter(this, securityVinInfoList);
        mAdapter.setOnItemClickListener(new AccountSecurityActivity$1(this));
        mRecyclerView.setAdapter(mAdapter);
        findViewById(R.id.tv_reset_password).setOnClickListener(this);
        findViewById(R.id.back).setOnClickListener(this);
    }

    public final void initData() {
        // 本人名下（车主或被授权人）的车：绑定车辆列表的缓存
        securityVinInfoList.clear();
        // An empty cache yields an empty list rather than keeping old rows, because the list is
        // cleared first.
        securityVinInfoList.addAll(PCHelper.getVinListCache());
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_reset_password) {
            startActivity(new Intent(this, ResetPasswordActivity.class));
        } else {
            // Other ids, including back, fall through to SimpleBaseActivity.onClick.
            super.onClick(v);
        }
    }

    /**
     * Gives the static body access to SimpleBaseActivity.onCreate.
     */
    private void super$onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
