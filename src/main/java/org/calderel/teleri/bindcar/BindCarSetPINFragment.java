/*
 * Third bind step: the user types a PIN twice on a custom keypad, and a matching pair is sent to
 * the server. Keys arrive in onInsertKeyEvent, which fills mPIN up to PinInputView.LENGTH and,
 * once it is full, posts onPinEntered 100 ms later. The first full entry is stored and the second
 * is compared with it; a match calls setPinCode, while a mismatch shows the error hint, whose
 * animation end calls clearData. Binding details are read from the host BindCarMainActivity in
 * initData, and the request subscription is kept in mCompositeDisposable until onDestroy disposes
 * it.
 */
package org.calderel.teleri.bindcar;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import com.j2c.enhance.SoLoad295726598;

import io.reactivex.disposables.CompositeDisposable;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.calderel.teleri.R;
import org.calderel.teleri.account.datamodel.UserLogin;
import org.calderel.teleri.model.request.user.SetPINCodeRequest;
import org.calderel.teleri.ui.base.SimpleBaseFragment;
import org.calderel.teleri.widget.PinInputView;
import org.calderel.teleri.widget.XNumberKeyboardView;

/**
 * {@link BindCarSetPINFragment} (匹配的Activity：{@link BindCarMainActivity}).
 */
public class BindCarSetPINFragment extends SimpleBaseFragment implements XNumberKeyboardView.IOnKeyboardListener {
    // AspectJ join points for onCreate, onCreateView and onDestroy
    public static JoinPoint.StaticPart ajc$tjp_0 = null;
    public static JoinPoint.StaticPart ajc$tjp_1 = null;
    public static JoinPoint.StaticPart ajc$tjp_2 = null;

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Copied from the arguments in onCreate: param1 is the oemCode and param2 the oemUserId that
     * setFragment passes.
     */
    public String mParam1, mParam2;

    /**
     * mPIN is the entry being typed, and mFirstPIN holds the first full entry once firstSet is
     * false; clearData empties all three.
     */
    public String mPIN = "", mFirstPIN = "",  mSecondPIN = "";

    public TextView tv_tip;
    /**
     * True while the first of the two entries is being typed.
     */
    public boolean firstSet = true;
    public PinInputView pin_input_view;

    // 当前绑定的vin
    public String mVin;
    public String mMv_code;
    public String mId_code;
    public String mName;
    public String mPhone;
    public BindCarMainActivity mActivity;
    /**
     * Holds the set-PIN request subscription so onDestroy can cancel it; after dispose, anything
     * added is disposed at once.
     */
    public CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    static {
        // Loads the native implementations of this class's native methods
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", BindCarSetPINFragment.class);
        ajc$preClinit();
    }

    public BindCarSetPINFragment() {
        // Required empty public constructor
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("BindCarSetPINFragment.java", BindCarSetPINFragment.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onCreate", "org.calderel.teleri.bindcar.BindCarSetPINFragment",
                "android.os.Bundle", "savedInstanceState", "", "void"), 69);
        ajc$tjp_1 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onCreateView", "org.calderel.teleri.bindcar.BindCarSetPINFragment",
                "android.view.LayoutInflater:android.view.ViewGroup:android.os.Bundle",
                "inflater:container:savedInstanceState", "", "android.view.View"), 80);
        ajc$tjp_2 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onDestroy", "org.calderel.teleri.bindcar.BindCarSetPINFragment", "", "", "",
                "void"), 248);
    }

    /**
     * Static accessors for other classes; access$002 sets mPIN and returns the new value.
     */
    public static String access$000(BindCarSetPINFragment fragment) {
        return fragment.mPIN;
    }

    public static String access$002(BindCarSetPINFragment fragment, String mPIN) {
        fragment.mPIN = mPIN;
        return mPIN;
    }

    public static PinInputView access$100(BindCarSetPINFragment fragment) {
        return fragment.pin_input_view;
    }

    public static BindCarMainActivity access$200(BindCarSetPINFragment fragment) {
        return fragment.mActivity;
    }

    public static TextView access$300(BindCarSetPINFragment fragment) {
        return fragment.tv_tip;
    }

    public static void access$400(BindCarSetPINFragment fragment) {
        fragment.inputError();
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment BindCarSetPINFragment.
     */
    public static BindCarSetPINFragment newInstance(String param1, String param2) {
        // Uses the same argument keys as setFragment, so both ways of building the fragment give
        // the same arguments.
        BindCarSetPINFragment fragment = new BindCarSetPINFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        onCreate_aroundBody0(this, savedInstanceState, Factory.makeJP(ajc$tjp_0, this, this, savedInstanceState));
    }

    // Woven body of onCreate
    public static final void onCreate_aroundBody0(BindCarSetPINFragment fragment, Bundle savedInstanceState,
            JoinPoint point) {
        fragment.super$onCreate(savedInstanceState);
        // getArguments is null when the fragment was built with the plain constructor and no
        // setArguments; then both params stay null.
        if (fragment.getArguments() != null) {
            fragment.mParam1 = fragment.getArguments().getString(ARG_PARAM1);
            fragment.mParam2 = fragment.getArguments().getString(ARG_PARAM2);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return onCreateView_aroundBody2(this, inflater, container, savedInstanceState,
                Factory.makeJP(ajc$tjp_1, this, this, new Object[]{inflater, container, savedInstanceState}));
    }

    // Woven body of onCreateView
    public static final View onCreateView_aroundBody2(BindCarSetPINFragment fragment, LayoutInflater inflater,
            ViewGroup container, Bundle savedInstanceState, JoinPoint point) {
        View view = inflater.inflate(R.layout.fragment_bind_car_set_pin, container, false);
        // initView must run first, because initData ends in clearData, which uses tv_tip and
        // pin_input_view.
        fragment.initView(view);
        fragment.initData();
        return view;
    }


    @Override
    public void onDestroy() {
        onDestroy_aroundBody4(this, Factory.makeJP(ajc$tjp_2, this, this));
    }

    // Woven body of onDestroy
    public static final void onDestroy_aroundBody4(BindCarSetPINFragment fragment, JoinPoint point) {
        fragment.super$onDestroy();
        // Disposing after super stops the success and error handlers of a request that is still
        // running from touching this fragment.
        fragment.mCompositeDisposable.dispose();
    }


    public final void initView(View view) {
        tv_tip = view.findViewById(R.id.tv_tip);
        pin_input_view = view.findViewById(R.id.pin_input_view);
        pin_input_view.setAnimationListener(new BindCarSetPINFragment$4(this));
        ((XNumberKeyboardView) view.findViewById(R.id.keyboard_view)).setIOnKeyboardListener(this);
    }


    /**
     * 初始化数据信息
     */
    public final void initData() {
        // Casts the host, so the fragment only works inside BindCarMainActivity; any other host
        // throws ClassCastException here.
        mActivity = (BindCarMainActivity) getActivity();
        mVin = mActivity.getVin();
        mMv_code = mActivity.getBindCarMvCode();
        mId_code = mActivity.getBindCarIdCode();
        mName = mActivity.getBindCarName();
        // Prefers the OEM mobile; when it is null or empty, falls back to the logged-in account's
        // mobile.
        mPhone = TextUtils.isEmpty(mActivity.getOemMobile()) ? UserLogin.getAccountA().getMobile() : mActivity.getOemMobile();
        clearData();
    }

    /**
     * set and reinput incorrect.
     */
    public final void inputError() {
        // the shake's end ($4) starts the PIN over
        pin_input_view.showErrorHint();
        toast(R.string.bindcar_pin_mismatch);
    }

    /**
     * 清除记录
     */
    public void clearData() {
        // Back to the first entry: both stored PINs and mPIN are emptied, firstSet is true again,
        // the dots are cleared and the first-entry tip is shown.
        mPIN = "";
        mFirstPIN = "";
        mSecondPIN = "";
        firstSet = true;
        pin_input_view.clearPassword();
        tv_tip.setText(R.string.bindcar_pin_first);
    }

    @Override
    public void onDeleteKeyEvent() {
        // Deletes only while the PIN is partly typed: an empty PIN has nothing to remove, and a
        // full one is waiting for onPinEntered. For example, with three digits typed, the third is
        // dropped.
        if (mPIN.length() > 0 && mPIN.length() < PinInputView.LENGTH) {
            mPIN = mPIN.substring(0, mPIN.length() - 1);
            pin_input_view.setPasswordString(mPIN);
        }
    }

    /** 第六位输入后（$1）：第一次记下，第二次比对后设置 */
    @Override
    public void onInsertKeyEvent(String text) {
        // A full PIN ignores further keys until onPinEntered or clearData empties mPIN, so taps
        // during the 100 ms gap are dropped.
        if (mPIN.length() >= PinInputView.LENGTH) {
            return;
        }
        mPIN = mPIN + text;
        pin_input_view.setPasswordString(mPIN);
        if (mPIN.length() == PinInputView.LENGTH) {
            // The delay lets the last dot show before the view is cleared or compared.
            pin_input_view.postDelayed(new BindCarSetPINFragment$1(this), 100);
        }
    }

    /** 输满六位后 */
    public final void onPinEntered() {
        // Example: a first entry of 123456 is stored and the view cleared; a second 123456 sends
        // the request, while 123457 calls inputError.
        if (firstSet) {
            mFirstPIN = mPIN;
            firstSet = false;
            mPIN = "";
            pin_input_view.clearPassword();
            tv_tip.setText(R.string.bindcar_pin_again);
        } else {
            mSecondPIN = mPIN;
            if (mFirstPIN.equals(mSecondPIN)) {
                setPinCode(mVin, mSecondPIN);
            } else {
                inputError();
            }
        }
    }

    public native void setAccPinClick(String pin);

    public native void setAccPinFun();

    public native void setAccPinFunStatus(String status);

    /** 车主给车设PIN码（带实名信息）；成功后（$2）到绑车成功页，失败（$3）重新输入 */
    public final void setPinCode(String vin, String pin) {
        // The loader is closed by both the success handler and the error handler, so either
        // outcome ends it.
        showLoadingDialog();
        // Sends the OEM code, VIN and PIN along with the name, phone and codes gathered in
        // initData.
        mCompositeDisposable.add(new SetPINCodeRequest(mActivity.getOemCode(), vin, pin, mName, mPhone, mMv_code, mId_code)
                .subscribe(new BindCarSetPINFragment$2(this), new BindCarSetPINFragment$3(this)));
    }

    private void super$onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void super$onDestroy() {
        super.onDestroy();
    }
}
