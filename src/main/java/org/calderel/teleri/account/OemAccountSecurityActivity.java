/*
 * Security page for one OEM account passed in the tspbean extra, with change-password,
 * forgot-password and PIN-code rows. initData picks the first cached vehicle of that OEM that the
 * user owns and shows the PIN row only if one is found. onResume re-reads that vehicle from the
 * cache and labels the row as set or reset according to its PIN flag. Tapping the PIN row opens
 * OemAccountCarListActivity with the same tspbean, and onCreate runs through RestoreAspect.
 */
package org.calderel.teleri.account;

import org.calderel.teleri.core.aop.RestoreAspect;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.j2c.enhance.SoLoad295726598;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.calderel.teleri.R;
import org.calderel.teleri.bean.TspListBean;
import org.calderel.teleri.bean.VinInfoBean;
import org.calderel.teleri.personalcenter.PCHelper;
import org.calderel.teleri.utils.ZXQUtils;
import org.calderel.teleri.core.aop.DebugLogAspect;
import org.calderel.teleri.ui.base.SimpleBaseActivity;

public class OemAccountSecurityActivity extends SimpleBaseActivity {

    public static JoinPoint.StaticPart ajc$tjp_0 = null;

    // 加载本地方法实现，并初始化 onCreate 的切点
    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", OemAccountSecurityActivity.class);
        ajc$preClinit();
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("OemAccountSecurityActivity.java", OemAccountSecurityActivity.class);
        // Built once from the static block, so ajc$tjp_0 is set before any onCreate makes its join
        // point.
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate", "org.calderel.teleri.account.OemAccountSecurityActivity",
                        "android.os.Bundle", "savedInstanceState", "", "void"), 26);
    }

    // onCreate 的实际逻辑，由切面包裹执行
    public static final void onCreate_aroundBody0(OemAccountSecurityActivity activity, Bundle savedInstanceState, JoinPoint point) {
        DebugLogAspect.aspectOf().beforeActivityOnCreate(point);
        activity.super$onCreate(savedInstanceState);
        activity.setContentView(R.layout.activity_oem_account_security);
        activity.setTitle(R.string.account_security);
        activity.setPageName("acc_security");
        // initView must come first, because initData changes the visibility of pinCodeLl, which is
        // looked up there.
        activity.initView();
        activity.initData();
    }

    public TextView mSetPinCode;
    /**
     * The first cached vehicle of this account's OEM that the user owns. It stays null when
     * nothing matches or the extra is missing, and onResume then skips the label update.
     */
    public VinInfoBean vinInfoBean;
    public LinearLayout pinCodeLl;
    public TspListBean tspBean;

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_modify_password) {
            startActivity(new Intent(this, ResetPasswordActivity.class));
        } else if (id == R.id.tv_forget_password) {
            // Both the forgot-password screen and the car list receive the same account bean, so
            // the car list can filter to this OEM.
            startActivity(new Intent(this, ForgotPasswordActivity.class).putExtra("from_reset", true).putExtra("tspbean", tspBean));
        } else if (id == R.id.ll_pin_code) {
            startActivity(new Intent(this, OemAccountCarListActivity.class).putExtra("tspbean", tspBean));
        } else {
            super.onClick(v);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, savedInstanceState);
        Object[] state = {this, savedInstanceState, point};
        try {
            RestoreAspect.aspectOf().doCreate(new OemAccountSecurityActivity$AjcClosure1(state).linkClosureAndJoinPoint(69648), savedInstanceState);
        } catch (RuntimeException | Error e) {
            throw e;
        } catch (Throwable t) {
            throw new RuntimeException(t);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // 从车辆列表设置过 PIN 码后回来，按缓存的车辆刷新
        if (vinInfoBean != null) {
            // The bean is replaced only when the cache still holds that vin; otherwise the old
            // bean's PIN flag keeps deciding the label.
            VinInfoBean fresh = PCHelper.getVichelByVinFromCache(vinInfoBean.getVin());
            if (fresh != null) {
                vinInfoBean = fresh;
            }
            mSetPinCode.setText(vinInfoBean.isVehiclePinCodeFlag() ? R.string.reset_pin_code : R.string.set_pin_code);
        }
    }

    public final void initData() {
        // 该车厂账号（AccountBindSettingActivity 的一行）与它名下本人的车
        tspBean = getIntent().getParcelableExtra("tspbean");
        // Without the extra, nothing is filled in and the PIN row's visibility is left as it is.
        if (tspBean == null) {
            return;
        }
        // Only the first OEM entry is used; an empty list gives an empty code and name instead of
        // an index exception.
        String oemCode = tspBean.getOemList().isEmpty() ? "" : tspBean.getOemList().get(0).getOemCode();
        String oemName = tspBean.getOemList().isEmpty() ? "" : tspBean.getOemList().get(0).getOemName();
        ((TextView) findViewById(R.id.tv_oem_account)).setText(oemName + "  " + ZXQUtils.formatMobile(tspBean.getMobile()));
        for (VinInfoBean bean : PCHelper.getVinListCache()) {
            // Stops at the first match, so when the user owns several cars of this OEM, the
            // earliest one in the cache drives the PIN row.
            if (oemCode.equals(bean.getVehicleOemCode()) && bean.isOwner()) {
                vinInfoBean = bean;
                break;
            }
        }
        pinCodeLl.setVisibility(vinInfoBean == null ? View.GONE : View.VISIBLE);
    }

    public final void initView() {
        // Stored in a field because initData later toggles its visibility; it also takes clicks
        // like the other rows.
        pinCodeLl = findViewById(R.id.ll_pin_code);
        mSetPinCode = findViewById(R.id.tv_set_pin_code);
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.tv_modify_password).setOnClickListener(this);
        findViewById(R.id.tv_forget_password).setOnClickListener(this);
        pinCodeLl.setOnClickListener(this);
    }

    /**
     * Bridge so the static onCreate_aroundBody0 can call the superclass onCreate.
     */
    private void super$onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
