package org.calderel.teleri.account;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.j2c.enhance.SoLoad295726598;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.calderel.teleri.R;
import org.calderel.teleri.core.aop.DebugLogAspect;
import org.calderel.teleri.ui.base.SimpleBaseActivity;
import org.calderel.teleri.ui.widget.ClearEditText;

/**
 * 修改个人资料-昵称
 */
public class ModifyNicknameActivity extends SimpleBaseActivity {
    /**
     * Stays null until ajc$preClinit runs from the static block below.
     */
    public static JoinPoint.StaticPart ajc$tjp_0 = null;
    public ClearEditText mEditText;
    public Button mBtn;
    public String nickName;
    public String newNick;
    /**
     * Starts false for every new instance.
     */
    public boolean isNickChange = false;

    // 加载本类 native 方法的实现
    static {
        // The native library has to be loaded before any native method of this class is called, so
        // this runs first.
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", ModifyNicknameActivity.class);
        ajc$preClinit();
    }

    public static void ajc$preClinit() {
        Factory factory;
        ajc$tjp_0 = (factory = new Factory("ModifyNicknameActivity.java", ModifyNicknameActivity.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate", "org.calderel.teleri.account.ModifyNicknameActivity",
                "android.os.Bundle", "savedInstanceState", "", "void"), 57);
    }

    /**
     * Takes a text message, unlike the resource-id toast wrappers below.
     */
    public static void access$000(ModifyNicknameActivity activity, String message) {
        activity.toast(message);
    }

    public static String access$100(ModifyNicknameActivity activity) {
        return activity.newNick;
    }

    /**
     * Assigns newNick and returns the same value, so a caller can set and use it in one
     * expression.
     */
    public static String access$102(ModifyNicknameActivity activity, String newNick) {
        activity.newNick = newNick;
        return newNick;
    }

    public static ClearEditText access$200(ModifyNicknameActivity activity) {
        return activity.mEditText;
    }

    public static String access$300(ModifyNicknameActivity activity) {
        return activity.nickName;
    }

    public static Button access$400(ModifyNicknameActivity activity) {
        return activity.mBtn;
    }

    /**
     * access$500, access$600 and access$700 behave the same.
     */
    public static void access$500(ModifyNicknameActivity activity, int resId) {
        activity.toast(resId);
    }

    public static void access$600(ModifyNicknameActivity activity, int resId) {
        activity.toast(resId);
    }

    public static void access$700(ModifyNicknameActivity activity, int resId) {
        activity.toast(resId);
    }

    /**
     * Same order as the other edit screens: log advice, super.onCreate, layout, title, views.
     */
    public static final void onCreate_aroundBody0(ModifyNicknameActivity activity, Bundle savedInstanceState, JoinPoint point) {
        DebugLogAspect.aspectOf().beforeActivityOnCreate(point);
        activity.super$onCreate(savedInstanceState);
        // The layout is set before initViews, so view lookups there have a layout to search.
        activity.setContentView(R.layout.activity_modify_nickname);
        activity.setTitle(R.string.set_nickname);
        activity.initViews();
    }

    public final native void initViews();

    @Override
    public native void onBackPressed();

    @Override
    public native void onClick(View v);

    @Override
    public native void onCreate(Bundle savedInstanceState);

    public native void requestUpdateNickname();

    /**
     * Android requires super.onCreate to be called; the static body above reaches it through this
     * bridge.
     */
    private void super$onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
