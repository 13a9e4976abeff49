/*
 * Runs the phone-number and SMS-code login screen. In onCreate, if LoginPresenter reports a
 * still-valid token, it skips building the UI and forwards straight to MainActivity. Otherwise it
 * builds the form, prefills the last used number and keeps the login and get-code buttons enabled
 * to match the current input. Text watchers copy the field contents into mStrPhoneNum and
 * mStrVerifyCode, which btLoginClickable and the login click read. Clicks go to LoginPresenter,
 * which reports back through the LoginView callbacks. On success the account is stored, session
 * data is copied into BMFramework and UserSession, and the activity replaces itself with
 * MainActivity. dispatchTouchEvent opens and closes the history-account dropdown and hides the
 * keyboard on taps outside the input area.
 */
package org.calderel.teleri.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cyderen.sdk.core.BMFramework;

import java.util.List;

import org.calderel.teleri.MainActivity;
import org.calderel.teleri.R;
import org.calderel.teleri.ZXQApplication;
import org.calderel.teleri.account.datamodel.UserLogin;
import org.calderel.teleri.common.tools.LoggerUtils;
import org.calderel.teleri.core.Framework;
import org.calderel.teleri.core.route.Router;
import org.calderel.teleri.core.utils.ContextPool;
import org.calderel.teleri.core.utils.CrashUtils;
import org.calderel.teleri.core.utils.Json;
import org.calderel.teleri.core.utils.NetUtil;
import org.calderel.teleri.functionmodel.datacirculation.MsgCirculation;
import org.calderel.teleri.login.CarpoolTokenLoad;
import org.calderel.teleri.login.LoginPresenter;
import org.calderel.teleri.login.LoginView;
import org.calderel.teleri.msg.message.MessageBase;
import org.calderel.teleri.repo.account.model.UserInfoA;
import org.calderel.teleri.secure.Secure;
import org.calderel.teleri.ui.base.SimpleBaseActivity;
import org.calderel.teleri.ui.customlistener.SimpleTextWatcher;
import org.calderel.teleri.ui.utils.AppUtils;
import org.calderel.teleri.ui.utils.CountDownUtil;
import org.calderel.teleri.ui.utils.ToastUtil;
import org.calderel.teleri.ui.utils.UIUtils;
import org.calderel.teleri.ui.widget.ClearEditText;
import org.calderel.teleri.utils.KeyBoardUtils;
import org.calderel.teleri.utils.LoginUtils;
import org.calderel.teleri.utils.ZXQUtils;

/**
 * Acts as the LoginView callback target and as the single focus and click listener for its
 * widgets, telling them apart by view id.
 */
public class LoginActivity extends SimpleBaseActivity implements LoginView, View.OnFocusChangeListener, View.OnClickListener{
    public ScrollView sv_login_history;
    public LinearLayout ll_login_history;
    /**
     * True while the history dropdown is open. It is set by dispatchTouchEvent and cleared by a
     * row click; the next ACTION_DOWN reads it to decide whether to collapse the list.
     */
    public boolean mIsHistoryAccountShow;
    public CheckBox checkbox_confirm;
    public LinearLayout view_root_history_bg;
    public LinearLayout ll_root_history_account;

    public TextView get_verify_code_tv;

    public ClearEditText edt_login_phone;

    public Button btn_login_zxq;
    public ClearEditText edt_code;

    public TextView tv_agree;
    public Button bt_tb_login;

    public ImageView imv_login_loginhistory;

    /**
     * Mirror of the phone field, kept in sync by EditTextWatcher and by history-row clicks. Both
     * start empty, so btLoginClickable disables both buttons until the user types.
     */
    public String mStrPhoneNum = "";
    public String mStrVerifyCode = "";

    /**
     * Created only in initView. It stays null on the valid-token path and the Secure.isFlag path,
     * which is why onDestroy checks it.
     */
    public CountDownUtil mCountDownUtil;

    public LoginPresenter loginPresenter;

    public RelativeLayout login_phone_number_rl;// 输入框区域
    /**
     * Both values are read from the launching intent after the token check. gotoMainActivity
     * forwards jump_type only when pushUsername equals the entered number.
     */
    public String jumpTypeString;
    public String pushUsername;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with ContextPool.pop in onDestroy, which still runs after the early finish on the
        // token path.
        ContextPool.push(this);
        loginPresenter = new LoginPresenter(this, this);
        setPageName("login");
        Intent intent = getIntent();
        loginPresenter.addMaiDian(intent);
        // On this path no layout is set and pushUsername and checkbox_confirm are still null.
        // gotoMainActivity therefore removes jump_type and adds no confirmChecked extra.
        if(loginPresenter.checkTokenTime()){
            gotoMainActivity(intent);
            loginPresenter.checkOemTokenAndUpdate();
            return;
        }
        setContentView(R.layout.bm_login_layout);

        // 设置沉浸式模式
        UIUtils.setImmersiveStatusBar(this, true, Color.WHITE, findViewById(R.id.view_status_bar_place));
        ToastUtil.cancelAll();
        loginPresenter.isLogout(intent);
        jumpTypeString = intent.getStringExtra("jump_type");
        pushUsername = intent.getStringExtra("username");

        // When this flag is set, initView and initEvents never run, so every view field stays null
        // and no listeners are attached. The null check in dispatchTouchEvent and the null checks
        // in onDestroy keep this state from crashing.
        if (Secure.isFlag()){
           // 安全SDK需要升级时弹窗提示
            Router.route("zxq://mc/dialog", Json.to(new MessageBase("securesdk_upgrade_listener",
                    getResources().getString(R.string.delete_content_title),
                    getResources().getString(R.string.auth_sdk_updata_notice))));
        } else {
            initView();
            initEvents();
            showUserLogingHistory();

            // Runs last so the button states reflect any number that showUserLogingHistory
            // prefilled.
            btLoginClickable();
        }

    }

    public void initView() {
        login_phone_number_rl = (RelativeLayout) findViewById(R.id.login_phone_number_rl);
        ll_root_history_account = (LinearLayout) findViewById(R.id.ll_root_history_account);
        view_root_history_bg = (LinearLayout) findViewById(R.id.view_root_history_bg);
        sv_login_history = (ScrollView) findViewById(R.id.sv_login_history);
        ll_login_history = (LinearLayout) findViewById(R.id.ll_login_history);
        imv_login_loginhistory = (ImageView) findViewById(R.id.imv_login_loginhistory);

        get_verify_code_tv = (TextView) findViewById(R.id.get_verify_code_tv);
        edt_login_phone = (ClearEditText) findViewById(R.id.edt_login_phone);
        edt_code = (ClearEditText) findViewById(R.id.edt_code);
        btn_login_zxq = (Button) findViewById(R.id.btn_login_zxq);
        bt_tb_login = (Button) findViewById(R.id.bt_tb_login);
        tv_agree = (TextView) findViewById(R.id.tv_agreement);
        checkbox_confirm = (CheckBox)findViewById(R.id.checkbox_confirm);
        findViewById(R.id.tv_privacy_policy).setOnClickListener(this);

        // The callback re-runs btLoginClickable whenever CountDownUtil invokes it, so
        // get_verify_code_tv is recomputed from getRunStatus and the current number.
        mCountDownUtil = new CountDownUtil(get_verify_code_tv, () -> btLoginClickable());

        // The watchers are not attached yet and both strings are empty here, so this call disables
        // both buttons.
        btLoginClickable();

        // Calls resertSelectCity and resertFota on the download binder only when the binder
        // exists; with no binder these calls are skipped.
        if (ZXQApplication.getDownloadIBinder() != null) {
            LoggerUtils.d("重置任务下载");
            ZXQApplication
                    .getDownloadIBinder()
                    .resertSelectCity(1, null);
            ZXQApplication.getDownloadIBinder().resertFota();
        }
        MsgCirculation.getInstance().unregister();
    }

    public final void initEvents() {
        tv_agree.setOnClickListener(this);
        btn_login_zxq.setOnClickListener(this);
        bt_tb_login.setOnClickListener(this);
        get_verify_code_tv.setOnClickListener(this);

        edt_login_phone.setOnFocusChangeListener(this);
        edt_code.setOnFocusChangeListener(this);
        edt_login_phone.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // The Next action is consumed (returns true) while the phone copy is empty, so
                // focus stays in the phone field. Returning false lets the default action move
                // focus on.
                if (actionId == EditorInfo.IME_ACTION_NEXT) {

                    if (TextUtils.isEmpty(mStrPhoneNum)) {
                        return true;
                    } else {
                        return false;
                    }
                }
                return false;
            }
        });
        // One watcher class serves both fields; each instance switches on its field's id to choose
        // which string to update.
        edt_login_phone.addTextChangedListener(new EditTextWatcher(edt_login_phone));
        edt_code.addTextChangedListener(new EditTextWatcher(edt_code));
    }

    public final void showUserLogingHistory() {
        // 步骤1：给输入框设置默认的 最后登录的 用户名
        List<String> list = ZXQUtils.userListGet();
        if (null != list && list.size() > 0) {
            edt_login_phone.setText(list.get(list.size() - 1));
            // 将光标设置到最后
            edt_login_phone.setSelection(edt_login_phone.getText().toString().length());

            imv_login_loginhistory.setVisibility(View.VISIBLE);
        }else{
            imv_login_loginhistory.setVisibility(View.GONE);
        }

    }

    /**
     * 跳转activity
     * @param intent
     */
    public void gotoMainActivity(Intent intent){
        // Pushes account A's token, id and mobile into BMFramework and CarpoolTokenLoad, then
        // builds a UserInfoBean whose user name is the mobile and whose vehicle fields come from
        // account B.
        BMFramework.setTokenA(UserLogin.getAccountA().getAccessToken());
        BMFramework.setBanmaId(""+UserLogin.getAccountA().getBmAccountId());
        BMFramework.setMobile(UserLogin.getAccountA().getMobile());
        CarpoolTokenLoad.getInstance().init(""+UserLogin.getAccountA().getBmAccountId());
        // 当前登录用户（拼车取令牌、分享摄像头等读 UserSession）
        org.calderel.teleri.bean.UserInfoBean session = new org.calderel.teleri.bean.UserInfoBean();
        session.setToken(UserLogin.getAccountA().getAccessToken());
        session.setMobile(UserLogin.getAccountA().getMobile());
        session.setUser_name(UserLogin.getAccountA().getMobile());
        session.setUser_id(UserLogin.getAccountA().getBmAccountId());
        session.setVin(UserLogin.getAccountB().getVin());
        session.setRelation(UserLogin.getAccountB().getRelation());
        session.setLicensePlateNumber(UserLogin.getAccountB().getLicensePlateNumber());
        org.calderel.teleri.UserSession.saveUserInfo(session);
        Framework.getDataRecord().setUserInfo();
        // Reuses the incoming intent and only retargets it, so the launching extras carry over to
        // MainActivity.
        intent.setClass(this, MainActivity.class);
        // Example: a push for "13800000000" followed by a login with the same number keeps
        // jump_type. A different number, or the token path where pushUsername is still null,
        // removes it.
        if (pushUsername != null && pushUsername.equals(mStrPhoneNum)) {
            intent.putExtra("jump_type", jumpTypeString);
        } else {
            intent.removeExtra("jump_type");
        }
        String msgType = intent.getStringExtra("msg_type");
        if (!TextUtils.isEmpty(msgType)) {
            intent.putExtra("msg_type", msgType);
        }
        // checkbox_confirm is null on the token path, so the extra is added only after the form
        // was built.
        if (checkbox_confirm!=null) {
            intent.putExtra("confirmChecked", checkbox_confirm.isChecked());
        }
        startActivity(intent);
        // Finishing removes the login screen from the back stack.
        finish();
    }

    @Override
    public void banMaLoginSuccess(UserInfoA userInfoA) {
        // Order matters: the number is saved to history, account A is reset, and then initB runs,
        // so account B is populated before gotoMainActivity reads getAccountB.
        ZXQUtils.userListPut(userInfoA.getMobile());
        UserLogin.resetAccount(userInfoA);
        LoginUtils.setAccountInfoWithLoginSuccess(userInfoA);
        UserLogin.initB();
        LoggerUtils.d("dev: loginSuccess vin="+Framework.getAccountInject().getVin()+"--"+UserLogin.getAccountB().getOemCode());
        // 添加用户流程上报
        CrashUtils.getInstance().AddUserPhone(mStrPhoneNum);
        gotoMainActivity(getIntent());
    }

    @Override
    public void banMaLoginFailed() {
        // onClick disabled the login button before the request; recomputing the button states
        // turns it back on when both fields are still valid.
        btLoginClickable();
    }

    @Override
    public void banMaLoginReturnError(final String subCode) {
        // Both the background change and the button update are posted through
        // UIUtils.runOnUiThread, so they run on the UI thread whichever thread calls this method.
        UIUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                doWithLoginFailed(subCode + "");
                btLoginClickable();
            }

        });
    }

    public final void doWithLoginFailed(String subCode) {
        // A null or empty code becomes 0. Example: "14030" paints the phone box with the error
        // background, while any other numeric code changes nothing. Text that is not a number
        // makes parseInt throw NumberFormatException.
        int subCodeInt = Integer.parseInt(TextUtils.isEmpty(subCode)?"0":subCode);
        if (subCodeInt == 14030) {//手机号不正确
            login_phone_number_rl.setBackgroundResource(R.drawable.shape_bt_bg_login_error);
        }
    }

    @Override
    public void requestVerifyCodeFailed() {
        // Calling onFinish ends the countdown started in onClick, so the user can request a code
        // again straight away.
        if (mCountDownUtil != null) {
            mCountDownUtil.onFinish();
        }
        bt_tb_login.setEnabled(true);
    }

    @Override
    public void requestVerifyCodeSuccess(String verifyCode) {
        UIUtils.shortToast(R.string.verifycode_send_success);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        switch (v.getId()) {
            case R.id.edt_login_phone:
                if (!hasFocus) {
                    edt_login_phone.showDelIcon(false);
                    String phoneNumber = edt_login_phone.getText().toString().trim();
                    if(ZXQUtils.checkPhoneNumber(phoneNumber)){
                        login_phone_number_rl.setBackgroundResource(R.drawable.shape_bt_bg_login_nor);
                    }else{
                        if(TextUtils.isEmpty(phoneNumber)){
                            UIUtils.longToast(R.string.error_phone_number_null);
                        }else{
                            UIUtils.longToast(R.string.error_phone_number_retry);
                        }
                        login_phone_number_rl.setBackgroundResource(R.drawable.shape_bt_bg_login_error);
                    }
                } else {
                    edt_login_phone.setEditTextDrawable(edt_login_phone.getText().toString());
                    login_phone_number_rl.setBackgroundResource(R.drawable.shape_bt_bg_login_nor);
                }
                break;
            case R.id.edt_code:
                if (!hasFocus) {
                    edt_code.showDelIcon(false);
                } else {
                    edt_code.setEditTextDrawable(edt_code.getText().toString());
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Drops rapid repeat taps for every clickable view handled here.
        if (AppUtils.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.get_verify_code_tv:
                if (!NetUtil.isNetWorkConnected()) {
                    ToastUtil.show(R.string.network_disconnected);
                    return;
                }
                //倒计时开始
                mCountDownUtil.start();
                edt_code.requestFocus();
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                loginPresenter.getVerifyCode(edt_login_phone.getText().toString());
                break;

            case R.id.bt_tb_login:
                // Both login paths stop with a toast unless the agreement checkbox is ticked.
                if(!checkbox_confirm.isChecked()){
                    ToastUtil.show(R.string.txt_login_checkbox);
                    return;
                }
                Framework.getDataRecord().ctrlClicked("login","tao_login");
                loginPresenter.tbLogin(true, null);
                break;
            case R.id.btn_login_zxq:
                if(NetUtil.isNetWorkConnected()) {
                    if(!checkbox_confirm.isChecked()){
                        ToastUtil.show(R.string.txt_login_checkbox);
                        return;
                    }
                    KeyBoardUtils.closeKeybord(edt_code);
                    loginPresenter.banMaLogin(mStrPhoneNum, mStrVerifyCode, null, true);
                    // Stays disabled until the presenter calls back: both failure callbacks re-run
                    // btLoginClickable, and success finishes the activity.
                    btn_login_zxq.setEnabled(false);
                }else{
                    ToastUtil.show(R.string.network_disconnected);
                }
                break;
            case R.id.tv_agreement:
                LoginUtils.startUserAgreementWebActivity(LoginActivity.this, "BANMA", "MP", "用户协议", true);
                break;
            case R.id.tv_privacy_policy:
                LoginUtils.startUserAgreementWebActivity(LoginActivity.this, "BANMA", "MP_P", "隐私政策", true);
                break;
            default:
                break;
        }
    }



    /**
     * Captures the field it is attached to so one class can route text changes into the matching
     * string and then refresh the button states.
     */
    private class EditTextWatcher extends SimpleTextWatcher {
        public EditText et;

        public EditTextWatcher(EditText et) {
            this.et = et;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String contents = s.toString();
            switch (et.getId()) {
                case R.id.edt_login_phone:
                    mStrPhoneNum = contents;
                    btLoginClickable();
                    break;
                case R.id.edt_code:
                    mStrVerifyCode = contents;
                    btLoginClickable();
                    break;
                default:
                    break;
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ContextPool.pop(this);

        // Calls onFinish on the countdown, as requestVerifyCodeFailed does, before the presenter
        // is released.
        if (mCountDownUtil != null) {
            mCountDownUtil.onFinish();
        }
        if (loginPresenter != null) {
            loginPresenter.onDestroy();
        }
    }

    /**
     * 判断登录按钮是否可点击
     */
    public void btLoginClickable() {
        // Login is enabled only when the code is non-empty and mStrPhoneNum passes
        // checkPhoneNumber. Example: a valid number with an empty code leaves login off, while
        // get-code stays on unless the countdown is running.
        if (!TextUtils.isEmpty(mStrVerifyCode)&& ZXQUtils.checkPhoneNumber(mStrPhoneNum)) {
            if (!TextUtils.isEmpty(mStrVerifyCode)) {
                btn_login_zxq.setEnabled(true);
            } else {
                btn_login_zxq.setEnabled(false);
            }
        } else {
            btn_login_zxq.setEnabled(false);
        }

        // Get-code is enabled only for a valid number while the countdown is not running, so
        // repeated requests wait for the timer.
        if (ZXQUtils.checkPhoneNumber(mStrPhoneNum)) {
            if (!mCountDownUtil.getRunStatus()) {
                get_verify_code_tv.setEnabled(true);
            } else {
                get_verify_code_tv.setEnabled(false);
            }
        } else {
            get_verify_code_tv.setEnabled(false);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // 步骤1：获取 历史登录账号图标、历史登录账号的区域 矩形
        Rect icon_login_history_Rect = new Rect();
        Rect ll_history_account_Rect = new Rect();
        // 如果图标按钮投影 或者 历史账号的列表为 null,则可以直接跳过此事件的拦截
        if (imv_login_loginhistory == null || ll_login_history == null) {
            return super.dispatchTouchEvent(ev);
        }
        // 步骤2：获取当前即将点击的触摸点
        imv_login_loginhistory.getGlobalVisibleRect(icon_login_history_Rect);
        ll_login_history.getGlobalVisibleRect(ll_history_account_Rect);
        // This rect covers the phone field down to the lower of the code field or the open
        // dropdown. Taps inside it leave the keyboard up.
        Rect allNotDismissRect = getNotDismissKeyboardRect();
        int x = (int) ev.getX();
        int y = (int) ev.getY();
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // 1：如果 点击区域 不在历史账号的区域 && 当前处于显示的状态,则收起历史账号列表
            if (!ll_history_account_Rect.contains(x, y) && mIsHistoryAccountShow) {
                // 修改图标的UI 为收起
                ll_root_history_account.setVisibility(View.GONE);
                view_root_history_bg.setVisibility(View.GONE);
                mIsHistoryAccountShow = false;
                imv_login_loginhistory.setImageDrawable(getResources().getDrawable(R.drawable.login_icon_arrow_down));
            } else {
                // Expands only when the tap hits the arrow icon and saved history exists. A tap
                // elsewhere outside the input rect closes the keyboard.
                if (icon_login_history_Rect.contains(x, y) && ZXQUtils.userListGet() != null && ZXQUtils.userListGet().size() > 0) { // 2：如果 点击区域 是在图标/投影的区域内,则展开历史账号列表
                    // 展开历史登录账号
                    showHistoryAccount();
                    view_root_history_bg.setVisibility(View.VISIBLE);
                    mIsHistoryAccountShow = true;
                    imv_login_loginhistory.setImageDrawable(getResources().getDrawable(R.drawable.login_icon_arrow_up));
                }
                if (!allNotDismissRect.contains(x, y)) {
                    // 收起软键盘
                    KeyBoardUtils.closeKeybord(edt_login_phone);
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 显示历史登录账号-垂直
     *
     */
    public final void showHistoryAccount() {
        // Rebuilds the rows from scratch on every open; removeAllViews keeps reopening from adding
        // duplicate rows.
        ll_root_history_account.setVisibility(View.VISIBLE);
        view_root_history_bg.setVisibility(View.VISIBLE);
        // 1：清空列表项
        ll_login_history.removeAllViews();
        // 2：倒序添加历史账号
        List<String> userList = ZXQUtils.userListGet();
        // Iterates backwards so the newest account appears first. Example: the list [A, B, C]
        // shows rows C, B, A.
        for (int i = userList.size() - 1; i >= 0; i--) {
            // 初始化布局 view 并设置属性
            final TextView userView = new TextView(this);
            userView.setTextColor(0xff333333);
            userView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            userView.setText(userList.get(i));
            userView.setGravity(Gravity.CENTER_VERTICAL);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.height = UIUtils.dip2px(42);
            userView.setLayoutParams(params);
            // 设置内边距
            userView.setPadding(UIUtils.dip2px(46), 0, 0, 0);
            userView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Setting the text also fires the phone watcher, which re-runs
                    // btLoginClickable.
                    mStrPhoneNum = userView.getText().toString();
                    edt_login_phone.setText(mStrPhoneNum);
                    // 设置光标在文字尾部
                    edt_login_phone.setSelection(mStrPhoneNum.length());
                    // 收起账号选择列表
                    ll_root_history_account.setVisibility(View.GONE);
                    view_root_history_bg.setVisibility(View.GONE);
                    mIsHistoryAccountShow = false;
                    // 按获得焦点处理验证码输入框
                    LoginActivity.this.onFocusChange(edt_code, true);
                    //修改背景为成功状态
                    if(ZXQUtils.checkPhoneNumber(edt_login_phone.getText().toString())) {
                        login_phone_number_rl.setBackgroundResource(R.drawable.shape_bt_bg_login_nor);
                    }
                    imv_login_loginhistory.setImageDrawable(getResources().getDrawable(R.drawable.login_icon_arrow_down));
                }
            });
            ll_login_history.addView(userView);
        }
        // 根据item数量决定高度，如果item数小于等于3个，那么高度为自适应，大于3个则高度为固定的126dp
        ViewGroup.LayoutParams layoutParams = sv_login_history.getLayoutParams();
        // Each row is 42dp, so the 126dp cap equals three rows. With four or more accounts the
        // list scrolls inside that height.
        if (userList.size() <= 3) {
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        } else {
            layoutParams.height = UIUtils.dip2px(126);
        }
        sv_login_history.setLayoutParams(layoutParams);

        //动态改变灰色背景高度
        final RelativeLayout.LayoutParams rl_Params = (RelativeLayout.LayoutParams) view_root_history_bg.getLayoutParams();
        // Posted so the scroll view has been measured after the new layout params. The grey
        // background is then sized to the list height plus one 42dp row.
        sv_login_history.post(new Runnable() {
            @Override
            public void run() {
                rl_Params.height = sv_login_history.getMeasuredHeight() + UIUtils.dip2px(42);
                view_root_history_bg.setLayoutParams(rl_Params);
            }
        });

    }

    /**
     *
     * 即使软键盘显示也不消失的矩形区域
     *
     */
    public final Rect getNotDismissKeyboardRect() {
        // Builds a rect from the phone field's left, top and right edges down to a chosen bottom
        // edge.
        Rect loginPhoneRect = new Rect();
        Rect verifyCodeRect = new Rect();
        edt_login_phone.getGlobalVisibleRect(loginPhoneRect);
        edt_code.getGlobalVisibleRect(verifyCodeRect);

        Rect llLinearLayoutRect = new Rect();
        if (ll_root_history_account.getVisibility() == View.VISIBLE) {
            ll_root_history_account.getGlobalVisibleRect(llLinearLayoutRect);
            // The bottom edge comes from the code field unless the open dropdown reaches lower.
            // Example: code bottom 600 and list bottom 700 give a bottom of 700.
            if (verifyCodeRect.bottom > llLinearLayoutRect.bottom) {
                //历史账号列表的bottom < 验证码的bottom，保持不变
            } else {
                verifyCodeRect = llLinearLayoutRect;
            }
        }

        Rect rect = new Rect(loginPhoneRect.left, loginPhoneRect.top, loginPhoneRect.right, verifyCodeRect.bottom);
        return rect;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result code of 100 or a request code of 101 re-evaluates the button states after
        // returning from another screen.
        if (resultCode == 100 || requestCode == 101) {
            btLoginClickable();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean ignoreRestoreAspect() {
        return true;
    }
}
