/*
 * First-time login screen that verifies the user by an SMS code. It reads the phone number passed
 * in the launching Intent, shows it formatted, and lets the user request a code and submit it. The
 * Next button is enabled only while the trimmed code field is non-empty. Requests go through
 * LoginPresenter, and results come back through the LoginView callbacks implemented here. A
 * successful login stores the account, opens MainActivity and closes every screen on the login
 * stack.
 */
package org.calderel.teleri.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import org.calderel.teleri.MainActivity;
import org.calderel.teleri.R;
import org.calderel.teleri.account.datamodel.UserLogin;
import org.calderel.teleri.login.LoginPresenter;
import org.calderel.teleri.login.LoginView;
import org.calderel.teleri.repo.account.model.UserInfoA;
import org.calderel.teleri.ui.base.SimpleBaseActivity;
import org.calderel.teleri.ui.styleable.BanmaButton;
import org.calderel.teleri.ui.utils.AppUtils;
import org.calderel.teleri.ui.utils.CountDownUtil;
import org.calderel.teleri.ui.utils.UIUtils;
import org.calderel.teleri.ui.widget.ClearEditText;
import org.calderel.teleri.utils.KeyBoardUtils;
import org.calderel.teleri.utils.LoginUtils;
import org.calderel.teleri.utils.ZXQUtils;

/**
 * 首次登陆短信验证
 *
 */
public class LoginFirstTimeVerifySMSActivity extends SimpleBaseActivity
        implements View.OnClickListener, LoginView {
    public String TAG = "LoginFirstTimeVerifySMSActivity";
    public LoginPresenter loginPresenter;
    public String phoneNumberString;
    /**
     * Starts empty so nextClickable keeps Next disabled until the watcher sees text.
     */
    public String verifyCodeString = "";
    public CountDownUtil countDownUtil;

    public TextView tv_zxqname;
    public ClearEditText edt_firstlogin_verifycode;
    public BanmaButton mBtNext;
    public TextView tv_firstlogin_getverifycode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature must be requested before setContentView adds content, or Android
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        setContentView(R.layout.activity_firstlogin);
        loginPresenter = new LoginPresenter(this, this);
        // initView must run first, because initData and initEvent use the views it looks up.
        initView();
        initData();
        initEvent();
    }

    /**
     * 初始化试图
     */
    public final void initView() {
        findViewById(R.id.back).setOnClickListener(this);
        tv_zxqname = (TextView) findViewById(R.id.tv_zxqname);
        edt_firstlogin_verifycode = (ClearEditText) findViewById(R.id.edt_firstlogin_verifycode);
        tv_firstlogin_getverifycode = (TextView) findViewById(R.id.tv_firstlogin_getverifycode);
        mBtNext= (BanmaButton) findViewById(R.id.bt_next);
        // The countdown is bound to the get-code text view, so that view shows the timer.
        countDownUtil = new CountDownUtil(tv_firstlogin_getverifycode);
        this.setTitle(R.string.firstlogin_sms_title);
    }

    /**
     * 初始化数据
     */
    public final void initData() {
        // The number comes from the "phonenumber" extra and is reused for code requests, login and
        // the saved user list.
        phoneNumberString= getIntent().getStringExtra("phonenumber");
        tv_zxqname.setText(org.calderel.teleri.utils.ZXQUtils.formatMobile(phoneNumberString));
        //隐藏系统键盘
        KeyBoardUtils.setupUISoftKeyBoardHideSystem(this.getWindow().getDecorView());
        mBtNext.setEnabled(false);
    }

    /**
     * 初始化事件
     */
    public final void initEvent() {
        tv_firstlogin_getverifycode.setOnClickListener(this);
        mBtNext.setOnClickListener(this);
        edt_firstlogin_verifycode.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                String temp = s.toString();
                // The text is trimmed, so a field holding only spaces leaves Next disabled, while
                // " 1234 " is stored as "1234" and enables it.
                verifyCodeString =temp.trim();
                nextClickable();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

    }

    /**
     * 设置下一步按钮可用
     */
    public final void nextClickable(){
        // Both null and empty count as no code, so either one disables Next.
        if (verifyCodeString != null && !"".equals(verifyCodeString)) {
            mBtNext.setEnabled(true);
        } else {
            mBtNext.setEnabled(false);
        }
    }

    /**
     * 所有的点击事件集合类
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
        int viewId = view.getId();
        if(viewId== R.id.bt_next){
            // Next is disabled while the login request is pending. The failure callbacks turn it
            // back on through nextClickable, so a retry needs no retyping.
            mBtNext.setEnabled(false);
            loginPresenter.banMaLogin(phoneNumberString,verifyCodeString,null,false );
        }else if(viewId== R.id.tv_firstlogin_getverifycode){
            // The timer starts before the request. If sending fails, requestVerifyCodeFailed ends
            // it early so the user can ask again.
            countDownUtil.start();
            loginPresenter.getVerifyCode(phoneNumberString);
        }
    }


    /**
     * 首次登录成功，跳转到主界面
     *
     * @param userInfoA 本次登录到服务器后结构新的userinfo信息
     */
    @Override
    public void banMaLoginSuccess(UserInfoA userInfoA) {
        // The account is reset and saved before MainActivity starts, so the next screen sees the
        // new user.
        UserLogin.resetAccount(userInfoA);
        LoginUtils.setAccountInfoWithLoginSuccess(userInfoA);
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        ZXQUtils.userListPut(phoneNumberString);
        // Closes the other login screens, then this one, so Back cannot return to the login flow.
        UIUtils.loginActivityStackManager.finishAll();
        finish();
    }

    @Override
    public void banMaLoginFailed() {
        //请求失败，按钮可用状态改变
        nextClickable();
    }

    @Override
    public void banMaLoginReturnError(String errorcode) {
        //请求失败，按钮可用状态改变
        nextClickable();
    }

    /**
     * 短信接口调用失败，停止倒计时
     */
    @Override
    public void requestVerifyCodeFailed() {
        if(countDownUtil != null){
            // onFinish is called directly to end the countdown at once.
            countDownUtil.onFinish();//调取停止接口
        }
    }

    @Override
    public void requestVerifyCodeSuccess(String verifyId) {
        AppUtils.showToast(R.string.verifycode_send_success);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(countDownUtil != null){
            // Cancels the timer so it does not keep updating the view after the activity is
            // destroyed.
            countDownUtil.cancel();
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Rechecks Next when the user returns from another activity, based on the code that is
        // still in the field.
        nextClickable();
    }





}
