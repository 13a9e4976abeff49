package org.calderel.teleri.bindcar;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.j2c.enhance.SoLoad295726598;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.lang.invoke.MethodHandles;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.calderel.teleri.R;
import org.calderel.teleri.account.datamodel.UserLogin;
import org.calderel.teleri.core.aop.DebugLogAspect;
import org.calderel.teleri.repo.account.model.UserInfoB;
import org.calderel.teleri.repo.account.request.user.BmAuthBindRequestA;
import org.calderel.teleri.repo.account.request.user.BmAuthCodeRequestA;
import org.calderel.teleri.repo.account.request.user.LoginRequestB;
import org.calderel.teleri.ui.base.SimpleBaseActivity;
import org.calderel.teleri.ui.widget.ClearEditText;
import org.calderel.teleri.utils.LoginUtils;

/**
 * Screen for an OEM account: password, confirmation, verification code and agreement, then
 * oemLogin. The access$ helpers give nested and numbered helper classes static access to this
 * activity's fields and methods.
 */
public class OemRegisterAndLoginActivity extends SimpleBaseActivity {
    /**
     * Join point for onCreate. It is set by ajc$preClinit during class initialization and stays
     * null until then.
     */
    public static JoinPoint.StaticPart ajc$tjp_0 = null;

    public String userExistStatus;

    public RelativeLayout rl_password;
    public RelativeLayout rl_confirm_password;
    public ClearEditText edt_password;
    public ClearEditText edt_confirm_password;
    public ImageView imv_login_see_password;  //密码是否可见图标
    public ImageView imv_login_confirm_password;

    public Button btn_ok;
    public Button btn_cancel;
    public TextView tv_brand_name;
    public TextView tv_password_error;
    public TextView tv_confirm_password_error;
    public RelativeLayout rl_verify_code;
    public ClearEditText edt_verify_code;
    public ImageView imv_verify_code;
    public ImageView imv_refresh_code;
    public RelativeLayout rl_agree_linear;
    public TextView tv_agreement;
    public boolean agreeMeetRequestStatus;
    public String agreementContent;
    public String oemPhone;
    public TextView tv_login_phone;
    /** 忘记密码 */
    public TextView tv_forget_password_label;
    public String brandName;
    public String oemCode;

    static {
        // Runs once when the class initializes, before any native method here can be called.
        // ajc$preClinit then sets ajc$tjp_0 before the first onCreate.
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", OemRegisterAndLoginActivity.class);
        ajc$preClinit();
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("OemRegisterAndLoginActivity.java", OemRegisterAndLoginActivity.class);
        // Modifier "4" is protected, matching Activity.onCreate. The last argument is the source
        // line reported for this join point.
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate", "org.calderel.teleri.bindcar.OemRegisterAndLoginActivity",
                        "android.os.Bundle", "savedInstanceState", "", "void"), 82);
    }

    // 以下访问方法供内部类的native代码调用
    public static ImageView access$000(OemRegisterAndLoginActivity activity) {
        return activity.imv_verify_code;
    }

    public static TextView access$1000(OemRegisterAndLoginActivity activity) {
        return activity.tv_confirm_password_error;
    }

    /**
     * Stores the flag and returns the same value, so the call can stand in for an assignment
     * expression.
     */
    public static boolean access$102(OemRegisterAndLoginActivity activity, boolean agreeMeetRequestStatus) {
        activity.agreeMeetRequestStatus = agreeMeetRequestStatus;
        return agreeMeetRequestStatus;
    }

    public static void access$1100(OemRegisterAndLoginActivity activity) {
        activity.setPasswordErrorBg();
    }

    public static void access$1200(OemRegisterAndLoginActivity activity) {
        activity.setConfirmPasswordErrorBg();
    }

    public static void access$200(OemRegisterAndLoginActivity activity) {
        activity.setBtnNextStatus();
    }

    public static RelativeLayout access$300(OemRegisterAndLoginActivity activity) {
        return activity.rl_agree_linear;
    }

    /**
     * Stores the agreement text and returns it unchanged, like an assignment expression.
     */
    public static String access$402(OemRegisterAndLoginActivity activity, String agreementContent) {
        activity.agreementContent = agreementContent;
        return agreementContent;
    }

    public static void access$500(OemRegisterAndLoginActivity activity) {
        activity.setPasswordBg();
    }

    public static TextView access$600(OemRegisterAndLoginActivity activity) {
        return activity.tv_password_error;
    }

    public static boolean access$700(OemRegisterAndLoginActivity activity) {
        return activity.checkConfirmPassword();
    }

    public static boolean access$800(OemRegisterAndLoginActivity activity) {
        return activity.checkTheSameTwice();
    }

    public static void access$900(OemRegisterAndLoginActivity activity) {
        activity.setConfirmPasswordBg();
    }

    /**
     * Woven onCreate body. The debug aspect runs first, then super.onCreate, then the layout.
     * setContentView must come before initView so view lookups find this layout. After that,
     * listeners are registered before data is loaded.
     */
    public static final void onCreate_aroundBody0(OemRegisterAndLoginActivity activity, Bundle bundle, JoinPoint point) {
        DebugLogAspect.aspectOf().beforeActivityOnCreate(point);
        activity.super$onCreate(bundle);
        activity.setContentView(R.layout.activity_oem_register_and_login);
        activity.initView();
        // 注册监听事件
        activity.registerListener();
        // 初始化数据
        activity.initData();
    }

    /**
     * The woven body with the logging hook is onCreate_aroundBody0.
     */
    @Override
    public native void onCreate(Bundle savedInstanceState);


    /** 初始化View */
    public final native void initView();


    /**
     * 注册监听事件
     */
    public final native void registerListener();

    /**
     * 初始化数据
     */
    public final native void initData();

    @Override
    public native void onBackPressed();

    /**
     * onClick事件
     */
    @Override
    public native void onClick(View v);

    /**
     * 下一步操作
     */
    public final native boolean nextStep();

    /**
     * 检测密码
     */
    public final native boolean checkPassword(String password);

    /**
     * 检测确认密码
     */
    public final native boolean checkConfirmPassword();

    /**
     * 检测两次输入密码是否相同
     */
    public final native boolean checkTheSameTwice();

    /**
     * 验证人机识别码是否正确
     */
    public final native boolean checkVerifyCode(String input);

    /**
     * 检测是否同意协议
     */
    public final native boolean checkAgree();

    /**
     * 自定义FocusChangeListener（edittext获取焦点时背景图片变换）
     */
    class MyOnFocusChangeListener implements ClearEditText.OnFocusChangeListener {
        /**
         * The edit text this listener was created for; it is set once in the constructor.
         */
        public ClearEditText edt;

        static {
            SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", MyOnFocusChangeListener.class);
        }

        public MyOnFocusChangeListener(ClearEditText edt) {
            this.edt = edt;
        }

        @Override
        public native void onFocusChange(View v, boolean hasFocus);
    }

    /**
     * 输入内容变化监听
     */
    class MyTextWatcher implements TextWatcher {
        /**
         * The edit text whose changes this watcher handles; it is set once in the constructor.
         */
        public EditText mEdt;

        static {
            SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", MyTextWatcher.class);
        }

        public MyTextWatcher(EditText mEdt) {
            this.mEdt = mEdt;
        }

        @Override
        public native void afterTextChanged(Editable s);

        @Override
        public native void beforeTextChanged(CharSequence s, int start, int count, int after);

        @Override
        public native void onTextChanged(CharSequence s, int start, int before, int count);
    }


    /**
     * 设置密码红色边框
     */
    public final native void setPasswordErrorBg();

    /**
     * 设置确认密码红色边框
     */
    public final native void setConfirmPasswordErrorBg();

    /**
     * 设置密码背景
     */
    public final native void setPasswordBg();

    /**
     * 设置确认密码背景
     */
    public final native void setConfirmPasswordBg();


    /**
     * 判断输入值设置按钮状态
     */
    public final native void setBtnNextStatus();

    /**
     * 设置确认密码
     */
    public final native void setConfirmPassword();

    /**
     * 动画结束关闭处理
     */
    public final native void animFinish();



    /**
     * 获取协议
     */
    public final native void getAgreement();

    /*
    * 处理一下 1.密码提交， 2.验证码提交 3.保存用户信息提交验证码
    * 注意：一定要按照顺序来处理
    * */
    public final void oemLogin() {
        // Steps run strictly in sequence: fetch a code, log in with it as qrcode, parse the JSON
        // into UserInfoB, bind with the auth code, then report on the main thread. Any error skips
        // the remaining steps and goes to loginErrorHandler.
        showLoadingDialog();
        Disposable disposable = new BmAuthCodeRequestA().prepare()
                .subscribeOn(Schedulers.io())
                .flatMap(qrcode -> new LoginRequestB(oemCode, UserLogin.getAccountA().getMobile(),
                        edt_password.getText().toString(),
                        edt_confirm_password.getText().toString(), edt_verify_code.getText().toString(), qrcode, LoginUtils.getTbSid()).prepare())
                .map(new Function<String, UserInfoB>() {
                    // 注册此匿名类的native方法
                    static {
                        // MethodHandles.lookup().lookupClass() names this anonymous class without
                        // spelling out its generated name.
                        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", MethodHandles.lookup().lookupClass());
                    }

                    @Override
                    public native UserInfoB apply(String json) throws Exception;
                })
                .observeOn(Schedulers.newThread())
                .doOnNext(userInfoB -> {
                    // The first argument is always empty; only the auth code from the parsed user
                    // info and oemCode vary.
                    BmAuthBindRequestA bindRequestA = new BmAuthBindRequestA("", userInfoB.getAuth_code(), oemCode);
                    //用户授权
                    bindRequestA.getResponse();
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(userInfoB -> loginSuccessHandler(userInfoB, ""),
                        throwable -> loginErrorHandler(throwable));

        // Added to the activity's composite so the chain is disposed together with the others held
        // there.
        mCompositeDisposable.add(disposable);

    }


    public final native void loginGetHumanIdentify();




    /**
     * 登录成功统一处理
     */
    public final native void loginSuccessHandler(UserInfoB loginB, String userId);

    /**
     * 登录失败
     */
    public final native void loginErrorHandler(Throwable ex);

    public native void setAccOEMAgreement(String agreement);

    public native void setAccZXQLogin();

    public native void setAccZXQLoginNext(String step);

    public native void setAccZXQRegister();

    public native void setAccZXQRegisterStatus(String status);

    private void super$onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
