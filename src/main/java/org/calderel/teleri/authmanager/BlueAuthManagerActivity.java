/*
 * Activity whose lifecycle goes through static around-bodies. onCreate_aroundBody0 logs, calls the
 * superclass, inflates the layout, injects the click_type and bluetooth_action_type extras, builds
 * an AuthManagerPresenter on this activity, then calls initView, initEvents and initData in that
 * order. onDestroy_aroundBody2 releases both presenter fields before the superclass teardown and
 * always logs afterward. The activity implements the AuthManagerContract$View callbacks
 * (showLoading, closeLoading, showToast and the show...Success methods). Static access$ forwarders
 * expose fields and methods to code that holds only an activity reference.
 */
package org.calderel.teleri.authmanager;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.j2c.enhance.SoLoad295726598;

import java.util.ArrayList;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.calderel.teleri.R;
import org.calderel.teleri.authmanager.view.AuthBluetoothKeyCard;
import org.calderel.teleri.authmanager.view.AuthRemoteCard;
import org.calderel.teleri.authmanager.view.AuthValidDateCard;
import org.calderel.teleri.bean.BluetoothAuthData;
import org.calderel.teleri.core.aop.DebugLogAspect;
import org.calderel.teleri.executor.base.BasePresenterImpl;
import org.calderel.teleri.security.helper.PinCodeHelper;
import org.calderel.teleri.ui.base.SimpleBaseActivity;
import org.calderel.teleri.ui.widget.ClearEditText;
import org.calderel.teleri.ui.widget.ClearEditView;

public class BlueAuthManagerActivity extends SimpleBaseActivity implements AuthManagerContract$View {

    /**
     * Static join-point descriptors for onCreate and onDestroy. They are null until ajc$preClinit
     * fills them during class initialization.
     */
    public static JoinPoint.StaticPart ajc$tjp_0 = null;
    public static JoinPoint.StaticPart ajc$tjp_1 = null;

    public AuthRemoteCard mRemoteCard;
    public AuthBluetoothKeyCard mBluetoothKeyCard;    //蓝牙钥匙卡片
    public AuthValidDateCard mValidDateCard;  //有效期卡片
    //锁定解锁
    public Button mDisableIngBtn;
    public Button mAuthBtn;
    //保存
    public View mSaveBtn;
    public ClearEditText mEtPhoneNumber;
    public ImageView mPhoneStatus;
    public ClearEditView mClearEditView;
    public PinCodeHelper pinCodeHelper;

    /**
     * Set by ARouter injection in onCreate from the Intent extra of the same name. It is null if
     * the extra is missing.
     */
    @Autowired
    public String click_type;
    /**
     * Keeps its prior value, 0 by default, when the Intent lacks this extra.
     */
    @Autowired
    public int bluetooth_action_type;
    /**
     * Created in onCreate_aroundBody0 and destroyed in onDestroy_aroundBody2; that method checks
     * for null first, since onCreate may not have got this far.
     */
    public AuthManagerPresenter mAuthManagerPresenter;
    /**
     * Starts null; onDestroy_aroundBody2 calls releaseMemory only once it has been set.
     */
    public BasePresenterImpl presenter = null;

    public ArrayList<String> phoneList;
    public BluetoothAuthData data;

    static {
        // The SoLoad295726598 registration runs first, then ajc$preClinit, both once and before
        // any onCreate.
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", BlueAuthManagerActivity.class);
        ajc$preClinit();
    }

    /**
     * Builds the static parts used when logging join points. The method names, declaring type and
     * parameter strings describe onCreate and onDestroy, so they must be updated if those
     * signatures change.
     */
    public static void ajc$preClinit() {
        Factory factory = new Factory("BlueAuthManagerActivity.java", BlueAuthManagerActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate", "org.calderel.teleri.authmanager.BlueAuthManagerActivity",
                "android.os.Bundle", "savedInstanceState", "", "void"), 113);
        ajc$tjp_1 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onDestroy", "org.calderel.teleri.authmanager.BlueAuthManagerActivity", "", "",
                "", "void"), 453);
    }

    /**
     * Static forwarders that return the live field or call the method on the given activity.
     * Returned fields are null until assigned.
     */
    public static ClearEditText access$000(BlueAuthManagerActivity activity) {
        return activity.mEtPhoneNumber;
    }

    public static AuthManagerPresenter access$100(BlueAuthManagerActivity activity) {
        return activity.mAuthManagerPresenter;
    }

    public static void access$200(BlueAuthManagerActivity activity) {
        activity.grandBluetoothKeyDialog();
    }

    public static void access$300(BlueAuthManagerActivity activity) {
        activity.showSendCodeAgainDialog();
    }

    public static BluetoothAuthData access$400(BlueAuthManagerActivity activity) {
        return activity.data;
    }

    public static ClearEditView access$500(BlueAuthManagerActivity activity) {
        return activity.mClearEditView;
    }

    public static Button access$600(BlueAuthManagerActivity activity) {
        return activity.mAuthBtn;
    }

    /**
     * Hands the message to the inherited toast method.
     */
    public static void access$700(BlueAuthManagerActivity activity, String s) {
        activity.toast(s);
    }

    public static final void onCreate_aroundBody0(BlueAuthManagerActivity activity, Bundle savedInstanceState, JoinPoint point) {
        // Logging advice runs before the superclass onCreate, so it fires even if later setup
        // throws.
        DebugLogAspect.aspectOf().beforeActivityOnCreate(point);
        // Android requires the superclass onCreate. It is reached through super$onCreate because
        // this static method cannot use super.
        activity.super$onCreate(savedInstanceState);
        activity.setContentView(R.layout.activity_blue_auth_manager);
        // Needs getIntent and must run before initView, initEvents and initData, so click_type and
        // bluetooth_action_type are already set when those run.
        ARouter.getInstance().inject(activity);
        // 标题
        activity.setTitle(R.string.title_new_bluetooth);
        activity.setPageName("smartkey_auth");
        // The presenter exists before the three init calls, so they can use mAuthManagerPresenter.
        activity.mAuthManagerPresenter = new AuthManagerPresenter(activity);
        activity.initView();
        activity.initEvents();
        activity.initData();
    }

    public static final void onDestroy_aroundBody2(BlueAuthManagerActivity activity, JoinPoint point) {
        // try/finally makes afterActivityOnDestroy run even if releaseMemory, destroy or the
        // superclass onDestroy throws.
        try {
            if (activity.presenter != null)
                activity.presenter.releaseMemory();
            if (activity.mAuthManagerPresenter != null)
                activity.mAuthManagerPresenter.destroy();
            // Superclass teardown comes only after both presenters have been released.
            activity.super$onDestroy();
        } finally {
            DebugLogAspect.aspectOf().afterActivityOnDestroy(point);
        }
    }

    @Override
    public native void onCreate(Bundle savedInstanceState);

    /**
     * UI控件初始化
     */
    public final native void initView();

    /**
     * UI事件监听初始化
     */
    public final native void initEvents();

    /**
     * 数据初始化
     */
    public final native void initData();

    @Override
    public native void onClick(View v);

    //输入验证码窗口
    public final native void inputPinCodeNew(int pinCodeType);

    @Override
    public native void showEnableAuthSuccess();

    @Override
    public native void showDisableAuthSuccess();

    @Override
    public native void showAddAuthSuccessDialog(String s);

    public native void grandBluetoothKey(String pWord);

    @Override
    public native void showDeleteAuthSuccess();

    @Override
    public native void showModifyAuthSuccess();

    /**
     * 隐私授权协议
     */
    public final native void isShowAuthAgreement();

    /**
     * 显示协议内容
     */
    public final native void showAuthAgreeDialog();

    /**
     * 设置为解锁状态
     */
    public final native void setUnLockingUI();

    /**
     * 设置为锁状态
     */
    public final native void setLockingUI();

    /**
     * 设置输入框变化监听
     */
    public final native void setPhoneNumEditListener();

    // 移除授权
    public final native void removeBluetoothKey();

    // 修改网络授权
    public final native void modifyBluetoothKey();

    // 开启功能
    public final native void enableBluetoothKey();

    // 关闭功能
    public final native void disableBluetoothKey();

    public final native void grandBluetoothKeyDialog();

    // 输入第二次获取验证码
    public final native void showSendCodeAgainDialog();

    @Override
    public native void onBackPressed();

    @Override
    public native void onActivityResult(int requestCode, int resultCode, Intent data);

    @Override
    public native boolean dispatchTouchEvent(MotionEvent ev);

    @Override
    public native void showToast(String msg);

    @Override
    public native void showToast(int msg);

    @Override
    public native void onDestroy();

    @Override
    public native void showLoading();

    @Override
    public native void closeLoading();

    /**
     * Exposes the superclass onCreate to the static onCreate_aroundBody0.
     */
    private void super$onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Exposes the superclass onDestroy to the static onDestroy_aroundBody2.
     */
    private void super$onDestroy() {
        super.onDestroy();
    }
}
