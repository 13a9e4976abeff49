/*
 * Screen with back and next buttons; next asks LoginPresenter to run tbLogin with the current
 * account's token, and the outcome comes back through the LoginView callbacks. onCreate and
 * onDestroy hand their real bodies to RestoreAspect through closure objects, and those bodies call
 * DebugLogAspect hooks around the superclass calls. On success it records a click event, stores
 * the account's mobile, saves the returned user info, opens MainActivity and finishes the login
 * activity stack. The back button, the back key and the error dialog's button finish with result
 * code 100 and release the presenter through onDisposable.
 */
package org.calderel.teleri.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.calderel.teleri.MainActivity;
import org.calderel.teleri.R;
import org.calderel.teleri.account.datamodel.UserLogin;
import org.calderel.teleri.core.Framework;
import org.calderel.teleri.core.aop.DebugLogAspect;
import org.calderel.teleri.core.aop.RestoreAspect;
import org.calderel.teleri.core.utils.LogUtils;
import org.calderel.teleri.dialog.NormalDialog;
import org.calderel.teleri.dialog.SingleButtonClick;
import org.calderel.teleri.login.LoginPresenter;
import org.calderel.teleri.login.LoginView;
import org.calderel.teleri.repo.account.model.UserInfoA;
import org.calderel.teleri.ui.base.SimpleBaseActivity;
import org.calderel.teleri.ui.utils.AppUtils;
import org.calderel.teleri.ui.utils.UIUtils;
import org.calderel.teleri.utils.LoginUtils;
import org.calderel.teleri.utils.ZXQUtils;

public class LoginBindTaoBaoActivity extends SimpleBaseActivity
    implements View.OnClickListener, LoginView {

    /**
     * Join point descriptors built once by ajc$preClinit; onCreate and onDestroy pass them to
     * Factory.makeJP on every call.
     */
    public static JoinPoint.StaticPart ajc$tjp_0 = null;
    public static JoinPoint.StaticPart ajc$tjp_1 = null;
    /**
     * Stays null until the end of the onCreate body, which is why onDisposable checks for null.
     */
    public LoginPresenter loginPresenter;
    public Button mBtNext;

    static {
        // Runs at class load, so both descriptors exist before the first onCreate or onDestroy.
        ajc$preClinit();
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("LoginBindTaoBaoActivity.java", LoginBindTaoBaoActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
            factory.makeMethodSig("4", "onCreate", "org.calderel.teleri.activity.LoginBindTaoBaoActivity",
                "android.os.Bundle", "savedInstanceState", "", "void"), 70);
        ajc$tjp_1 = factory.makeSJP("method-execution",
            factory.makeMethodSig("4", "onDestroy", "org.calderel.teleri.activity.LoginBindTaoBaoActivity", "", "", "",
                "void"), 102);
    }

    /**
     * Real onCreate work, reached only through the closure. initView runs after the superclass
     * call, and the presenter is built last, with this activity passed as both constructor
     * arguments.
     */
    public static final void onCreate_aroundBody0(LoginBindTaoBaoActivity activity, Bundle savedInstanceState,
        JoinPoint point) {
        // The debug hook runs before anything else in the body, including the superclass onCreate.
        DebugLogAspect.aspectOf().beforeActivityOnCreate(point);
        activity.super$onCreate(savedInstanceState);
        activity.initView();
        activity.loginPresenter = new LoginPresenter(activity, activity);
    }

    // AspectJ 织入：原 onCreate 逻辑由 RestoreAspect 包裹执行
    @Override public void onCreate(Bundle savedInstanceState) {
        try {
            // Builds a fresh join point for this call, with this activity as both this and target
            // and the bundle as its argument.
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, savedInstanceState);
            RestoreAspect aspect = RestoreAspect.aspectOf();
            // This order fixes the indices the closure reads: 0 activity, 1 bundle, 2 join point.
            Object[] args = {this, savedInstanceState, point};
            aspect.doCreate(new LoginBindTaoBaoActivity$OnCreateClosure(args).linkClosureAndJoinPoint(69648),
                savedInstanceState);
        } catch (Throwable undeclared$) {
            // rethrow$ always throws the caught Throwable unchanged, so checked exceptions pass
            // out without a throws clause and this throw statement is never reached.
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Binds the layout and registers this activity as the click listener for back and next;
     * mBtNext is assigned here before any click can reach onClick.
     */
    public void initView() {
        setContentView(R.layout.activity_havezxqbind_taobao);
        setTitle(getString(R.string.bindtaobao_title));
        findViewById(R.id.back).setOnClickListener(this);
        mBtNext = (Button) findViewById(R.id.bt_next);
        mBtNext.setOnClickListener(this);
    }

    @Override public void onClick(View v) {
        // Returns early when AppUtils.isFastDoubleClick reports a repeated tap, so that tap starts
        // nothing.
        if (AppUtils.isFastDoubleClick()) return;
        switch (v.getId()){
            case R.id.back:
                // Releases the presenter before finishing. onDestroy releases it as well, so
                // every exit path is covered.
                onDisposable();
                setResult(100);
                finish();
                break;
            case R.id.bt_next:
                // Passes the token of UserLogin.getAccountA; the result arrives later through
                // banMaLoginSuccess or banMaLoginReturnError.
                loginPresenter.tbLogin(false, UserLogin.getAccountA().getToken());
                break;

            default:
                break;
        }
    }

    /**
     * Releases the presenter through its onDestroy. It can be reached twice in one exit, first
     * from the back button or key and again from onDestroy.
     */
    public void onDisposable() {
        if (loginPresenter != null){
            loginPresenter.onDestroy();
        }
    }

    /**
     * Sets result 100, releases the presenter, then calls the superclass; the finally block makes
     * the DebugLogAspect after-hook run even when one of these steps throws.
     */
    public static final void onDestroy_aroundBody2(LoginBindTaoBaoActivity activity, JoinPoint point) {
        try {
            activity.setResult(100);
            activity.onDisposable();
            activity.super$onDestroy();
        } finally {
            DebugLogAspect.aspectOf().afterActivityOnDestroy(point);
        }
    }

    // AspectJ 织入：原 onDestroy 逻辑由 RestoreAspect 包裹执行
    @Override public void onDestroy() {
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_1, this, this);
            RestoreAspect aspect = RestoreAspect.aspectOf();
            // Indices the destroy closure reads: 0 activity, 1 join point.
            Object[] args = {this, point};
            aspect.doDestroy(new LoginBindTaoBaoActivity$OnDestroyClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Single-button dialog whose button finishes the screen with result 100; banMaLoginReturnError
     * shows it only for error code "14183".
     */
    public void showTBbindDialog() {
        final NormalDialog normalDialog = new NormalDialog(this,
            NormalDialog.SINGLE, new String[]{"\u6211\u77e5\u9053\u4e86"});
        normalDialog.setDialogContent("\u6dd8\u5b9d\u8d26\u53f7\u5df2\u88ab\u4f7f\u7528\uff0c\u4f60\u53ef\u5728\u6dd8\u5b9d\u4e0a\u91cd\u65b0\u767b\u5f55/\u6ce8\u518c\u4e00\u4e2a\u6dd8\u5b9d\u8d26\u53f7\u6765\u7ed1\u5b9a");
        normalDialog.setClickButtonListener(new SingleButtonClick(normalDialog) {
            @Override public void onSingleClick() {
                setResult(100);
                finish();
            }
        });
        normalDialog.show();
    }

    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key releases the presenter and finishes with result 100, then the event still
        // goes on to the superclass handler.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onDisposable();
            setResult(100);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    /**
     * On success it records the click event, adds the current account's mobile through
     * ZXQUtils.userListPut, saves the returned user info, opens MainActivity, then closes the
     * login stack and itself. No result code is set on this path.
     */
    @Override public void banMaLoginSuccess(UserInfoA userInfo) {
        Framework.getDataRecord().ctrlClicked("login","tao_register");
        ZXQUtils.userListPut(UserLogin.getAccountA().getMobile());
        LoginUtils.setAccountInfoWithLoginSuccess(userInfo);
        gotoMainActivity();
        UIUtils.loginActivityStackManager.finishAll();
        finish();
    }

    @Override public void banMaLoginFailed() {

    }

    @Override public void banMaLoginReturnError(String errorCode) {
        // Only "14183" gets a response here; any other error code is ignored.
        if ("14183".equals(errorCode)) showTBbindDialog();
    }

    public void gotoMainActivity() {
        LogUtils.d("gotoMainActivity from TbLogin");
        Intent intent = new Intent(LoginBindTaoBaoActivity.this, MainActivity.class);
        startActivity(intent);
    }

    @Override public void requestVerifyCodeSuccess(String s) {

    }

    @Override public void requestVerifyCodeFailed() {

    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private void super$onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void super$onDestroy() {
        super.onDestroy();
    }
}
