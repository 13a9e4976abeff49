/*
 * Screen for granting a Bluetooth vehicle key and for viewing, enabling, disabling, deleting or
 * modifying an existing grant. onCreate runs inside a logging wrapper: it finds the views and
 * wires their listeners, then reads the intent extras to show either a blank new-grant form or the
 * BluetoothAuthData that was passed in. Every change passes a confirmation or the PIN check in
 * inputPinCodeNew, which dispatches by type to a single request. Each request shows the loading
 * dialog and subscribes. On success it dismisses the dialog and either finishes with RESULT_OK or,
 * for a grant, opens the success dialog, and every error goes to the shared failed consumer.
 */
package org.calderel.teleri.authmanager;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.j2c.enhance.SoLoad295726598;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.calderel.teleri.R;
import org.calderel.teleri.account.datamodel.UserLogin;
import org.calderel.teleri.bean.BluetoothAuthData;
import org.calderel.teleri.bean.VehicleFunctionBean;
import org.calderel.teleri.core.aop.DebugLogAspect;
import org.calderel.teleri.core.utils.ContextPool;
import org.calderel.teleri.core.ex.OnErrorResponse;
import org.calderel.teleri.dialog.HorizontalTwoButtonClick;
import org.calderel.teleri.dialog.NormalDialog;
import org.calderel.teleri.repo.bluetooth.BleGrantRequest;
import org.calderel.teleri.repo.bluetooth.DisableBluetoothRequest;
import org.calderel.teleri.repo.bluetooth.EnableBtKeyRequest;
import org.calderel.teleri.repo.bluetooth.ModifyBluetoothRequest;
import org.calderel.teleri.repo.bluetooth.RemoveBtKeyRequest;
import org.calderel.teleri.repo.bluetooth.SendResetCodeRequst;
import org.calderel.teleri.executor.base.BasePresenterImpl;
import org.calderel.teleri.secure.utils.SPUtils;
import org.calderel.teleri.security.helper.PinCodeHelper;
import org.calderel.teleri.ui.base.SimpleBaseActivity;
import org.calderel.teleri.ui.styleable.BanmaButton;
import org.calderel.teleri.ui.styleable.BanmaGhostButton;
import org.calderel.teleri.ui.utils.ToastUtil;
import org.calderel.teleri.utils.VehicleFunctionUtils;

/**
 * description:管理蓝牙钥匙 （添加 编辑 详情）
 */
@Route(path = "/main/managebluetooth")
public class ManageBluetoothKeyActivity extends SimpleBaseActivity {

    /**
     * Built once in ajc$preClinit. onCreate and onDestroy use them to make the join point that the
     * debug log aspect receives.
     */
    public static JoinPoint.StaticPart ajc$tjp_0;
    public static JoinPoint.StaticPart ajc$tjp_1;

    /**
     * Filled from the click_type extra by the injector. onCreate tests the extra on the intent
     * directly, not this field.
     */
    @Autowired
    public String click_type;
    /**
     * Injected action type. When non-zero it overrides the extras value: 1 shows the unlock row, 2
     * the modify button, 3 the disabling button.
     */
    @Autowired
    public int bluetooth_action_type;
    public EditText mEtPhoneNumber;
    public TextView mTvUsername;
    public TextView mTvNumber;
    public TextView mTvStartTime;
    public TextView mTvEndTimeType;
    public TextView mTvKeyPrivilege;
    public LinearLayout mLlUser, mLlAuthority;
    public LinearLayout mLlUnlock;
    public BanmaButton mBtDelete, mBtDisableIng, mBtUnlock, mModify, mBtAuth;
    public BanmaGhostButton mBtDisable;
    public ImageView mIvStatus;
    public int mTvCategory;
    /**
     * Key being shown, or null for a new grant. Delete, disable, enable, modify and the confirm
     * dialog read its reference or mobile, so they need it non-null.
     */
    public BluetoothAuthData data;
    /**
     * Numbers that may not receive a grant: the extras list plus both account mobiles, added in
     * onCreate. Stays null when the intent has no extras.
     */
    public ArrayList<String> phoneList;
    public RelativeLayout errorRelayout;
    public View bluetooth_send_again;
    public int myBlueAuthCount = 0;
    public RelativeLayout year_ll, hour_ll, modify_bluetooth_rl;
    public TextView year_tv, hour_tv;
    public TextView phone_tv;
    public TextView start_time_tv;
    public ImageView phoneClear;
    /**
     * Chosen privilege, -1 until showAuth sets it. A grant then sends 0, and a modify keeps the
     * key's stored privilege.
     */
    public int setPrivilege = -1;
    public BasePresenterImpl presenter;
    public boolean isItemClick = false;
    public String mYearTime = "";
    public String mHourTime = "";
    /**
     * End of validity in ms, with -1 meaning no end. grandBluetoothKey and modifyBluetoothKey
     * recompute it from the end-time fields.
     */
    public long mEndTime = -1;
    /**
     * Parsed once, at the end of onCreate, from the start-time text, so it is truncated to the
     * minute. It stays 0 when extras are missing or parsing fails.
     */
    public long mStartTime = 0;
    /**
     * Set in onCreate from the vehicle function map. code3 decides whether the privilege picker
     * opens and forces the full-privilege label when false.
     */
    public boolean code1, code2, code3;// 车控功能控制
    public RelativeLayout mRlPhoneContact;
    public RelativeLayout mRlValidity;
    public TextView mValidity;
    public TextView mPermissions;
    public ImageView mPhoneStatus;
    public ImageView legalHour, legalYear, legaldate;
    public ImageView authority;
    public TextView mInputPhone;
    public PopupWindow authorityPopupWindow;
    public PopupWindow dataTypePopWindow;
    /**
     * Created only on the first-use path in onCreate, to post the delayed explanation dialog.
     */
    public Handler handler;
    public LinearLayout custom_ll;
    public LinearLayout manager_blue_root_ll;
    public PinCodeHelper pinCodeHelper;
    public Dialog mZXQPrgdialog, agreementDialog;
    public TextView year_detail;
    public TextView hour_time;

    /**
     * Raised on every inputPinCodeNew call, before the PIN result is known. Because it starts at
     * -1, the first call makes it 0.
     */
    public int mInputPinTimes = -1;
    public boolean isFirstUsed;//是否是第一次使用蓝牙
    public boolean isFinished = false;

    static {
        // Runs once, before any instance exists: first the SoLoad295726598.loadJ2CSo call, then
        // the join point setup that onCreate and onDestroy need.
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", ManageBluetoothKeyActivity.class);
        ajc$preClinit();
    }

    /**
     * Creates the two static join point parts that describe onCreate and onDestroy for the logging
     * aspect. It must run before either lifecycle method is called.
     */
    public static void ajc$preClinit() {
        Factory factory = new Factory("ManageBluetoothKeyActivity.java", ManageBluetoothKeyActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate", "org.calderel.teleri.authmanager.ManageBluetoothKeyActivity",
                        "android.os.Bundle", "savedInstanceState", "", "void"), 218);
        ajc$tjp_1 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onDestroy", "org.calderel.teleri.authmanager.ManageBluetoothKeyActivity", "", "",
                        "", "void"), 1285);
    }

    /**
     * These static accessors let the separate handler classes read fields and call private steps
     * of the activity, passing the instance in explicitly.
     */
    public static void access$000(ManageBluetoothKeyActivity activity) {
        activity.showAuthPage();
    }

    public static TextView access$100(ManageBluetoothKeyActivity activity) {
        return activity.mInputPhone;
    }

    public static LinearLayout access$1000(ManageBluetoothKeyActivity activity) {
        return activity.custom_ll;
    }

    public static int access$1100(ManageBluetoothKeyActivity activity) {
        return activity.setPrivilege;
    }

    /**
     * The accessors ending in 02 write the field and return the written value, so a caller can use
     * the assignment as an expression.
     */
    public static int access$1102(ManageBluetoothKeyActivity activity, int setPrivilege) {
        activity.setPrivilege = setPrivilege;
        return setPrivilege;
    }

    public static int access$1202(ManageBluetoothKeyActivity activity, int mTvCategory) {
        activity.mTvCategory = mTvCategory;
        return mTvCategory;
    }

    public static PopupWindow access$1300(ManageBluetoothKeyActivity activity) {
        return activity.authorityPopupWindow;
    }

    public static void access$1400(ManageBluetoothKeyActivity activity, PopupWindow popupWindow) {
        activity.closeAuth(popupWindow);
    }

    public static boolean access$1500(ManageBluetoothKeyActivity activity) {
        return activity.code3;
    }

    public static TextView access$1600(ManageBluetoothKeyActivity activity) {
        return activity.mTvKeyPrivilege;
    }

    public static void access$1700(ManageBluetoothKeyActivity activity) {
        activity.grandBluetoothKey();
    }

    public static void access$1800(ManageBluetoothKeyActivity activity) {
        activity.showSendCodeAgain();
    }

    public static void access$1900(ManageBluetoothKeyActivity activity) {
        activity.showAuthSuccessDialog();
    }

    public static RelativeLayout access$200(ManageBluetoothKeyActivity activity) {
        return activity.errorRelayout;
    }

    public static void access$2000(ManageBluetoothKeyActivity activity, String message) {
        activity.toast(message);
    }

    public static void access$2100(ManageBluetoothKeyActivity activity, int resId) {
        activity.toast(resId);
    }

    public static void access$2200(ManageBluetoothKeyActivity activity, String message) {
        activity.toast(message);
    }

    public static BluetoothAuthData access$2300(ManageBluetoothKeyActivity activity) {
        return activity.data;
    }

    public static boolean access$2400(ManageBluetoothKeyActivity activity) {
        return activity.isFinished;
    }

    public static boolean access$2402(ManageBluetoothKeyActivity activity, boolean isFinished) {
        activity.isFinished = isFinished;
        return isFinished;
    }

    public static Dialog access$2500(ManageBluetoothKeyActivity activity) {
        return activity.agreementDialog;
    }

    public static void access$2600(ManageBluetoothKeyActivity activity, int resId) {
        activity.toast(resId);
    }

    public static ImageView access$300(ManageBluetoothKeyActivity activity) {
        return activity.phoneClear;
    }

    public static BanmaButton access$400(ManageBluetoothKeyActivity activity) {
        return activity.mBtAuth;
    }

    public static EditText access$500(ManageBluetoothKeyActivity activity) {
        return activity.mEtPhoneNumber;
    }

    public static TextView access$600(ManageBluetoothKeyActivity activity) {
        return activity.mTvNumber;
    }

    public static void access$700(ManageBluetoothKeyActivity activity, String phone) {
        activity.sendResetCode(phone);
    }

    public static PopupWindow access$800(ManageBluetoothKeyActivity activity) {
        return activity.dataTypePopWindow;
    }

    public static TextView access$900(ManageBluetoothKeyActivity activity) {
        return activity.mTvEndTimeType;
    }

    /**
     * Body of onCreate, wrapped so that the debug log aspect sees entry first. The order matters:
     * initEvents registers listeners on views that initViews finds, and the extras handling below
     * writes into those same views.
     */
    public static final void onCreate_aroundBody0(ManageBluetoothKeyActivity activity, Bundle savedInstanceState, JoinPoint joinPoint) {
        DebugLogAspect.aspectOf().beforeActivityOnCreate(joinPoint);
        activity.super$onCreate(savedInstanceState);
        // Pushed here and popped in onDestroy_aroundBody2, which keeps the pool balanced over the
        // activity's life.
        ContextPool.push(activity);
        activity.setContentView(R.layout.activity_manage_bluetooth_key);
        activity.setTitle(R.string.title_new_bluetooth);
        activity.setPageName("smartkey_auth");
        activity.initViews();
        activity.initEvents();
        // The first-use flag is stored per account-B mobile and defaults to true. showAuthPage
        // writes false under the same key, so the dialog appears once per account.
        activity.isFirstUsed = SPUtils.getBoolean("sp_auth_bluetooth_key",
                "sp_is_first_used" + UserLogin.getAccountB().getMobile(), true);
        // 首次使用时延迟处理
        if (activity.getIntent() != null && activity.getIntent().hasExtra("click_type") && activity.isFirstUsed) {
            // The explanation dialog is posted 100 ms later rather than shown at once. $1 runs it
            // through access$000, which calls showAuthPage.
            activity.handler = new Handler();
            activity.handler.postDelayed(new ManageBluetoothKeyActivity$1(activity), 100L);
        }
        VehicleFunctionBean functionBean = VehicleFunctionUtils.getSingleVehicleFuncationInstance();
        // Each map value is unboxed into a boolean. When code3 is false the privilege label is
        // forced to full and showAuthorityPopupWindow does nothing.
        activity.code1 = functionBean.getFunctionMap().get("3-5-3-1-0");
        activity.code2 = functionBean.getFunctionMap().get("3-5-3-2-0");
        activity.code3 = functionBean.getFunctionMap().get("1-3-1-2-0");
        if (!activity.code3) {
            activity.mTvKeyPrivilege.setText(R.string.full_auth_type_2);
        }
        Bundle extras = activity.getIntent().getExtras();
        // Without extras the page stays a blank new-grant form: phoneList stays null, mStartTime
        // stays 0, and the detail setup is skipped.
        if (extras == null) {
            return;
        }
        // 路由注入的类型优先于 extras 中的类型
        int actionType = extras.getInt("bluetooth_action_type");
        // Example: the extras hold 2 and the injected field is 0, so actionType stays 2; an
        // injected 3 would replace it. A missing extra reads as 0.
        int autowiredActionType = activity.bluetooth_action_type;
        if (autowiredActionType != 0) {
            actionType = autowiredActionType;
        }
        activity.phoneList = extras.getStringArrayList("phone_list");
        if (activity.phoneList == null) {
            activity.phoneList = new ArrayList<>();
        }
        // Both account numbers are added so that grandBluetoothKey rejects them as already
        // granted. Account B is also caught earlier, with its own message.
        activity.phoneList.add(UserLogin.getAccountB().getMobile());
        activity.phoneList.add(UserLogin.getAccountA().getMobile());
        if (extras.containsKey("myblueauthcount")) {
            activity.myBlueAuthCount = extras.getInt("myblueauthcount");
        }
        if (extras.containsKey("isItemClick")) {
            activity.isItemClick = extras.getBoolean("isItemClick");
        }
        // A non-null key switches the page into detail mode. A missing key extra yields null and
        // keeps the new-grant form.
        activity.data = (BluetoothAuthData) extras.get("bluetooth_key");
        if (activity.data != null) {
            activity.setTitle(R.string.auth_detail);
            // Status 6 is checked first and skips all action-type setup, so an expired key only
            // changes the icon and keeps the default form values.
            if (activity.data.getStatus() == 6) {
                // 已失效
                activity.mIvStatus.setImageResource(R.drawable.smart_key_icon_s_yishixiao);
            } else {
                // An enabled key gets the in-use icon. Otherwise status 3 and any other status
                // each get their own icon, and both turn the text gray.
                if (activity.data.getEnable()) {
                    activity.mIvStatus.setImageResource(R.drawable.smart_key_icon_s_qiyongzhong);
                } else if (activity.data.getStatus() == 3) {
                    activity.mIvStatus.setImageResource(R.drawable.smart_key_icon_s_jinyong);
                    activity.setBackGary();
                } else if (activity.data.getStatus() != 3) {
                    activity.mIvStatus.setImageResource(R.drawable.smart_key_icon_s_jinyongzhong);
                    activity.setBackGary();
                }
                // Each action type hides the phone input, shows the holder and disables the
                // contact row. They differ in which action button appears, and type 2 alone leaves
                // validity and authority clickable.
                if (actionType != 0) {
                    if (actionType == 1) {
                        activity.mEtPhoneNumber.setVisibility(View.GONE);
                        activity.mLlUser.setVisibility(View.VISIBLE);
                        activity.mTvUsername.setVisibility(View.VISIBLE);
                        activity.mTvUsername.setText(activity.data.getReal_name());
                        // With no real name, the mobile fills the name slot and the number line is
                        // hidden. Type 1 never writes the number line otherwise.
                        if (TextUtils.isEmpty(activity.data.getReal_name())) {
                            activity.mTvUsername.setText(activity.data.getMobile());
                            activity.mTvNumber.setVisibility(View.GONE);
                        }
                        // Resets the icon from status alone, replacing the in-use icon chosen
                        // above whatever getEnable returned.
                        if (activity.data.getStatus() == 3) {
                            activity.mIvStatus.setImageResource(R.drawable.smart_key_icon_s_jinyong);
                        } else if (activity.data.getStatus() != 3) {
                            activity.mIvStatus.setImageResource(R.drawable.smart_key_icon_s_jinyongzhong);
                            activity.setBackGary();
                        }
                        activity.mTvStartTime.setText(activity.formatDate(activity.data.getKey_start_time()));
                        activity.setDataType();
                        // Writes the end date and time even when setDataType chose no end. In that
                        // case custom_ll stays hidden, so the values are not visible.
                        activity.year_detail.setText(activity.formatDate2Year(activity.data.getKey_end_time()));
                        activity.hour_time.setText(activity.formatDate2Hour(activity.data.getKey_end_time()));
                        activity.showAuth(activity.data.getKey_privilege());
                        activity.mBtAuth.setVisibility(View.GONE);
                        activity.mLlUnlock.setVisibility(View.VISIBLE);
                        activity.mRlPhoneContact.setEnabled(false);
                        activity.mRlValidity.setEnabled(false);
                        activity.mLlAuthority.setEnabled(false);
                    } else if (actionType == 3) {
                        activity.mEtPhoneNumber.setVisibility(View.GONE);
                        activity.mLlUser.setVisibility(View.VISIBLE);
                        activity.mTvUsername.setVisibility(View.VISIBLE);
                        activity.mTvUsername.setText(activity.data.getReal_name());
                        if (TextUtils.isEmpty(activity.data.getReal_name())) {
                            activity.mTvUsername.setText(activity.data.getMobile());
                            activity.mTvNumber.setVisibility(View.GONE);
                        }
                        activity.mIvStatus.setImageResource(R.drawable.smart_key_icon_s_jinyongzhong);
                        activity.setBackGary();
                        activity.mTvStartTime.setText(activity.formatDate(activity.data.getKey_start_time()));
                        activity.setDataType();
                        activity.showAuth(activity.data.getKey_privilege());
                        activity.mBtAuth.setVisibility(View.GONE);
                        activity.mBtDisableIng.setVisibility(View.VISIBLE);
                        activity.mRlPhoneContact.setEnabled(false);
                        activity.mRlValidity.setEnabled(false);
                        activity.mLlAuthority.setEnabled(false);
                    } else if (actionType == 2) {
                        activity.mEtPhoneNumber.setVisibility(View.GONE);
                        activity.mLlUser.setVisibility(View.VISIBLE);
                        // When the real name is empty, this falls back to the user name, not the
                        // mobile. The mobile always goes on the number line here.
                        activity.mTvUsername.setText(TextUtils.isEmpty(activity.data.getReal_name())
                                ? activity.data.getUser_name() : activity.data.getReal_name());
                        activity.mTvNumber.setText(activity.data.getMobile());
                        activity.mIvStatus.setImageResource(R.drawable.smart_key_icon_s_qiyongzhong);
                        activity.mTvStartTime.setText(activity.formatDate(activity.data.getKey_start_time()));
                        activity.setDataType();
                        activity.showAuth(activity.data.getKey_privilege());
                        activity.mBtAuth.setVisibility(View.GONE);
                        activity.mModify.setVisibility(View.VISIBLE);
                        activity.modify_bluetooth_rl.setVisibility(View.VISIBLE);
                        activity.mRlPhoneContact.setEnabled(false);
                        activity.mPhoneStatus.setEnabled(false);
                        activity.mPhoneStatus.setImageResource(R.drawable.phone_num_select);
                    }
                }
            }
        }
        // Reads the start text back, so mStartTime is the key's start in detail mode, or the time
        // initViews wrote for a new grant, either truncated to the minute.
        String startTimeText = activity.mTvStartTime.getText().toString();
        if (!TextUtils.isEmpty(startTimeText)) {
            activity.mStartTime = activity.dateToTimestamp(startTimeText);
        }
    }

    // 校验手机号后弹出授权确认框
    public final void grandBluetoothKey() {
        // The checks below compare the trimmed field text, as the confirmation title and the grant
        // request do.
        String phone = mEtPhoneNumber.getText().toString().trim();
        // The start and end texts are read but not checked here. The grant uses mStartTime, which
        // was set in onCreate.
        String startTime = mTvStartTime.getText().toString();
        String endTime = mTvEndTimeType.getText().toString();
        String authType = mTvKeyPrivilege.getText().toString();
        String n = UserLogin.getAccountB().getMobile();

        // The account-B number is rejected with its own message before the general list check.
        if (phone.equals(n)) {
            ToastUtil.show(ManageBluetoothKeyActivity.this, R.string.error_car_no_authorization);
            return;
        }

        // Linear scan over phoneList: the first match stops the grant with the already-granted
        // message. A null list, when the intent had no extras, skips the check.
        if (phoneList != null && phoneList.size() > 0)
            for (int i = 0; i < phoneList.size(); i++) {
                if (phone.equals(phoneList.get(i))) {
                    ToastUtil.show(ManageBluetoothKeyActivity.this, R.string.areadly_status);
                    return;
                }
            }

        if (!authType.equals(getResources().getString(R.string.full_auth_type_2))
                && !authType.equals(getResources().getString(R.string.half_auth_type))) {
            authType.equals(getResources().getString(R.string.min_auth_type_2));
        }

        // The end follows the end-type text. The always label gives -1. Anything else parses the
        // date and time fields joined by a space, and gives 0 if they do not match yyyy-MM-dd
        // HH:mm.
        if (getResources().getString(R.string.always).equals(mTvEndTimeType.getText().toString().trim())) {
            mEndTime = -1;
        } else {
            if (hour_time.getText().toString() != null && year_detail.getText().toString() != null) {
                mEndTime = dateToTimestamp(year_detail.getText().toString().trim() + " " + hour_time.getText().toString().trim());
            }
        }

        String number = mEtPhoneNumber.getText().toString().trim();
        String info = String.format(getResources().getString(R.string.bluetooth_notice_user), number);
        // Anchored to the root layout. The title names the trimmed number, and the content appends
        // the privilege text in brackets.
        final NormalDialog dialog = new NormalDialog(ManageBluetoothKeyActivity.this, NormalDialog.HORIZONTAL_TWO, new String[]{"取消", "确定"}, manager_blue_root_ll);
        dialog.show();
        dialog.setDialogTitle(info);
        dialog.setTitleVisibility(View.VISIBLE);
        dialog.getTvDialogTitle().setTextSize(15);

        dialog.setDialogContent(getString(R.string.bluetooth_auth_2) + "(" + authType + ")");
        // The right button goes through $19 to inputPinCodeNew(0), so the grant is requested only
        // after the PIN check passes.
        dialog.setClickButtonListener(new ManageBluetoothKeyActivity$19(this, dialog));
    }

    /**
     * Body of onDestroy. The finally block runs the aspect's after hook even if teardown throws.
     * presenter is null-checked because initViews may not have run.
     */
    public static final void onDestroy_aroundBody2(ManageBluetoothKeyActivity activity, JoinPoint joinPoint) {
        try {
            ContextPool.pop(activity);
            if (activity.presenter != null) {
                activity.presenter.releaseMemory();
            }
            activity.super$onDestroy();
            if (activity.mZXQPrgdialog != null) {
                activity.mZXQPrgdialog = null;
            }
        } finally {
            DebugLogAspect.aspectOf().afterActivityOnDestroy(joinPoint);
        }
    }

    /**
     * Changes the alpha of the whole window. closeAuth resets it to 1 so that the screen is not
     * left dimmed after a popup.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    public final void closeAuth(PopupWindow popupWindow) {
        if (popupWindow != null && popupWindow.isShowing()) popupWindow.dismiss();
        backgroundAlpha(1f);
    }

    /**
     * Parses with the pattern yyyy-MM-dd HH:mm in the China locale and the device time zone. Any
     * failure, null input included, returns 0, so 0 also stands for bad text.
     */
    public final long dateToTimestamp(String date) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).parse(date).getTime();
        } catch (Exception e) {
            return 0;
        }
    }

    // 禁用：校验PIN码后请求
    public final void disableBluetoothKey() {
        // The loading dialog goes up before subscribing. Both the success lambda and failed take
        // it down.
        showZXQPrgDialog();
        // Needs data to be non-null. This is reached only through inputPinCodeNew(2).
        new DisableBluetoothRequest(data.getKey_reference()).subscribe(s -> {
            dismissZXQPrgDialog();
            toast(R.string.auth_enable);
            setResult(RESULT_OK);
            finish();
        }, failed);
    }

    public void dismissZXQPrgDialog() {
        closeLoadingDialog();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // 点到输入框以外时收起键盘
        View focus = getCurrentFocus();
        // Only an ACTION_DOWN outside the focused EditText hides the keyboard. A null or
        // non-EditText focus makes isShouldHideInput return false, so focus is dereferenced only
        // when it is an EditText. The event always continues to super.
        if (ev.getAction() == MotionEvent.ACTION_DOWN && isShouldHideInput(focus, ev)) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            if (imm != null) imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
        return super.dispatchTouchEvent(ev);
    }

    // 启用
    public final void enableBluetoothKey() {
        showZXQPrgDialog();
        // Same pattern as disable: needs data, and is reached through inputPinCodeNew(3).
        new EnableBtKeyRequest(data.getKey_reference()).subscribe(s -> {
            dismissZXQPrgDialog();
            toast(R.string.auth_use);
            setResult(RESULT_OK);
            finish();
        }, failed);
    }

    /**
     * The pattern matches dateToTimestamp, so a formatted value parses back to the same minute.
     * All three formatters use the device time zone.
     */
    public final String formatDate(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(time));
    }

    public final String formatDate2Hour(long time) {
        return new SimpleDateFormat("HH:mm", Locale.CHINA).format(new Date(time));
    }

    public final String formatDate2Year(long time) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(time));
    }

    public final void initEvents() {
        // Null entries are skipped, for example when the layout has no such id. Every listed view
        // goes to this activity's onClick.
        for (View v : new View[]{mBtAuth, mBtDelete, mBtDisable, mBtUnlock, mModify, mRlPhoneContact, mPhoneStatus,
                mRlValidity, mLlAuthority, phoneClear, findViewById(R.id.back)}) {
            if (v != null) v.setOnClickListener(this);
        }
        mEtPhoneNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // 11位手机号才能授权
                String phone = s.toString().trim();
                // Example: 11 characters after trimming enables the button, and 10 disables it. An
                // 11-character value that does not start with 1 shows the error row while the
                // button stays enabled.
                mBtAuth.setEnabled(phone.length() == 11);
                phoneClear.setVisibility(phone.isEmpty() ? View.GONE : View.VISIBLE);
                errorRelayout.setVisibility(phone.length() == 11 && !phone.startsWith("1") ? View.VISIBLE : View.GONE);
            }
        });
    }

    public final void initViews() {
        // The presenter must exist before PinCodeHelper is built, because the helper receives it.
        // onDestroy releases it.
        presenter = new BasePresenterImpl();
        pinCodeHelper = new PinCodeHelper(this, presenter);
        manager_blue_root_ll = findViewById(R.id.manager_blue_root_ll);
        mEtPhoneNumber = findViewById(R.id.et_phone_number);
        mInputPhone = findViewById(R.id.input_phone);
        mTvUsername = findViewById(R.id.tv_username);
        mTvNumber = findViewById(R.id.tv_number);
        mTvStartTime = findViewById(R.id.tv_start_time);
        mTvEndTimeType = findViewById(R.id.tv_end_time);
        mTvKeyPrivilege = findViewById(R.id.tv_key_privilege);
        mValidity = findViewById(R.id.validity);
        mPermissions = findViewById(R.id.permissions);
        mLlUser = findViewById(R.id.ll_user);
        mLlAuthority = findViewById(R.id.ll_authority);
        mLlUnlock = findViewById(R.id.ll_unlock);
        mBtAuth = findViewById(R.id.bt_auth);
        mBtDelete = findViewById(R.id.bt_delete);
        mBtDisable = findViewById(R.id.bt_disable);
        mBtDisableIng = findViewById(R.id.bt_disable_ing);
        mBtUnlock = findViewById(R.id.bt_unlock);
        mModify = findViewById(R.id.bt_modify);
        mIvStatus = findViewById(R.id.iv_status);
        errorRelayout = findViewById(R.id.error_relayout);
        mRlPhoneContact = findViewById(R.id.rl_phone_contact);
        mPhoneStatus = findViewById(R.id.phone_contact_image_view);
        mRlValidity = findViewById(R.id.rl_validity);
        modify_bluetooth_rl = findViewById(R.id.modify_bluetooth_rl);
        phoneClear = findViewById(R.id.phone_clear);
        authority = findViewById(R.id.authority);
        legaldate = findViewById(R.id.legal_date);
        custom_ll = findViewById(R.id.custom_ll);
        year_detail = findViewById(R.id.year_detail);
        hour_time = findViewById(R.id.hour_time);
        // 新授权：从现在起永久有效、全部权限
        mTvStartTime.setText(formatDate(System.currentTimeMillis()));
        mTvEndTimeType.setText(R.string.always);
        mTvKeyPrivilege.setText(R.string.full_auth_type_2);
        // The start text set here is parsed into mStartTime at the end of onCreate. The grant
        // button stays disabled until afterTextChanged sees 11 characters.
        mBtAuth.setEnabled(false);
    }

    /**
     * 校验PIN码后继续：0 授权，1 删除，2 禁用，3 启用，4 修改
     */
    public final void inputPinCodeNew(int type) {
        mInputPinTimes++;
        // The callback runs only after the PIN is checked, and only type 0 uses the returned
        // pvCode. A negative setPrivilege is sent as 0. Any type other than 0 to 3, including 4 or
        // a negative value, falls through to modify.
        pinCodeHelper.checkPinCode(pvCode -> {
            if (type == 0) {
                showZXQPrgDialog();
                String phone = mEtPhoneNumber.getText().toString().trim();
                new BleGrantRequest(phone, pvCode, mStartTime, mEndTime, setPrivilege < 0 ? 0 : setPrivilege).subscribe(s -> {
                    dismissZXQPrgDialog();
                    showAuthSuccessDialog();
                }, failed);
            } else if (type == 1) {
                removeBluetoothKey();
            } else if (type == 2) {
                disableBluetoothKey();
            } else if (type == 3) {
                enableBluetoothKey();
            } else {
                modifyBluetoothKey();
            }
        });
    }

    public boolean isShouldHideInput(View v, MotionEvent event) {
        // Compares the raw event position with the view's bounds in window coordinates. Example:
        // an EditText at x 100 with width 200 hides the keyboard for a tap at x 350, but not at
        // 250.
        if (!(v instanceof EditText)) return false;
        int[] l = new int[2];
        v.getLocationInWindow(l);
        return event.getX() < l[0] || event.getX() > l[0] + v.getWidth()
                || event.getY() < l[1] || event.getY() > l[1] + v.getHeight();
    }

    // 修改有效期和权限
    public final void modifyBluetoothKey() {
        // Example: a start of 1000 ms with an end of 1000 ms is rejected. An end of -1 skips the
        // check, and so does an unparseable end, which gives 0.
        if (!getString(R.string.always).equals(mTvEndTimeType.getText().toString().trim())) {
            mEndTime = dateToTimestamp(year_detail.getText().toString().trim() + " " + hour_time.getText().toString().trim());
        } else {
            mEndTime = -1;
        }
        if (mEndTime > 0 && mEndTime <= mStartTime) {
            toast(R.string.bluetooth_date_toast);
            return;
        }
        showZXQPrgDialog();
        // A setPrivilege of -1 keeps the key's stored privilege. Mobile and reference come from
        // data, so data must be set.
        new ModifyBluetoothRequest(data.getMobile(), mStartTime, mEndTime,
                setPrivilege < 0 ? data.getKey_privilege() : setPrivilege, data.getKey_reference()).subscribe(s -> {
            dismissZXQPrgDialog();
            setResult(RESULT_OK);
            finish();
        }, failed);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 通讯录选回的号码
        if (resultCode == RESULT_OK && data != null && data.hasExtra("phone")) {
            // Any request code is accepted as long as a phone extra comes back. Spaces and dashes
            // are removed, so 12 34-56 becomes 123456, and the text change runs afterTextChanged.
            mEtPhoneNumber.setText(data.getStringExtra("phone").replace(" ", "").replace("-", ""));
        }
    }

    @Override
    public void onBackPressed() {
        // RESULT_OK is set on every back press, whether or not anything changed, before super
        // finishes the activity.
        setResult(RESULT_OK);
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Delete, disable and unlock show a confirmation first, then pass types 1, 2 and 3. Modify
        // skips the confirmation and goes straight to the PIN check with 4.
        if (id == R.id.back) {
            onBackPressed();
        } else if (id == R.id.bt_auth) {
            grandBluetoothKey();
        } else if (id == R.id.rl_phone_contact || id == R.id.phone_contact_image_view) {
            // Request code 1 is not checked in onActivityResult; only the result code and the
            // phone extra matter there.
            startActivityForResult(new Intent(this, BluetoothContactActivity.class), 1);
        } else if (id == R.id.rl_validity) {
            showDataType();
        } else if (id == R.id.ll_authority) {
            showAuthorityPopupWindow();
        } else if (id == R.id.phone_clear) {
            mEtPhoneNumber.setText("");
        } else if (id == R.id.bt_modify) {
            inputPinCodeNew(4);
        } else if (id == R.id.bt_delete) {
            confirm(R.string.bluetooth_issure_delete, 1);
        } else if (id == R.id.bt_disable) {
            confirm(R.string.bluetooth_issure_jinyong, 2);
        } else if (id == R.id.bt_unlock) {
            confirm(R.string.bluetooth_issure_qiyong, 3);
        }
    }

    /** 对这把钥匙的操作先确认，再校验PIN码 */
    private void confirm(int textRes, int type) {
        // The key's mobile is formatted into the string resource, so data must be non-null. The
        // left button adds no action.
        NormalDialog dialog = new NormalDialog(this, NormalDialog.HORIZONTAL_TWO, new String[]{"取消", "确定"});
        dialog.show();
        dialog.setDialogContent(getString(textRes, data.getMobile()));
        dialog.setClickButtonListener(new HorizontalTwoButtonClick(dialog) {
            @Override
            public void onLeftClick() {
            }

            @Override
            public void onRightClick() {
                inputPinCodeNew(type);
            }
        });
    }

    /**
     * Shared error path for every request: the loading dialog is dismissed first, then the error
     * goes to OnErrorResponse. As an instance field it exists before any request subscribes.
     */
    private final io.reactivex.functions.Consumer<Throwable> failed = throwable -> {
        dismissZXQPrgDialog();
        OnErrorResponse.getInstance().accept(throwable);
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Builds a join point for this call and runs the wrapped body, which reaches the base
        // onCreate through super$onCreate.
        onCreate_aroundBody0(this, savedInstanceState, Factory.makeJP(ajc$tjp_0, this, this, savedInstanceState));
    }

    @Override
    public void onDestroy() {
        onDestroy_aroundBody2(this, Factory.makeJP(ajc$tjp_1, this, this));
    }

    // 删除授权
    public final void removeBluetoothKey() {
        showZXQPrgDialog();
        // Needs data to be non-null. This is reached only through inputPinCodeNew(1). No toast is
        // shown on success, unlike disable and enable.
        new RemoveBtKeyRequest(data.getKey_reference()).subscribe(s -> {
            dismissZXQPrgDialog();
            setResult(RESULT_OK);
            finish();
        }, failed);
    }

    public void requestCheckPinCode(String pinCode) {
        inputPinCodeNew(0);
    }

    // 给对方发短信通知
    public final void sendResetCode(String phone) {
        // Shows no loading dialog. Success only shows a toast, and errors go through failed.
        new SendResetCodeRequst(phone).subscribe(s -> toast("短信已发送"), failed);
    }

    public final void setBackGary() {
        // The same gray is applied to every main text line. setDataType and showAuth may later
        // change the text, but not the color.
        int gray = getResources().getColor(R.color.bule_jinyong_item);
        for (TextView t : new TextView[]{mTvNumber, mTvUsername, mTvKeyPrivilege, mTvEndTimeType, mTvStartTime}) {
            t.setTextColor(gray);
        }
    }

    public final void setDataType() {
        long end = data.getKey_end_time();
        // Example: an end of -1 or 0 gives the always label and hides the custom row. A positive
        // end shows the custom row with that end's date and time.
        boolean always = end <= 0;
        mTvEndTimeType.setText(always ? getString(R.string.always) : "自定义");
        custom_ll.setVisibility(always ? View.GONE : View.VISIBLE);
        if (!always) {
            year_detail.setText(formatDate2Year(end));
            hour_time.setText(formatDate2Hour(end));
        }
    }

    public final void showAuth(int privilege) {
        setPrivilege = privilege;
        // Mapping: 2 gives minimal, 1 gives half, and anything else gives full. setPrivilege keeps
        // the raw value, so an unknown 5 is displayed as full but sent as 5.
        mTvKeyPrivilege.setText(privilege == 2 ? R.string.min_auth_type_2 : privilege == 1 ? R.string.half_auth_type : R.string.full_auth_type_2);
    }

    // 首次使用：说明蓝牙钥匙授权
    public final void showAuthPage() {
        NormalDialog dialog = new NormalDialog(this, NormalDialog.SINGLE, new String[]{"我知道了"});
        dialog.show();
        dialog.setDialogContent(getString(R.string.bluetooth_auth_2));
        agreementDialog = dialog;
        // Writes false under the same per-account key that onCreate reads, so the dialog appears
        // once per account-B number.
        SPUtils.putBoolean("sp_auth_bluetooth_key", "sp_is_first_used" + UserLogin.getAccountB().getMobile(), false);
        isFirstUsed = false;
    }

    public final void showAuthSuccessDialog() {
        NormalDialog dialog = new NormalDialog(this, NormalDialog.HORIZONTAL_TWO, new String[]{"重发短信", "完成"});
        dialog.show();
        dialog.setDialogContent(getString(R.string.auth_seccuss));
        // The left button resends the SMS and finishes through showSendCodeAgain. The right button
        // finishes with RESULT_OK, so either choice closes the screen.
        dialog.setClickButtonListener(new HorizontalTwoButtonClick(dialog) {
            @Override
            public void onLeftClick() {
                showSendCodeAgain();
            }

            @Override
            public void onRightClick() {
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    // 权限：有开后备箱功能时可选全部或仅解锁
    public final void showAuthorityPopupWindow() {
        // Without code3 this returns early and the privilege stays as shown. The left button picks
        // 0 and the right picks 2, so 1 is never offered here.
        if (!code3) return;
        NormalDialog dialog = new NormalDialog(this, NormalDialog.HORIZONTAL_TWO,
                new String[]{getString(R.string.full_auth_type_2), getString(R.string.min_auth_type_2)});
        dialog.show();
        dialog.setClickButtonListener(new HorizontalTwoButtonClick(dialog) {
            @Override
            public void onLeftClick() {
                showAuth(0);
            }

            @Override
            public void onRightClick() {
                showAuth(2);
            }
        });
    }

    // 有效期：永久或自定义（默认一天后结束）
    public final void showDataType() {
        NormalDialog dialog = new NormalDialog(this, NormalDialog.HORIZONTAL_TWO, new String[]{getString(R.string.always), "自定义"});
        dialog.show();
        dialog.setClickButtonListener(new HorizontalTwoButtonClick(dialog) {
            @Override
            public void onLeftClick() {
                mTvEndTimeType.setText(R.string.always);
                custom_ll.setVisibility(View.GONE);
            }

            @Override
            public void onRightClick() {
                // 24 * 3,600,000 ms = 86,400,000 ms, one day from now. It is written to the date
                // and time fields that grandBluetoothKey and modifyBluetoothKey parse later.
                long end = System.currentTimeMillis() + 24 * 3600_000L;
                mTvEndTimeType.setText("自定义");
                year_detail.setText(formatDate2Year(end));
                hour_time.setText(formatDate2Hour(end));
                custom_ll.setVisibility(View.VISIBLE);
            }
        });
    }

    public final void showSendCodeAgain() {
        // Sends the SMS without waiting for its result, then sets RESULT_OK and finishes.
        sendResetCode(mEtPhoneNumber.getText().toString().trim());
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Thin wrappers over the base class's loading dialog. Every request path pairs them.
     */
    public void showZXQPrgDialog() {
        showLoadingDialog();
    }

    /**
     * Lets the static wrapper call the base onCreate, which a static method cannot reach with
     * super.
     */
    private void super$onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void super$onDestroy() {
        super.onDestroy();
    }
}
