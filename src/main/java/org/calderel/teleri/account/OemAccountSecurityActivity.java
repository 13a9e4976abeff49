package org.calderel.teleri.account;

import org.calderel.teleri.core.aop.RestoreAspect;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.j2c.enhance.SoLoad295726598;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.calderel.teleri.R;
import org.calderel.teleri.bean.VinInfoBean;
import org.calderel.teleri.core.aop.DebugLogAspect;
import org.calderel.teleri.ui.base.SimpleBaseActivity;

/**
 * Account security screen for a single vehicle, holding its pin code entry.
 */
public class OemAccountSecurityActivity extends SimpleBaseActivity {

    /**
     * Stays null until the static block below calls ajc$preClinit.
     */
    public static JoinPoint.StaticPart ajc$tjp_0 = null;

    // 加载本地方法实现，并初始化 onCreate 的切点
    static {
        // Runs once, at class initialization. Calling a native method with no bound implementation
        // throws UnsatisfiedLinkError.
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", OemAccountSecurityActivity.class);
        ajc$preClinit();
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("OemAccountSecurityActivity.java", OemAccountSecurityActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate", "org.calderel.teleri.account.OemAccountSecurityActivity",
                        "android.os.Bundle", "savedInstanceState", "", "void"), 26);
    }

    // onCreate 的实际逻辑，由切面包裹执行
    public static final void onCreate_aroundBody0(OemAccountSecurityActivity activity, Bundle savedInstanceState, JoinPoint point) {
        // Logging runs before super.onCreate. Layout, title and page name are all set before
        // initView and initData run.
        DebugLogAspect.aspectOf().beforeActivityOnCreate(point);
        activity.super$onCreate(savedInstanceState);
        activity.setContentView(R.layout.activity_oem_account_security);
        activity.setTitle(R.string.account_security);
        activity.setPageName("acc_security");
        activity.initView();
        activity.initData();
    }

    public TextView mSetPinCode;
    public VinInfoBean vinInfoBean;
    public LinearLayout pinCodeLl;public native void onClick(View v);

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
    public native void onResume();

    public final native void initData();

    public final native void initView();

    /**
     * A static method cannot use super on another instance. This bridge lets onCreate_aroundBody0
     * reach the superclass onCreate, which Android requires.
     */
    private void super$onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
