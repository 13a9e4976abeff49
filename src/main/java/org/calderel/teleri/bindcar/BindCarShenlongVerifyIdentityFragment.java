/*
 * Drives a car-binding identity check through several screens: an intro step, an owner form, an
 * optional consigner form, a waiting view, a submit-error view and three result views, all
 * switched by setView using the int constants below. Pickers, dialogs and activities started for a
 * result fill the one shared verifyRequestBean, and after each change checkNextButton is called.
 * Both next buttons need liveCode: when it is set they open VideoCameraActivity with it, and
 * otherwise they call getLiveCode(true). The onCreate, onCreateView and onDestroy overrides are
 * native, while their Java bodies sit in the static aroundBody methods, and inner classes reach
 * private state through the access$ methods.
 */
package org.calderel.teleri.bindcar;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.method.KeyListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.j2c.enhance.SoLoad295726598;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.calderel.teleri.R;
import org.calderel.teleri.bean.ProvinceInfo;
import org.calderel.teleri.bindcar.bean.BindCarUploadPicBean;
import org.calderel.teleri.camera.VideoCameraActivity;
import org.calderel.teleri.dialog.BMCityPickerPopupWindow;
import org.calderel.teleri.dialog.BMDatePickerPopupWindow;
import org.calderel.teleri.dialog.BMPickerPopupWindow;
import org.calderel.teleri.dialog.SelectGenderDialog;
import org.calderel.teleri.model.bean.UnicomVerifyRequestBean;
import org.calderel.teleri.ui.base.SimpleBaseFragment;
import org.calderel.teleri.ui.styleable.BanmaButton;
import org.calderel.teleri.ui.utils.AppUtils;
import org.calderel.teleri.ui.utils.ToastUtil;
import org.calderel.teleri.ui.widget.ClearEditText;

/**
 * One onClick serves every clickable row and button by view id. Focus changes on the ClearEditText
 * fields go to the native onFocusChange.
 */
public class BindCarShenlongVerifyIdentityFragment extends SimpleBaseFragment implements View.OnClickListener, ClearEditText.OnFocusChangeListener {
    /**
     * Root view inflated in onCreateView. Every picker and dialog in onClick uses it as the anchor
     * for show, so it must be set before the first click.
     */
    public View mInflateView;
    public ConstraintLayout clVerifyStep;
    public TextView tvShenlongTime;
    public BanmaButton btnBeginVerify;
    public ImageView imvShenlongTimeAnimation;
    public ConstraintLayout clOwner;
    public Button btnBindCarClientInfo;
    public BanmaButton btnBindCarNext;
    public LinearLayout llCardType;
    public LinearLayout llCardPic;
    public TextView tvCardPicUpload;
    public TextView tvCardType;
    public TextView tvCardDateStart;
    public TextView tvCardDateEnd;
    public ClearEditText edtCardId;
    public LinearLayout llCardDateStart;
    public LinearLayout llCardDateEnd;
    public LinearLayout llCardAdd;
    public TextView tvCardAdd;
    public ClearEditText edtCardDetailAdd;
    public LinearLayout llNetworkContract;
    public TextView tvNetworkContractUpload;
    public LinearLayout llDutyPicUpload;
    public TextView tvDutyPicUpload;
    public ClearEditText edtOwnerName;
    public TextView tvOwnerGender;
    public LinearLayout llOwnerGender;
    public ClearEditText edtOwnerPhone;
    public ConstraintLayout clClient;
    public Button btnBindCarClientPre;
    public BanmaButton btnBindCarClientNext;
    public TextView tvClientCardPicUpload;
    public LinearLayout llClientCardType;
    public LinearLayout llClientCardPic;
    public TextView tvClientCardType;
    public TextView tvClientCardDateStart;
    public TextView tvClientCardDateEnd;
    public ClearEditText edtClientCardId;
    public LinearLayout llClientCardDateStart;
    public LinearLayout llClientCardDateEnd;
    public LinearLayout llClientCardAdd;
    public TextView tvClientCardAdd;
    public ClearEditText edtClientCardDetailAdd;
    public TextView tvClientAttorneyUpload;
    public LinearLayout llClientAttorney;
    public ClearEditText edtClientName;
    public LinearLayout llClientGender;
    public TextView tvClientGender;
    public ClearEditText edtClientPhone;
    public TextView tvConnectAdd;
    public LinearLayout llConnectAdd;
    public ClearEditText edtConnectDetailAdd;
    public TextView tvClientConnectAdd;
    public LinearLayout llClientConnectAdd;
    public ClearEditText edtClientConnectDetailAdd;
    /**
     * One result container is shared by the three outcome states. setView swaps its icon, texts,
     * button label and button action for each outcome.
     */
    public ConstraintLayout clResult;
    public ImageView ivVerifyResult;
    public TextView tvVerifyResult;
    public TextView tvVerifyResult2;
    public Button btnVerifyResult;
    public ScrollView slWaiting;
    /**
     * Shown only for VERIFY_SUBMIT_ERROR. Its retry button calls cuccVerify and its exit button
     * finishes the activity.
     */
    public ConstraintLayout cl_submit_error;
    public BanmaButton btnSubmitRetry;
    public Button btnSubmitExit;
    /**
     * Static join point parts for the executions of onCreate, onCreateView and onDestroy. They are
     * filled once by ajc$preClinit during class initialization.
     */
    public static JoinPoint.StaticPart ajc$tjp_0;
    public static JoinPoint.StaticPart ajc$tjp_1;
    public static JoinPoint.StaticPart ajc$tjp_2;

    /**
     * Screen and outcome codes for setView: 99–102 are the form and waiting steps, 200–202 are the
     * outcomes and 300 is the submit error. They are final with constant initializers, which is
     * what lets setView use them as case labels; dropping final would stop that switch from
     * compiling.
     */
    public final int VERIFY_STEP = 99;
    public final int VERIFY_OWNER = 100;
    public final int VERIFY_CLIENT = 101;
    public final int VERIFY_WAITING_RESULT = 102;
    public final int VERIFY_SUCCESS = 200;
    public final int VERIFY_MANUAL_REVIEW = 201;
    public final int VERIFY_FAILED = 202;
    public final int VERIFY_SUBMIT_ERROR = 300;
    /**
     * Single request object that collects every form value. Owner fields are set on it directly,
     * and consigner fields go to getConsignerInfo(), which setView(VERIFY_CLIENT) creates on first
     * use. The reference is final and is handed to callbacks by access$300.
     */
    public final UnicomVerifyRequestBean verifyRequestBean = new UnicomVerifyRequestBean();

    /**
     * Host activity, cast from getActivity() in onCreateView. It stays null until then, and
     * onClick and setView call it without checks.
     */
    public BindCarMainActivity mActivity;
    public KeyListener cardAddListener;
    public KeyListener clientCardAddListener;
    public KeyListener clientConnectAddListener;
    public KeyListener connectAddListener;
    /**
     * Attorney picture passed as the "pic" extra when ClientAttorneyActivity is opened.
     */
    public BindCarUploadPicBean mAttorneyPic;
    public String mVideoFileId;
    public String mSignFileId;
    /**
     * Parallel arrays that must have the same order and length: pickers show cardTypeList, and the
     * chosen index selects the code from cardCodeList. For example, picking cardTypeList[2] stores
     * cardCodeList[2]. A picked value missing from cardTypeList gives indexOf -1, which then fails
     * the array read.
     */
    public String[] cardTypeList;
    public String[] cardCodeList;
    /**
     * Card photos already chosen, sent back to CardPhotoActivity as "pic_list" only when
     * non-empty. On a first visit no list extra is sent.
     */
    public ArrayList<BindCarUploadPicBean> mCardPicList = new ArrayList<>();
    public ArrayList<BindCarUploadPicBean> mClientCardPicList = new ArrayList<>();
    /**
     * Used by onClick without a null check to hide the keyboard, so it must be set before any
     * click is handled.
     */
    public InputMethodManager inputMethodManager;
    /**
     * Numeric verification code for the video step. It is parsed with Integer.parseInt when a next
     * button is clicked, so it must hold only digits. Null or empty makes onClick call
     * getLiveCode(true) instead. Callbacks read it through access$400 and write it through
     * access$402.
     */
    public String liveCode;

    /**
     * Counter starting at 35. Callbacks read it through access$100 and count it down through
     * access$110.
     */
    public int time = 35;

    /**
     * Handler built at field initialization with this fragment as its owner. onDestroy clears its
     * what=100 messages and then sets the field to null.
     */
    public Handler mHandler = new BindCarShenlongVerifyIdentityFragment$1(this);

    /**
     * Province data given to every city picker. Pickers created while it is still empty get an
     * empty list.
     */
    public List<ProvinceInfo> provinceInfos = new ArrayList<>();

    // Registers the natively compiled method bodies of this class.
    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", BindCarShenlongVerifyIdentityFragment.class);
        // Runs during class initialization after the loader call, so the three static parts are
        // set before any instance method can run.
        ajc$preClinit();
    }

    /**
     * Each makeSJP call builds a "method-execution" static part. Its signature has modifiers "1"
     * (public), colon-separated parameter types and names, and a return type, matching the
     * corresponding lifecycle method.
     */
    public static void ajc$preClinit() {
        Factory factory = new Factory("BindCarShenlongVerifyIdentityFragment.java",
                BindCarShenlongVerifyIdentityFragment.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onCreate", "org.calderel.teleri.bindcar.BindCarShenlongVerifyIdentityFragment",
                        "android.os.Bundle", "savedInstanceState", "", "void"), 158);
        ajc$tjp_1 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onCreateView",
                        "org.calderel.teleri.bindcar.BindCarShenlongVerifyIdentityFragment",
                        "android.view.LayoutInflater:android.view.ViewGroup:android.os.Bundle",
                        "inflater:container:savedInstanceState", "", "android.view.View"), 165);
        ajc$tjp_2 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onDestroy", "org.calderel.teleri.bindcar.BindCarShenlongVerifyIdentityFragment",
                        "", "", "", "void"), 596);
    }

    // Accessors used by the natively compiled inner classes.
    public static Handler access$000(BindCarShenlongVerifyIdentityFragment fragment) {
        // Callbacks receive null from this once onDestroy has run.
        return fragment.mHandler;
    }

    public static int access$100(BindCarShenlongVerifyIdentityFragment fragment) {
        return fragment.time;
    }

    public static int access$110(BindCarShenlongVerifyIdentityFragment fragment) {
        // Post-decrement: the caller gets the old value. For example, with time 35 the call
        // returns 35 and leaves 34.
        return fragment.time--;
    }

    public static TextView access$200(BindCarShenlongVerifyIdentityFragment fragment) {
        return fragment.tvShenlongTime;
    }

    public static UnicomVerifyRequestBean access$300(BindCarShenlongVerifyIdentityFragment fragment) {
        return fragment.verifyRequestBean;
    }

    public static String access$400(BindCarShenlongVerifyIdentityFragment fragment) {
        return fragment.liveCode;
    }

    /**
     * Stores the code and returns it, so a callback can assign and use it in one expression.
     */
    public static String access$402(BindCarShenlongVerifyIdentityFragment fragment, String liveCode) {
        fragment.liveCode = liveCode;
        return liveCode;
    }

    public static BindCarMainActivity access$500(BindCarShenlongVerifyIdentityFragment fragment) {
        return fragment.mActivity;
    }

    /**
     * Lets callbacks switch screens. The same flag reset and visibility rules as a direct setView
     * call apply.
     */
    public static void access$600(BindCarShenlongVerifyIdentityFragment fragment, int type) {
        fragment.setView(type);
    }

    /**
     * Gives callbacks a way to start cuccCertification.
     */
    public static void access$700(BindCarShenlongVerifyIdentityFragment fragment) {
        fragment.cuccCertification();
    }

    /**
     * Gives callbacks a way to start getCertAuthStatus.
     */
    public static void access$800(BindCarShenlongVerifyIdentityFragment fragment) {
        fragment.getCertAuthStatus();
    }

    /**
     * Static factory taking two string parameters; its body is native.
     */
    public static native BindCarShenlongVerifyIdentityFragment newInstance(String param1, String param2);

    /**
     * Native override; its Java part is onCreate_aroundBody0.
     */
    @Override
    public native void onCreate(Bundle savedInstanceState);

    /**
     * A static method cannot use super, so it goes through the private super$onCreate bridge. The
     * getArguments() result is discarded.
     */
    public static final void onCreate_aroundBody0(BindCarShenlongVerifyIdentityFragment fragment, Bundle bundle,
            JoinPoint point) {
        fragment.super$onCreate(bundle);
        fragment.getArguments();
    }

    /**
     * Native override; its Java part is onCreateView_aroundBody2.
     */
    @Override
    public native View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    public static final View onCreateView_aroundBody2(BindCarShenlongVerifyIdentityFragment fragment,
            LayoutInflater inflater, ViewGroup container, Bundle bundle, JoinPoint point) {
        // attachToRoot is false because the returned view is attached by the fragment system, not
        // by this inflate call.
        fragment.mInflateView = inflater.inflate(R.layout.fragment_bind_car_shenlong_verificate_indentity, container, false);
        // Must run before initView, registerListener and initData, since onClick and setView
        // depend on mActivity. A host that is not a BindCarMainActivity throws ClassCastException
        // here.
        fragment.mActivity = (BindCarMainActivity) fragment.getActivity();
        fragment.initView(fragment.mInflateView);
        fragment.registerListener();
        fragment.initData();
        return fragment.mInflateView;
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        // Drops rapid repeat taps before anything else happens, so a double tap cannot open two
        // pickers or start two activities.
        if (AppUtils.isFastDoubleClick()) {
            return;
        }
        // Hides the soft keyboard using the decor view's window token before any picker or screen
        // change.
        inputMethodManager.hideSoftInputFromWindow(mActivity.getWindow().getDecorView().getWindowToken(), 0);
        switch (view.getId()) {
            case R.id.btn_begin_verify:
                // checkNextButton follows every screen switch so the shown form's next button
                // reflects its current fields.
                setView(VERIFY_OWNER);
                checkNextButton();
                break;
            case R.id.btn_bind_car_client_info:
                setView(VERIFY_CLIENT);

                checkNextButton();
                break;
            // The owner and consigner next buttons share one path: both go to the video step with
            // the same liveCode.
            case R.id.btn_bind_car_next:
            case R.id.btn_bind_car_client_next:
                if (!TextUtils.isEmpty(liveCode)) {
                    Intent intent = new Intent(mActivity, VideoCameraActivity.class);
                    intent.putExtra("action", Integer.parseInt(liveCode));//实人认证验证码
                    // Request code 1004 marks the video result in onActivityResult. The other
                    // codes are 1000 and 1001 for owner and consigner card photos, 1002 for the
                    // network contract, 1003 for the attorney and 1005 for the duty picture.
                    startActivityForResult(intent, 1004);
                } else {
                    // No code has been received yet, so one is requested with the startActivity
                    // flag set to true.
                    getLiveCode(true);
                }
                break;
            case R.id.btn_bind_car_client_pre:
                setView(VERIFY_OWNER);
                checkNextButton();
                break;
            case R.id.ll_card_type:
                // Each picker gets a fresh ArrayList copy of the names. Any text already shown is
                // passed in as the current choice.
                BMPickerPopupWindow typePickerPopupWindow = new BMPickerPopupWindow(mActivity, new ArrayList<String>(Arrays.asList(cardTypeList)));
                if (!TextUtils.isEmpty(tvCardType.getText().toString())) { //判断控件中数据是否为空
                    typePickerPopupWindow.setCardType(tvCardType.getText().toString());
                }
                typePickerPopupWindow.show(mInflateView);
                typePickerPopupWindow.setOkOnClickListener((view1, value) -> {
                    tvCardType.setText(value);
                    int position = Arrays.asList(cardTypeList).indexOf(value);
                    verifyRequestBean.setCertType(cardCodeList[position]);
                    checkNextButton();
                });
                break;
            case R.id.ll_card_pic:
                // The photo screen needs a card type, so without one the click only shows a toast
                // and returns.
                if (TextUtils.isEmpty(verifyRequestBean.getCertType())) {
                    ToastUtil.show("请先选择证件类型");
                    return;
                }
                Intent intent = new Intent(mActivity, CardPhotoActivity.class);
                intent.putExtra("card_type", verifyRequestBean.getCertType());
                intent.putExtra("oemCode", mActivity.getOemCode());
                if (mCardPicList != null && !mCardPicList.isEmpty()) {
                    intent.putParcelableArrayListExtra("pic_list", mCardPicList);
                }
                startActivityForResult(intent, 1000);
                break;
            case R.id.ll_card_date_start:
                BMDatePickerPopupWindow datePickerPopupWindow = new BMDatePickerPopupWindow(mActivity);
                datePickerPopupWindow.show(mInflateView);
                datePickerPopupWindow.setOkOnClickListener((view1, value) -> {
                    //数据处理
                    tvCardDateStart.setText(value);
                    // The date string is stored exactly as the picker returns it.
                    verifyRequestBean.setCertEffectiveDate(value);
                    checkNextButton();
                });
                break;
            case R.id.ll_card_date_end:
                BMDatePickerPopupWindow datePickerPopupWindow2 = new BMDatePickerPopupWindow(mActivity);
                datePickerPopupWindow2.show(mInflateView);
                datePickerPopupWindow2.setOkOnClickListener((view1, value) -> {
                    //数据处理
                    tvCardDateEnd.setText(value);
                    verifyRequestBean.setCertExpirationDate(value);
                    checkNextButton();
                });
                break;
            case R.id.ll_card_add:
                BMCityPickerPopupWindow cityPickerPopupWindow = new BMCityPickerPopupWindow(mActivity, provinceInfos);
                cityPickerPopupWindow.show(mInflateView);
                cityPickerPopupWindow.setOkOnClickListener((view1, value) -> {
                    //数据处理
                    tvCardAdd.setText(value);
                    // The region text and the detail field are joined with no separator, and the
                    // detail field is read at the moment of picking. For example, region "A" with
                    // detail "B" stores "AB".
                    verifyRequestBean.setCertAddress(tvCardAdd.getText().toString() + edtCardDetailAdd.getText().toString());
                    checkNextButton();
                });
                break;
            case R.id.ll_network_contract:
                Intent intent1 = new Intent(mActivity, NetworkContractActivity.class);
                intent1.putExtra("vin", mActivity.getVin());
                // Only the first ICCID is sent, and the extra is left out when the list is null or
                // empty.
                if (verifyRequestBean.getIccidList() != null && verifyRequestBean.getIccidList().size() > 0) {
                    intent1.putExtra("iccid", verifyRequestBean.getIccidList().get(0));
                }
                startActivityForResult(intent1, 1002);
                break;
            case R.id.ll_duty_pic:
                Intent intent2 = new Intent(mActivity, DutyPicActivity.class);
                startActivityForResult(intent2, 1005);
                break;
            case R.id.ll_owner_gender:
                SelectGenderDialog dialog = new SelectGenderDialog(mActivity, verifyRequestBean.getGender());
                dialog.setOkOnClickListener((view1, value) -> {
                    verifyRequestBean.setGender(value);
                    // A value of "1" shows the man label. Any other value shows the woman label.
                    tvOwnerGender.setText(value.equals("1") ? R.string.bind_car_man : R.string.bind_car_woman);
                    checkNextButton();
                });
                dialog.show(mInflateView);
                break;
            case R.id.ll_client_card_type:
                BMPickerPopupWindow clientTypePickerPopupWindow = new BMPickerPopupWindow(mActivity, new ArrayList<String>(Arrays.asList(cardTypeList)));
                if (!TextUtils.isEmpty(tvClientCardType.getText().toString())) { //判断控件中数据是否为空
                    clientTypePickerPopupWindow.setCardType(tvClientCardType.getText().toString());
                }
                clientTypePickerPopupWindow.show(mInflateView);
                clientTypePickerPopupWindow.setOkOnClickListener((view1, value) -> {
                    tvClientCardType.setText(value);
                    int position = Arrays.asList(cardTypeList).indexOf(value);
                    // Relies on getConsignerInfo() being non-null. setView(VERIFY_CLIENT) creates
                    // it before the consigner form becomes visible.
                    verifyRequestBean.getConsignerInfo().setCertType(cardCodeList[position]);
                    checkNextButton();
                });
                break;
            case R.id.ll_client_card_pic:
                // Same guard as the owner photo row, applied to the consigner's card type.
                if (TextUtils.isEmpty(verifyRequestBean.getConsignerInfo().getCertType())) {
                    ToastUtil.show("请先选择证件类型");
                    return;
                }
                Intent clientIntent = new Intent(mActivity, CardPhotoActivity.class);
                clientIntent.putExtra("card_type", verifyRequestBean.getConsignerInfo().getCertType());
                clientIntent.putExtra("oemCode", mActivity.getOemCode());
                if (mClientCardPicList != null && !mClientCardPicList.isEmpty()) {
                    clientIntent.putParcelableArrayListExtra("pic_list", mClientCardPicList);
                }
                startActivityForResult(clientIntent, 1001);
                break;
            case R.id.ll_client_card_date_start:
                BMDatePickerPopupWindow clientDatePickerPopupWindow = new BMDatePickerPopupWindow(mActivity);
                clientDatePickerPopupWindow.show(mInflateView);
                clientDatePickerPopupWindow.setOkOnClickListener((view1, value) -> {
                    //数据处理
                    tvClientCardDateStart.setText(value);
                    verifyRequestBean.getConsignerInfo().setCertEffectiveDate(value);
                    checkNextButton();
                });
                break;
            case R.id.ll_client_card_date_end:
                BMDatePickerPopupWindow clientDatePickerPopupWindow1 = new BMDatePickerPopupWindow(mActivity);
                clientDatePickerPopupWindow1.show(mInflateView);
                clientDatePickerPopupWindow1.setOkOnClickListener((view1, value) -> {
                    //数据处理
                    tvClientCardDateEnd.setText(value);
                    verifyRequestBean.getConsignerInfo().setCertExpirationDate(value);
                    checkNextButton();
                });
                break;
            case R.id.ll_client_card_add:
                BMCityPickerPopupWindow cityPickerPopupWindow1 = new BMCityPickerPopupWindow(mActivity, provinceInfos);
                cityPickerPopupWindow1.show(mInflateView);
                cityPickerPopupWindow1.setOkOnClickListener((view1, value) -> {
                    //数据处理
                    tvClientCardAdd.setText(value);
                    verifyRequestBean.getConsignerInfo().setCertAddress(tvClientCardAdd.getText().toString() + edtClientCardDetailAdd.getText().toString());
                    checkNextButton();
                });
                break;
            case R.id.ll_client_attorney:
                Intent intent4 = new Intent(mActivity, ClientAttorneyActivity.class);
                // The current attorney picture, possibly null, is passed so the screen can show an
                // earlier choice.
                intent4.putExtra("pic", mAttorneyPic);
                startActivityForResult(intent4, 1003);
                break;
            case R.id.ll_client_gender:
                SelectGenderDialog clientDialog = new SelectGenderDialog(mActivity, verifyRequestBean.getConsignerInfo().getGender());
                clientDialog.setOkOnClickListener((view1, value) -> {
                    verifyRequestBean.getConsignerInfo().setGender(value);
                    tvClientGender.setText(value.equals("1") ? R.string.bind_car_man : R.string.bind_car_woman);
                    checkNextButton();
                });
                clientDialog.show(mInflateView);
                break;
            case R.id.ll_connect_add:
                BMCityPickerPopupWindow connectCityPickerPopupWindow = new BMCityPickerPopupWindow(mActivity, provinceInfos);
                connectCityPickerPopupWindow.show(mInflateView);
                connectCityPickerPopupWindow.setOkOnClickListener((view1, value) -> {
                    //数据处理
                    tvConnectAdd.setText(value);
                    verifyRequestBean.setContactAddress(tvConnectAdd.getText().toString() + edtConnectDetailAdd.getText().toString());
                    checkNextButton();
                });
                break;
            case R.id.ll_client_connect_add:
                BMCityPickerPopupWindow clientConnectCityPickerPopupWindow = new BMCityPickerPopupWindow(mActivity, provinceInfos);
                clientConnectCityPickerPopupWindow.show(mInflateView);
                clientConnectCityPickerPopupWindow.setOkOnClickListener((view1, value) -> {
                    //数据处理
                    tvClientConnectAdd.setText(value);
                    // Same joining rule as the owner address: region text followed directly by the
                    // detail text read at pick time.
                    verifyRequestBean.getConsignerInfo().setContactAddress(tvClientConnectAdd.getText().toString() + edtClientConnectDetailAdd.getText().toString());
                    checkNextButton();
                });
                break;
            case R.id.btn_submit_exit:
                mActivity.finish();
                break;
            case R.id.btn_submit_retry:
                cuccVerify();
                break;
        }
    }

    /**
     * Native override; its Java part is onDestroy_aroundBody4.
     */
    @Override
    public native void onDestroy();

    public static final void onDestroy_aroundBody4(BindCarShenlongVerifyIdentityFragment fragment, JoinPoint point) {
        fragment.super$onDestroy();
        // Pending what=100 messages are removed before the handler reference is dropped, so none
        // is delivered after destruction.
        fragment.mHandler.removeMessages(100);
        if (fragment.mHandler != null) {
            fragment.mHandler = null;
        }
    }

    /**
     * Both activity flags are reset first. Only the owner and consigner forms set isVerify back to
     * true, and only the waiting view sets isCountDown. Each listed case shows exactly one of the
     * six containers. An unlisted type clears the flags and changes no visibility.
     */
    public final void setView(int type) {
        mActivity.setIsVerify(false);
        mActivity.setIsCountDown(false);
        switch (type) {
            case VERIFY_STEP:
                clVerifyStep.setVisibility(View.VISIBLE);
                clOwner.setVisibility(View.GONE);
                clClient.setVisibility(View.GONE);
                clResult.setVisibility(View.GONE);
                slWaiting.setVisibility(View.GONE);
                cl_submit_error.setVisibility(View.GONE);
                break;
            case VERIFY_OWNER:
                mActivity.setIsVerify(true);
                // Marks the request as owner-only but keeps any consigner info, so data entered on
                // the consigner form survives going back.
                verifyRequestBean.setConsigner(false);
                clVerifyStep.setVisibility(View.GONE);
                clOwner.setVisibility(View.VISIBLE);
                clClient.setVisibility(View.GONE);
                clResult.setVisibility(View.GONE);
                slWaiting.setVisibility(View.GONE);
                cl_submit_error.setVisibility(View.GONE);
                break;
            case VERIFY_CLIENT:
                mActivity.setIsVerify(true);
                // The consigner object is created only once, so switching between the forms keeps
                // what was typed.
                if (verifyRequestBean.getConsignerInfo() == null) {
                    UnicomVerifyRequestBean.ConsignerInfoDTO consignerInfoDTO = new UnicomVerifyRequestBean.ConsignerInfoDTO();
                    verifyRequestBean.setConsignerInfo(consignerInfoDTO);
                }
                verifyRequestBean.setConsigner(true);
                clVerifyStep.setVisibility(View.GONE);
                clOwner.setVisibility(View.GONE);
                clClient.setVisibility(View.VISIBLE);
                clResult.setVisibility(View.GONE);
                slWaiting.setVisibility(View.GONE);
                cl_submit_error.setVisibility(View.GONE);
                break;
            case VERIFY_WAITING_RESULT:
                mActivity.setIsCountDown(true);
                clVerifyStep.setVisibility(View.GONE);
                clOwner.setVisibility(View.GONE);
                clClient.setVisibility(View.GONE);
                clResult.setVisibility(View.GONE);
                slWaiting.setVisibility(View.VISIBLE);
                cl_submit_error.setVisibility(View.GONE);
                break;
            case VERIFY_SUBMIT_ERROR:
                clVerifyStep.setVisibility(View.GONE);
                clOwner.setVisibility(View.GONE);
                clClient.setVisibility(View.GONE);
                clResult.setVisibility(View.GONE);
                slWaiting.setVisibility(View.GONE);
                cl_submit_error.setVisibility(View.VISIBLE);
                break;
            case VERIFY_SUCCESS:
                clVerifyStep.setVisibility(View.GONE);
                clOwner.setVisibility(View.GONE);
                clClient.setVisibility(View.GONE);
                clResult.setVisibility(View.VISIBLE);
                slWaiting.setVisibility(View.GONE);
                cl_submit_error.setVisibility(View.GONE);
                // getActivity() must be non-null here, so this only works while the fragment is
                // attached.
                ivVerifyResult.setImageDrawable(getActivity().getDrawable(R.drawable.ic62_renzhengchenggong));
                tvVerifyResult.setText(R.string.bind_car_shenlong_result_suc);
                tvVerifyResult2.setText(R.string.bind_car_shenlong_result_hint_suc);
                btnVerifyResult.setText(R.string.register_next);
                // Success hands over to the activity's "set_pin" fragment.
                btnVerifyResult.setOnClickListener(view -> mActivity.setFragment("set_pin"));
                break;
            case VERIFY_MANUAL_REVIEW:
                clVerifyStep.setVisibility(View.GONE);
                clOwner.setVisibility(View.GONE);
                clClient.setVisibility(View.GONE);
                clResult.setVisibility(View.VISIBLE);
                slWaiting.setVisibility(View.GONE);
                cl_submit_error.setVisibility(View.GONE);
                ivVerifyResult.setImageDrawable(getActivity().getDrawable(R.drawable.ic62_rengongshenhe));
                tvVerifyResult.setText(R.string.bind_car_shenlong_result_rengong);
                tvVerifyResult2.setText(R.string.bind_car_shenlong_result_rengong_hint);
                btnVerifyResult.setText(R.string.bind_car_shenlong_result_back);
                // Manual review ends the whole flow by finishing the host activity.
                btnVerifyResult.setOnClickListener(view -> getActivity().finish());
                break;
            case VERIFY_FAILED:
                clVerifyStep.setVisibility(View.GONE);
                clOwner.setVisibility(View.GONE);
                clClient.setVisibility(View.GONE);
                clResult.setVisibility(View.VISIBLE);
                slWaiting.setVisibility(View.GONE);
                cl_submit_error.setVisibility(View.GONE);
                ivVerifyResult.setImageDrawable(getActivity().getDrawable(R.drawable.ic62_renzhengshibai));
                tvVerifyResult.setText(R.string.bind_car_shenlong_result_fail);
                tvVerifyResult2.setText(R.string.bind_car_shenlong_result_hint_fail);
                btnVerifyResult.setText(R.string.bind_car_shenlong_result_failed);
                // Failure goes back to the owner form with verifyRequestBean still holding the
                // earlier values.
                btnVerifyResult.setOnClickListener(view -> setView(VERIFY_OWNER));
                break;

        }
    }

    public final native void initView(View rootView);

    public final native void registerListener();

    public final native void initData();

    public native String readAllCity(String filename);

    /**
     * Validates a string against a type argument; the body is native.
     */
    public final native boolean checkCard(String string, String type);

    public final native void checkNextButton();

    public final native boolean checkPhoneNumber(String s);

    public final native boolean checkName(String s);

    public final native boolean checkId(String s);

    public final native boolean checkOther(String s);

    public final native void startRotateAnim(View view);

    @Override
    public native void onActivityResult(int requestCode, int resultCode, Intent data);

    /**
     * Requests a live code. The flag it receives has the same name as the one captured by the
     * Consumer<String> that keeps val$startActivity.
     */
    public final native void getLiveCode(boolean startActivity);

    public native void getOrderInfo();

    public final native void getCertAuthStatus();

    public final native void cuccVerify();

    public final native void beginCuccVerify();

    public final native void cuccCertification();

    @Override
    public native void onFocusChange(View v, boolean hasFocus);

    /**
     * Private bridge so the static onCreate_aroundBody0 can reach the superclass onCreate.
     */
    private void super$onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Private bridge so the static onDestroy_aroundBody4 can reach the superclass onDestroy.
     */
    private void super$onDestroy() {
        super.onDestroy();
    }

}
