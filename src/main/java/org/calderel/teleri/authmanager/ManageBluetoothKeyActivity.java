package org.calderel.teleri.authmanager;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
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

import java.util.ArrayList;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.calderel.teleri.R;
import org.calderel.teleri.account.datamodel.UserLogin;
import org.calderel.teleri.bean.BluetoothAuthData;
import org.calderel.teleri.bean.VehicleFunctionBean;
import org.calderel.teleri.core.aop.DebugLogAspect;
import org.calderel.teleri.core.utils.ContextPool;
import org.calderel.teleri.dialog.NormalDialog;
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
     * Join point descriptors for onCreate (ajc$tjp_0) and onDestroy (ajc$tjp_1). They are built
     * once in ajc$preClinit and passed to DebugLogAspect.
     */
    public static JoinPoint.StaticPart ajc$tjp_0;
    public static JoinPoint.StaticPart ajc$tjp_1;

    /**
     * Set by the ARouter injector from the intent's click_type extra.
     */
    @Autowired
    public String click_type;
    /**
     * Stays 0 unless the intent carries bluetooth_action_type. onCreate treats 0 as "use the value
     * from the extras".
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
     * The key being shown. When it is null, a new key is being granted and onCreate keeps the
     * new-key title and layout.
     */
    public BluetoothAuthData data;
    /**
     * Numbers that may not receive a key. onCreate always appends both account mobiles to it.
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
    public int setPrivilege = -1;
    public BasePresenterImpl presenter;
    public boolean isItemClick = false;
    public String mYearTime = "";
    public String mHourTime = "";
    /**
     * -1 means no end date (the "always" validity). Any other value is a timestamp from
     * dateToTimestamp.
     */
    public long mEndTime = -1;
    /**
     * Stays 0 unless mTvStartTime holds text when onCreate finishes.
     */
    public long mStartTime = 0;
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
    public Handler handler;
    public LinearLayout custom_ll;
    public LinearLayout manager_blue_root_ll;
    public PinCodeHelper pinCodeHelper;
    public Dialog mZXQPrgdialog, agreementDialog;
    public TextView year_detail;
    public TextView hour_time;

    public int mInputPinTimes = -1;
    public boolean isFirstUsed;//是否是第一次使用蓝牙
    public boolean isFinished = false;

    static {
        // Runs the first time the class is used, before ajc$preClinit and before any native method
        // here can be called.
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", ManageBluetoothKeyActivity.class);
        ajc$preClinit();
    }

    /**
     * Builds the static join points once per class load. The method names and parameter strings
     * must match the real onCreate and onDestroy.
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
     * Static bridges used by the numbered listener classes. Each one only reads, writes or
     * forwards to a single member.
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
     * Setter bridges return the stored value, so a caller can assign and use it in one expression.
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
     * Body of onCreate, run inside the logging aspect. Order matters: the base onCreate runs
     * first, then the layout, then initViews before any view field below is touched.
     */
    public static final void onCreate_aroundBody0(ManageBluetoothKeyActivity activity, Bundle savedInstanceState, JoinPoint joinPoint) {
        DebugLogAspect.aspectOf().beforeActivityOnCreate(joinPoint);
        activity.super$onCreate(savedInstanceState);
        // Pushed here and popped in onDestroy_aroundBody2, so the two calls must stay paired.
        ContextPool.push(activity);
        activity.setContentView(R.layout.activity_manage_bluetooth_key);
        activity.setTitle(R.string.title_new_bluetooth);
        activity.setPageName("smartkey_auth");
        activity.initViews();
        activity.initEvents();
        // The first-use flag is stored per account-B mobile and reads as true when it was never
        // written.
        activity.isFirstUsed = SPUtils.getBoolean("sp_auth_bluetooth_key",
                "sp_is_first_used" + UserLogin.getAccountB().getMobile(), true);
        // 首次使用时延迟处理
        if (activity.getIntent() != null && activity.getIntent().hasExtra("click_type") && activity.isFirstUsed) {
            // handler stays null unless this branch runs.
            activity.handler = new Handler();
            activity.handler.postDelayed(new ManageBluetoothKeyActivity$1(activity), 100L);
        }
        // Each of the three keys must map to a Boolean. The cast unboxes the value, so a missing
        // entry is not read as false.
        VehicleFunctionBean functionBean = VehicleFunctionUtils.getSingleVehicleFuncationInstance();
        activity.code1 = (Boolean) functionBean.getFunctionMap().get("3-5-3-1-0");
        activity.code2 = (Boolean) functionBean.getFunctionMap().get("3-5-3-2-0");
        activity.code3 = (Boolean) functionBean.getFunctionMap().get("1-3-1-2-0");
        // Without code3, the privilege label is fixed to the full_auth_type_2 text before any
        // extras are read.
        if (!activity.code3) {
            activity.mTvKeyPrivilege.setText(R.string.full_auth_type_2);
        }
        Bundle extras = activity.getIntent().getExtras();
        // With no extras the page stays a new-key form and mStartTime stays 0.
        if (extras == null) {
            return;
        }
        // 路由注入的类型优先于 extras 中的类型
        int actionType = extras.getInt("bluetooth_action_type");
        int autowiredActionType = activity.bluetooth_action_type;
        if (autowiredActionType != 0) {
            actionType = autowiredActionType;
        }
        // Both account mobiles are always appended, so grandBluetoothKey refuses them even when no
        // list was passed. Duplicate entries do no harm.
        activity.phoneList = extras.getStringArrayList("phone_list");
        if (activity.phoneList == null) {
            activity.phoneList = new ArrayList<>();
        }
        activity.phoneList.add(UserLogin.getAccountB().getMobile());
        activity.phoneList.add(UserLogin.getAccountA().getMobile());
        // The containsKey checks keep the field defaults when a key is absent, instead of reading
        // 0 or false.
        if (extras.containsKey("myblueauthcount")) {
            activity.myBlueAuthCount = extras.getInt("myblueauthcount");
        }
        if (extras.containsKey("isItemClick")) {
            activity.isItemClick = extras.getBoolean("isItemClick");
        }
        // A non-null value switches the page from granting to details. A null value leaves the
        // grant layout in place.
        activity.data = (BluetoothAuthData) extras.get("bluetooth_key");
        if (activity.data != null) {
            activity.setTitle(R.string.auth_detail);
            // Status 6 only sets the icon. None of the action-type layouts below are applied.
            if (activity.data.getStatus() == 6) {
                // 已失效
                activity.mIvStatus.setImageResource(R.drawable.smart_key_icon_s_yishixiao);
            } else {
                // An enabled key takes precedence over its status code. Status 3 and all other
                // statuses both grey the background, but each uses a different icon.
                if (activity.data.getEnable()) {
                    activity.mIvStatus.setImageResource(R.drawable.smart_key_icon_s_qiyongzhong);
                } else if (activity.data.getStatus() == 3) {
                    activity.mIvStatus.setImageResource(R.drawable.smart_key_icon_s_jinyong);
                    activity.setBackGary();
                } else if (activity.data.getStatus() != 3) {
                    activity.mIvStatus.setImageResource(R.drawable.smart_key_icon_s_jinyongzhong);
                    activity.setBackGary();
                }
                // actionType 0 leaves the detail page with only the status icon. Values 1, 2 and 3
                // each pick a layout; any other value changes nothing.
                if (actionType != 0) {
                    // Type 1 is a read-only detail view with the unlock row. The icon is reset by
                    // status even when the key is enabled.
                    if (actionType == 1) {
                        activity.mEtPhoneNumber.setVisibility(View.GONE);
                        activity.mLlUser.setVisibility(View.VISIBLE);
                        activity.mTvUsername.setVisibility(View.VISIBLE);
                        activity.mTvUsername.setText(activity.data.getReal_name());
                        // With no real name, the mobile is shown as the name and the separate
                        // number row is hidden.
                        if (TextUtils.isEmpty(activity.data.getReal_name())) {
                            activity.mTvUsername.setText(activity.data.getMobile());
                            activity.mTvNumber.setVisibility(View.GONE);
                        }
                        if (activity.data.getStatus() == 3) {
                            activity.mIvStatus.setImageResource(R.drawable.smart_key_icon_s_jinyong);
                        } else if (activity.data.getStatus() != 3) {
                            activity.mIvStatus.setImageResource(R.drawable.smart_key_icon_s_jinyongzhong);
                            activity.setBackGary();
                        }
                        activity.mTvStartTime.setText(activity.formatDate(activity.data.getKey_start_time()));
                        activity.setDataType();
                        // Only type 1 fills in the end date and hour rows.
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
        // mStartTime is parsed back from the displayed text, so dateToTimestamp must accept
        // whatever formatDate writes. Empty text keeps 0.
        String startTimeText = activity.mTvStartTime.getText().toString();
        if (!TextUtils.isEmpty(startTimeText)) {
            activity.mStartTime = activity.dateToTimestamp(startTimeText);
        }
    }

    // 校验手机号后弹出授权确认框
    public final void grandBluetoothKey() {
        // The checks below compare the untrimmed field text, while the confirmation title uses the
        // trimmed text.
        String phone = mEtPhoneNumber.getText().toString();
        String startTime = mTvStartTime.getText().toString();
        String endTime = mTvEndTimeType.getText().toString();
        String authType = mTvKeyPrivilege.getText().toString();
        String n = UserLogin.getAccountB().getMobile();

        // The account-B check runs first so that number gets its own message, even though
        // phoneList also contains it.
        if (phone.equals(n)) {
            ToastUtil.show(ManageBluetoothKeyActivity.this, R.string.error_car_no_authorization);
            return;
        }

        // A match anywhere in phoneList stops here. A null or empty list lets every other number
        // through.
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

        // Choosing "always" stores -1. Any other choice joins year_detail and hour_time with one
        // space and parses the result.
        if (getResources().getString(R.string.always).equals(mTvEndTimeType.getText().toString().trim())) {
            mEndTime = -1;
        } else {
            if (hour_time.getText().toString() != null && year_detail.getText().toString() != null) {
                mEndTime = dateToTimestamp(year_detail.getText().toString().trim() + " " + hour_time.getText().toString().trim());
            }
        }

        String number = mEtPhoneNumber.getText().toString().trim();
        String info = String.format(getResources().getString(R.string.bluetooth_notice_user), number);
        // Both buttons report to ManageBluetoothKeyActivity$19, which receives this same dialog.
        final NormalDialog dialog = new NormalDialog(ManageBluetoothKeyActivity.this, NormalDialog.HORIZONTAL_TWO, new String[]{"取消", "确定"}, manager_blue_root_ll);
        dialog.show();
        dialog.setDialogTitle(info);
        dialog.setTitleVisibility(View.VISIBLE);
        // setTextSize(float) takes scaled pixels, so this sets the size to 15sp.
        dialog.getTvDialogTitle().setTextSize(15);

        dialog.setDialogContent(getString(R.string.bluetooth_auth_2) + "(" + authType + ")");
        dialog.setClickButtonListener(new ManageBluetoothKeyActivity$19(this, dialog));
    }

    /**
     * Body of onDestroy, run inside the aspect. The finally block makes the after-destroy log hook
     * run even if an earlier step throws.
     */
    public static final void onDestroy_aroundBody2(ManageBluetoothKeyActivity activity, JoinPoint joinPoint) {
        try {
            // Undoes the push made in onCreate before any later step can throw.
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

    public native void backgroundAlpha(float bgAlpha);

    public final native void closeAuth(PopupWindow popupWindow);

    /**
     * Must parse the text formatDate writes into mTvStartTime, and also the "year hour" string
     * that grandBluetoothKey builds.
     */
    public final native long dateToTimestamp(String date);

    public final native void disableBluetoothKey();

    public native void dismissZXQPrgDialog();

    @Override
    public native boolean dispatchTouchEvent(MotionEvent ev);

    public final native void enableBluetoothKey();

    /**
     * The result is shown in mTvStartTime and later read back by dateToTimestamp.
     */
    public final native String formatDate(long time);

    public final native String formatDate2Hour(long time);

    /**
     * Year and hour parts of the same time. Joined with one space they form the end-time input to
     * dateToTimestamp.
     */
    public final native String formatDate2Year(long time);

    public final native void initEvents();

    public final native void initViews();

    public final native void inputPinCodeNew(int type);

    public native boolean isShouldHideInput(View v, MotionEvent event);

    public final native void modifyBluetoothKey();

    @Override
    public native void onActivityResult(int requestCode, int resultCode, Intent data);

    @Override
    public native void onBackPressed();

    @Override
    public native void onClick(View v);

    @Override
    public native void onCreate(Bundle savedInstanceState);

    @Override
    public native void onDestroy();

    public final native void removeBluetoothKey();

    public native void requestCheckPinCode(String pinCode);

    public final native void sendResetCode(String phone);

    public final native void setBackGary();

    public final native void setDataType();

    public final native void showAuth(int privilege);

    public final native void showAuthPage();

    public final native void showAuthSuccessDialog();

    public final native void showAuthorityPopupWindow();

    public final native void showDataType();

    public final native void showSendCodeAgain();

    public native void showZXQPrgDialog();

    /**
     * Lets the static around-body reach Activity.onCreate for this instance, which a static method
     * cannot do through super.
     */
    private void super$onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The same bridge for Activity.onDestroy, called from onDestroy_aroundBody2.
     */
    private void super$onDestroy() {
        super.onDestroy();
    }
}
