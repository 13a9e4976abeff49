/*
 * Second step of the PIN reset: it shows the vehicle owner's real name for a VIN, collects an ID
 * number, and hands everything to InputPinCodeActivity. onCreate reads mv_code from the arguments.
 * onActivityCreated resolves the VIN from the intent or the injected account, then calls
 * getRealName, whose reply fills mName. checkIdAndName checks the ID format, starts
 * InputPinCodeActivity with the VIN, code, name and ID, and finishes the host activity.
 */
package org.calderel.teleri.account;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.j2c.enhance.SoLoad295726598;

import org.calderel.teleri.R;
import org.calderel.teleri.core.Framework;
import org.calderel.teleri.core.ex.OnErrorResponse;
import org.calderel.teleri.executor.base.request.BaseRequestB;
import org.calderel.teleri.executor.base.request.Build;
import org.calderel.teleri.model.request.OemAPI;
import com.alibaba.fastjson.JSON;
import com.cyderen.sdk.core.domain.DomainUtil;
import io.reactivex.functions.Consumer;
import android.content.Intent;
import android.text.TextUtils;
import java.util.HashMap;
import java.util.Map;
import org.calderel.teleri.ui.base.SimpleBaseFragment;
import org.calderel.teleri.ui.widget.ClearEditText;

public class ResetForgetPinSecondFragment extends SimpleBaseFragment implements View.OnClickListener {

    /**
     * Holds the code entered in the first step. It is not checked here, only forwarded as the
     * mv_code extra.
     */
    public String mMvCode;

    public String pinErrorVin;
    public String mName;
    public String idNo;


    public TextView mTvName;

    public ClearEditText mEdtId;

    public Button mBtnNext;

    public TextView contactService;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", ResetForgetPinSecondFragment.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Without arguments, mMvCode stays null and is forwarded as null.
            mMvCode = arguments.getString("mv_code");
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        pinErrorVin = getActivity().getIntent().getStringExtra("pin_error_vin");
        // An empty or missing pin_error_vin extra falls back to the VIN of the injected account.
        if (TextUtils.isEmpty(pinErrorVin)) {
            pinErrorVin = Framework.getAccountInject().getVin();
        }
        // getRealName puts pinErrorVin into its request, so it must run after the VIN lookup
        // above.
        getRealName();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_next) {
            checkIdAndName();
        } else if (v.getId() == R.id.tv_contact_service) {
            // ACTION_DIAL with no data opens the dialer with no number filled in.
            startActivity(new Intent(Intent.ACTION_DIAL));
        } else {
            super.onClick(v);
        }
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mTvName = (TextView) view.findViewById(R.id.tv_name);
        mEdtId = (ClearEditText) view.findViewById(R.id.edt_id);
        mBtnNext = (Button) view.findViewById(R.id.btn_next);
        contactService = (TextView) view.findViewById(R.id.tv_contact_service);
        mBtnNext.setOnClickListener(this);
        contactService.setOnClickListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_reset_forget_pin_sencod, container, false);
        return view;
    }


    public final void getRealName() {
        Map<String, String> params = new HashMap<>();
        params.put("vin", pinErrorVin);
        mCompositeDisposable.add(new BaseRequestB().build(new Build().apiName(OemAPI.GET_VIN_REAL_NAME).bizType(DomainUtil.BizType.user).params(params))
                .subscribe((Consumer<String>) result -> {
                    // real_name is read from the top level of the JSON reply. If that key is
                    // absent, mName becomes null and is forwarded as the name extra.
                    mName = JSON.parseObject(result).getString("real_name");
                    mTvName.setText(getString(R.string.pin_owner_name, mName));
                }, OnErrorResponse.getInstance()));
    }

    /**
     * 认证身份
     */
    public final void checkIdAndName() {
        // Upper-casing first lets a lowercase x in the last position pass the check below.
        idNo = mEdtId.getText().toString().trim().toUpperCase();
        // Requires exactly 18 characters: 17 digits, then a digit or X. For example,
        // "12345678901234567x" becomes "...7X" and passes, while 17 digits alone, or an X in any
        // other position, fail. No checksum is computed.
        if (!idNo.matches("\\d{17}[0-9X]")) {
            toast(R.string.pin_id_error);
            return;
        }
        // 姓名、身份证号和验证码随设置PIN码请求交给后台核验
        Intent intent = new Intent(getActivity(), InputPinCodeActivity.class);
        intent.putExtra("goactivite", "pin_error_dialog");
        intent.putExtra("vin", pinErrorVin);
        intent.putExtra("mv_code", mMvCode);
        intent.putExtra("name", mName);
        intent.putExtra("id_code", idNo);
        startActivity(intent);
        // Finishing the host activity removes both reset steps, so Back from InputPinCodeActivity
        // does not return to this form.
        getActivity().finish();
    }
}
