/*
 * Lets the user log in to, or register, the OEM account for the vehicle in the intent's data
 * extra, using the phone of account A. userExistStatus picks the mode: login shows one password
 * field and a forgot-password link, while registration adds a confirm field, an image code and an
 * agreement row. Field listeners keep highlights, error texts and btn_ok's enabled state current.
 * OK validates the fields, then chains the code, login and bind requests, and success is stored as
 * account B and reported through setResult and Router.
 */
package org.calderel.teleri.bindcar;

import android.content.Intent;
import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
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
import org.calderel.teleri.account.ResetPasswordActivity;
import org.calderel.teleri.account.datamodel.AccountHelper;
import org.calderel.teleri.account.datamodel.UserLogin;
import org.calderel.teleri.bean.VinInfoBean;
import org.calderel.teleri.core.aop.RestoreAspect;
import org.calderel.teleri.core.ex.OnErrorResponse;
import org.calderel.teleri.core.route.Router;
import org.calderel.teleri.core.utils.Json;
import org.calderel.teleri.login.UserPresenterImpl;
import org.calderel.teleri.model.request.user.HumanIdentifyRequest;
import org.calderel.teleri.core.aop.DebugLogAspect;
import org.calderel.teleri.repo.account.model.UserInfoB;
import org.calderel.teleri.repo.account.request.user.BmAuthBindRequestA;
import org.calderel.teleri.repo.account.request.user.BmAuthCodeRequestA;
import org.calderel.teleri.repo.account.request.user.LoginRequestB;
import org.calderel.teleri.ui.base.SimpleBaseActivity;
import org.calderel.teleri.ui.widget.ClearEditText;
import org.calderel.teleri.utils.LoginUtils;
import org.calderel.teleri.utils.ZXQUtils;

public class OemRegisterAndLoginActivity extends SimpleBaseActivity {
    /**
     * Static join-point part for onCreate. It stays null until ajc$preClinit runs in the static
     * block, and onCreate reads it to build each call's join point.
     */
    public static JoinPoint.StaticPart ajc$tjp_0 = null;

    /**
     * Only the exact string "1" means the OEM account exists; null or any other value, for example
     * "0", selects registration mode.
     */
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
    /**
     * Set true after the agreement request succeeds and false after it fails, both by
     * OemRegisterAndLoginActivity$4 through access$102.
     */
    public boolean agreeMeetRequestStatus;
    /**
     * Agreement text from that request; null or empty keeps the agreement row hidden.
     */
    public String agreementContent;
    public String oemPhone;
    public TextView tv_login_phone;
    /** 忘记密码 */
    public TextView tv_forget_password_label;
    public String brandName;
    /**
     * Vehicle OEM code from the intent's VinInfoBean. It keys the agreement, image-code, login and
     * bind requests and is stamped onto the stored login.
     */
    public String oemCode;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", OemRegisterAndLoginActivity.class);
        ajc$preClinit();
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("OemRegisterAndLoginActivity.java", OemRegisterAndLoginActivity.class);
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
     * Setter accessors such as this one and access$402 assign the field and return the same value.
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
     * Body of onCreate, reached through RestoreAspect and OemRegisterAndLoginActivity$AjcClosure1,
     * and DebugLogAspect's hook sees the join point before the base onCreate runs. The order
     * matters: views exist only after setContentView, listeners need the fields that initView
     * fills, and initData writes to views and calls setBtnNextStatus.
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

    @Override
    public void onCreate(Bundle savedInstanceState) {
        JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, savedInstanceState);
        try {
            // The state array order must match AjcClosure1.run, which casts index 0 to the
            // activity, 1 to Bundle and 2 to JoinPoint.
            RestoreAspect.aspectOf().doCreate(new OemRegisterAndLoginActivity$AjcClosure1(
                    new Object[]{this, savedInstanceState, point}).linkClosureAndJoinPoint(69648), savedInstanceState);
        } catch (RuntimeException | Error e) {
            throw e;
        } catch (Throwable t) {
            throw new RuntimeException(t);
        }
    }


    /** 初始化View */
    public final void initView() {
        rl_password = findViewById(R.id.rl_password);
        rl_confirm_password = findViewById(R.id.rl_confirm_password);
        edt_password = findViewById(R.id.edt_password);
        edt_confirm_password = findViewById(R.id.edt_confirm_password);
        imv_login_see_password = findViewById(R.id.imv_login_see_password);
        imv_login_confirm_password = findViewById(R.id.imv_login_confirm_password);
        btn_ok = findViewById(R.id.btn_ok);
        btn_cancel = findViewById(R.id.btn_cancel);
        tv_brand_name = findViewById(R.id.tv_brand_name);
        tv_password_error = findViewById(R.id.tv_password_error);
        tv_confirm_password_error = findViewById(R.id.tv_confirm_password_error);
        rl_verify_code = findViewById(R.id.rl_verify_code);
        edt_verify_code = findViewById(R.id.edt_verify_code);
        imv_verify_code = findViewById(R.id.imv_verify_code);
        imv_refresh_code = findViewById(R.id.imv_refresh_code);
        rl_agree_linear = findViewById(R.id.rl_agree_linear);
        tv_agreement = findViewById(R.id.tv_agreement);
        tv_login_phone = findViewById(R.id.tv_login_phone);
        tv_forget_password_label = findViewById(R.id.tv_forget_password_label);
    }


    /**
     * 注册监听事件
     */
    public final void registerListener() {
        // One loop gives the activity's onClick to every clickable view, and the back view is
        // looked up here because it has no field. initView must run first, since a null entry
        // would throw here.
        for (View v : new View[]{findViewById(R.id.back), btn_ok, btn_cancel, imv_login_see_password,
                imv_login_confirm_password, imv_verify_code, imv_refresh_code, rl_agree_linear, tv_forget_password_label}) {
            v.setOnClickListener(this);
        }
        for (ClearEditText edt : new ClearEditText[]{edt_password, edt_confirm_password, edt_verify_code}) {
            // Each field gets its own watcher and focus listener holding that field, so the shared
            // handlers tell fields apart by comparing it with edt_password and
            // edt_confirm_password.
            edt.addTextChangedListener(new MyTextWatcher(edt));
            edt.setOnFocusChangeListener(new MyOnFocusChangeListener(edt));
        }
    }

    /**
     * 初始化数据
     */
    public final void initData() {
        // 路由（他人车辆）带车辆信息 data；未注册（userExistStatus 非 "1"）时为注册：两次密码、人机识别码、协议
        VinInfoBean bean = Json.from(getIntent().getStringExtra("data"), VinInfoBean.class);
        userExistStatus = getIntent().getStringExtra("userExistStatus");
        // oemCode and brandName come from the vehicle JSON, while the phone comes from account A,
        // not from the intent.
        oemCode = bean.getVehicleOemCode();
        brandName = bean.getVehicleBrandName();
        oemPhone = UserLogin.getAccountA().getMobile();
        setTitle(R.string.oem_regist_titile);
        tv_brand_name.setText(brandName);
        tv_login_phone.setText(ZXQUtils.formatMobile(oemPhone));
        // Constant-first equals stays false for a null extra. So null hides forgot-password and
        // shows the confirm and image-code rows, while "1" does the reverse.
        boolean exist = "1".equals(userExistStatus);
        rl_confirm_password.setVisibility(exist ? View.GONE : View.VISIBLE);
        rl_verify_code.setVisibility(exist ? View.GONE : View.VISIBLE);
        tv_forget_password_label.setVisibility(exist ? View.VISIBLE : View.GONE);
        // Both requests are asynchronous. The setBtnNextStatus below sees the agreement row as
        // laid out, and OemRegisterAndLoginActivity$4 recomputes the button when the text arrives.
        if (!exist) {
            loginGetHumanIdentify();
            getAgreement();
        }
        setBtnNextStatus();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called. The failure result goes to the listener id from the
        // intent, then animFinish closes the screen, and btn_cancel and the back view route here
        // too.
        Router.onResult(getIntent().getStringExtra("route_listener_id"), "OEMLOIGNFAILED");
        animFinish();
    }

    /**
     * onClick事件
     */
    @Override
    public void onClick(View v) {
        if (v == btn_ok) {
            // oemLogin starts only when nextStep passes. The button can be enabled while the
            // password format is still wrong, because setBtnNextStatus checks only lengths,
            // equality, the code and the tick.
            if (nextStep()) oemLogin();
        } else if (v == imv_verify_code || v == imv_refresh_code) {
            loginGetHumanIdentify();
        } else if (v == rl_agree_linear) {
            // The row's selected state is the agreement tick read by checkAgree, so the button is
            // recomputed at once.
            v.setSelected(!v.isSelected());
            setBtnNextStatus();
        } else if (v == imv_login_see_password || v == imv_login_confirm_password) {
            // Selected means shown: a null transformation displays plain text, otherwise the field
            // is masked. The ternary picks the field that belongs to the tapped icon.
            v.setSelected(!v.isSelected());
            (v == imv_login_see_password ? edt_password : edt_confirm_password)
                    .setTransformationMethod(v.isSelected() ? null : PasswordTransformationMethod.getInstance());
        } else if (v == tv_forget_password_label) {
            startActivity(new Intent(this, org.calderel.teleri.account.ForgotPasswordActivity.class).putExtra("oemCode", oemCode)
                    .putExtra("oemName", brandName).putExtra("mobile", oemPhone));
        } else if (v == btn_cancel || v.getId() == R.id.back) {
            onBackPressed();
        }
    }

    /**
     * 下一步操作
     */
    public final boolean nextStep() {
        // Checks stop at the first failure, password first, so at most one error text is turned on
        // per tap.
        if (!checkPassword(edt_password.getText().toString())) {
            setPasswordErrorBg();
            tv_password_error.setVisibility(View.VISIBLE);
            return false;
        }
        // The confirm checks apply only in registration mode. If both entries pass the format test
        // but differ by one character, checkTheSameTwice fails and the confirm row turns red.
        if (rl_confirm_password.getVisibility() == View.VISIBLE && !(checkConfirmPassword() && checkTheSameTwice())) {
            setConfirmPasswordErrorBg();
            tv_confirm_password_error.setVisibility(View.VISIBLE);
            return false;
        }
        // A blank image code or a missing tick just returns false, with no highlight or message.
        return checkVerifyCode(edt_verify_code.getText().toString()) && checkAgree();
    }

    /**
     * 检测密码
     */
    public final boolean checkPassword(String password) {
        return ResetPasswordActivity.isPasswordValid(password);
    }

    /**
     * 检测确认密码
     */
    public final boolean checkConfirmPassword() {
        // The confirm field must meet the same format rule on its own, not only match the
        // password.
        return checkPassword(edt_confirm_password.getText().toString());
    }

    /**
     * 检测两次输入密码是否相同
     */
    public final boolean checkTheSameTwice() {
        // Exact, case-sensitive comparison with no trimming: "abc " and "abc" count as different.
        return edt_password.getText().toString().equals(edt_confirm_password.getText().toString());
    }

    /**
     * 验证人机识别码是否正确
     */
    public final boolean checkVerifyCode(String input) {
        // 识别码由服务端在登录时校验，这里只要求已填写
        return rl_verify_code.getVisibility() != View.VISIBLE || !input.trim().isEmpty();
    }

    /**
     * 检测是否同意协议
     */
    public final boolean checkAgree() {
        // A hidden row counts as agreed, while a visible one needs its tick. For example, an empty
        // agreement text leaves the row hidden, so this returns true without any tap.
        return rl_agree_linear.getVisibility() != View.VISIBLE || rl_agree_linear.isSelected();
    }

    /**
     * 自定义FocusChangeListener（edittext获取焦点时背景图片变换）
     */
    class MyOnFocusChangeListener implements ClearEditText.OnFocusChangeListener {
        public ClearEditText edt;

        static {
            SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", MyOnFocusChangeListener.class);
        }

        public MyOnFocusChangeListener(ClearEditText edt) {
            this.edt = edt;
        }

        /**
         * Acts only when a field loses focus with text in it, so an untouched field never turns
         * red. The image-code field matches neither branch and gets no check here.
         */
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // 离开输入框时检查：密码格式；确认密码的格式和两次一致
            if (hasFocus || edt.getText().length() == 0) return;
            if (edt == edt_password) {
                if (checkPassword(edt.getText().toString())) setPasswordBg();
                else setPasswordErrorBg();
                tv_password_error.setVisibility(checkPassword(edt.getText().toString()) ? View.GONE : View.VISIBLE);
            } else if (edt == edt_confirm_password) {
                // Confirm is judged on format and on matching the password as it is at this
                // moment.
                boolean ok = checkConfirmPassword() && checkTheSameTwice();
                if (ok) setConfirmPasswordBg();
                else setConfirmPasswordErrorBg();
                tv_confirm_password_error.setVisibility(ok ? View.GONE : View.VISIBLE);
            }
        }
    }

    /**
     * 输入内容变化监听
     */
    class MyTextWatcher implements TextWatcher {
        public EditText mEdt;

        static {
            SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", MyTextWatcher.class);
        }

        public MyTextWatcher(EditText mEdt) {
            this.mEdt = mEdt;
        }

        @Override
        public void afterTextChanged(Editable s) {
            // 重新输入时去掉该框的错误提示
            if (mEdt == edt_password) {
                setPasswordBg();
                tv_password_error.setVisibility(View.GONE);
            } else if (mEdt == edt_confirm_password) {
                setConfirmPasswordBg();
                tv_confirm_password_error.setVisibility(View.GONE);
            }
            // Every edit of any of the three fields recomputes btn_ok, including the image-code
            // field, which has no highlight to reset. Editing the password clears only its own
            // error, not the confirm one.
            setBtnNextStatus();
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    }


    /**
     * 设置密码红色边框
     */
    public final void setPasswordErrorBg() {
        // These four setters change only the row background; callers show or hide the matching
        // error text themselves.
        rl_password.setBackgroundResource(R.color.edt_hightlight);
    }

    /**
     * 设置确认密码红色边框
     */
    public final void setConfirmPasswordErrorBg() {
        rl_confirm_password.setBackgroundResource(R.color.edt_hightlight);
    }

    /**
     * 设置密码背景
     */
    public final void setPasswordBg() {
        rl_password.setBackgroundResource(R.color.white);
    }

    /**
     * 设置确认密码背景
     */
    public final void setConfirmPasswordBg() {
        rl_confirm_password.setBackgroundResource(R.color.white);
    }


    /**
     * 判断输入值设置按钮状态
     */
    public final void setBtnNextStatus() {
        // 各项都已填写（注册时两次密码一致）且已同意协议
        btn_ok.setEnabled(edt_password.length() > 0 && (rl_confirm_password.getVisibility() != View.VISIBLE
                || (edt_confirm_password.length() > 0 && checkTheSameTwice()))
                && checkVerifyCode(edt_verify_code.getText().toString()) && checkAgree());
    }

    /**
     * 设置确认密码
     */
    public final native void setConfirmPassword();

    /**
     * 动画结束关闭处理
     */
    public final void animFinish() {
        // overridePendingTransition called right after finish applies to this exit: no animation
        // for the screen below, while this one slides out downward.
        finish();
        overridePendingTransition(0, R.anim.slide_out_to_bottom);
    }



    /**
     * 获取协议
     */
    public final void getAgreement() {
        // The result goes to OemRegisterAndLoginActivity$4, and "MP" is passed through unchanged.
        UserPresenterImpl.getAgreeMeentTask(oemCode, "MP", new OemRegisterAndLoginActivity$4(this));
    }

    /*
    * 处理一下 1.密码提交， 2.验证码提交 3.保存用户信息提交验证码
    * 注意：一定要按照顺序来处理
    * */
    public final void oemLogin() {
        // The loading dialog opened here is closed by both loginSuccessHandler and
        // loginErrorHandler.
        showLoadingDialog();
        // Each step feeds the next: the value from BmAuthCodeRequestA goes into LoginRequestB,
        // whose JSON reply becomes UserInfoB, whose auth code feeds the bind request. In login
        // mode the hidden confirm and image-code fields are empty, so empty strings are sent.
        Disposable disposable = new BmAuthCodeRequestA().prepare()
                .subscribeOn(Schedulers.io())
                .flatMap(qrcode -> new LoginRequestB(oemCode, UserLogin.getAccountA().getMobile(),
                        edt_password.getText().toString(),
                        edt_confirm_password.getText().toString(), edt_verify_code.getText().toString(), qrcode, LoginUtils.getTbSid()).prepare())
                .map(new Function<String, UserInfoB>() {
                    // 注册此匿名类的native方法
                    static {
                        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", MethodHandles.lookup().lookupClass());
                    }

                    @Override
                    public UserInfoB apply(String json) throws Exception {
                        return Json.from(json, UserInfoB.class);
                    }
                })
                .observeOn(Schedulers.newThread())
                .doOnNext(userInfoB -> {
                    // Runs on its own new thread and waits for the bind reply. If getResponse
                    // throws, RxJava routes the error to loginErrorHandler and the success path
                    // never runs.
                    BmAuthBindRequestA bindRequestA = new BmAuthBindRequestA("", userInfoB.getAuth_code(), oemCode);
                    //用户授权
                    bindRequestA.getResponse();
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(userInfoB -> loginSuccessHandler(userInfoB, ""),
                        throwable -> loginErrorHandler(throwable));

        mCompositeDisposable.add(disposable);

    }


    /**
     * Each call issues a new request and adds another disposable: OemRegisterAndLoginActivity$2
     * shows the image and $3 reports errors. It is called at start in registration mode, on taps,
     * and after a failed login.
     */
    public final void loginGetHumanIdentify() {
        // 人机识别码图片
        mCompositeDisposable.add(new HumanIdentifyRequest(oemCode, oemPhone)
                .subscribe4Bitmap(new OemRegisterAndLoginActivity$2(this), new OemRegisterAndLoginActivity$3(this)));
    }




    /**
     * 登录成功统一处理
     */
    public final void loginSuccessHandler(UserInfoB loginB, String userId) {
        // 存下该车厂的登录并设为当前 B 账号，再把结果交回路由（或绑车页的 onActivityResult）
        closeLoadingDialog();
        // oemCode is set before storing, so the saved login and the current account B carry the
        // OEM they belong to.
        loginB.setOemCode(oemCode);
        AccountHelper.putOemCodeLoginStr(loginB);
        UserLogin.setCurAccountB(loginB);
        // Both reporting paths fire: setResult for a caller in onActivityResult, and Router for a
        // routed caller. setResult must precede finish in animFinish for the result to be
        // delivered.
        setResult(RESULT_OK, new Intent().putExtra("oem_register_success", true));
        Router.onResult(getIntent().getStringExtra("route_listener_id"), "OEMLOIGNSUCCESS");
        animFinish();
    }

    /**
     * 登录失败
     */
    public final void loginErrorHandler(Throwable ex) {
        closeLoadingDialog();
        OnErrorResponse.getInstance().accept(ex);
        // Only in registration mode is the old code cleared and a new image fetched. Clearing the
        // text fires MyTextWatcher, which disables btn_ok until a new code is typed.
        if (rl_verify_code.getVisibility() == View.VISIBLE) {
            edt_verify_code.setText("");
            loginGetHumanIdentify();
        }
    }

    public native void setAccOEMAgreement(String agreement);

    public native void setAccZXQLogin();

    public native void setAccZXQLoginNext(String step);

    public native void setAccZXQRegister();

    public native void setAccZXQRegisterStatus(String status);

    /**
     * Lets the static onCreate body call SimpleBaseActivity.onCreate on an instance, since a super
     * call is allowed only from instance code.
     */
    private void super$onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
