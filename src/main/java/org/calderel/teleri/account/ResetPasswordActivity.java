/*
 * Lets a signed-in user change their password by entering the old password, a new one and a
 * confirmation. Text watchers copy each field into a String field and keep the save button enabled
 * only while all three are non-empty. A click on save runs changePassword, which validates the
 * strings, shows the label for the first failure, or sends ChangePasswordRequest.
 * ResetPasswordActivity$4 handles success by finishing, and ResetPasswordActivity$5 toasts the
 * error. onCreate hands its body to RestoreAspect via ResetPasswordActivity$AjcClosure1, which
 * calls onCreate_aroundBody0 to log, build the layout and call initView.
 */
package org.calderel.teleri.account;

import org.calderel.teleri.model.request.user.ChangePasswordRequest;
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

/**
 * 密码重置页面
 */
public class ResetPasswordActivity extends SimpleBaseActivity implements ClearEditText.OnFocusChangeListener{

    /**
     * This is the static description of the onCreate join point, set by ajc$preClinit during class
     * initialization. onCreate passes it to Factory.makeJP, so it must be set before the first
     * onCreate.
     */
    public static JoinPoint.StaticPart ajc$tjp_0 = null;

    public TextView mTvOldPasswordErrorType, mTvRemindEnterRightPassword, mTvNewPasswordFormatError, mTvNewPasswordNotSameOld;
    public ClearEditText mEdtNewPassword, mEdtOldPassword, mEdtConfirmPassword;
    public Button mBtn;
    /**
     * 旧密码
     */
    public String oldPassword = "";

    /**
     * 新密码
     */
    public String newPassword = "";

    /**
     * 新密码的确认
     */
    public String confirmPassword = "";

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", ResetPasswordActivity.class);
        // This runs after the library load in the same static block, so ajc$tjp_0 is ready before
        // any instance exists.
        ajc$preClinit();
    }

    public static void ajc$preClinit() {
        Factory factory;
        ajc$tjp_0 = (factory = new Factory("ResetPasswordActivity.java", ResetPasswordActivity.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate", "org.calderel.teleri.account.ResetPasswordActivity",
                "android.os.Bundle", "savedInstanceState", "", "void"), 67);
    }

    /**
     * These static accessors take the activity as their first argument and are called by the
     * listener classes. Each access$...2 variant assigns the field and returns the value it
     * stored.
     */
    public static String access$000(ResetPasswordActivity activity) {
        return activity.oldPassword;
    }

    public static String access$002(ResetPasswordActivity activity, String oldPassword) {
        activity.oldPassword = oldPassword;
        return oldPassword;
    }

    public static TextView access$100(ResetPasswordActivity activity) {
        return activity.mTvOldPasswordErrorType;
    }

    public static String access$200(ResetPasswordActivity activity) {
        return activity.newPassword;
    }

    public static String access$202(ResetPasswordActivity activity, String newPassword) {
        activity.newPassword = newPassword;
        return newPassword;
    }

    public static TextView access$300(ResetPasswordActivity activity) {
        return activity.mTvNewPasswordFormatError;
    }

    public static String access$400(ResetPasswordActivity activity) {
        return activity.confirmPassword;
    }

    public static String access$402(ResetPasswordActivity activity, String confirmPassword) {
        activity.confirmPassword = confirmPassword;
        return confirmPassword;
    }

    public static TextView access$500(ResetPasswordActivity activity) {
        return activity.mTvNewPasswordNotSameOld;
    }

    public static Button access$600(ResetPasswordActivity activity) {
        return activity.mBtn;
    }

    /**
     * access$700 and access$800 both forward to toast; ResetPasswordActivity$4 uses access$700 for
     * the success message.
     */
    public static void access$700(ResetPasswordActivity activity, int resId) {
        activity.toast(resId);
    }

    public static void access$800(ResetPasswordActivity activity, int resId) {
        activity.toast(resId);
    }

    public static ClearEditText access$900(ResetPasswordActivity activity) {
        return activity.mEdtOldPassword;
    }

    // onCreate body, run around the debug log aspect
    public static final void onCreate_aroundBody0(ResetPasswordActivity activity, Bundle savedInstanceState, JoinPoint point) {
        DebugLogAspect.aspectOf().beforeActivityOnCreate(point);
        // This goes through super$onCreate rather than onCreate, because onCreate would re-enter
        // the aspect wrapper and recurse.
        activity.super$onCreate(savedInstanceState);
        activity.setContentView(R.layout.activity_reset_password);
        activity.setTitle(R.string.reset_password);
        // initView must come after setContentView because it looks views up by id in that layout.
        activity.initView();
    }

    /**
     * Validates in a fixed order and stops at the first failure, showing only that failure's
     * label: empty old password, bad new-password format, new equal to old, then confirm mismatch.
     * For example, old "abc123" with new "abc123" passes the format check but fails the
     * same-as-old check. Only when every check passes does it show the loading dialog and send the
     * request.
     */
    public final void changePassword() {
        // 新密码 6-16 位字母和数字组合，两次一致，且不能与原密码相同
        if (TextUtils.isEmpty(oldPassword)) {
            mTvOldPasswordErrorType.setVisibility(View.VISIBLE);
            return;
        }
        if (!isPasswordValid(newPassword)) {
            mTvNewPasswordFormatError.setVisibility(View.VISIBLE);
            return;
        }
        if (newPassword.equals(oldPassword)) {
            mTvNewPasswordNotSameOld.setVisibility(View.VISIBLE);
            return;
        }
        if (!newPassword.equals(confirmPassword)) {
            mTvRemindEnterRightPassword.setVisibility(View.VISIBLE);
            return;
        }
        showLoadingDialog();
        // The request carries the OEM code from UserLogin.getAccountB() together with the old and
        // new passwords; ResetPasswordActivity$4 or $5 later closes the dialog.
        new ChangePasswordRequest(UserLogin.getAccountB().getOemCode(), oldPassword, newPassword)
                .subscribe(new ResetPasswordActivity$4(this), new ResetPasswordActivity$5(this));
    }

    /**
     * 初始化
     */
    public final void initView() {
        mEdtOldPassword = findViewById(R.id.edt_old_password);
        mEdtNewPassword = findViewById(R.id.edt_new_password);
        mEdtConfirmPassword = findViewById(R.id.edt_confirm_password);
        mTvOldPasswordErrorType = findViewById(R.id.tv_old_password_error);
        mTvNewPasswordFormatError = findViewById(R.id.tv_new_password_format_error);
        mTvNewPasswordNotSameOld = findViewById(R.id.tv_new_password_same_old);
        mTvRemindEnterRightPassword = findViewById(R.id.tv_confirm_password_error);
        mBtn = findViewById(R.id.btn_save_password);
        // The watchers keep oldPassword, newPassword and confirmPassword in step with the fields;
        // changePassword validates only these copies, not the widgets.
        mEdtOldPassword.addTextChangedListener(new ResetPasswordActivity$1(this));
        mEdtNewPassword.addTextChangedListener(new ResetPasswordActivity$2(this));
        mEdtConfirmPassword.addTextChangedListener(new ResetPasswordActivity$3(this));
        // Only the new-password field gets focus checking, so a format problem shows as soon as
        // the user leaves it.
        mEdtNewPassword.setOnFocusChangeListener(this);
        mBtn.setOnClickListener(this);
        // All three strings start empty, so this first call disables the button until every field
        // has text.
        nextClickable();
    }

    /**
     * 控制下一步是否可点击
     */
    public void nextClickable() {
        // Enabling needs only non-empty text. The format and matching rules are left to
        // changePassword, so an enabled button can still end in an error label.
        mBtn.setEnabled(!TextUtils.isEmpty(oldPassword) && !TextUtils.isEmpty(newPassword) && !TextUtils.isEmpty(confirmPassword));
    }

    @Override
    public void onClick(View v) {
        // The save button's clicks arrive here because initView registers the activity as its
        // listener; other ids fall through to the base class.
        if (v.getId() == R.id.btn_save_password) {
            changePassword();
        } else {
            super.onClick(v);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Builds the join point from ajc$tjp_0 and packs activity, Bundle and join point in the
        // order that ResetPasswordActivity$AjcClosure1.run unpacks. RestoreAspect.doCreate then
        // receives the linked closure together with the Bundle.
        JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, savedInstanceState);
        Object[] state = {this, savedInstanceState, point};
        try {
            RestoreAspect.aspectOf().doCreate(new ResetPasswordActivity$AjcClosure1(state).linkClosureAndJoinPoint(69648), savedInstanceState);
        } catch (RuntimeException | Error e) {
            throw e;
        } catch (Throwable t) {
            throw new RuntimeException(t);
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // 离开新密码框时检查格式
        if (!hasFocus && !TextUtils.isEmpty(newPassword)) {
            mTvNewPasswordFormatError.setVisibility(isPasswordValid(newPassword) ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * 6-16 位，只含字母和数字且两者都有。
     */
    public static boolean isPasswordValid(String password) {
        // Both lookaheads must succeed and the whole string must be 6 to 16 ASCII letters or
        // digits. "abc123" passes, "abcdef" fails for lack of a digit, "ab12" is too short,
        // "abc_123" fails on the underscore, and null returns false.
        return password != null && password.matches("^(?=.*[A-Za-z])(?=.*\\d)[A-Za-z\\d]{6,16}$");
    }

    /**
     * This private bridge lets the static onCreate_aroundBody0 call the base class onCreate
     * without going back through this class's onCreate.
     */
    private void super$onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
