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
import org.calderel.teleri.ui.base.SimpleBaseActivity;

/**
 * Lists the vehicles of one account and offers pin actions for each vehicle.
 */
public class OemAccountCarListActivity extends SimpleBaseActivity {

    /**
     * Stays null until the static block below calls ajc$preClinit.
     */
    public static JoinPoint.StaticPart ajc$tjp_0 = null;

    // 加载本地方法实现，并初始化 onCreate 的切点
    static {
        // Runs once, at class initialization. Calling a native method with no bound implementation
        // throws UnsatisfiedLinkError.
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", OemAccountCarListActivity.class);
        ajc$preClinit();
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("OemAccountCarListActivity.java", OemAccountCarListActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate", "org.calderel.teleri.account.OemAccountCarListActivity",
                        "android.os.Bundle", "savedInstanceState", "", "void"), 49);
    }

    /**
     * Static accessors that let the inner listener classes reach this activity's members.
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

    /**
     * Lets an inner class rerun initData. Nothing guards it, so every call runs the full load
     * again.
     */
    public static void access$300(OemAccountCarListActivity activity) {
        activity.initData();
    }

    // onCreate 的实际逻辑，由切面包裹执行
    public static final void onCreate_aroundBody0(OemAccountCarListActivity activity, Bundle savedInstanceState, JoinPoint point) {
        // Logging runs before super.onCreate. The layout is set before initView and initData, so
        // both run against the inflated view tree.
        DebugLogAspect.aspectOf().beforeActivityOnCreate(point);
        activity.super$onCreate(savedInstanceState);
        activity.setContentView(R.layout.activity_oem_listcar);
        activity.initView();
        activity.initData();
    }

    /**
     * Starts as an empty list rather than null, so reads before any data arrives see zero items.
     */
    public List<VinInfoBean> vinInfoBeanList = new ArrayList<>();
    public OemAccountCarListAdapter mAdapter;
    public TextView oemAccount;
    public TextView oemMobile;
    public String oemName;
    public String oemCode;
    public TextView carSafeTv;
    public TspListBean tspBean;

    public OemAccountCarListAdapter.OnPinClickListener mPinClickListener;public native void onClick(View v);

    @Override
    public native void onCreate(Bundle savedInstanceState);

    public final native void initView();

    public final native void initData();

    public final native void initPinClickListener();

    public final native void setIntentData(Intent intent, VinInfoBean vinInfoBean);

    public final native void setAccountInfo(TspListBean spListBean);

    /**
     * A static method cannot use super on another instance. This bridge lets onCreate_aroundBody0
     * reach the superclass onCreate, which Android requires.
     */
    private void super$onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
