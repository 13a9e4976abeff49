/*
 * Screen that edits the user's email. onCreate wraps the real setup in an AspectJ join point
 * handed to RestoreAspect, whose closure runs onCreate_aroundBody0 to log, call the base onCreate,
 * inflate the layout and wire views in initViews. The field starts with the email passed in the
 * intent, and a watcher gates the save button. requestUpdateEmail validates the input, rejects an
 * unchanged address and sends UpdateUserInfoRequest, whose success consumer returns the email and
 * finishes, and whose error consumer shows a toast.
 */
package org.calderel.teleri.account;

import org.calderel.teleri.model.request.open.UpdateUserInfoRequest;
import android.text.TextUtils;
import org.calderel.teleri.core.aop.RestoreAspect;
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
import org.calderel.teleri.ui.widget.ClearEditView;

/**
 * 修改邮箱
 */
public class ModifyEmailActivity extends SimpleBaseActivity {
    /**
     * Static join point describing onCreate's execution, built once in ajc$preClinit and reused
     * for every onCreate call.
     */
    public static JoinPoint.StaticPart ajc$tjp_0 = null;
    public ClearEditText mEditText;
    public Button mBtn;
    public ClearEditView mClearEditView;
    public String mOldEmailString;

    // 加载本类 native 方法的实现
    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", ModifyEmailActivity.class);
        // ajc$preClinit runs as the class initialises, so ajc$tjp_0 is already set when any
        // onCreate runs.
        ajc$preClinit();
    }

    public static void ajc$preClinit() {
        Factory factory;
        ajc$tjp_0 = (factory = new Factory("ModifyEmailActivity.java", ModifyEmailActivity.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate", "org.calderel.teleri.account.ModifyEmailActivity",
                "android.os.Bundle", "savedInstanceState", "", "void"), 65);
    }

    /**
     * Static accessors let the numbered listener classes reach the views and the old email and
     * show toasts; access$300, access$400 and access$500 each just call toast.
     */
    public static ClearEditView access$000(ModifyEmailActivity activity) {
        return activity.mClearEditView;
    }

    public static Button access$100(ModifyEmailActivity activity) {
        return activity.mBtn;
    }

    public static String access$200(ModifyEmailActivity activity) {
        return activity.mOldEmailString;
    }

    public static void access$300(ModifyEmailActivity activity, int resId) {
        activity.toast(resId);
    }

    public static void access$400(ModifyEmailActivity activity, int resId) {
        activity.toast(resId);
    }

    public static void access$500(ModifyEmailActivity activity, int resId) {
        activity.toast(resId);
    }

    /**
     * The order matters: the aspect logs before the base onCreate, and setContentView must come
     * before initViews because initViews looks views up by id.
     */
    public static final void onCreate_aroundBody0(ModifyEmailActivity activity, Bundle savedInstanceState, JoinPoint point) {
        DebugLogAspect.aspectOf().beforeActivityOnCreate(point);
        activity.super$onCreate(savedInstanceState);
        activity.setContentView(R.layout.activity_modify_email);
        activity.setTitle(R.string.modifyemail_title);
        activity.initViews();
    }

    public static boolean isEmail(String strEmail) {
        if (TextUtils.isEmpty(strEmail)) {
            return false;
        }
        return strEmail.matches("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$");
    }

    /**
     * mEditText is taken from inside the ClearEditView, so mClearEditView must be found first. The
     * old email is filled in before the watcher is attached, so setting it does not fire the
     * watcher, and the button is then forced off until the user edits.
     */
    public final void initViews() {
        mClearEditView = findViewById(R.id.cev_email);
        mEditText = mClearEditView.getClearEditText();
        mBtn = findViewById(R.id.btn_save_email);
        mOldEmailString = getIntent().getStringExtra("email");
        if (!TextUtils.isEmpty(mOldEmailString)) {
            mEditText.setText(mOldEmailString);
            mEditText.setSelection(mOldEmailString.length());
        }
        mEditText.addTextChangedListener(new ModifyEmailActivity$1(this));
        mBtn.setEnabled(false);
        mBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Any other view id is passed on to the base class.
        if (v.getId() == R.id.btn_save_email) {
            requestUpdateEmail();
        } else {
            super.onClick(v);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The order of the state array (activity, bundle, join point) must match the casts in
        // ModifyEmailActivity$AjcClosure1.run.
        JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, savedInstanceState);
        Object[] state = {this, savedInstanceState, point};
        try {
            RestoreAspect.aspectOf().doCreate(new ModifyEmailActivity$AjcClosure1(state).linkClosureAndJoinPoint(69648), savedInstanceState);
        } catch (RuntimeException | Error e) {
            throw e;
        } catch (Throwable t) {
            throw new RuntimeException(t);
        }
    }

    public void requestUpdateEmail() {
        // The trimmed text is both validated and sent, so surrounding spaces never reach the
        // request.
        String email = mEditText.getText().toString().trim();
        if (!isEmail(email)) {
            mClearEditView.showErrorView();
            access$300(this, R.string.modifyemail_emailerror_warn);
            return;
        }
        if (email.equals(mOldEmailString)) {
            access$400(this, R.string.modifyemail_emailsame);
            return;
        }
        // The loading dialog opened here is closed by ModifyEmailActivity$2 on success or
        // ModifyEmailActivity$3 on failure. Only the email argument is given to the request; the
        // other two are null.
        showLoadingDialog();
        new UpdateUserInfoRequest(email, null, null).subscribe(new ModifyEmailActivity$2(this, email), new ModifyEmailActivity$3(this));
    }

    /**
     * Lets the static onCreate_aroundBody0 reach the base class onCreate, which it cannot call
     * through super itself.
     */
    private void super$onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
