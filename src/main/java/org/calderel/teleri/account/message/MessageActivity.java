/*
 * Screen that checks the account owner with an SMS code. The phone number comes from the mobile
 * intent extra, or from the logged-in account when that extra is empty. Tapping the get-code view
 * requests a code and starts a countdown, and the confirm button stays disabled until exactly six
 * characters are typed. On a successful check the screen broadcasts lock_unlock_device, but it
 * closes only when a receiver_lock_unlock broadcast comes back. The receiver is registered in
 * onCreate and unregistered in onDestroy.
 */
package org.calderel.teleri.account.message;

import org.calderel.teleri.executor.base.inter.IBaseInter;
import org.calderel.teleri.model.request.OpenAPI;
import org.calderel.teleri.executor.base.request.Build;
import org.calderel.teleri.executor.base.request.BaseRequestA;
import java.util.Map;
import android.util.ArrayMap;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.j2c.enhance.SoLoad295726598;

import org.calderel.teleri.R;
import org.calderel.teleri.account.datamodel.UserLogin;
import org.calderel.teleri.executor.base.BasePresenterImpl;
import org.calderel.teleri.ui.base.SimpleBaseActivity;
import org.calderel.teleri.ui.utils.CountDownUtil;
import org.calderel.teleri.ui.utils.StringUtils;
import org.calderel.teleri.ui.widget.ClearEditText;

public class MessageActivity extends SimpleBaseActivity {
    /**
     * getVerCode is also the view that MessageActivity$3 hands to the countdown.
     */
    public TextView getVerCode, btnOk;
    public ClearEditText editCode;
    /**
     * Created in onCreate and released in onDestroy; both requests go through it.
     */
    public BasePresenterImpl presenter;
    public TextView phoneCount;
    //传递过来的手机号码
    public String mobile = "";

    /**
     * Set only after a code request succeeds, so it stays null if no code was asked for; onDestroy
     * checks for that.
     */
    public CountDownUtil mCountDownUtil;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", MessageActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_message);
        setTitle(R.string.device_msg_title);
        findViewById(R.id.back).setOnClickListener(this);
        getVerCode = findViewById(R.id.get_verify_code_tv);
        btnOk = findViewById(R.id.bt_next);
        editCode = findViewById(R.id.edt_verify_code);
        // Stays disabled until the text watcher sees a six-character code.
        btnOk.setEnabled(false);
        phoneCount = findViewById(R.id.tv_phone);
        getVerCode.setOnClickListener(this);
        btnOk.setOnClickListener(this);
        Intent intent = getIntent();
        if (intent != null) {
            // An absent extra yields null here.
            mobile = intent.getStringExtra("mobile");
        }
        // Falls back to the logged-in account's mobile number when no usable number was passed.
        if (StringUtils.isEmpty(mobile)) {
            mobile = UserLogin.getAccountA().getMobile();
        }
        // Only the display is formatted; the requests send the raw mobile value.
        phoneCount.setText(org.calderel.teleri.utils.ZXQUtils.formatMobile(mobile));
        presenter = new BasePresenterImpl();
        editCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 验证码为6位时才可提交
                if (StringUtils.isEmpty(s.toString())) {
                    btnOk.setEnabled(false);
                } else {
                    // Example: typing a sixth character enables the button, and deleting one or
                    // pasting a seventh disables it again. Only the length is checked, not whether
                    // the characters are digits.
                    btnOk.setEnabled(s.toString().length() == 6);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        //注册广播
        IntentFilter filter = new IntentFilter();

        filter.addAction("receiver_lock_unlock");

        // Without this registration the screen would stay open after a successful check, because
        // finishing depends on the reply broadcast.
        LocalBroadcastManager.getInstance(this).registerReceiver(lockReceiver, filter);
    }

    // 获取短信验证码
    public final void goToGetVerCode() {
        // The request carries just the stored mobile number.
        Map params = new ArrayMap();
        params.put("mobile", mobile);
        BaseRequestA request = new BaseRequestA();
        request.build_2(new Build().apiName(OpenAPI.GET_VERIFY_CODE).params(params));
        // MessageActivity$3 closes this dialog on both success and failure.
        showLoadingDialog();
        // The callback starts the resend countdown only on success, so after a failed request the
        // button can be tapped again at once.
        presenter.httpRequest(request, new MessageActivity$3(this));
    }

    /**
     * 校验短信验证码：通过后广播 isSuccess 与验证码（设备管理页据此禁用/启用设备，证书设备列表据此删除选中的设备），
     * 结果广播回来后本页关闭
     */
    public final void checkVerCode(final String code) {
        Map params = new ArrayMap();
        // The same mobile used to request the code, sent together with the typed code under the
        // key mvCode.
        params.put("mobile", mobile);
        params.put("mvCode", code);
        BaseRequestA request = new BaseRequestA();
        request.build_2(new Build().apiName(OpenAPI.VERIFY_CODE).params(params));
        showLoadingDialog();
        presenter.httpRequest(request, new IBaseInter<Object>() {
            @Override
            public void onResponse(Object data, Exception ex) {
                closeLoadingDialog();
                if (ex != null) {
                    // On failure nothing is broadcast, so the page stays open for another try.
                    comErrorDeal(ex);
                    return;
                }
                // This action differs from receiver_lock_unlock, so the page does not close on its
                // own broadcast; it waits for the receiving page to reply.
                Intent intent = new Intent("lock_unlock_device");
                // The verified code is passed on under the key password.
                intent.putExtra("password", code);
                intent.putExtra("isSuccess", true);
                LocalBroadcastManager.getInstance(MessageActivity.this).sendBroadcast(intent);
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.get_verify_code_tv) {
            goToGetVerCode();
        } else if (id == R.id.bt_next) {
            // Sends the trimmed text of the code field.
            checkVerCode(editCode.getText().toString().trim());
        } else {
            // Other ids, including the back view wired in onCreate, go to the base class handler.
            super.onClick(v);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != mCountDownUtil) {
            // Calls onFinish directly so the countdown ends together with the activity.
            mCountDownUtil.onFinish();
        }
        //释放presenter
        if (null != presenter) {
            presenter.releaseMemory();
        }

        //注销广播
        LocalBroadcastManager.getInstance(this).unregisterReceiver(lockReceiver);
    }

    /**
     * Any broadcast with the registered action closes the page; the intent's extras are ignored.
     */
    public BroadcastReceiver lockReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // 收到设备锁/解锁结果后关闭页面
            finish();
        }
    };
}
