/*
 * First step of the PIN reset: it shows the account's masked mobile number, requests a
 * verification code for it, and checks the typed code before moving on. initData runs in
 * onActivityCreated and fills mobile, which getCode2Mobile sends in its request. A successful send
 * sets hadGetVerifyCode and starts a countdown on the code button. checkAuthCode needs that flag
 * and a 6-character code. getAccountType then replaces this fragment with
 * ResetForgetPinSecondFragment, passing the code as the mv_code argument and adding the step to
 * the back stack.
 */
package org.calderel.teleri.account;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.j2c.enhance.SoLoad295726598;

import org.calderel.teleri.R;
import org.calderel.teleri.core.Framework;
import org.calderel.teleri.executor.base.request.BaseRequestB;
import org.calderel.teleri.executor.base.request.Build;
import org.calderel.teleri.model.request.OemAPI;
import com.cyderen.sdk.core.domain.DomainUtil;
import io.reactivex.functions.Consumer;
import java.util.HashMap;
import java.util.Map;
import org.calderel.teleri.ui.base.SimpleBaseFragment;
import org.calderel.teleri.ui.utils.CountDownUtil;
import org.calderel.teleri.ui.widget.ClearEditText;

public class ResetForgetPinFirstFragment extends SimpleBaseFragment {

    /**
     * Replaced on every successful send. The old countdown is cancelled first, so two countdowns
     * never drive mGetVerifyCodeTv at once.
     */
    public CountDownUtil mCountDownUtil;
    public TextView tv_phone;
    public String oemName;
    public String mobile;

    public TextView mGetVerifyCodeTv;

    public ClearEditText mCodeEditText;

    public Button mBtn;


    public FragmentManager fragmentManager;
    /**
     * Set only in the success callback of getCode2Mobile and never cleared in this class. After
     * one successful send, checkAuthCode keeps accepting codes for the life of this fragment.
     */
    public boolean hadGetVerifyCode = false;
    public String pinErrorVin;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", ResetForgetPinFirstFragment.class);
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_code) {
            getCode2Mobile();
        } else if (v.getId() == R.id.btn_next) {
            checkAuthCode();
        } else {
            super.onClick(v);
        }
    }

    /**
     * The code is not verified here. It rides in the arguments as mv_code so the second step can
     * forward it, and addToBackStack lets Back return to this fragment.
     */
    public final void getAccountType(String mobile, String code) {
        // 验证码随设置PIN码请求交给后台校验；下一步核对车主身份
        Bundle args = new Bundle();
        args.putString("mv_code", code);
        ResetForgetPinSecondFragment second = new ResetForgetPinSecondFragment();
        second.setArguments(args);
        fragmentManager.beginTransaction().replace(R.id.fl_fragment_container, second).addToBackStack(null).commit();
    }

    /**
     * 获取验证码
     */
    public final void getCode2Mobile() {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        // Called from the tv_code click and sends the mobile read in initData. If the account has
        // no mobile, the map simply holds a null value, which HashMap allows.
        new BaseRequestB().build(new Build().apiName(OemAPI.VERIFY_CODE_2_MOBILE).bizType(DomainUtil.BizType.user).params(params))
                .subscribe((Consumer<String>) result -> {
                    hadGetVerifyCode = true;
                    toast(R.string.verifycode_send_success);
                    // Cancelling the previous countdown before creating a new one keeps repeated
                    // successful sends from leaving several timers running.
                    if (mCountDownUtil != null) {
                        mCountDownUtil.cancel();
                    }
                    mCountDownUtil = new CountDownUtil(mGetVerifyCodeTv);
                    mCountDownUtil.start();
                }, (Consumer<Throwable>) e -> toast(R.string.code_send_fail));
    }

    public final void checkAuthCode() {
        String code = mCodeEditText.getText().toString().trim();
        // Both conditions share one toast. Before any successful send, even "123456" is rejected.
        // After one, " 123456 " trims to 6 characters and passes, while "12345" fails. Only the
        // length is checked, not whether the characters are digits.
        if (!hadGetVerifyCode || code.length() != 6) {
            toast(R.string.input_six_auth_code);
            return;
        }
        getAccountType(mobile, code);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tv_phone = (TextView) view.findViewById(R.id.tv_phone);
        mGetVerifyCodeTv = (TextView) view.findViewById(R.id.tv_code);
        mCodeEditText = (ClearEditText) view.findViewById(R.id.edt_code);
        mBtn = (Button) view.findViewById(R.id.btn_next);
        mGetVerifyCodeTv.setOnClickListener(this);
        mBtn.setOnClickListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_reset_forget_pin_first, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // initData runs before super.onActivityCreated. It relies on tv_phone, which onViewCreated
        // has already set, and on the host activity's intent.
        initData();
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cancels any running countdown when the fragment detaches. The field is null if no code
        // was ever sent successfully.
        if (mCountDownUtil != null) {
            mCountDownUtil.cancel();
        }
    }

    public final void initData() {
        // This is the manager that getAccountType uses to swap in the second step.
        fragmentManager = getFragmentManager();
        pinErrorVin = getActivity().getIntent().getStringExtra("pin_error_vin");
        mobile = Framework.getAccount("A").getMobile();
        // Only an 11-character number is masked: "12345678901" becomes "123****8901" (first 3
        // characters, four stars, last 4). Any other length, or null, is shown as is.
        String shown = mobile != null && mobile.length() == 11 ? mobile.substring(0, 3) + "****" + mobile.substring(7) : mobile;
        tv_phone.setText(getString(R.string.message_phone_num, "", shown));
    }
}
