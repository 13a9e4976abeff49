/*
 * Runs the first step of a vehicle-linked registration. It reads a JSON vehicle record from the
 * launching intent, then either reports success at once, when the record's pin-code flag is set,
 * or shows a phone and verification-code form. onCreate goes through an AspectJ around-closure, so
 * RestoreAspect decides when onCreateBody runs; that body calls super.onCreate and sets up the
 * views. Tapping "get code" first asks the server whether the phone already exists, then starts a
 * 60-second countdown on handler and requests an SMS code. "Next" validates the code and opens
 * OemRegistSecActivity with request code 100, whose result is reported through Router under
 * routeListenerId before this activity finishes.
 */
package org.calderel.teleri.oemregister;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.json.JSONException;
import org.json.JSONObject;
import org.calderel.teleri.R;
import org.calderel.teleri.bean.CheckZXQData;
import org.calderel.teleri.bean.ListBluetoothKeyData;
import org.calderel.teleri.bean.VinInfoBean;
import org.calderel.teleri.core.aop.DebugLogAspect;
import org.calderel.teleri.core.aop.RestoreAspect;
import org.calderel.teleri.core.ex.OnErrorResponse;
import org.calderel.teleri.core.route.Router;
import org.calderel.teleri.core.utils.Json;
import org.calderel.teleri.dialog.PhonedulpDialog;
import org.calderel.teleri.login.AgreeDialog;
import org.calderel.teleri.login.UserPresenterImpl;
import org.calderel.teleri.model.request.user.ValidateVCodeRequest;
import org.calderel.teleri.model.request.user.VerifyCode2MobileRequest;
import org.calderel.teleri.repo.account.request.user.CheckUserExistRequest;
import org.calderel.teleri.ui.base.SimpleBaseActivity;
import org.calderel.teleri.ui.styleable.BanmaButton;
import org.calderel.teleri.ui.utils.AppUtils;
import org.calderel.teleri.ui.utils.StringUtils;
import org.calderel.teleri.ui.widget.ClearEditText;
import org.calderel.teleri.utils.SoftKeyboardUtil;
import org.calderel.teleri.utils.ZXQUtils;

/**
 * description：oem 注册界面
 */
public class OemRegistFirstActivity extends SimpleBaseActivity implements View.OnClickListener{
    /**
     * Built once by the static initializer and reused by every onCreate call to build that call's
     * join point.
     */
    public static JoinPoint.StaticPart onCreateStaticPart;
    public EditText registPhone;
    public ClearEditText verifyCode;
    public TextView getVerifyCode,tvAgreement;
    public BanmaButton registerNext;
    public CheckBox agreeCheckBox;
    public RelativeLayout agreeRl;
    public String oemPhone;
    /**
     * Countdown seconds left before "get code" can be tapped again; zero means no countdown is
     * running, which the phone TextWatcher checks before enabling the label.
     */
    public int second;
    public VinInfoBean vinInfoBean;
    public ImageView clearPhoneImg;
    /**
     * Time in milliseconds of the last accepted "next" tap, used for the one-second debounce in
     * onClick.
     */
    public long currentTime = 0;
    /**
     * Taken from the launching intent; it is the key under which the outcome is sent back through
     * Router.
     */
    public String routeListenerId;
    /**
     * agreeMeentContent is filled only by a successful initData response, then passed to
     * AgreeDialog and to the second screen.
     */
    public String oemName,agreeMeentContent;
    /**
     * Set once the intent has been read; it is null when there is no vehicle record.
     */
    public String oemCode;

    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler(){
        @SuppressLint("SetTextI18n")
        @Override
        public void handleMessage(Message msg) {
            if (second > 0) {
                if (getVerifyCode.isEnabled()) {
                    getVerifyCode.setEnabled(false);
                }
                getVerifyCode.setText(second + getResources().getString(R.string.register_tv_timeout_reget_verifycode));
                second--;
                // The handler re-posts to itself, so the countdown continues until second reaches
                // 0; onDestroy drops any pending tick.
                handler.sendEmptyMessageDelayed(0, 1000);
            } else {
                getVerifyCode.setEnabled(true);
                if (TextUtils.isEmpty(registPhone.getText().toString().trim())){
                    getVerifyCode.setTextColor(getResources().getColor(R.color.hint_color));
                }else {
                    getVerifyCode.setTextColor(getResources().getColor(R.color.green_primary));
                }
                getVerifyCode.setText(getResources().getString(R.string.register_tv_reget_verifycode));
            }
        }
    };

    static {
        // Runs once per class load, so onCreateStaticPart exists before any onCreate can use it.
        initJoinPoints();
    }

    // Builds the AspectJ static join point describing onCreate.
    public static void initJoinPoints() {
        Factory factory = new Factory("OemRegistFirstActivity.java", OemRegistFirstActivity.class);
        onCreateStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate", "org.calderel.teleri.oemregister.OemRegistFirstActivity",
                        "android.os.Bundle", "savedInstanceState", "", "void"), 110);
    }

    /**
     * Real body of onCreate, reached through OnCreateClosure.run. The DebugLogAspect hook runs
     * before super.onCreate. If the "data" extra is missing or empty, no views are set up, agreeRl
     * stays null and the method returns right after setting oemCode.
     */
    public static final void onCreateBody(OemRegistFirstActivity activity, Bundle savedInstanceState, JoinPoint joinPoint) {
        DebugLogAspect.aspectOf().beforeActivityOnCreate(joinPoint);
        activity.superOnCreate(savedInstanceState);
        activity.routeListenerId = activity.getIntent().getStringExtra("route_listener_id");
        String data = activity.getIntent().getStringExtra("data");
        if (!TextUtils.isEmpty(data) ){
            activity.vinInfoBean = Json.from(data, VinInfoBean.class);
            // A set pin-code flag skips the form entirely: loginStatus reports success and
            // finishes the activity.
            if (null != activity.vinInfoBean && activity.vinInfoBean.isVehiclePinCodeFlag()){
                activity.loginStatus(activity.vinInfoBean);
            }else {
                // initView must run first, because initData, registerClickListener and
                // getOemRegistPhone all use the views it looks up.
                activity.initView();
                activity.initData();
                activity.registerClickListener();
                activity.getOemRegistPhone();
            }
        }
        activity.oemCode = activity.vinInfoBean == null ? null : activity.vinInfoBean.getVehicleOemCode();
        // the agreement row only exists when the views were set up
        if (activity.agreeRl == null) {
            return;
        }
        // Only the listed codes change the agreement row's visibility; any other code leaves it as
        // the layout or initData set it. initData's success callback sets this row again when its
        // response arrives.
        if (activity.oemCode.equals("SMPV")){
            activity.agreeRl.setVisibility(View.GONE);
        }else if (activity.oemCode.equals("DPCA")){
            activity.agreeRl.setVisibility(View.VISIBLE);
        }else if (activity.oemCode.equals("SMGV")){
            activity.agreeRl.setVisibility(View.GONE);
        }else if (activity.oemCode.equals("FORD")){
            activity.agreeRl.setVisibility(View.VISIBLE);
        }else if (activity.oemCode.equals("QOROS")){
            activity.agreeRl.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            // A fresh join point is built for each call from the shared static part, with this
            // activity as both this and target.
            JoinPoint joinPoint = Factory.makeJP(onCreateStaticPart, this, this, savedInstanceState);
            RestoreAspect aspect = RestoreAspect.aspectOf();
            Object[] state = {this, savedInstanceState, joinPoint};
            // The activity, bundle and join point are packed in that order, which
            // OnCreateClosure.run relies on. RestoreAspect.doCreate then decides when onCreateBody
            // runs.
            aspect.doCreate(new OnCreateClosure(state).linkClosureAndJoinPoint(69648), savedInstanceState);
        } catch (Throwable throwable) {
            // Any throwable, checked or not, propagates unchanged through rethrow.
            throw rethrow(throwable);
        }
    }

    /**
     * Needs a non-null vinInfoBean. The title is the brand name followed by a fixed suffix string.
     */
    public void initView() {
        setContentView(R.layout.oem_regist_layout);
        registPhone = findViewById(R.id.edt_register_phone);
        verifyCode = findViewById(R.id.edt_register_verify_code);
        clearPhoneImg = findViewById(R.id.imb_regist_clear_phone);
        getVerifyCode = findViewById(R.id.tv_register_getverifycode);
        agreeCheckBox = findViewById(R.id.agree_cb);
        registerNext = findViewById(R.id.ll_register_next);
        tvAgreement = findViewById(R.id.tv_agreement);
        agreeRl = findViewById(R.id.agree_rl);
        // oemName is kept as a field because checkVerifyCode passes it on to the second screen.
        oemName = vinInfoBean.getVehicleBrandName()+getString(R.string.oem_regist_titile);
        this.setTitle(oemName);
        this.setBackImage(getResources().getDrawable(R.drawable.selector_close_button));
    }

    /**
     * Routes all clickable views to onClick. Ticking or unticking the checkbox re-evaluates the
     * "next" button.
     */
    public void registerClickListener() {
        clearPhoneImg.setOnClickListener(this);
        getVerifyCode.setOnClickListener(this);
        registerNext.setOnClickListener(this);
        tvAgreement.setOnClickListener(this);
        findViewById(R.id.back).setOnClickListener(this);
        setEditTextListener();
        setKeyBoardListener();
        agreeCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                nextClickable();
            }
        });
    }

    public void initData() {
        showLoadingDialog();
        // Fetches agreement text for the vehicle's oem code with type "MP", under a loading
        // dialog.
        UserPresenterImpl.getAgreeMeentTask(vinInfoBean.getVehicleOemCode(), "MP", new UserPresenterImpl.RequestListener() {
            @Override
            public void onSuccess(String content) {
                closeLoadingDialog();
                // On success the checkbox is ticked, and the row is shown only when non-empty
                // content came back. On failure the box is unticked, which through its listener
                // disables "next".
                agreeCheckBox.setChecked(true);
                if (!StringUtils.isEmpty(content)){
                    agreeRl.setVisibility(View.VISIBLE);
                    agreeMeentContent = content;
                }else {
                    agreeRl.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailed() {
                agreeCheckBox.setChecked(false);
                closeLoadingDialog();
            }
        });
    }

    /**
     * Pre-fills the phone from the vehicle record. A non-empty number locks the field, hides the
     * clear icon and moves focus to the code field; an empty one leaves the field editable.
     */
    public final void getOemRegistPhone() {
        oemPhone = "";
        if (vinInfoBean != null){
            oemPhone = vinInfoBean.getMobile();
        }
        registPhone.setText(oemPhone);
        if (!TextUtils.isEmpty(oemPhone)) {
            registPhone.setEnabled(false);
            clearPhoneImg.setVisibility(View.GONE);
            verifyCode.requestFocus();
        }
    }

    public final void loginStatus(VinInfoBean vinInfoBean){
        if (null != vinInfoBean ){
            // Reports success under routeListenerId before finishing, so the caller learns the
            // outcome without the form being shown.
            Router.onResult(routeListenerId,"OEMLOIGNSUCCESS");
            finish();
        }
    }


    public final void checkPhoneRegist() {
        // Numbers shorter than 11 characters only get the highlight and stop silently. Longer ones
        // are checked with ZXQUtils before the server is asked.
        String phoneNumber = registPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phoneNumber) || phoneNumber.length() < 11) {
            registPhone.setBackgroundColor(getResources().getColor(R.color.edt_hightlight));
            return;
        }
        registPhone.setBackgroundColor(getResources().getColor(R.color.white));
        if (TextUtils.isEmpty(phoneNumber)) {
            toast(R.string.incorrect_phone_number_null);
            return;
        } else {
            if (!ZXQUtils.checkPhoneNumber(phoneNumber)) {
                toast(R.string.incorrect_phone_number);
                return;
            }
        }
        showLoadingDialog();
        // Asks the server whether this number is registered for the oem code and hands the
        // returned status to dealDulpPhone. The subscription is kept in the inherited mDisposable.
        mDisposable = new CheckUserExistRequest(phoneNumber,vinInfoBean.getVehicleOemCode())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String result) throws Exception {
                        closeLoadingDialog();
                        ListBluetoothKeyData checkZXQData = Json.from(result, ListBluetoothKeyData.class);
                        int status = checkZXQData.getStatus();
                        dealDulpPhone(status);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        closeLoadingDialog();
                        // On failure the field is highlighted and the error goes to the shared
                        // OnErrorResponse handler.
                        registPhone.setBackgroundColor(getResources().getColor(R.color.edt_hightlight));
                        OnErrorResponse.getInstance().accept(throwable);
                    }
                });
    }

    public final void setEditTextListener() {
        registPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // On focus loss the clear icon hides and the format is checked only when the field
                // is non-empty. On focus gain the icon shows only when there is text.
                if (!hasFocus) {
                    clearPhoneImg.setVisibility(View.GONE);
                    String number = registPhone.getText().toString();
                    if (number.length() > 0) {
                        if (!ZXQUtils.checkPhoneNumber(number)) {
                            registPhone.setBackgroundColor(getResources().getColor(R.color.edt_hightlight));
                        } else {
                            registPhone.setBackgroundColor(getResources().getColor(R.color.white));
                        }
                    }
                } else {
                    String number = registPhone.getText().toString().trim();
                    if (number.length() > 0) {
                        clearPhoneImg.setVisibility(View.VISIBLE);
                    } else {
                        clearPhoneImg.setVisibility(View.GONE);
                    }
                }
            }
        });

        registPhone.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                nextClickable();
                clearPhoneImg.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
                // "Get code" is enabled only at exactly 11 characters, with a valid format and no
                // countdown running. Any other length disables it, so deleting one digit greys it
                // out again.
                if (s.length() == 11 && second == 0) {
                    if (!ZXQUtils.checkPhoneNumber(s.toString())) {
                        registPhone.setBackgroundColor(getResources().getColor(R.color.edt_hightlight));
                    } else {
                        getVerifyCode.setEnabled(true);
                        getVerifyCode.setTextColor(getResources().getColor(R.color.green_primary));
                        registPhone.setBackgroundColor(getResources().getColor(R.color.white));
                    }
                } else {
                    getVerifyCode.setEnabled(false);
                    getVerifyCode.setTextColor(getResources().getColor(R.color.hint_color));
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        verifyCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // At exactly 6 characters the full nextClickable check runs; at any other length
                // "next" is disabled directly.
                if (s.length() == 6) {
                    nextClickable();
                    verifyCode.setBackgroundColor(getResources().getColor(R.color.white));
                } else {
                    registerNext.setEnabled(false);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    public final void setKeyBoardListener() {
        // When the keyboard shows, the clear icon follows whether the phone field has text. When
        // it hides, the icon goes away and a code field holding fewer than 6 characters is
        // highlighted.
        SoftKeyboardUtil.setListener(this, new SoftKeyboardUtil.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                if (registPhone.isFocused()) {
                    String number = registPhone.getText().toString().trim();
                    clearPhoneImg.setVisibility(number.length() > 0 ? View.VISIBLE : View.GONE);
                }
            }

            @Override
            public void keyBoardHide(int height) {
                if (registPhone.isFocused()) {
                    clearPhoneImg.setVisibility(View.GONE);
                }
                if (verifyCode.isFocused()) {
                    String number = verifyCode.getText().toString().trim();
                    if (number.length() < 6) {
                        verifyCode.setBackgroundColor(getResources().getColor(R.color.edt_hightlight));
                    }
                }
            }
        });
    }

    /**
     * "Next" is enabled only when the phone has at least 11 characters, the code at least 6, and
     * the agreement box is ticked. For example, an 11-digit phone with a 5-digit code leaves it
     * disabled.
     */
    public final void nextClickable() {
        String number = registPhone.getText().toString().trim();
        String veriCode = verifyCode.getText().toString().trim();
        boolean phoneVer = TextUtils.isEmpty(number) || TextUtils.isEmpty(veriCode);
        boolean hintLength = number.length() < 11 || veriCode.length() < 6;
        boolean selectedAgreement = !agreeCheckBox.isChecked();
        if (phoneVer || hintLength || selectedAgreement) {
            registerNext.setEnabled(false);
        } else {
            registerNext.setEnabled(true);
        }
    }

    //校验验证码
    public final void checkVerifyCode() {
        // The loading dialog is closed by either the error consumer or the completion action.
        showLoadingDialog();
        String number = registPhone.getText().toString().trim();
        String vericode = verifyCode.getText().toString().trim();
        JSONObject saveAuthorizedJson = new JSONObject();
        try {
            saveAuthorizedJson.put("token", "");
            saveAuthorizedJson.put("timestamp", "");
            saveAuthorizedJson.put("vcode", vericode);
            saveAuthorizedJson.put("operation_type", "2");
            saveAuthorizedJson.put("mobile", number);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Sends the oem code, phone and code for validation and reads mv_code from the reply.
        mDisposable = new ValidateVCodeRequest(vinInfoBean.getVehicleOemCode(),number,vericode)
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String result) throws Exception {
                        CheckZXQData checkZXQData = Json.from(result, CheckZXQData.class);
                        String  mvCode = checkZXQData.getMv_code();
                        // A non-empty mv_code opens the second screen with the phone, mv_code,
                        // VIN, oem code, title and agreement text. Request code 100 is what
                        // onActivityResult matches; an empty mv_code only shows a toast.
                        if (!TextUtils.isEmpty(mvCode)) {
                            Intent intent = new Intent(OemRegistFirstActivity.this, OemRegistSecActivity.class);
                            intent.putExtra("phonenumber", registPhone.getText().toString().trim());
                            intent.putExtra("mvcode", mvCode);
                            intent.putExtra("oemvin",vinInfoBean.getVin());
                            intent.putExtra("oemcode",vinInfoBean.getVehicleOemCode());
                            intent.putExtra("oemname",oemName);
                            intent.putExtra("agree_meent_content",agreeMeentContent);
                            startActivityForResult(intent, 100);
                            registPhone.setBackgroundColor(getResources().getColor(R.color.white));
                        } else {
                            toast(R.string.network_disconnected);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        closeLoadingDialog();
                        verifyCode.setBackgroundColor(getResources().getColor(R.color.edt_hightlight));
                        OnErrorResponse.getInstance().accept(throwable);
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        closeLoadingDialog();
                    }
                });
    }



    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back :
                onBackPressed();
                break;
            case R.id.tv_register_getverifycode:
                // "Get code" never touches the label directly here; checkPhoneRegist and
                // dealDulpPhone drive it.
                checkPhoneRegist();
                return;
            case R.id.ll_register_next:
                // Taps within 1000 ms of the last accepted tap are dropped. For example, with an
                // accepted tap at t=5000, a tap at t=5600 is ignored and one at t=6100 is
                // accepted.
                if (System.currentTimeMillis() - currentTime < 1000) {
                    return;
                }
                currentTime = System.currentTimeMillis();
                checkVerifyCode();
                break;
            case R.id.tv_agreement:
                if (AppUtils.isFastDoubleClick()) {
                    return;
                }
                new AgreeDialog().showAgreeDialog(this, "MP",agreeMeentContent,vinInfoBean.getVehicleOemCode());
                break;
            case R.id.imb_regist_clear_phone:
                // Clearing the number also resets the highlight, disables "get code" and
                // re-evaluates "next".
                registPhone.setText("");
                clearPhoneImg.setVisibility(View.GONE);
                registPhone.setBackgroundColor(getResources().getColor(R.color.white));
                getVerifyCode.setEnabled(false);
                getVerifyCode.setTextColor(getResources().getColor(R.color.hint_color));
                nextClickable();
                break;
            default:
                break;
        }
    }

    public final void dealDulpPhone(int status) {
        // Status 1 highlights the field and shows PhonedulpDialog; pressing its OK button clears
        // the countdown and restores the "get code" label. Any other status starts a 60-second
        // countdown and requests the code, and the label stays unclickable until that request
        // answers.
        if (1 == status) {
            getVerifyCode.setClickable(true);
            registPhone.setBackgroundColor(getResources().getColor(R.color.edt_hightlight));
            PhonedulpDialog.showDulpWarnDialog(this,vinInfoBean.getVehicleOemCode(), new PhonedulpDialog.OnBtnClickListener() {
                @Override
                public void okClick() {
                    second = 0;
                    getVerifyCode.setEnabled(true);
                    getVerifyCode.setText(getResources().getString(R.string.register_tv_getverifycode));
                }
            });
        } else {
            registPhone.setBackgroundColor(getResources().getColor(R.color.white));
            second = 60;
            getVerifyCode.setTextColor(0x55333333);
            getVerifyCode.setText(R.string.verify_code_hint);
            // The first message fires at once, so the countdown label appears immediately rather
            // than after one second.
            handler.sendEmptyMessage(0);
            getVerifyCode(registPhone.getText().toString().trim());
            getVerifyCode.setClickable(false);
        }
    }

    /**
     * 获取验证码
     */
    public final void getVerifyCode(String number) {
        // Both outcomes make the label clickable again. The toast depends on isSend, and parse
        // exceptions are printed and swallowed.
        mDisposable = new VerifyCode2MobileRequest(vinInfoBean.getVehicleOemCode(),number)
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        try {
                            getVerifyCode.setClickable(true);
                            CheckZXQData checkZXQData = Json.from(s, CheckZXQData.class);
                            if (checkZXQData != null && checkZXQData.isSend()) {
                                toast(R.string.verifycode_send_success);
                            } else {
                                toast(R.string.code_send_fail);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getVerifyCode.setClickable(true);
                        OnErrorResponse.getInstance().accept(throwable);
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any outcome other than RESULT_OK for request 100 is reported as failed, and the activity
        // finishes either way.
        if(requestCode == 100 && resultCode == RESULT_OK){
            Router.onResult(routeListenerId,"OEMLOIGNSUCCESS");
        }else {
            Router.onResult(routeListenerId,"OEMLOIGNFAILED");
        }
        finish();
    }

    @Override
    public void onDestroy() {
        // Removes pending countdown ticks so the handler stops touching views after destroy.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked generic cast lets checked throwables leave onCreate undeclared; the return
        // type lets callers write throw.
        throw (T) thrown;
    }

    private void superOnCreate(Bundle savedInstanceState) {
        // Lets the static onCreateBody reach the inherited onCreate, which it cannot call as super
        // directly.
        super.onCreate(savedInstanceState);
    }
}
