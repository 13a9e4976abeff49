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
import org.calderel.teleri.ui.base.SimpleBaseFragment;
import org.calderel.teleri.ui.utils.CountDownUtil;
import org.calderel.teleri.ui.widget.ClearEditText;

/**
 * First step of the forgotten-PIN flow: fetch a verification code for the phone and check it.
 */
public class ResetForgetPinFirstFragment extends SimpleBaseFragment {

    public CountDownUtil mCountDownUtil;
    public TextView tv_phone;
    public String oemName;
    public String mobile;

    public TextView mGetVerifyCodeTv;

    public ClearEditText mCodeEditText;

    public Button mBtn;


    public FragmentManager fragmentManager;
    /**
     * Starts false for every new fragment instance, so a recreated fragment has no record of an
     * earlier request.
     */
    public boolean hadGetVerifyCode = false;
    public String pinErrorVin;

    static {
        // Runs at class initialisation, so the library is loaded before any native method on this
        // fragment is called.
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", ResetForgetPinFirstFragment.class);
    }


    @Override
    public native void onClick(View v);

    public final native void getAccountType(String mobile, String code);

    /**
     * 获取验证码
     */
    public final native void getCode2Mobile();

    public final native void checkAuthCode();

    @Override
    public native void onViewCreated(View view, Bundle savedInstanceState);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the view to the container
        // itself. Passing true would give the view a parent twice.
        View view = inflater.inflate(R.layout.fragment_reset_forget_pin_first, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // initData runs before the superclass callback, after onViewCreated has already run, so
        // views bound there are available.
        initData();
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public native void onDetach();

    public final native void initData();
}
