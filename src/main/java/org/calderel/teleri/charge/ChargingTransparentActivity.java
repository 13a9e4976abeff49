/*
 * Takes a scanned code from the launching intent and, behind a translucent screen with only a
 * progress bar, acts on it according to the integer "mCodeFrom" extra. Some sources only store or
 * broadcast the code over EventBus and close; others show a guide dialog, open a scan-login screen
 * or hand the code to the router. The default path checks the network, then asks the charge SDK
 * for the vehicle's charge status. Depending on that status it shows a disclaimer (whose
 * acceptance is saved before scanning), opens the charging service screen, or calls scan-and-start
 * and routes on the returned status in parseResult. Most paths end in finish(), which is
 * overridden to drop the exit animation.
 */
package org.calderel.teleri.charge;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.URLUtil;
import android.widget.CheckBox;
import android.widget.ProgressBar;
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
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.calderel.teleri.R;
import org.calderel.teleri.activity.ScanLoginCarActivity;
import org.calderel.teleri.bean.DisclaimerBean;
import org.calderel.teleri.bindcar.ResultForBindCarWithScanMessage;
import org.calderel.teleri.bluetoothstake.BluetoothStakeNum;
import org.calderel.teleri.bluetoothstake.BluetoothStakeNumForSetting;
import org.calderel.teleri.core.Framework;
import org.calderel.teleri.core.ex.OnErrorResponse;
import org.calderel.teleri.core.route.Router;
import org.calderel.teleri.core.utils.Json;
import org.calderel.teleri.core.utils.LogUtils;
import org.calderel.teleri.core.utils.NetUtil;
import org.calderel.teleri.core.webview.WebData;
import org.calderel.teleri.dialog.ChargingDisclaimerDialog;
import org.calderel.teleri.dialog.ZXQDialog;
import org.calderel.teleri.global.Constant;
import org.calderel.teleri.model.request.open.DisclaimerRequest;
import org.calderel.teleri.scan.ScanCodeInfoActivity;
import org.calderel.teleri.secure.utils.SPUtils;
import org.calderel.teleri.ui.base.BaseActivity;
import org.calderel.teleri.ui.utils.ToastUtil;
import org.calderel.teleri.ui.utils.UIUtils;
import org.calderel.teleri.ui.windvareweb.BasicWebData;
import org.calderel.teleri.utils.ZXQUtils;

public class ChargingTransparentActivity extends BaseActivity {

    /**
     * Raw scanned code from the "code" extra. It is stored as a stake number, posted in events,
     * passed to the SDK scan call and forwarded as "pointId".
     */
    public String mCode;
    public ProgressBar mPb;
    /**
     * Source selector read from the "mCodeFrom" extra. -1 when absent, which sends initData to its
     * default branch. parseResult reads it again for status 9.
     */
    public int mCodeFrom = -1;

    /**
     * Collects the int id returned by each charge SDK call made through bindHelper(). Initial
     * capacity is 16.
     */
    public List<Integer> mRequestIdList = new ArrayList<>(16);

    @Override
    public void handleClick(View view) {

    }

    @Override
    public void registerClickListener() {

    }

    @Override
    public void initView() {
        // Set before setContentView so the translucent status bar applies to the window that holds
        // the layout.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        setContentView(R.layout.activity_charge_transparent);
        // initData hides this bar in cases 6 and 5, so the lookup has to have run before those
        // branches.
        mPb = findViewById(R.id.pgb_loading);
    }


    @Override
    public void initData() {
        // Only NullPointerException is caught, for example from getVin() on a null account inject
        // or a null mCode reaching the matcher in case 4. It is printed and nothing else follows.
        try {
            Intent intent = getIntent();
            mCode = intent.getStringExtra("code");
            mCodeFrom = intent.getIntExtra("mCodeFrom", -1);
            // Example: mCodeFrom 1 saves mCode under the "stake" file keyed by the VIN, posts
            // BluetoothStakeNum and closes at once. Values not listed, including the -1 default,
            // take the charging path.
            switch (mCodeFrom) {
                case 1:
                    SPUtils.putString("stake", Framework.getAccountInject().getVin(), mCode);
                    EventBus.getDefault().post(new BluetoothStakeNum(mCode));
                    finish();
                    break;
                case 2:
                    // Same stored value as case 1, but the event carries the extra "scan" tag so a
                    // different subscriber can react.
                    SPUtils.putString("stake", Framework.getAccountInject().getVin(), mCode);
                    EventBus.getDefault().post(new BluetoothStakeNumForSetting(mCode, "scan"));

                    finish();
                    break;
                case 80:
                    // Posts the code without storing it.
                    EventBus.getDefault().post(new ResultForBindCarWithScanMessage(mCode));
                    finish();
                    break;
                case 6:
                    // The guide dialog replaces the spinner. The activity stays open until the
                    // dialog closes it.
                    mPb.setVisibility(View.GONE);
                    showPublicStakeGuideDialog();
                    break;
                case 5:
                    mPb.setVisibility(View.GONE);
                    // The supplier request runs alongside the dialog. Its result is only logged
                    // and does not affect the dialog.
                    requestGetSupplier();
                    showScanGuideDialog();
                    break;
                case 4:
                    // matches() needs the whole string to fit, so "BMAC42" goes to scan login but
                    // "XBMAC42" goes to the router.
                    if (Pattern.compile("BMAC.*").matcher(mCode).matches()) {
                        doWithScanLogin();
                    } else {
                        // fall back to the code info page when no route handles the code
                        Router.route("zxq://ui/activityJump", new WebData(mCode, "", true).toJsonString(), s -> {
                            if (!"OK".equals(s)) {
                                Intent sacnintent = new Intent(this, ScanCodeInfoActivity.class);
                                sacnintent.putExtra("code", mCode);
                                startActivity(sacnintent);
                            }
                        });
                        finish();
                    }
                    break;
                default:
                    //判断网络
                    if (!NetUtil.isNetWorkConnected(this)) {
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                UIUtils.shortToast(R.string.network_disconnected);
                                finish();
                            }
                        }, 150);
                        return;
                    }
                    requestCharging();
                    break;
            }
        } catch (
                NullPointerException e) {
            e.printStackTrace();
        }

    }

    /**
     * Applies the same network guard as initData's default branch, then hands the code to
     * ScanLoginCarActivity under the "result" extra and closes.
     */
    public final void doWithScanLogin() {
        if (!NetUtil.isNetWorkConnected(this)) {
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    UIUtils.shortToast(R.string.network_disconnected);
                    finish();
                }
            }, 150);
            return;
        }
        Intent sacnintent = new Intent(this, ScanLoginCarActivity.class);
        sacnintent.putExtra("result", mCode);
        startActivity(sacnintent);
        finish();
    }

    /**
     * Plain dialog over the transparent activity. The empty BitmapDrawable removes the default
     * frame, and screenBrightness 0.4f lowers screen brightness while this window has focus.
     * requestWindowFeature must come before setContentView, or Dialog rejects it.
     */
    public final void showScanGuideDialog() {
        final Dialog connDialog = new Dialog(this);
        connDialog.getWindow()
                .setBackgroundDrawable(new BitmapDrawable());
        connDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        connDialog.setCanceledOnTouchOutside(false);
        // Cancelable, so back dismisses the dialog, and the dismiss listener then closes the
        // activity.
        connDialog.setCancelable(true);
        Window window = connDialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.screenBrightness = 0.4f;
        window.setAttributes(attributes);
        View view = View.inflate(this, R.layout.dialog_for_scan_guide, null);
        connDialog.setContentView(view);
        connDialog.show();
        // The close button dismisses and finishes. Dismissal also fires the listener below, so
        // finish is reached twice.
        view.findViewById(R.id.imv_conn_pop_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                connDialog.dismiss();
                finish();
            }
        });
        // Any way the dialog goes away, back key included, closes the activity so the empty
        // translucent screen is not left behind.
        connDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                finish();
            }
        });

    }

    /**
     * Same window setup as showScanGuideDialog, but here the brightness is set before the title
     * feature is removed.
     */
    public final void showPublicStakeGuideDialog() {
        final Dialog connDialog = new Dialog(this);
        connDialog.getWindow()
                .setBackgroundDrawable(new BitmapDrawable());
        WindowManager.LayoutParams attributes = connDialog.getWindow().getAttributes();
        attributes.screenBrightness = 0.4f;
        connDialog.getWindow().setAttributes(attributes);
        connDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        connDialog.setCanceledOnTouchOutside(false);
        connDialog.setCancelable(true);
        View view = View.inflate(this, R.layout.dialog_for_stake_guide, null);
        connDialog.setContentView(view);
        connDialog.show();
        view.findViewById(R.id.imv_conn_pop_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checkbox is read at click time, so toggling it earlier has no effect until
                // close is pressed.
                CheckBox cb_no_remind = view.findViewById(R.id.cb_no_remind);
                boolean mNotShow = cb_no_remind.isChecked();
                // The guide flag is stored only when the box is checked.
                if (mNotShow) {
                    // Once true, the value is never set back to false by this class.
                    SPUtils.putBoolean("stake", "charging_scan_guide", true);
                }
                connDialog.dismiss();
                // The flag is passed to "/main/scancapture" whether true or false, so that screen
                // receives the current choice even when it isn't stored.
                ARouter.getInstance().build("/main/scancapture").withBoolean("mNotShowChargingScanGuide", mNotShow).navigation();
                finish();
            }
        });

        connDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                finish();
            }
        });
    }

    /**
     * Runs after the user accepts the disclaimer. Only the exact result string "1" moves on to
     * scan-and-start; any other success string leaves the activity waiting.
     */
    public final void requestSaveDisclaimerStatus() {
        try {
            int saveChargeDisclaimer = BMChargeManager.bindHelper().saveChargeDisclaimer(Framework.getAccountInject().getVin(), new OnChargeCommonListener() {
                @Override
                public void onSuccess(String resultJson) {
                    LogUtils.w("HttpExecutorB", "resultJson :  " + resultJson);
                    if ("1".equals(resultJson)) {
                        requestScanResultData();
                    }
                }

                @Override
                public void onFailed(ApiException apie) {
                    // On failure the activity is finished before the error handler shows its
                    // response.
                    finish();
                    OnErrorResponse.getInstance().accept(apie);
                }
            });
            mRequestIdList.add(saveChargeDisclaimer);
        } catch (RuntimeException re) {
            re.printStackTrace();
        }
    }

    /**
     * Fetches disclaimer contents for type "IC" and parses them as DisclaimerBean. A dialog is
     * shown only when getContentUrl() is an http or https URL per URLUtil.isNetworkUrl.
     */
    public final void requestGetDisclaimerContents() {
        Disposable disposable = new DisclaimerRequest("IC").subscribe(new Consumer<String>() {
            @Override
            public void accept(String json) throws Exception {
                DisclaimerBean disclaimerBean = Json.from(json, DisclaimerBean.class);
                if (URLUtil.isNetworkUrl(disclaimerBean.getContentUrl())) {
                    showDisclaimerDialog(disclaimerBean.getContentUrl());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                finish();
                OnErrorResponse.getInstance().accept(throwable);
            }
        });
        // Kept in the inherited mCompositeDisposable alongside any other subscriptions of the base
        // class.
        mCompositeDisposable.add(disposable);
    }

    /**
     * Unlike the other SDK calls, the returned id is not added to mRequestIdList.
     */
    public final void requestGetSupplier() {
        try {
            BMChargeManager.bindHelper().getSuppliers(new OnChargeCommonListener() {
                @Override
                public void onSuccess(String resultJson) {
                    LogUtils.d("supplier resultJson : " + resultJson);
                }

                @Override
                public void onFailed(ApiException apie) {
                    OnErrorResponse.getInstance().accept(apie);
                }
            });
        } catch (RuntimeException re) {
            re.printStackTrace();
        }
    }

    /**
     * Entry point of the default branch. The status query gets an empty first argument, the VIN
     * and the last location from ZXQUtils, which may be null.
     */
    public final void requestCharging() {
        Location location = ZXQUtils.getLocation();
        try {
            int chargeStatus = BMChargeManager.bindHelper().getChargeStatus("", Framework.getAccountInject().getVin(), location, new OnGetChargeStatusListener() {
                @Override
                public void onSuccess(SdkChargeServiceStatusData data) {
                    // An empty or null status counts as 0. Example: status "12" asks for the
                    // disclaimer, while "0" goes to the unlock check and, if that is false, to
                    // scan-and-start.
                    int statusCode = Integer.parseInt(TextUtils.isEmpty(data.status) ? "0" : data.status);
                    if (statusCode == 12) {
                        requestGetDisclaimerContents();
                    } else if (ChargeStatusConstant.isConnectingChargingUnlock(statusCode)) {
                        // The full status data travels as "data", with isFromMainState true, so
                        // ChargingServiceActivity starts from the current state rather than a
                        // scanned point.
                        Intent intent = new Intent(getApplicationContext(), ChargingServiceActivity.class);
                        intent.putExtra("isFromMainState", true);
                        intent.putExtra("data", data);
                        startActivity(intent);
                        finish();
                    } else {
                        requestScanResultData();
                    }
                }

                @Override
                public void onFailed(ApiException apie) {
                    finish();
                    OnErrorResponse.getInstance().accept(apie);
                }
            });
            mRequestIdList.add(chargeStatus);
        } catch (RuntimeException re) {
            re.printStackTrace();
        }
    }

    /**
     * Latitude and longitude go in as null when no location is known, otherwise as the fix's
     * coordinates.
     */
    public final void requestScanResultData() {
        Location location = ZXQUtils.getLocation();
        try {
            int chargeScan = BMChargeManager.bindHelper().startChargeScan(mCode,
                    location != null ? location.getLatitude() : null,
                    location != null ? location.getLongitude() : null,
                    Framework.getAccountInject().getVin(), new OnGetChargeScanListener() {
                        @Override
                        public void onSuccess(SdkScanAndStartData data) {
                            parseResult(data);

                        }

                        @Override
                        public void onFailed(ApiException apie) {
                            // A 500 code skips the analytics event, but the error is still
                            // reported and the activity closed.
                            if (apie.getCode() != 500) {
                                recognisePointAnalysis(apie.getCode() + "");
                            }
                            OnErrorResponse.getInstance().accept(apie);
                            finish();
                        }
                    });
            mRequestIdList.add(chargeScan);
        } catch (RuntimeException re) {
            re.printStackTrace();
        }
    }

    /**
     * The dialog cannot be cancelled, so the user must pick one button. OK saves the acceptance
     * and leads to scan-and-start, while cancel opens "/main/goto/position" and closes.
     */
    public final void showDisclaimerDialog(String conetntUrl) {
        ChargingDisclaimerDialog chargingDisclaimer = ChargingDisclaimerDialog.showDialog(this, conetntUrl);
        chargingDisclaimer.setOnTvClickListener(new ChargingDisclaimerDialog.OnTvClickListener() {

            @Override
            public void onOKClick() {
                requestSaveDisclaimerStatus();
            }

            @Override
            public void onCancelClick() {
                ARouter.getInstance()
                        .build("/main/goto/position")
                        .navigation();
                finish();
            }
        });
        chargingDisclaimer.setCanceledOnTouchOutside(false);
        chargingDisclaimer.setCancelable(false);
    }


    /**
     * Records the event first, then switches on the parsed status. An unparsable status stays 0
     * and falls to default, which just closes.
     */
    public void parseResult(SdkScanAndStartData response) {
        recognisePointAnalysis("suc " + 0);
        int statusCode = 0;
        try {
            statusCode = Integer.parseInt(response.status);
        } catch (Exception e) {
            e.printStackTrace();
        }
        switch (statusCode) {
            case 1:
            case 2:
            case 3:
            case 8:
                // Shows the SDK's own status description, then closes.
                ToastUtil.show(this, response.statusDesc);
                finish();
                break;
            case 4:
                // The unpaid order id is kept for the dialog's pay button.
                showNotPayOrderDialog(response.orderId);
                break;
            case 5:
                ToastUtil.show(this, response.statusDesc);
                // Opens the purchase screen through its implicit action string after showing the
                // description.
                startActivity(new Intent("org.calderel.teleri.chargingpurchase"));
                finish();
                break;
            case 6:
                showAgreementDialog();
                break;
            case 9:
                //检查正在进行中状态的充电任务
                if (mCodeFrom == 0) {
                    showExcuteChargingTaskDialog();
                }
                break;
            case 7:
            case 13:
                // Example: status "13" starts the charging service action with pointId mCode,
                // isFromMainState false and status 13.
                Intent intent = new Intent("org.calderel.teleri.chargingservice");
                intent.putExtra("pointId", mCode);
                intent.putExtra("isFromMainState", false);
                intent.putExtra("status", statusCode);
                startActivity(intent);
                finish();
                break;
            default:
                finish();
                break;
        }
    }

    /**
     * Non-cancelable prompt whose two buttons both leave the activity: sign-on opens
     * "/zxq/PaySettingActivity", cancel opens "/main/goto/position".
     */
    public void showAgreementDialog() {
        ZXQDialog dialog = ZXQDialog.showZxqDialog(this, new ZXQDialog.OnBtnClickListener() {
            @Override
            public void cancelClick() {
                ARouter.getInstance().build("/main/goto/position").navigation();
                finish();
            }

            @Override
            public void okClick() {
                ARouter.getInstance().build("/zxq/PaySettingActivity").navigation();
                finish();
            }
        });
        dialog.getBtnOk().setText(getString(R.string.to_sign_on));
        dialog.getBtnCancel().setText(getString(R.string.bt_cancel_ble));
        dialog.getTvMessageBig().setText(getResources().getString(R.string.charge_agree_alipay));
        // Only the big message line is used, so the small one is hidden.
        dialog.getTvMessageSmall().setVisibility(View.GONE);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
    }

    /**
     * Pay builds the order page address, e.g. orderId "A1" gives Constant.CHARGE_ORDER +
     * "id=A1&isFinishWebview=true". That address is wrapped in BasicWebData and passed to
     * "/main/orderlist" as the "BASIC_WEB_DATA" parcelable.
     */
    public void showNotPayOrderDialog(final String orderId) {

        ZXQDialog dialog = ZXQDialog.showZxqDialog(this, new ZXQDialog.OnBtnClickListener() {
            @Override
            public void cancelClick() {
                ARouter.getInstance()
                        .build("/main/goto/position")
                        .navigation();
                finish();
            }

            @Override
            public void okClick() {
                String id = Constant.CHARGE_ORDER + "id=" + orderId + "&isFinishWebview=true";
                BasicWebData mWebLoadData = new BasicWebData(id);
                ARouter.getInstance()
                        .build("/main/orderlist")
                        .withParcelable("BASIC_WEB_DATA", mWebLoadData)
                        .navigation();
                finish();
            }
        });
        dialog.getTvTitle().setText(getResources().getString(R.string.hint));
        dialog.getBtnOk().setText(getString(R.string.to_pay_order));
        dialog.getBtnCancel().setText(getString(R.string.bt_cancel_ble));
        dialog.getTvMessageBig().setText(getResources().getString(R.string.you_have_not_paid_order));
        dialog.getTvMessageSmall().setVisibility(View.GONE);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
    }

    /**
     * Reuses the disconnected-charging layout, hiding tv_remind and replacing the question text.
     * Being non-cancelable, only btn_i_know closes it and the activity.
     */
    public final void showExcuteChargingTaskDialog() {
        final Dialog excutingChargingTaskDialog = new Dialog(this);

        excutingChargingTaskDialog.getWindow()
                .setBackgroundDrawable(new BitmapDrawable());
        excutingChargingTaskDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        excutingChargingTaskDialog.setCanceledOnTouchOutside(false);
        excutingChargingTaskDialog.setCancelable(false);
        View view = View.inflate(this, R.layout.dialog_charing_disconnected, null);
        TextView tv_whether_to_charge = (TextView) view.findViewById(R.id.tv_whether_to_charge);
        view.findViewById(R.id.tv_remind).setVisibility(View.GONE);
        tv_whether_to_charge.setText(getResources().getString(R.string.ongoing_charging_task));
        view.findViewById(R.id.btn_i_know).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                excutingChargingTaskDialog.dismiss();
                finish();
            }
        });
        // Content is set before show so the no-title feature requested above still applies.
        excutingChargingTaskDialog.setContentView(view);
        excutingChargingTaskDialog.show();
    }

    @Override
    public void onBackPressed() {
        // Back closes the activity directly through the overridden finish, so no dialog-less
        // transparent screen is left.
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so the zero animations replace the default exit transition.
        // Every finish call in this class passes through here.
        overridePendingTransition(0, 0);
    }

    public final void recognisePointAnalysis(String id) {
        // Commits the fixed "charge" and "scran_device" event pair to Framework.getDataRecord()
        // for each scan outcome reported by requestScanResultData and parseResult.
        Framework.getDataRecord().commitEvent("charge", "scran_device");
    }
}
