/*
 * Handles a scanned car-login code: it splits the code into a VIN and an OEM code, and when the
 * user taps the login button it checks whether an account exists for that OEM code. With no
 * account it looks the vehicle up by VIN and offers OEM registration. With a token it sends an
 * authorise request followed by a confirm request, then goes to the main screen or back to the
 * scanner depending on the answer. onCreate and onDestroy hand their bodies to RestoreAspect as
 * closures, and onCreate's body must set the layout before the click wiring.
 */
package org.calderel.teleri.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.calderel.teleri.MainActivity;
import org.calderel.teleri.R;
import org.calderel.teleri.account.datamodel.UserLogin;
import org.calderel.teleri.bean.VinInfoBean;
import org.calderel.teleri.bindcar.bean.VehicleInfoBean;
import org.calderel.teleri.common.tools.LoggerUtils;
import org.calderel.teleri.core.aop.DebugLogAspect;
import org.calderel.teleri.core.aop.RestoreAspect;
import org.calderel.teleri.core.ex.OnErrorResponse;
import org.calderel.teleri.core.net.exception.ErrorResponseException;
import org.calderel.teleri.core.net.response.CommonError;
import org.calderel.teleri.core.route.RouteListener;
import org.calderel.teleri.core.route.Router;
import org.calderel.teleri.core.utils.Json;
import org.calderel.teleri.core.utils.LogUtils;
import org.calderel.teleri.dialog.HorizontalTwoButtonClick;
import org.calderel.teleri.dialog.NormalDialog;
import org.calderel.teleri.login.OemTokenLoad;
import org.calderel.teleri.login.inter.OemUserInterImpl;
import org.calderel.teleri.model.request.open.VehicleInfoRequest;
import org.calderel.teleri.model.request.user.AuthoriseLoginCarRequest;
import org.calderel.teleri.model.request.user.ConfirmLoginCarRequest;
import org.calderel.teleri.repo.account.model.UserInfoB;
import org.calderel.teleri.scan.ScanCaptureActivity;
import org.calderel.teleri.ui.base.SimpleBaseActivity;
import org.calderel.teleri.ui.styleable.BanmaButton;
import org.calderel.teleri.ui.utils.AppUtils;
import org.calderel.teleri.ui.utils.UIUtils;
import org.calderel.teleri.ui.widget.ErrorDialog;
import org.calderel.teleri.utils.FinishAnimationUtils;
import org.calderel.teleri.utils.StringUtils;

/**
 * 功能描述：扫码登录车机
 */
public class ScanLoginCarActivity extends SimpleBaseActivity {
    /**
     * Static join-point parts for onCreate (index 0) and onDestroy (index 1), filled in by
     * ajc$preClinit during class initialization.
     */
    public static JoinPoint.StaticPart ajc$tjp_0 = null;
    public static JoinPoint.StaticPart ajc$tjp_1 = null;
    public BanmaButton mBmBtLoginCar;
    /**
     * The full scanned text as received; it is sent unchanged in both login requests, while
     * scanOemCode and scanVin are pieces of it.
     */
    public String mScanCode;
    public String scanOemCode;
    public String scanVin;
    public String url = "";
    
    /**
     * Cancelled and cleared in onDestroy's body when set and not yet finished.
     */
    public AsyncTask mAuthorizationTask;
    public AsyncTask mConfirmLoginTask;    
    public String TAG = ScanLoginCarActivity.class.getSimpleName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, savedInstanceState);
            RestoreAspect aspect = RestoreAspect.aspectOf();
            // The array order (activity, bundle, join point) must match the casts in
            // ScanLoginCarActivity$AjcClosure1.run.
            Object[] args = {this, savedInstanceState, joinPoint};
            // 69648: AspectJ closure flags
            aspect.doCreate(new ScanLoginCarActivity$AjcClosure1(args).linkClosureAndJoinPoint(69648), savedInstanceState);
        } catch (Throwable throwable) {
            // rethrow$ lets checked throwables from the advice escape without a throws clause; the
            // throw keyword here only satisfies flow analysis, since rethrow$ never returns.
            throw rethrow$(throwable);
        }
    }

    /**
     * Sets the layout, so it must run before any findViewById; registerClickListener relies on the
     * button assigned here.
     */
    public void initView() {
        setContentView(R.layout.activity_scan_login_car);
        mBmBtLoginCar = findViewById(R.id.bm_bt_login_car);
    }

    /**
     * Parses the "result" extra. The part after the first '-' becomes the OEM code, and the last
     * '_'-separated token before it becomes the VIN. For example "a_b_V1-C2" splits into
     * ["a_b_V1", "C2"], giving OEM code "C2" and VIN "V1". With no '-' the OEM code stays unset,
     * and a first part with no '_' is used whole as the VIN.
     */
    public void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            mScanCode = intent.getStringExtra("result");
            if (!TextUtils.isEmpty(mScanCode)) {
                String[] arrayScanCode = mScanCode.split("-");
                if (arrayScanCode.length > 1) {
                    scanOemCode = arrayScanCode[1];
                }
                if (!TextUtils.isEmpty(arrayScanCode[0])) {

                    // 截取vin码
                    String[] arrayVin = arrayScanCode[0].split("_");
                    scanVin = arrayVin[arrayVin.length - 1];
                }

            }
            LogUtils.d("mScanCode:" + mScanCode);
            LogUtils.d("scanOemCode:" + scanOemCode);
            LogUtils.d("scanVin:" + scanVin);

        }
    }

    public void registerClickListener() {
        findViewById(R.id.back).setOnClickListener(this);
        mBmBtLoginCar.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The base onClick runs first for every view; only the login button gets extra handling
        // here.
        super.onClick(v);
        if (v.getId() == R.id.bm_bt_login_car) {
            loginCarHandler();
            
        }

    }

    /*
     * 提示先注册车企账号
     */
    public void showOemRegistDialog(final VehicleInfoBean bean) {
        // A missing brand name becomes an empty string, so the message does not contain the text
        // "null".
        if (bean.vehicleBrandName == null) {
            bean.vehicleBrandName = "";
        }
        NormalDialog dialog = new NormalDialog(ScanLoginCarActivity.this, NormalDialog.HORIZONTAL_TWO, new String[]{"取消", "去注册"});
        dialog.setDialogContent("请先完成" + bean.vehicleBrandName + "账号的注册再登陆车机");
        // The right button opens OEM registration for this vehicle; the left button does nothing
        // in this listener.
        dialog.setClickButtonListener(new HorizontalTwoButtonClick(dialog) {
            @Override
            public void onLeftClick() {
            }

            @Override
            public void onRightClick() {
                // 跳转到车企账号注册
                gotoOemRegist(bean);
            }

        });
        dialog.show();
    }

    /**
     * Builds the registration payload from the scanned OEM code, the logged-in account's mobile
     * and the brand name, with an empty VIN. It then routes the payload as JSON to the OEM
     * registration page; the listener ignores the result.
     */
    public void gotoOemRegist(VehicleInfoBean bean) {

        VinInfoBean model = new VinInfoBean();
        model.setVehicleOemCode(scanOemCode);
        model.setMobile(UserLogin.getAccountA().getMobile());
        model.setVehicleBrandName(bean.vehicleBrandName);
        model.setVin("");
        String oemAccountStr = Json.to(model);
        Router.route("zxq://account/oem_regist", oemAccountStr, new RouteListener() {
            @Override
            public void onResult(String result) {

            }
        });

    }
    
    /**
     * Shows a loading dialog, then asks OemTokenLoad whether an account exists for scanOemCode;
     * both success and error close the dialog. Success picks one of three paths. A null user means
     * there is no OEM account, so the vehicle is looked up by VIN to offer registration. A user
     * with a token proceeds to loginCarRequest, and a user without a token only gets the default
     * error toast.
     */
    public void loginCarHandler() {
    	showLoadingDialog();
    	OemTokenLoad.isHasAccount(scanOemCode, new OemUserInterImpl() {
			@Override
			public void onSuccess(UserInfoB user) {
				super.onSuccess(user);
				closeLoadingDialog();
				if (user == null) {
		            Disposable disposable = new VehicleInfoRequest(scanVin).subscribe(new Consumer<String>() {
		                @Override
		                public void accept(String result) throws Exception {
		                    LoggerUtils.d("ZXQ", "queryVehicleInfoByVin_result:" + result);
		                    VehicleInfoBean data = Json.from(result, VehicleInfoBean.class);
		                    // Registration is offered only when the lookup returns an OEM code;
		                    // otherwise the VIN is reported as unknown.
		                    if (data != null && !TextUtils.isEmpty(data.vehicleOemCode)) {
		                        showOemRegistDialog(data);
		                    } else {
		                        // 提示用户信息错误
		                        AppUtils.showToast(getString(R.string.bind_car_no_vin));
		                    }
		                }
		            }, new Consumer<Throwable>() {
		                @Override
		                public void accept(Throwable throwable) throws Exception {
		                    LoggerUtils.d("ZXQ", "queryVehicleInfoByVin_throwable:" + throwable.toString());
		                    OnErrorResponse.getInstance().accept(throwable);
		                }
		            });
		            mCompositeDisposable.add(disposable);
		        } else if (!StringUtils.isEmpty(user.getToken())) {
		        	loginCarRequest();
		        } else {
		            AppUtils.showToast(R.string.error_default);
		        }
			}
			@Override
			public void onError(Throwable e) {
				super.onError(e);
				closeLoadingDialog();
			}
    		
    	});
    	
       
    }

    /** Body of the confirmation's map step: the confirmation result passes on unchanged. */
    public static String _lambda$loginCarRequest$1(String s) {
        return s;
    }

    /**
     * Chains two requests on the io scheduler. The confirm request is built only after the
     * authorise request emits, and flatMap discards the authorise result itself. If authorise
     * fails, confirm is never sent and the error consumer runs. Results arrive on the main thread,
     * so the consumers can touch views and start activities.
     */
    public void loginCarRequest() {
        Observable mConfirmRegister = new AuthoriseLoginCarRequest(scanOemCode, mScanCode).prepare().subscribeOn(Schedulers.io())
                .flatMap(new Function<String, Observable<String>>() {

                    @Override
                    public Observable<String> apply(String s) throws Exception {
                        return new ConfirmLoginCarRequest(scanOemCode, mScanCode).prepare();
                    }

                })
                .map(ScanLoginCarActivityLoginRequestFunction.INSTANCE)
                .observeOn(AndroidSchedulers.mainThread());
        Disposable confirmDisposable = mConfirmRegister.subscribe(new Consumer() {
            @Override

            public void accept(Object loginResult) throws Exception {
                loginCarRequestSuccess((String) loginResult);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Server errors with the listed codes go to the shared OnErrorResponse handler.
                // Other server errors show a dialog that returns to the scanner, and any other
                // throwable is reported as a lost network connection.
                if (throwable instanceof ErrorResponseException) {
                    ErrorResponseException errorResponseException = (ErrorResponseException) throwable;
                    CommonError error = errorResponseException.getError();
                    int errorCode = error.errorCode();
                    switch (errorCode) {
                        case 10052:
                        case 14108:
                        case 14101:
                        case 14102:
                            OnErrorResponse.getInstance().accept(throwable);
                            break;
                        default:
                            scanRequestError(error);
                            break;
                    }
                } else {
                    UIUtils.shortToast(R.string.network_disconnected);
                }
            }
        });
        mCompositeDisposable.add(confirmDisposable);

    }

    /**
     * Only the exact string "true" counts as success and opens the main screen. Anything else,
     * including null or "false", shows the failure toast, resets the button text and reopens the
     * scanner. The activity finishes on both paths.
     */
    public void loginCarRequestSuccess(String result) {
        if (!TextUtils.isEmpty(result) && "true".equals(result)) {
            UIUtils.shortToast(R.string.error_authorization_success);
            UIUtils.startActivity(this, MainActivity.class);
        } else {
            UIUtils.shortToast(R.string.error_authorization_failed);
            mBmBtLoginCar.setText(R.string.scan_login_car);
            UIUtils.startActivity(this, ScanCaptureActivity.class);
        }

        finish();
    }

    /**
     * ErrorDialog.showErrorDialog can return null, and then no OK handler is attached; pressing OK
     * reopens the scanner and closes this screen.
     */
    public final void showErrorDialog(String code, String message) {

        ErrorDialog errorDialog = ErrorDialog.showErrorDialog(this, UIUtils.getString(R.string.remind), message);
        if (errorDialog != null) {
            errorDialog.setOnOKClickListener(new ErrorDialog.OnOKClickListener() {
                @Override
                public void onOKClick() {
                    UIUtils.startActivity(ScanLoginCarActivity.this, ScanCaptureActivity.class);
                    ScanLoginCarActivity.this.finish();
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_1, this, this);
            RestoreAspect aspect = RestoreAspect.aspectOf();
            // The array order (activity, join point) matches the casts in
            // ScanLoginCarActivity$AjcClosure3.run, which runs the destroy body.
            Object[] args = {this, joinPoint};
            aspect.doDestroy(new ScanLoginCarActivity$AjcClosure3(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * Every finish, including those after a login result or an error, also applies the right-side
     * transition from FinishAnimationUtils.
     */
    @Override
    public void finish() {
        super.finish();
        FinishAnimationUtils.RightToActivity(this);
    }

    /**
     * A null error shows nothing; otherwise the numeric code is turned into a string and passed
     * along with the message.
     */
    public void scanRequestError(CommonError error) {
        if(error != null) showErrorDialog(error.errorCode() + "", error.errorMsg());
    }
    
    /**
     * Setup order matters: initView sets the layout and assigns mBmBtLoginCar, which
     * registerClickListener then uses.
     */
    public static final void onCreate_aroundBody0(ScanLoginCarActivity scanLoginCarActivity, Bundle savedInstanceState, JoinPoint joinPoint) {
        DebugLogAspect.aspectOf().beforeActivityOnCreate(joinPoint);
        scanLoginCarActivity.super$onCreate(savedInstanceState);
        scanLoginCarActivity.initView();
        scanLoginCarActivity.setTitle(R.string.scan_title);
        scanLoginCarActivity.initData();
        scanLoginCarActivity.registerClickListener();
    }
    
    /**
     * The framework onDestroy runs first, then each unfinished task is cancelled with interruption
     * allowed and cleared. The finally block makes sure the debug-log hook runs even if either
     * step throws.
     */
    public static final void onDestroy_aroundBody2(ScanLoginCarActivity scanLoginCarActivity, JoinPoint joinPoint) {
        try {
            scanLoginCarActivity.super$onDestroy();
            if (!(scanLoginCarActivity.mAuthorizationTask == null || scanLoginCarActivity.mAuthorizationTask.getStatus() == AsyncTask.Status.FINISHED)) {
                scanLoginCarActivity.mAuthorizationTask.cancel(true);
                scanLoginCarActivity.mAuthorizationTask = null;
            }
            if (!(scanLoginCarActivity.mConfirmLoginTask == null || scanLoginCarActivity.mConfirmLoginTask.getStatus() == AsyncTask.Status.FINISHED)) {
                scanLoginCarActivity.mConfirmLoginTask.cancel(true);
                scanLoginCarActivity.mConfirmLoginTask = null;
            }
        } finally {
            DebugLogAspect.aspectOf().afterActivityOnDestroy(joinPoint);
        }
    }
    
    static {
        ajc$preClinit();
    }
    
    /**
     * Runs from the static initializer, so both join-point parts exist before the first onCreate
     * or onDestroy builds its join point.
     */
    public static void ajc$preClinit() {
        Factory factory = new Factory("ScanLoginCarActivity.java", ScanLoginCarActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onCreate", "org.calderel.teleri.activity.ScanLoginCarActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 89);
        ajc$tjp_1 = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onDestroy", "org.calderel.teleri.activity.ScanLoginCarActivity", "", "", "", "void"), 275);
    }

    // rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private void super$onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void super$onDestroy() {
        super.onDestroy();
    }
}
