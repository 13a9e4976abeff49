package org.calderel.teleri.account;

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
    public static JoinPoint.StaticPart ajc$tjp_0 = null;

    public ClearEditText mPassWdEdit;

    public ClearEditText mPassWdSecEdit;
    
    public TextView mErrorTv;
    
    public TextView mErrorRepeatTv;

    public Button mBtn;

    /**
     * Starts as an empty string rather than null. access$002 is the only shown way it changes from
     * outside the instance.
     */
    public String passWord = "";

    /**
     * Starts as an empty string rather than null. access$402 is the only shown way it changes from
     * outside the instance.
     */
    public String passWordRepeat = "";
    
    public String oemCode;
    
    public String mvCode;
    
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
     * These static accessors expose the fields, views, checkBtnEnable and toast to code outside
     * the instance.
     */
    public static String access$000(LoginResetPasswordActivity activity) {
        return activity.passWord;
    }

    /**
     * Assigns and then returns the same value, so a caller can use the assignment as an
     * expression.
     */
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

    /**
     * Assigns and then returns the same value, so a caller can use the assignment as an
     * expression.
     */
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
        // The layout is set before init, so the views that init prepares already exist when it
        // runs.
        activity.setContentView(R.layout.activity_forgetpassword_reset);
        activity.setTitle(R.string.forget_password_title);
        activity.init();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, savedInstanceState);
        Object[] state = {this, savedInstanceState, point};
        try {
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
    public final native void init();

    /**
     * native checkBtnEnable
     */
    public final native void checkBtnEnable();

    /**
     * retrieve password
     */
    public final native void retrievePasswd();
    
    public native void setOemTokenIsNull(String oemCodeOemToken);

    @Override
    public native void onClick(View view);

    /**
     * The static onCreate body cannot call super directly, so it goes through this method.
     */
    private void super$onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
