/*
 * Asks the signed-in user for the account password and a picture code, and checks them with the
 * authByPassword call before opening ModifyPhoneActivity. onCreate passes its body to
 * RestoreAspect.doCreate through ModifyPhoneCheckActivity$AjcClosure1. That body sets the layout
 * and calls init, which wires each clickable view to onClick and fetches the first picture code. A
 * failed check fetches a new code image. An OK result from the next screen is passed up and closes
 * this one.
 */
package org.calderel.teleri.account;

import org.calderel.teleri.core.aop.RestoreAspect;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyderen.sdk.core.domain.DomainUtil;
import com.cyderen.sdk.core.net.exception.ApiException;

import com.j2c.enhance.SoLoadHelper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.calderel.teleri.R;
import org.calderel.teleri.account.datamodel.UserLogin;
import org.calderel.teleri.core.aop.DebugLogAspect;
import org.calderel.teleri.executor.base.request.BaseRequestB;
import org.calderel.teleri.executor.base.request.Build;
import org.calderel.teleri.model.request.user.HumanIdentifyRequest;
import org.calderel.teleri.utils.ZXQUtils;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;
import org.calderel.teleri.ui.base.SimpleBaseActivity;

/**
 * Screen for checking the account's password and a picture code before the phone number is changed.
 */
public class ModifyPhoneCheckActivity extends SimpleBaseActivity {
    public static JoinPoint.StaticPart ajc$tjp_0 = null;

    // Loads the native implementations of this class
    static {
        SoLoadHelper.loadJ2CSo("org.calderel.teleri_alijtca_plus", ModifyPhoneCheckActivity.class);
        ajc$preClinit();
    }

    /**
     * Describes onCreate as protected (modifier bit 4), taking one Bundle and returning void. The
     * static block runs this right after the library load, so the description exists before the
     * first onCreate.
     */
    public static void ajc$preClinit() {
        Factory factory = new Factory("ModifyPhoneCheckActivity.java", ModifyPhoneCheckActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate", "org.calderel.teleri.account.ModifyPhoneCheckActivity",
                        "android.os.Bundle", "savedInstanceState", "", "void"), 36);
    }

    // Body of onCreate, run around the debug log aspect
    public static final void onCreate_aroundBody0(ModifyPhoneCheckActivity activity, Bundle savedInstanceState, JoinPoint point) {
        // Debug logging runs first. The parent onCreate is reached through super$onCreate because
        // a static method can't call super.
        DebugLogAspect.aspectOf().beforeActivityOnCreate(point);
        activity.super$onCreate(savedInstanceState);
        activity.setContentView(R.layout.activity_modify_phone_check);
        activity.setTitle(R.string.title_modify_phone_number);
        activity.init();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, savedInstanceState);
        // The index order must match the casts in ModifyPhoneCheckActivity$AjcClosure1.run:
        // activity, bundle, join point.
        Object[] state = {this, savedInstanceState, point};
        try {
            RestoreAspect.aspectOf().doCreate(new ModifyPhoneCheckActivity$AjcClosure1(state).linkClosureAndJoinPoint(69648), savedInstanceState);
        } catch (RuntimeException | Error e) {
            // Unchecked exceptions and errors pass through unchanged. Any checked Throwable is
            // wrapped in a RuntimeException, since onCreate can't declare it.
            throw e;
        } catch (Throwable t) {
            throw new RuntimeException(t);
        }
    }

    /**
     * These three views stay null until init runs, and getVerifyCode, checkPassword and onClick
     * all use them.
     */
    public EditText passwordEdit;
    public EditText verifyCodeEdit;
    public ImageView verifyCodeImage;

    public final void init() {
        // 先核对当前账号的密码和图片验证码，通过后进入填写新手机号的页面
        passwordEdit = findViewById(R.id.edt_modify_phone);
        verifyCodeEdit = findViewById(R.id.edt_modify_verifycode);
        verifyCodeImage = findViewById(R.id.imv_verifycode);
        ((TextView) findViewById(R.id.tv_zxqname)).setText(ZXQUtils.formatMobile(UserLogin.getAccountA().getMobile()));
        passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
        findViewById(R.id.ll_mofify_next).setOnClickListener(this);
        findViewById(R.id.imb_mofify_clear_password).setOnClickListener(this);
        findViewById(R.id.imb_mofify_visible_password).setOnClickListener(this);
        verifyCodeImage.setOnClickListener(this);
        // The first picture code is loaded as soon as the screen is built.
        getVerifyCode();
    }

    /** 图片验证码 */
    public final void getVerifyCode() {
        // Clearing the field first keeps a code typed for the old image from staying in place next
        // to the new one.
        verifyCodeEdit.setText("");
        // The image is requested with the OEM code from getAccountB and the mobile from
        // getAccountA. On success the bitmap goes straight into verifyCodeImage. On failure the
        // error's display message is toasted and the old image stays.
        new HumanIdentifyRequest(UserLogin.getAccountB().getOemCode(), UserLogin.getAccountA().getMobile())
                .subscribe4Bitmap(verifyCodeImage::setImageBitmap, t -> toast(ApiException.handleException(t).getDisplayMessage()));
    }

    public final void checkPassword() {
        // Both inputs are trimmed, so a password of only spaces counts as empty. For example, "  "
        // with the code "ab12" stops at the toast and sends nothing.
        String password = passwordEdit.getText().toString().trim();
        String vcode = verifyCodeEdit.getText().toString().trim();
        if (TextUtils.isEmpty(password) || TextUtils.isEmpty(vcode)) {
            toast(R.string.modify_phone_number_pswd_check);
            return;
        }
        // The request is built once without parameters only to read its token. It is then built
        // again with the token, the current time in milliseconds, the password and the code.
        BaseRequestB request = new BaseRequestB();
        request.build(new Build().apiName("authByPassword").bizType(DomainUtil.BizType.user));
        Map<String, String> params = new HashMap<>();
        params.put("token", request.getToken());
        params.put("timestamp", String.valueOf(System.currentTimeMillis()));
        params.put("password", password);
        params.put("vcode", vcode);
        showLoadingDialog();
        request.build(new Build().apiName("authByPassword").bizType(DomainUtil.BizType.user).params(params))
                .subscribe((Consumer<String>) result -> {
                    closeLoadingDialog();
                    // onActivityResult ignores this request code and reacts only to RESULT_OK
                    // coming back from ModifyPhoneActivity.
                    startActivityForResult(new Intent(this, ModifyPhoneActivity.class), 0);
                }, (Consumer<Throwable>) t -> {
                    closeLoadingDialog();
                    toast(ApiException.handleException(t).getDisplayMessage());
                    // A failed check loads a new picture code, which also empties the code field,
                    // so the user has to type the new code.
                    getVerifyCode();
                });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_mofify_next) {
            checkPassword();
        } else if (id == R.id.imb_mofify_clear_password) {
            passwordEdit.setText("");
        } else if (id == R.id.imb_mofify_visible_password) {
            // Each tap flips the selected state. Selected removes the transformation and shows
            // plain text. Unselected masks the password again.
            v.setSelected(!v.isSelected());
            passwordEdit.setTransformationMethod(v.isSelected() ? null : PasswordTransformationMethod.getInstance());
        } else if (id == R.id.imv_verifycode) {
            getVerifyCode();
        } else {
            super.onClick(v);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 新手机号已保存：回到账号设置
        if (resultCode == RESULT_OK) {
            // Hands the OK result to whoever opened this screen, and closes it so both steps leave
            // together.
            setResult(RESULT_OK);
            finish();
        }
    }

    private void super$onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
