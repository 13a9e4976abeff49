/*
 * Screen shown before the identity check for unbinding a used car. Tapping start requests a
 * real-person order for the "vin" extra, runs the RPSDK check with the order's token, then
 * requests the outcome by dealOrder. Each request first shows the loading dialog, and each of the
 * four numbered Consumer classes closes it. onCreate goes through onCreate_aroundBody0 so that
 * DebugLogAspect sees it first. The activity itself is the click listener for both back and start.
 */
package org.calderel.teleri.bindcar;

import com.alibaba.security.rp.RPSDK;
import org.calderel.teleri.model.request.bind.RealPersonOrderInfoRequest;
import org.calderel.teleri.model.request.bind.RealPersonResultRequest;
import android.os.Bundle;
import android.view.View;

import com.j2c.enhance.SoLoad295726598;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.calderel.teleri.R;
import org.calderel.teleri.bindcar.bean.RealPersonOrderInfoBean;
import org.calderel.teleri.core.aop.DebugLogAspect;
import org.calderel.teleri.ui.base.SimpleBaseActivity;

public class IDReady4UnBindUsedCarActivity extends SimpleBaseActivity {
    // onCreate 的切点，供 DebugLogAspect 使用
    public static JoinPoint.StaticPart ajc$tjp_0 = null;

    /**
     * Set by the order-success handler from the parsed reply; it may be null after a failed parse.
     */
    public RealPersonOrderInfoBean mBean;

    static {
        // 加载实现 native 方法的库
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", IDReady4UnBindUsedCarActivity.class);
        ajc$preClinit();
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("IDReady4UnBindUsedCarActivity.java", IDReady4UnBindUsedCarActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onCreate",
                "org.calderel.teleri.bindcar.IDReady4UnBindUsedCarActivity", "android.os.Bundle", "savedInstanceState",
                "", "void"), 32);
    }

    // 供内部类访问
    public static RealPersonOrderInfoBean access$000(IDReady4UnBindUsedCarActivity activity) {
        return activity.mBean;
    }

    /**
     * Sets mBean and returns the same bean, so an assignment expression can use the value.
     */
    public static RealPersonOrderInfoBean access$002(IDReady4UnBindUsedCarActivity activity,
            RealPersonOrderInfoBean bean) {
        activity.mBean = bean;
        return bean;
    }

    public static void access$100(IDReady4UnBindUsedCarActivity activity, RealPersonOrderInfoBean.ResultObj data) {
        activity.start(data);
    }

    public static void access$200(IDReady4UnBindUsedCarActivity activity, RealPersonOrderInfoBean.ResultObj data) {
        activity.getRealPersonResult(data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        onCreate_aroundBody0(this, savedInstanceState, Factory.makeJP(ajc$tjp_0, this, this, savedInstanceState));
    }

    // onCreate 的实际内容，经切面调用
    public static final void onCreate_aroundBody0(IDReady4UnBindUsedCarActivity activity, Bundle savedInstanceState,
            JoinPoint joinPoint) {
        DebugLogAspect.aspectOf().beforeActivityOnCreate(joinPoint);
        activity.super$onCreate(savedInstanceState);
        activity.setContentView(R.layout.activity_id_ready_4_unbind_used_car);
        activity.setTitle(R.string.id_ready_title);
        // The activity is passed as the listener for both views, so its onClick decides what each
        // tap does.
        activity.findViewById(R.id.back).setOnClickListener(activity);
        activity.findViewById(R.id.start).setOnClickListener(activity);
    }

    private void super$onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    // 以下 native 方法由库实现
    @Override
    public void onClick(View v) {
        // Only start is handled here; every other id, back included, goes to super.onClick.
        if (v.getId() == R.id.start) {
            createOdrder();
        } else {
            super.onClick(v);
        }
    }

    public final void createOdrder() {
        // The loading dialog is closed by whichever handler, success or error, receives the reply.
        showLoadingDialog();
        new RealPersonOrderInfoRequest(getIntent().getStringExtra("vin"))
                .subscribe(new IDReady4UnBindUsedCarActivity$1(this), new IDReady4UnBindUsedCarActivity$2(this));
    }

    public final void start(RealPersonOrderInfoBean.ResultObj data) {
        // The order token starts the RPSDK check, and the listener keeps data so that dealOrder is
        // available after a pass.
        RPSDK.start(data.token, this, new IDReady4UnBindUsedCarActivity$3(this, data));
    }

    public final void getRealPersonResult(RealPersonOrderInfoBean.ResultObj data) {
        showLoadingDialog();
        // The result is looked up by the order's dealOrder, which the success handler also
        // forwards as "orderNo".
        new RealPersonResultRequest(data.dealOrder)
                .subscribe(new IDReady4UnBindUsedCarActivity$4(this, data), new IDReady4UnBindUsedCarActivity$5(this));
    }
}
