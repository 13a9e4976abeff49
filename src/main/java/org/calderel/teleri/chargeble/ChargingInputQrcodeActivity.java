/*
 * Lets the user type a charging point or stake code by hand, then either stores it for the
 * Bluetooth stake screens or starts a chain of charge-SDK requests with it. Each edit toggles the
 * delete icon and the confirm button and shrinks the text to fit the box. When the keyboard shows
 * or hides, the page slides by animating its top padding. Confirm stores the text in mPointId,
 * which the scan request later reads. For charging, the chain runs charge status, then the
 * disclaimer fetch, dialog and save, then the scan start, and parseResult picks a toast, dialog or
 * next screen. SDK request ids go into mRequestIdList so onDestroy can cancel them.
 */
package org.calderel.teleri.chargeble;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.webkit.URLUtil;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cyderen.sdk.charge.BMChargeManager;
import com.cyderen.sdk.charge.bean.SdkChargeServiceStatusData;
import com.cyderen.sdk.charge.bean.SdkScanAndStartData;
import com.cyderen.sdk.charge.listener.OnChargeCommonListener;
import com.cyderen.sdk.charge.listener.OnGetChargeScanListener;
import com.cyderen.sdk.charge.listener.OnGetChargeStatusListener;
import com.cyderen.sdk.core.net.exception.ApiException;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.calderel.teleri.R;
import org.calderel.teleri.bean.DisclaimerBean;
import org.calderel.teleri.bluetoothstake.BluetoothStakeNum;
import org.calderel.teleri.bluetoothstake.BluetoothStakeNumForSetting;
import org.calderel.teleri.charge.ChargingServiceActivity;
import org.calderel.teleri.core.Framework;
import org.calderel.teleri.core.ex.OnErrorResponse;
import org.calderel.teleri.core.utils.Json;
import org.calderel.teleri.core.utils.LogUtils;
import org.calderel.teleri.dialog.ChargingDisclaimerDialog;
import org.calderel.teleri.dialog.ZXQDialog;
import org.calderel.teleri.global.Constant;
import org.calderel.teleri.global.MagicConstant;
import org.calderel.teleri.model.request.open.DisclaimerRequest;
import org.calderel.teleri.secure.utils.SPUtils;
import org.calderel.teleri.ui.base.SimpleBaseActivity;
import org.calderel.teleri.ui.utils.ToastUtil;
import org.calderel.teleri.ui.windvareweb.BasicWebData;
import org.calderel.teleri.utils.SoftKeyboardUtil;
import org.calderel.teleri.utils.ZXQUtils;

/**
 * The activity passes itself to setOnClickListener, so SimpleBaseActivity must implement
 * View.OnClickListener. The base class also provides showLoadingDialog, closeLoadingDialog,
 * setTransparentStatusBar and mCompositeDisposable, which this class uses.
 */
public class ChargingInputQrcodeActivity extends SimpleBaseActivity {
    public LinearLayout mLlFull;
    public ImageView mImvBack;
    public TextView mTvTitle;
    public EditText mEtInputCode;
    public ImageView mImvDeleteCode;
    public Button mBtConfirm;

    /**
     * Where the code comes from: 1 and 2 save a Bluetooth stake ID, other values request charging.
     * -1 if the intent does not carry it.
     */
    public int mCodeFrom;

    /**
     * 输入的桩ID
     */
    public String mPointId;

    /**
     * Collects the int ids returned by each BMChargeManager request so onDestroy can pass the
     * whole list to cancelChargeRequestList.
     */
    public List<Integer> mRequestIdList;

    /**
     * The default text size of the code input box.
     */
    public float mDefaultTextSize;

    /**
     * The width of the code input box.
     */
    public int mEtInputCodeWidth;

    /**
     * Whether the input box is clicked for the first time; the first click shows the cursor.
     */
    public boolean isEtInputCodeFirstClick = true;

    /**
     * The smallest text size the input text is shrunk to when it is wider than the input box.
     */
    public static float DEFAULT_MIN_TEXT_SIZE = 30f;

    /**
     * The list is created here rather than in onCreate, so requests started at any point can add
     * their ids without a null check.
     */
    public ChargingInputQrcodeActivity() {
        mRequestIdList = new ArrayList<>(16);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run first: registerClickListener and initData both dereference the views
        // it looks up.
        initView();
        registerClickListener();
        initData();
    }

    /**
     * Unlike isEtInputCodeFirstClick, which is flipped by a click, this flag is flipped by the
     * first focus event, whatever its hasFocus value.
     */
    public boolean firstIn = true; // Whether the input box gets its focus change for the first time

    public void initView() {
        setTransparentStatusBar();
        setContentView(R.layout.activity_manually_qrcode);
        final InputMethodManager inputMethodManager = (InputMethodManager)
                this.getSystemService(Context.INPUT_METHOD_SERVICE);
        mLlFull = (LinearLayout) findViewById(R.id.ll_full);
        mImvBack = (ImageView) findViewById(R.id.back);
        mTvTitle = (TextView) findViewById(R.id.title_tv);
        mEtInputCode = (EditText) findViewById(R.id.edt_input_qrcode);
        mImvDeleteCode = (ImageView) findViewById(R.id.imv_detele_qrcode);
        mBtConfirm = (Button) findViewById(R.id.bt_ensure_input);
        // The first launch interface is not shown
        mImvDeleteCode.setVisibility(View.INVISIBLE);
        // The button stays disabled until the text watcher sees at least one character.
        mBtConfirm.setEnabled(false);
        mEtInputCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                String string = s.toString();
                // An empty string hides the delete icon and disables confirm, so confirm never
                // submits an empty code from typing alone.
                mImvDeleteCode.setVisibility(string.length() > 0 ? View.VISIBLE : View.INVISIBLE);
                mBtConfirm.setEnabled(string.length() > 0);
                // The text is re-measured on every change, so deleting characters can grow the
                // font back toward mDefaultTextSize.
                reFitText(s);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
                // This runs before each change, so the text is recolored to the fixed teal before
                // the new content is shown.
                mEtInputCode.setTextColor(Color.parseColor("#00d4be"));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Touches on the page container move focus there, which takes focus off the input and
        // triggers its focus listener to hide the cursor and delete icon.
        mLlFull.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                mLlFull.setFocusable(true);
                mLlFull.setFocusableInTouchMode(true);
                mLlFull.requestFocus();
                int bottom = mEtInputCode.getBottom();
                int pointY = (int) motionEvent.getY();
                // Only touches whose y lies past the input's bottom edge hide the keyboard;
                // touches above it keep the keyboard open.
                if (pointY > bottom) {
                    if (inputMethodManager.isActive()) {
                        inputMethodManager.hideSoftInputFromWindow(ChargingInputQrcodeActivity.this.getWindow()
                                .getDecorView().getApplicationWindowToken(), 0);
                    }
                }
                // Returning false leaves the touch unconsumed, so normal handling of the event
                // still runs.
                return false;
            }
        });

        mEtInputCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The first focus event always shows the cursor and hides the delete icon. After
                // that, the cursor follows hasFocus, and the icon shows only while focused with
                // non-empty text.
                if (firstIn) {
                    mImvDeleteCode.setVisibility(View.INVISIBLE);
                    mEtInputCode.setCursorVisible(true);
                    firstIn = false;
                } else {
                    mEtInputCode.setCursorVisible(hasFocus);
                    mImvDeleteCode.setVisibility((hasFocus && !TextUtils.isEmpty(mEtInputCode.getText()))
                            ? View.VISIBLE : View.INVISIBLE);
                }
            }
        });

        mEtInputCode.setOnClickListener(this);

        registerKeyboardListener();
    }

    public void initData() {
        try {
            // With no extra, the value is -1, which falls through to the charging path on confirm
            // and keeps the default title.
            mCodeFrom = getIntent().getIntExtra("mCodeFrom", -1);
            // This only registers a layout listener. mEtInputCodeWidth stays 0 until the first
            // layout pass completes.
            getEtInputCodeWidth();
            // getTextSize returns pixels, and reFitText uses this as the starting size.
            mDefaultTextSize = mEtInputCode.getTextSize();
            LogUtils.d("mDefaultTextSize : " + mDefaultTextSize);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        // Mode 0 gets the device-ID title too, but on confirm it still takes the charging path,
        // like any other value except 1 and 2.
        if (mCodeFrom == 0 || mCodeFrom == 1 || mCodeFrom == 2) {
            mTvTitle.setText(getString(R.string.input_device_id));
        }
    }

    public final void registerKeyboardListener() {
        // The callbacks pass the keyboard height in, and moveWholePage turns it into a padding
        // animation.
        SoftKeyboardUtil.setListener(this, new SoftKeyboardUtil.OnSoftKeyBoardChangeListener() {

            @Override
            public void keyBoardShow(int height) {
                moveWholePage(height, true);
            }

            @Override
            public void keyBoardHide(int height) {
                moveWholePage(height, false);
            }
        });
    }

    public final void moveWholePage(int height, boolean state) {
        // The page shifts by 28% of the keyboard height: a 900 px keyboard gives (int)(252.0) =
        // 252, so showing animates top padding from 0 to -252.
        int keyboardHeightMin = (int) (height * 0.28);
        // Hiding runs the same range in reverse, from -252 back to 0, so the two directions mirror
        // each other only if both callbacks report the same height.
        final ValueAnimator animator = ValueAnimator.ofInt(state ? 0 : -keyboardHeightMin,
                state ? -keyboardHeightMin : 0);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int value = (Integer) valueAnimator.getAnimatedValue();
                // A negative top padding pulls the container's content upward over 300 ms with
                // deceleration.
                mLlFull.setPadding(0, value, 0, 0);
            }
        });
        animator.setInterpolator(new DecelerateInterpolator());
        animator.setDuration(300);
        animator.start();
    }

    public final void getEtInputCodeWidth() {
        ViewTreeObserver vto = mEtInputCode.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself so the width is captured once. Later size changes of
                // the input are not picked up.
                mEtInputCode.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                mEtInputCodeWidth = mEtInputCode.getWidth();
            }
        });
    }

    /**
     * Adjust the font size of the character
     * @param text inputctext.
     */
    public final void reFitText(CharSequence text) {
        // Measuring happens on a copy, so changing its size does not touch the EditText's own
        // paint until the final setTextSize.
        Paint textPaint = new Paint();
        textPaint.set(mEtInputCode.getPaint());
        float textSize = mDefaultTextSize;
        textPaint.setTextSize(textSize);
        // The size drops 1 px per pass until the text fits or hits 30 px. With a 60 px default, a
        // 400 px box and text measuring 430 px at 60, it tries 59, 58, … and stops at the first
        // size measuring 400 or less.
        while (true) {
            if (textSize <= DEFAULT_MIN_TEXT_SIZE) {
                break;
            }
            // While mEtInputCodeWidth is still 0, no non-empty text fits, so the size goes
            // straight down to DEFAULT_MIN_TEXT_SIZE.
            if (textPaint.measureText(text.toString()) <= mEtInputCodeWidth) {
                break;
            }
            textSize--;
            // This clamps the result so it never goes below the minimum, even though the loop
            // decrements before checking.
            if (textSize <= DEFAULT_MIN_TEXT_SIZE) {
                textSize = DEFAULT_MIN_TEXT_SIZE;
                break;
            }
            textPaint.setTextSize(textSize);
        }
        // COMPLEX_UNIT_PX keeps the unit the same as getTextSize and the minimum; the default unit
        // would treat the number as scaled pixels.
        mEtInputCode.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    }

    /**
     * Register a click listener for the view
     */
    public void registerClickListener() {
        mImvBack.setOnClickListener(this);
        mImvDeleteCode.setOnClickListener(this);
        mBtConfirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.edt_input_qrcode:
                // This sets the cursor only on the first click; later cursor visibility comes from
                // the focus listener.
                if (isEtInputCodeFirstClick) {
                    mEtInputCode.setCursorVisible(true);
                    isEtInputCodeFirstClick = false;
                }
                break;
            case R.id.imv_detele_qrcode:
                // Clearing the text fires the text watcher, which hides this icon and disables
                // confirm again.
                mEtInputCode.setText("");
                break;
            case R.id.bt_ensure_input:
                // mPointId is read later by requestScanResultData, so it must be set before the
                // charging chain starts.
                mPointId = mEtInputCode.getText().toString();
                if (mCodeFrom == 1) {
                    // Modes 1 and 2 both save the code under the "stake" name keyed by the
                    // account's VIN, then notify listeners over EventBus.
                    SPUtils.putString("stake", Framework.getAccountInject().getVin(), mPointId);
                    EventBus.getDefault().post(new BluetoothStakeNum(mPointId));
                    // Mode 1 routes to "/main/goto/position" with no transition animation. Mode 2
                    // opens the stake settings screen instead.
                    ARouter.getInstance().build("/main/goto/position").navigation();
                    this.overridePendingTransition(0, 0);
                } else if (mCodeFrom == 2) {
                    SPUtils.putString("stake", Framework.getAccountInject().getVin(), mPointId);
                    EventBus.getDefault().post(new BluetoothStakeNumForSetting(mPointId, "putin"));
                    Intent intent = new Intent(this, ChargingBluetoothStakeSettingActivity.class);
                    startActivity(intent);
                    this.overridePendingTransition(0, 0);
                } else {
                    // Disabling confirm blocks repeat taps while requests run. Each path of the
                    // chain re-enables it.
                    mBtConfirm.setEnabled(false);
                    requestCharging();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // This pairs with leavePage in onPause, so time on this screen is recorded under
        // "scan_charge".
        Framework.getDataRecord().enterPage("scan_charge");
    }

    @Override
    public void onPause() {
        Framework.getDataRecord().leavePage("scan_charge");
        super.onPause();
    }

    public final void requestCharging() {
        showLoadingDialog();
        // The location is fetched once and passed as-is to getChargeStatus, along with an empty
        // first argument and the VIN.
        final Location location = ZXQUtils.getLocation();
        try {
            int requestId = BMChargeManager.bindHelper().getChargeStatus("", Framework.getAccountInject().getVin(),
                    location, new OnGetChargeStatusListener() {
                @Override
                public void onSuccess(SdkChargeServiceStatusData data) {
                    // An empty status is treated as 0, which falls to the else branch and starts
                    // the scan request.
                    int status = Integer.parseInt(TextUtils.isEmpty(data.status) ? "0" : data.status);
                    // Status 12 fetches the disclaimer. Status 7, 9 or 13 opens the service screen
                    // with the whole status object. Any other status goes on to the scan.
                    if (status == 12) {
                        requestGetDisclaimerContents();
                    } else if (status == 7
                            || status == 9
                            || status == 13) {
                        Intent intent = new Intent(getApplicationContext(), ChargingServiceActivity.class);
                        // isFromMainState true marks that the full status data is attached, unlike
                        // the launch from parseResult.
                        intent.putExtra("isFromMainState", true);
                        intent.putExtra("data", data);
                        startActivity(intent);
                        closeLoadingDialog();
                        mBtConfirm.setEnabled(true);
                    } else {
                        requestScanResultData();
                    }
                    // This runs after every branch, so the loading dialog is closed even while the
                    // disclaimer or scan request is still pending.
                    closeLoadingDialog();
                }

                @Override
                public void onFailed(ApiException e) {
                    mBtConfirm.setEnabled(true);
                    closeLoadingDialog();
                    OnErrorResponse.getInstance().accept(e);
                }
            });
            // The id is stored only if the call returns. If it throws, the exception is printed
            // and nothing is stored.
            mRequestIdList.add(requestId);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    public final void requestScanResultData() {
        final Location location = ZXQUtils.getLocation();
        try {
            // A null location sends null for both latitude and longitude rather than zeros.
            int requestId = BMChargeManager.bindHelper().startChargeScan(mPointId,
                    location != null ? location.getLatitude() : null,
                    location != null ? location.getLongitude() : null, Framework.getAccountInject().getVin(),
                    new OnGetChargeScanListener() {
                        @Override
                        public void onSuccess(SdkScanAndStartData data) {
                            mBtConfirm.setEnabled(true);
                            closeLoadingDialog();
                            parseResult(data);
                        }

                        @Override
                        public void onFailed(ApiException e) {
                            // The failure is recorded as a tracking event before the error is
                            // handed to OnErrorResponse.
                            analysisForCogniseStake(e.getCode() + "");
                            closeLoadingDialog();
                            mBtConfirm.setEnabled(true);
                            OnErrorResponse.getInstance().accept(e);
                        }
                    });
            mRequestIdList.add(requestId);
        } catch (RuntimeException e) {
            // If the call throws, the loading dialog is closed and confirm re-enabled, so the
            // screen is not left blocked.
            closeLoadingDialog();
            mBtConfirm.setEnabled(true);
            e.printStackTrace();
        }
    }

    /**
     * Handle status code
     */
    public void parseResult(SdkScanAndStartData data) {
        // Every successful scan response records the tracking event, whatever status follows.
        analysisForCogniseStake("suc " + 0);
        int status = 0;
        try {
            // A missing or non-numeric status keeps 0, which hits the default case, so nothing is
            // shown and the activity stays open.
            status = Integer.parseInt(data.status);
        } catch (Exception e) {
            e.printStackTrace();
        }
        switch (status) {
            case 3:
            case 2:
            case 1:
            case 8:
                // Statuses 1, 2, 3 and 8 only show the server's statusDesc text, so the user can
                // edit the code and confirm again.
                ToastUtil.show(this, data.statusDesc);
                break;
            case 4:
                showNotPayOrderDialog(data.orderId);
                break;
            case 6: //Need to go to alipay to sign an agreement
                showAgreementDialog();
                break;
            case 9:
                showExcuteChargingTaskDialog();
                break;
            case 7:
            case 13:
                // This launch passes the typed pointId and the numeric status rather than a data
                // object, with isFromMainState false.
                Intent intent = new Intent(this, ChargingServiceActivity.class);
                intent.putExtra("pointId", mPointId);
                intent.putExtra("isFromMainState", false);
                intent.putExtra("status", status);
                startActivity(intent);
                // Finishing this activity means back from the service screen does not return to
                // code entry.
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * The Dialog box prompting if there is charging task unexcuted on the current account.
     */
    public final void showExcuteChargingTaskDialog() {
        final Dialog excutingChargingTaskDialog = new Dialog(this);
        excutingChargingTaskDialog.getWindow().setBackgroundDrawable(new BitmapDrawable());
        excutingChargingTaskDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The dialog cannot be dismissed by touching outside or pressing back, so its button is
        // the only way out.
        excutingChargingTaskDialog.setCanceledOnTouchOutside(false);
        excutingChargingTaskDialog.setCancelable(false);
        @SuppressLint("InflateParams") View view = View.inflate(this,
                R.layout.dialog_charing_disconnected, null);
        TextView tvWhetherToCharge = (TextView) view.findViewById(R.id.tv_whether_to_charge);
        View remindTv = view.findViewById(R.id.tv_remind);
        // The shared disconnected-charging layout is reused, with its reminder line hidden and its
        // main text replaced.
        remindTv.setVisibility(View.GONE);
        tvWhetherToCharge.setText(getResources().getString(R.string.ongoing_charging_task));
        view.findViewById(R.id.btn_i_know).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissing before finish closes the dialog window before the activity that owns
                // it is finished.
                excutingChargingTaskDialog.dismiss();
                finish();
            }
        });
        excutingChargingTaskDialog.setContentView(view);
        excutingChargingTaskDialog.show();
    }

    /**
     * To remind to jump to sign the agreement dialog
     */
    public void showAgreementDialog() {
        // Both buttons finish the activity. OK first routes to the pay settings page.
        ZXQDialog dialog = ZXQDialog.showZxqDialog(this, new ZXQDialog.OnBtnClickListener() {
            @Override
            public void cancelClick() {
                finish();
            }

            @Override
            public void okClick() {
                ARouter.getInstance().build("/zxq/PaySettingActivity").navigation();
                finish();
            }
        });
        dialog.getBtnOk().setText(getResources().getString(R.string.to_sign_on));
        dialog.getBtnCancel().setText(getResources().getString(R.string.bt_cancel_ble));
        dialog.getTvMessageBig().setText(getResources().getString(R.string.charge_agree_alipay));
        dialog.getTvMessageSmall().setVisibility(View.GONE);
    }

    /**
     * The order-to-be-payed dialog needs to jump to the order list.
     *
     * @param orderId order id.
     */
    public void showNotPayOrderDialog(final String orderId) {
        ZXQDialog dialog = ZXQDialog.showZxqDialog(this, new ZXQDialog.OnBtnClickListener() {
            @Override
            public void cancelClick() {
                finish();
            }

            @Override
            public void okClick() {
                // For orderId "A1" this gives Constant.CHARGE_ORDER followed by
                // "id=A1&isFinishWebview=true". The order id is also passed separately under
                // MagicConstant.UO_ID.
                String url = Constant.CHARGE_ORDER + "id=" + orderId + "&isFinishWebview=true";
                BasicWebData basicWebData = new BasicWebData(url);
                ARouter.getInstance().build("/main/orderlist")
                        .withParcelable("BASIC_WEB_DATA", basicWebData)
                        .withString(MagicConstant.UO_ID, orderId)
                        .navigation();
                finish();
            }
        });
        dialog.getTvTitle().setText(getResources().getString(R.string.hint));
        dialog.getBtnOk().setText(getResources().getString(R.string.to_pay_order));
        dialog.getBtnCancel().setText(getResources().getString(R.string.bt_cancel_ble));
        dialog.getTvMessageBig().setText(getResources().getString(R.string.you_have_not_paid_order));
        dialog.getTvMessageSmall().setVisibility(View.GONE);
    }

    /**
     * Show disclaimer dialog
     *
     * @param contentUrl url of the disclaimer content
     */
    public final void showDisclaimerDialog(String contentUrl) {
        // The dialog is shown by the static factory. Only OK continues the chain, while cancel
        // just leaves the screen as it is.
        ChargingDisclaimerDialog dialog = ChargingDisclaimerDialog.showDialog(ChargingInputQrcodeActivity.this, contentUrl);
        dialog.setOnTvClickListener(new ChargingDisclaimerDialog.OnTvClickListener() {
            @Override
            public void onOKClick() {
                // requestSaveDisclaimerStatus runs the scan request only when the server answers
                // "1".
                requestSaveDisclaimerStatus();
            }

            @Override
            public void onCancelClick() {
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
    }

    /**
     * Get the disclaimer of type "IC"
     */
    public final void requestGetDisclaimerContents() {
        // The "IC" type is fixed here, and the response arrives as a JSON string parsed into
        // DisclaimerBean.
        Disposable disposable = new DisclaimerRequest("IC")
                .subscribe(
                        new Consumer<String>() {
                            @Override
                            public void accept(String data) throws Exception {
                                DisclaimerBean mDisclaimerBean = Json.from(data, DisclaimerBean.class);
                                // Only an http or https content URL shows the dialog and
                                // re-enables confirm. Any other value ends the chain with confirm
                                // still disabled.
                                if (URLUtil.isNetworkUrl(mDisclaimerBean.getContentUrl())) {
                                    showDisclaimerDialog(mDisclaimerBean.getContentUrl());
                                    mBtConfirm.setEnabled(true);
                                }
                            }
                        },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                closeLoadingDialog();
                                mBtConfirm.setEnabled(true);
                                OnErrorResponse.getInstance().accept(throwable);
                            }
                        }
                );
        // The subscription is handed to the base class's composite rather than kept in
        // mRequestIdList, since it is not an SDK request.
        mCompositeDisposable.add(disposable);
    }

    /**
     * Save disclaimer status
     */
    public final void requestSaveDisclaimerStatus() {
        try {
            int requestId = BMChargeManager.bindHelper().saveChargeDisclaimer(Framework.getAccountInject().getVin(),
                    new OnChargeCommonListener() {
                        @Override
                        public void onSuccess(String data) {
                            // Any answer other than "1" stops the chain, with no message.
                            if ("1".equals(data)) {
                                requestScanResultData();
                            }
                        }

                        @Override
                        public void onFailed(ApiException e) {
                            // Failures are passed to OnErrorResponse only. The loading dialog and
                            // confirm button are not changed here.
                            OnErrorResponse.getInstance().accept(e);
                        }
                    });
            mRequestIdList.add(requestId);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancellation is skipped when no request was ever started. Otherwise every stored id is
        // sent, including those already completed.
        if (!mRequestIdList.isEmpty()) {
            BMChargeManager.bindHelper().cancelChargeRequestList(mRequestIdList);
        }
    }
    /**
     * 埋点
     *
     * @param state 状态码
     */
    public final void analysisForCogniseStake(String state) {
        // The same "scan_charge"/"scran_device" event is committed for every state value passed
        // in.
        Framework.getDataRecord().commitEvent("scan_charge", "scran_device");
    }
}
