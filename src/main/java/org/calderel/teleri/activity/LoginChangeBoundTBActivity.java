/*
 * Screen that re-binds the linked account for a user passed in the "mUserInfoA" extra: it shows
 * the formatted mobile, sends a verification code and enables next only while the trimmed typed
 * code is not blank. Next validates the code with VerifyCodeRequest; on success it logs out
 * through TbLoginManager and then starts a new TbLoginManager login whatever the logout result,
 * and once that yields a user id it sends ChangeBoundTbRequest. The response's "thirdAccountDTO"
 * updates the related account of type "2" and resets UserLogin, then the screen either returns the
 * nickname to its caller or opens MainActivity and closes the login stack. Each request's
 * Disposable goes into mCompositeDisposable, and onCreate runs through RestoreAspect via the
 * closure.
 */
package org.calderel.teleri.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.json.JSONObject;
import org.calderel.teleri.MainActivity;
import org.calderel.teleri.R;
import org.calderel.teleri.account.datamodel.UserLogin;
import org.calderel.teleri.common.tools.LoggerUtils;
import org.calderel.teleri.core.Framework;
import org.calderel.teleri.core.aop.DebugLogAspect;
import org.calderel.teleri.core.aop.RestoreAspect;
import org.calderel.teleri.core.ex.OnErrorResponse;
import org.calderel.teleri.core.model.BmRelated_accounts;
import org.calderel.teleri.core.net.exception.ErrorResponseException;
import org.calderel.teleri.core.utils.LogUtils;
import org.calderel.teleri.core.utils.NetUtil;
import org.calderel.teleri.dialog.NormalDialog;
import org.calderel.teleri.dialog.SingleButtonClick;
import org.calderel.teleri.login.tblogin.SimpleTbLoginListener;
import org.calderel.teleri.login.tblogin.TbLoginManager;
import org.calderel.teleri.model.request.open.ChangeBoundTbRequest;
import org.calderel.teleri.model.request.open.GetVerifyCodeRequest;
import org.calderel.teleri.model.request.open.VerifyCodeRequest;
import org.calderel.teleri.repo.account.model.UserInfoA;
import org.calderel.teleri.ui.base.SimpleBaseActivity;
import org.calderel.teleri.ui.utils.AppUtils;
import org.calderel.teleri.ui.utils.CountDownUtil;
import org.calderel.teleri.ui.utils.StringUtils;
import org.calderel.teleri.ui.utils.UIUtils;
import org.calderel.teleri.utils.KeyBoardUtils;
import org.calderel.teleri.utils.ZXQUtils;

public class LoginChangeBoundTBActivity extends SimpleBaseActivity {
    /**
     * Descriptor built once by ajc$preClinit and used by onCreate for every join point.
     */
    public static JoinPoint.StaticPart ajc$tjp_0 = null;
    public TextView tv_zxqname;
    public EditText mEtVerifyCode;
    public TextView mTvGetVerifyCode;
    public Button mBtNext;
    /**
     * Trimmed text of mEtVerifyCode, refreshed on every edit; it is the code sent by
     * VerifyCodeRequest and decides whether next is enabled.
     */
    public String verifyCodeString = "";
    /**
     * Read from the "mUserInfoA" extra and null when the extra is missing; then the phone number
     * stays empty and requestRebindTaoBao stops with a toast.
     */
    public UserInfoA mUserInfoBean;
    /**
     * Filled from mUserInfoBean in initData and used both to send and to validate the verification
     * code.
     */
    public String mStrPhoneNum = "";
    /**
     * Bound to the get-code view; started only after a code is sent, and ended early through
     * onFinish when sending fails.
     */
    public CountDownUtil countDownUtil;
    /**
     * Comes from the "is_form_personalcenter" extra and picks the ending after a successful
     * rebind: return a result, or open MainActivity.
     */
    public boolean is_form_personalcenter;

    static {
        ajc$preClinit();
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("LoginChangeBoundTBActivity.java", LoginChangeBoundTBActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
            factory.makeMethodSig("4", "onCreate", "org.calderel.teleri.activity.LoginChangeBoundTBActivity",
                "android.os.Bundle", "savedInstanceState", "", "void"), 98);
    }

    public static final void onCreate_aroundBody0(LoginChangeBoundTBActivity activity, Bundle savedInstanceState,
        JoinPoint point) {
        DebugLogAspect.aspectOf().beforeActivityOnCreate(point);
        activity.super$onCreate(savedInstanceState);

        // The extra is read before initView and initData, because initData derives the phone
        // number from it.
        Intent intent = activity.getIntent();
        if (intent != null) {
            activity.mUserInfoBean =
                (UserInfoA) intent.getSerializableExtra("mUserInfoA");
        }
        // Order matters: initView creates the views that initData fills and registerClickListener
        // wires up.
        activity.initView();
        activity.initData();
        activity.registerClickListener();
    }

    // AspectJ 织入：原 onCreate 逻辑由 RestoreAspect 包裹执行
    @Override public void onCreate(Bundle savedInstanceState) {
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, savedInstanceState);
            RestoreAspect aspect = RestoreAspect.aspectOf();
            // This order fixes the indices the closure reads: 0 activity, 1 bundle, 2 join point.
            Object[] args = {this, savedInstanceState, point};
            aspect.doCreate(new LoginChangeBoundTBActivity$OnCreateClosure(args).linkClosureAndJoinPoint(69648),
                savedInstanceState);
        } catch (Throwable undeclared$) {
            // rethrow$ always throws the caught Throwable unchanged, so checked exceptions pass
            // out and this throw is never reached.
            throw rethrow$(undeclared$);
        }
    }

    /**
     * setOnClickListener(this) compiles only because SimpleBaseActivity supplies the listener
     * type; the get-code, next and text listeners are added later in registerClickListener.
     */
    public void initView() {
        setContentView(R.layout.activity_firstlogin);
        setTitle(getString(R.string.modifytaobao_btn_msg));
        findViewById(R.id.back).setOnClickListener(this);
        tv_zxqname = (TextView) findViewById(R.id.tv_zxqname);
        mEtVerifyCode = (EditText) findViewById(R.id.edt_firstlogin_verifycode);
        mTvGetVerifyCode = (TextView) findViewById(R.id.tv_firstlogin_getverifycode);
        mBtNext = (Button) findViewById(R.id.bt_next);
        countDownUtil = new CountDownUtil(mTvGetVerifyCode);
    }

    public void initData() {
        Intent intent = getIntent();
        if (mUserInfoBean != null) {
            mStrPhoneNum = mUserInfoBean.getMobile();
        }
        // Defaults to false, so a launch without this extra takes the MainActivity route after
        // success.
        is_form_personalcenter =
            intent.getBooleanExtra("is_form_personalcenter", false);
        tv_zxqname.setText(ZXQUtils.formatMobile(mStrPhoneNum));

        // Next starts disabled and is enabled only by nextClickable once a non-blank code is
        // typed.
        mBtNext.setEnabled(false);
        mBtNext.setText("\u4e0b\u4e00\u6b65");
        KeyBoardUtils.setupUISoftKeyBoardHideSystem(getWindow().getDecorView());
    }

    public void registerClickListener() {
        mTvGetVerifyCode.setOnClickListener(this);
        mBtNext.setOnClickListener(this);

        mEtVerifyCode.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count,
                int after) {

            }

            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Trims before checking, so " 1234 " is stored as "1234" and enables next, while a
                // code of only spaces counts as empty.
                verifyCodeString = s.toString();
                verifyCodeString = verifyCodeString.trim();
                nextClickable();
            }

            @Override public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override public void onClick(View v) {

        if (AppUtils.isFastDoubleClick()) return;
        // The base class's onClick runs before the switch, so it sees every click that passes the
        // double-click check.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.imv_back:
                finish();
                break;
            case R.id.tv_firstlogin_getverifycode:
                requestGetVerifyCode(mStrPhoneNum);
                break;
            case R.id.bt_next:
                // Validates the typed code; only a successful validation continues into the
                // logout-then-login chain.
                requestValidateVerifyCode();
                break;
            default:
                break;
        }
    }

    /**
     * Enables next exactly when the trimmed code is non-empty; the text watcher and the login
     * callbacks call it.
     */
    public final void nextClickable() {
        if (TextUtils.isEmpty(verifyCodeString)) {
            mBtNext.setEnabled(false);
        } else {
            mBtNext.setEnabled(true);
        }
    }

    /**
     * Last step of the flow, reached from onTbAndGetUserIdSuccess. It stops with a toast when the
     * user info or its access token is missing; the request then sends the account's getToken
     * value and TbLoginManager.getTopAuthCode.
     */
    public final void requestRebindTaoBao() {
        if (mUserInfoBean == null ||
            StringUtils.isEmpty(mUserInfoBean.getAccessToken())) {

            AppUtils.showToast("\u7528\u6237\u4fe1\u606f\u672a\u83b7\u53d6\u5230");
            return;
        }
        // Posts the loading dialog through UIUtils.runOnUiThread; both consumers close it before
        // acting on the result.
        UIUtils.runOnUiThread(new Runnable() {
            @Override public void run() {
                showLoadingDialog();
            }
        });
        Disposable disposable =
            new ChangeBoundTbRequest(mUserInfoBean.getToken(), TbLoginManager.getTopAuthCode())
                .subscribe(new Consumer<String>() {
                    @Override public void accept(String s) throws Exception {
                        closeLoadingDialog();
                        doWithBindTaoBaoSuccess(s);
                    }
                }, new Consumer<Throwable>() {
                    @Override public void accept(Throwable throwable) throws Exception {
                        closeLoadingDialog();
                        // Only an ErrorResponseException with error code 14183 opens the dialog;
                        // every other failure goes to the shared OnErrorResponse handler.
                        if (throwable instanceof ErrorResponseException
                            && ((ErrorResponseException) throwable).getError().errorCode() == 14183) {
                            showTBbindDialog();
                        } else {
                            OnErrorResponse.getInstance().accept(throwable);
                        }
                    }
                });
        // Adds the subscription to the base activity's composite disposable, like the other two
        // requests.
        mCompositeDisposable.add(disposable);
    }

    public final void requestValidateVerifyCode() {
        // Passes 9 as an int here, while requestGetVerifyCode sends "9" as a string; both use
        // mStrPhoneNum as the number.
        Disposable disposable =
            new VerifyCodeRequest(verifyCodeString, mStrPhoneNum, 9)
                .subscribe(new Consumer<String>() {
                    @Override public void accept(String s) throws Exception {
                        LoggerUtils.d("s");
                        // On success it re-enables the get-code view, starts the logout-then-login
                        // chain and records the next click; a failure only reaches OnErrorResponse
                        // and leaves the screen unchanged.
                        mTvGetVerifyCode.setClickable(true);
                        logoutTBThenLoginZXQ();
                        analysisForNextClick("suc");
                    }
                }, new Consumer<Throwable>() {
                    @Override public void accept(Throwable throwable) throws Exception {
                        OnErrorResponse.getInstance().accept(throwable);
                    }
                });
        mCompositeDisposable.add(disposable);
    }

    public final void requestGetVerifyCode(String phoneNumber) {
        // With no network only a toast is shown; no loading dialog or request starts.
        if (!NetUtil.isNetWorkConnected()) {
            AppUtils.showToast(org.calderel.teleri.R.string.network_disconnected);
            return;
        }
        showLoadingDialog();
        Disposable disposable =
            new GetVerifyCodeRequest(phoneNumber, "9").subscribe(
                new Consumer<String>() {
                    @Override public void accept(String s) throws Exception {
                        closeLoadingDialog();
                        // The countdown starts only after the server accepts the send.
                        countDownUtil.start();
                        UIUtils.shortToast(R.string.verifycode_send_success);
                        mTvGetVerifyCode.setClickable(true);
                    }
                }, new Consumer<Throwable>() {
                    @Override public void accept(Throwable throwable) throws Exception {
                        closeLoadingDialog();
                        // On failure a running countdown is ended through onFinish before the
                        // error is reported.
                        if (countDownUtil != null && countDownUtil.getRunStatus()) {
                            countDownUtil.onFinish();
                        }
                        mTvGetVerifyCode.setClickable(true);
                        OnErrorResponse.getInstance().accept(throwable);
                    }
                });
        mCompositeDisposable.add(disposable);
        LoggerUtils.d("lei: phoneNumber:" + phoneNumber);
    }

    public final void showTBLoginThenLoginZXQ() {
        // Only onTbAndGetUserIdSuccess moves on to requestRebindTaoBao; the other callbacks just
        // refresh the next button.
        TbLoginManager.tbLoginAndGetYunOsUserId(this, new SimpleTbLoginListener() {
            public void onTbSuccess() {
                super.onTbSuccess();
                mBtNext.setEnabled(true);
                // Overrides the setEnabled(true) just above, so next ends up following the typed
                // code.
                nextClickable();
            }

            @Override
            public void onTbAndGetUserIdSuccess(String tbUserId) {
                super.onTbAndGetUserIdSuccess(tbUserId);
                LogUtils.d("showTbLogin() showLogin() getUserID() onSuccess() :  tbUserId = " + tbUserId);
                requestRebindTaoBao();
            }

            @Override
            public void onTbLogoutFailure(int errorCode, String errorMsg) {
                super.onTbLogoutFailure(errorCode, errorMsg);
                LogUtils.d("showTbLogin() showLogin() getUserID() onFailure() :  code = "
                    + errorCode
                    + " msg = "
                    + errorMsg);
                nextClickable();
            }
        });
    }

    //先退出淘宝登录，无论成功与否再重新拉起淘宝登录
    public final void logoutTBThenLoginZXQ() {
        TbLoginManager.tbLogout(this, new SimpleTbLoginListener() {
            @Override
            public void onTbLogoutSuccess() {
                super.onTbLogoutSuccess();
                showTBLoginThenLoginZXQ();
            }

            @Override
            public void onTbLogoutFailure(int errorCode, String errorMsg) {
                super.onTbLogoutFailure(errorCode, errorMsg);
                showTBLoginThenLoginZXQ();
            }
        });
    }

    /**
     * Parses the rebind response, mapping its "thirdAccountDTO" field to a BmRelated_accounts.
     * When that is non-null, the first related account of type "2" gets the new name and user id,
     * and the updated info replaces the stored account through UserLogin.resetAccount. If no such
     * entry exists the stored account is left as it is, but the success toast and navigation still
     * follow. A null DTO only shows the failure toast, and any exception, for example a missing
     * "thirdAccountDTO" key, is printed while the screen stays open.
     */
    public final void doWithBindTaoBaoSuccess(String s) {
        BmRelated_accounts related_taobao;
        List<BmRelated_accounts> relatedAccounts;// 关联账号的一个列表
        try {

            JSONObject jsonObject1 = new JSONObject(s);
            related_taobao = JSON.parseObject(jsonObject1.getString("thirdAccountDTO"),
                BmRelated_accounts.class);
            relatedAccounts = mUserInfoBean.getRelatedAccounts();
            if (related_taobao != null) {
                String nick = related_taobao.getName();
                String tbUserId = related_taobao.getUserId();
                LoggerUtils.d("lei before userLogin : " + mUserInfoBean.toString());
                if (mUserInfoBean != null) {
                    if (relatedAccounts != null && relatedAccounts.size() > 0) {
                        for (BmRelated_accounts related : relatedAccounts) {
                            // A related account with a null type throws here and lands in the
                            // catch below.
                            if (related.getType().equals("2")) {
                                related.setName(nick);
                                related.setUserId(tbUserId);
                                mUserInfoBean.setRelatedAccounts(relatedAccounts);
                                UserLogin.resetAccount(mUserInfoBean);
                                break;
                            }
                        }
                    }
                }
                LoggerUtils.d("lei: after userLogin : " + UserLogin.getAccountA().toString());
                UIUtils.shortToast(R.string.modifytaobao_toast_succ);
                // Personal-center callers get RESULT_OK with the new nickname under "taobao_name";
                // any other caller goes to MainActivity, the login stack is closed and the mobile
                // is added through ZXQUtils.userListPut.
                if (is_form_personalcenter) {
                    Intent intent = new Intent();
                    intent.putExtra("taobao_name", nick);
                    setResult(Activity.RESULT_OK, intent);
                } else {
                    startActivity(new Intent(getApplicationContext(), MainActivity.class));
                    UIUtils.loginActivityStackManager.finishAll();
                    ZXQUtils.userListPut(mUserInfoBean.getMobile());
                }
                finish();
            } else {
                UIUtils.shortToast(R.string.modifytaobao_toast_fail);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Records the "zxq_login"/"next" click event through Framework's data recorder.
     */
    public final void analysisForNextClick(String result_) {
        Framework.getDataRecord().ctrlClicked("zxq_login", "next");
    }

    /**
     * The same single-button dialog as the bind screen, with setUseStyle applied first; its button
     * ends the screen with result 100.
     */
    public void showTBbindDialog() {
        final NormalDialog normalDialog = new NormalDialog(this,
            NormalDialog.SINGLE, new String[] { "\u6211\u77e5\u9053\u4e86" });
        normalDialog.setUseStyle(false, "#FF8F8E94",
            null,null);
        normalDialog.setDialogContent("\u6dd8\u5b9d\u8d26\u53f7\u5df2\u88ab\u4f7f\u7528\uff0c\u4f60\u53ef\u5728\u6dd8\u5b9d\u4e0a\u91cd\u65b0\u767b\u5f55/\u6ce8\u518c\u4e00\u4e2a\u6dd8\u5b9d\u8d26\u53f7\u6765\u7ed1\u5b9a");
        normalDialog.setClickButtonListener(new SingleButtonClick(normalDialog) {
            @Override public void onSingleClick() {
                setResult(100);
                finish();
            }
        });
        normalDialog.show();
    }

    /**
     * Throws the given Throwable through an unchecked cast and never returns, so callers can write
     * throw rethrow$(t) without declaring checked exceptions.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private void super$onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
