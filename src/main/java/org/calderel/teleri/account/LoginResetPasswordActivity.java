/*
 * Last step of the forgot-password flow: the user types a new password twice, and it is sent with
 * the oem code and mv code taken from the Intent. The two text watchers keep passWord and
 * passWordRepeat in sync and enable the button only when both are non-empty. The focus listeners
 * show format and mismatch warnings when the user leaves a field, and retrievePasswd repeats both
 * checks before sending RetrievePasswordRequest. onCreate wraps its body in a closure handed to
 * RestoreAspect.doCreate; the body runs when that closure's run is called. On success, the
 * matching account's token is cleared and RESULT_OK is returned.
 */
package org.calderel.teleri.account;

import org.calderel.teleri.repo.account.model.UserInfoB;
import org.calderel.teleri.model.request.user.RetrievePasswordRequest;
import org.calderel.teleri.account.datamodel.UserLogin;
import android.text.TextUtils;
import org.calderel.teleri.core.aop.RestoreAspect;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.j2c.enhance.SoLoad295726598;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.calderel.teleri.R;
import org.calderel.teleri.core.aop.DebugLogAspect;
import org.calderel.teleri.ui.base.SimpleBaseActivity;
import org.calderel.teleri.ui.widget.ClearEditText;

/** reset password activity, new and repeat pass word
 */
public class LoginResetPasswordActivity extends SimpleBaseActivity {
    /**
     * Static join point for onCreate, filled by ajc$preClinit in the static block.
     */
    public static JoinPoint.StaticPart ajc$tjp_0 = null;

    public ClearEditText mPassWdEdit;

    public ClearEditText mPassWdSecEdit;
    
    public TextView mErrorTv;
    
    public TextView mErrorRepeatTv;

    public Button mBtn;

    /**
     * Starts as "", so the listeners and checkBtnEnable can call length() and equals before the
     * first text change.
     */
    public String passWord = "";

    public String passWordRepeat = "";
    
    public String oemCode;
    
    public String mvCode;
    
    /**
     * When true, setOemTokenIsNull leaves the stored token untouched.
     */
    public boolean useOriginal;

    // loads the native implementations of this class
    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", LoginResetPasswordActivity.class);
        ajc$preClinit();
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("LoginResetPasswordActivity.java", LoginResetPasswordActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate", "org.calderel.teleri.account.LoginResetPasswordActivity",
                        "android.os.Bundle", "savedInstanceState", "", "void"), 82);
    }

    /**
     * Static accessors through which the watcher, focus and consumer classes read and write the
     * password fields, reach the views and show toasts. The $002 and $402 setters return the value
     * they store.
     */
    public static String access$000(LoginResetPasswordActivity activity) {
        return activity.passWord;
    }

    public static String access$002(LoginResetPasswordActivity activity, String passWord) {
        activity.passWord = passWord;
        return passWord;
    }

    public static TextView access$100(LoginResetPasswordActivity activity) {
        return activity.mErrorTv;
    }

    public static void access$1000(LoginResetPasswordActivity activity, int resId) {
        activity.toast(resId);
    }

    public static ClearEditText access$200(LoginResetPasswordActivity activity) {
        return activity.mPassWdEdit;
    }

    public static void access$300(LoginResetPasswordActivity activity) {
        activity.checkBtnEnable();
    }

    public static String access$400(LoginResetPasswordActivity activity) {
        return activity.passWordRepeat;
    }

    public static String access$402(LoginResetPasswordActivity activity, String passWordRepeat) {
        activity.passWordRepeat = passWordRepeat;
        return passWordRepeat;
    }

    public static TextView access$500(LoginResetPasswordActivity activity) {
        return activity.mErrorRepeatTv;
    }

    public static ClearEditText access$600(LoginResetPasswordActivity activity) {
        return activity.mPassWdSecEdit;
    }

    public static Button access$700(LoginResetPasswordActivity activity) {
        return activity.mBtn;
    }

    public static String access$800(LoginResetPasswordActivity activity) {
        return activity.oemCode;
    }

    public static void access$900(LoginResetPasswordActivity activity, int resId) {
        activity.toast(resId);
    }

    // body of onCreate, run through the debug log aspect
    public static final void onCreate_aroundBody0(LoginResetPasswordActivity activity, Bundle savedInstanceState, JoinPoint point) {
        DebugLogAspect.aspectOf().beforeActivityOnCreate(point);
        activity.super$onCreate(savedInstanceState);
        // The layout must be set before init, because init looks up every view by id.
        activity.setContentView(R.layout.activity_forgetpassword_reset);
        activity.setTitle(R.string.forget_password_title);
        activity.init();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, savedInstanceState);
        // The element order here must match the way the closure's run unpacks state.
        Object[] state = {this, savedInstanceState, point};
        try {
            // The closure and its state are passed to RestoreAspect.doCreate along with the
            // Bundle.
            RestoreAspect.aspectOf().doCreate(new LoginResetPasswordActivity$AjcClosure1(state).linkClosureAndJoinPoint(69648), savedInstanceState);
        } catch (RuntimeException | Error e) {
            throw e;
        } catch (Throwable t) {
            throw new RuntimeException(t);
        }
    }

    /**
     * init view
     */
    public final void init() {
        oemCode = getIntent().getStringExtra("oemCode");
        // mvCode is null if the extra is absent and is passed to the request as is.
        mvCode = getIntent().getStringExtra("mvCode");
        useOriginal = getIntent().getBooleanExtra("useOriginal", false);
        mPassWdEdit = findViewById(R.id.edt_forgetpassword_password);
        mPassWdSecEdit = findViewById(R.id.edt_forgetpassword_password_repeat);
        mErrorTv = findViewById(R.id.tv_forgot_password_error);
        mErrorRepeatTv = findViewById(R.id.tv_forgetpassword_repeat);
        mBtn = findViewById(R.id.btn_forgetpassword_next);
        // The listeners are attached only after all five views are assigned, because they reach
        // those fields through the accessors.
        mPassWdEdit.addTextChangedListener(new LoginResetPasswordActivity$1(this));
        mPassWdSecEdit.addTextChangedListener(new LoginResetPasswordActivity$2(this));
        mPassWdEdit.setOnFocusChangeListener(new LoginResetPasswordActivity$3(this));
        mPassWdSecEdit.setOnFocusChangeListener(new LoginResetPasswordActivity$4(this));
        mBtn.setOnClickListener(this);
        // Both passwords are empty at this point, so the button starts disabled.
        checkBtnEnable();
    }

    /**
     * native checkBtnEnable
     */
    public final void checkBtnEnable() {
        // Checks only that both fields are non-empty. The format and match checks happen in
        // retrievePasswd and the focus listeners.
        mBtn.setEnabled(!TextUtils.isEmpty(passWord) && !TextUtils.isEmpty(passWordRepeat));
    }

    /**
     * retrieve password
     */
    public final void retrievePasswd() {
        // The checks run in order, and the first failure shows its warning and returns without
        // sending. For example, a valid password with a different repeat only shows the repeat
        // warning.
        if (!ResetPasswordActivity.isPasswordValid(passWord)) {
            mErrorTv.setText(R.string.register_tv_password_warn);
            mErrorTv.setVisibility(View.VISIBLE);
            return;
        }
        if (!passWord.equals(passWordRepeat)) {
            mErrorRepeatTv.setText(R.string.register_tv_password_warn_error);
            mErrorRepeatTv.setVisibility(View.VISIBLE);
            return;
        }
        // The loading dialog is closed by the success or error handler, whichever one runs.
        showLoadingDialog();
        new RetrievePasswordRequest(oemCode, mvCode, passWord)
                .subscribe(new LoginResetPasswordActivity$5(this), new LoginResetPasswordActivity$6(this));
    }
    
    public void setOemTokenIsNull(String oemCodeOemToken) {
        // 密码已重置，该车厂账号旧的登录状态作废，需要用新密码重新登录
        UserInfoB userInfoB = UserLogin.getAccountB();
        // The token is cleared only when useOriginal is false and the given code equals the
        // logged-in account's oem code. A null code or another account's code leaves it unchanged.
        if (!useOriginal && oemCodeOemToken != null && oemCodeOemToken.equals(userInfoB.getOemCode())) {
            userInfoB.setToken("");
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_forgetpassword_next) {
            retrievePasswd();
        } else {
            // Any view other than the next button falls through to the base handler.
            super.onClick(view);
        }
    }

    /**
     * Gives the static onCreate_aroundBody0 access to the superclass onCreate.
     */
    private void super$onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
