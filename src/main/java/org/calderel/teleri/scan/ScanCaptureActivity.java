/*
 * Runs a camera barcode scanner screen that also decodes codes from gallery pictures, and routes
 * each decoded text by the launch mode in mCodeFrom. Two text prefixes go to a maintenance page or
 * a call screen, while other codes go to a charging screen or back to a bind-car flow through
 * EventBus. Camera work follows the lifecycle: onResume opens the camera once the preview surface
 * exists, initCamera builds the capture handler whose successes reach handleNewDecode, and onPause
 * closes it all and restores screen brightness. onCreate and onDestroy run their bodies through
 * AspectJ closures. In charging mode, codes are ignored until a charge status reply has come back.
 */
package org.calderel.teleri.scan;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.cyderen.sdk.charge.BMChargeManager;
import com.cyderen.sdk.charge.bean.SdkChargeServiceStatusData;
import com.cyderen.sdk.charge.listener.OnChargeCommonListener;
import com.cyderen.sdk.charge.listener.OnGetChargeStatusListener;
import com.cyderen.sdk.core.net.exception.ApiException;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.Result;
import com.google.zxing.client.android.camera.CameraManager;
import com.google.zxing.client.android.common.BitmapUtils;
import com.google.zxing.client.android.decode.BitmapDecoder;
import com.google.zxing.client.android.decode.CaptureActivityHandler;
import com.google.zxing.client.android.view.ViewfinderView;
import com.google.zxing.client.result.ResultParser;
import com.libs.zxing.BrightnessTools;
import com.libs.zxing.CaptureActivity;
import com.libs.zxing.InactivityTimer;
import com.libs.zxing.IntentSource;
import com.libs.zxing.PictureLuminanceListener;
import com.libs.zxing.PictureLuminanceManager;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;
import org.calderel.teleri.R;

import org.calderel.teleri.bindcar.BindCarWithSacnWarnActivity;
import org.calderel.teleri.bindcar.ResultForBindCarWithScanMessage;
import org.calderel.teleri.charge.ChargingServiceActivity;
import org.calderel.teleri.charge.ChargingTransparentActivity;
import org.calderel.teleri.chargeble.ChargingInputQrcodeActivity;
import org.calderel.teleri.core.Framework;
import org.calderel.teleri.core.aop.DebugLogAspect;
import org.calderel.teleri.core.aop.RestoreAspect;
import org.calderel.teleri.core.base.SuperActivity;
import org.calderel.teleri.core.ex.OnErrorResponse;
import org.calderel.teleri.core.utils.ColorUtil;
import org.calderel.teleri.core.utils.LogUtils;
import org.calderel.teleri.roadhelp.BCallActivity;
import org.calderel.teleri.secure.utils.SPUtils;
import org.calderel.teleri.ui.theme.ThemeManager;
import org.calderel.teleri.ui.utils.UIUtils;
import org.calderel.teleri.ui.windvareweb.BasicWebData;
import org.calderel.teleri.utils.ZXQUtils;

@Route(path = "/main/scancapture")
public class ScanCaptureActivity extends SuperActivity implements SurfaceHolder.Callback, View.OnClickListener,
        PictureLuminanceListener, CompoundButton.OnCheckedChangeListener {
    /**
     * Static join point descriptors, filled by initJoinPoints from the static initializer, so they
     * exist before any onCreate or onDestroy builds a JoinPoint from them.
     */
    public static JoinPoint.StaticPart onCreateStaticPart;
    public static JoinPoint.StaticPart onDestroyStaticPart;

    static {
        initJoinPoints();
    }

    public static final String TAG = CaptureActivity.class.getSimpleName();

    public CameraManager cameraManager;
    /**
     * Receives gallery decode results from the worker thread started in onActivityResult: what 200
     * carries the parsed text and what 300 signals failure.
     */
    public Handler mHandler = new MyHandler(this);

    public ViewfinderView viewfinderView;
    public View scanView;
    /**
     * Set by surfaceCreated and cleared by surfaceDestroyed; onResume reads it to choose between
     * opening the camera at once and waiting for the surface callback.
     */
    public boolean hasSurface;
    public InactivityTimer inactivityTimer;
    public IntentSource source;
    public String characterSet;
    public Result savedResultToShow;
    /**
     * While this is non-null, onKeyDown turns Back into a preview restart; onResume and
     * resetStatusView clear it.
     */
    public Result lastResult;
    public PictureLuminanceManager pictureLuminanceManager;

    public int mScreenBrightness;
    public boolean mStartAutoBrightness;
    public ImageView mTvBack;
    public TextView mTvHeadTitle;
    public ImageView mImvScanGuide;
    public ImageView mImvFlashLight;
    public TextView mTvBarcodeNotice;
    public Button mBToInputCodePage;
    public RelativeLayout mRlAllFunction;
    public ScanTextView mTvLogin;
    public ScanTextView mTvCharging;
    public Button mBt2ToInputCodePage;
    public TextView mTvStakeSupplier;
    public CaptureActivityHandler handler;
    public Collection<BarcodeFormat> decodeFormats;
    public Map<DecodeHintType, ?> decodeHints;
    public String photoPath;
    /**
     * 二维码来源
     */
    @Autowired
    public int mCodeFrom = -1;
    /**
     * Only the default launch case sets this, to 3; handleNewDecode passes it on with codes in
     * modes 0, 1 and 2.
     */
    public int mCodeFromForAnalysis = -1;

    // 内标志位
    public boolean mIsInScanLoginMode = true;
    /**
     * Becomes true once a charge status reply arrives, whether success or failure, or when the
     * charging guide screen is opened. While it is false in charging mode, handleNewDecode drops
     * non-prefixed codes and restarts the preview.
     */
    public boolean mIsGetHttpResult = false;
    /**
     * Lets the first charging tap send a status request even though no reply has arrived yet.
     */
    public boolean mIsFirstRequestHttp = true;
    /**
     * Collects the request id returned by getChargeStatus, one for each successful requestCharging
     * call.
     */
    public List<Integer> mRequestIdList = new ArrayList<>(16);
    /**
     * 是否不再次显示含电桩扫码的桩提示页面
     */
    @Autowired
    public boolean mNotShowChargingScanGuide;

    /**
     * Builds the method-execution static parts for onCreate and onDestroy, which Factory.makeJP
     * uses in the two lifecycle methods.
     */
    public static void initJoinPoints() {
        Factory factory = new Factory("ScanCaptureActivity.java", ScanCaptureActivity.class);
        onCreateStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onCreate", "org.calderel.teleri.scan.ScanCaptureActivity", "android.os.Bundle",
                        "savedInstanceState", "", "void"), 199);
        onDestroyStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onDestroy", "org.calderel.teleri.scan.ScanCaptureActivity", "", "", "", "void"),
                307);
    }

    /**
     * Holds the real onCreate work and is run by the closure inside RestoreAspect.doCreate. The
     * debug log hook runs before super.onCreate, and ARouter injection runs before the layout and
     * views are set up.
     */
    public static final void onCreateBody(ScanCaptureActivity activity, Bundle savedInstanceState, JoinPoint joinPoint) {
        DebugLogAspect.aspectOf().beforeActivityOnCreate(joinPoint);
        activity.superOnCreate(savedInstanceState);
        ARouter.getInstance().inject(activity);
        activity.setTransparentStatusBar();
        activity.setContentView(R.layout.activity_zxq_capture);

        // The user's brightness settings are saved here, before onResume forces brightness 80, so
        // that onPause can put them back.
        activity.mStartAutoBrightness = BrightnessTools.isAutoBrightness(activity.getContentResolver());
        activity.mScreenBrightness = BrightnessTools.getScreenBrightness(activity);

        activity.hasSurface = false;
        activity.inactivityTimer = new InactivityTimer(activity);

        /** 初始化扫码光线强弱对象 */
        activity.pictureLuminanceManager = PictureLuminanceManager.getInstance();
        // The activity now gets luminance readings in onLuminanceChanged, which drives the
        // flashlight switch.
        activity.pictureLuminanceManager.setPictureLuminanceListener(activity);

        // Order matters: initData and registerClickListener both use the views that initView
        // finds.
        activity.initView();
        activity.initData();
        activity.registerClickListener();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The body runs through the restore aspect, which wraps it with the debug log aspect
        try {
            // The state array order must match the indexes read by
            // ScanCaptureActivity$OnCreateClosure.run: activity, Bundle, join point.
            JoinPoint joinPoint = Factory.makeJP(onCreateStaticPart, this, this, savedInstanceState);
            RestoreAspect aspect = RestoreAspect.aspectOf();
            Object[] state = {this, savedInstanceState, joinPoint};
            aspect.doCreate(new ScanCaptureActivity$OnCreateClosure(state).linkClosureAndJoinPoint(69648),
                    savedInstanceState);
        } catch (Throwable throwable) {
            // sneakyThrow rethrows any Throwable from the aspect chain unchanged, checked ones
            // included, without wrapping it.
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Brightness is pinned to 80 while scanning; onPause restores the values saved in
        // onCreateBody.
        BrightnessTools.stopAutoBrightness(this);
        BrightnessTools.setBrightness(this, 80);

        // A new CameraManager is made and the capture handler is nulled on each resume, so
        // initCamera builds a new handler for the new camera.
        cameraManager = new CameraManager(getApplication());
        isFlashlightOpen = false;
        viewfinderView = (ViewfinderView) findViewById(R.id.capture_viewfinder_view);
        viewfinderView.setCameraManager(cameraManager);
        handler = null;
        lastResult = null;

        SurfaceView surfaceView = (SurfaceView) findViewById(R.id.capture_preview_view);
        SurfaceHolder surfaceHolder = surfaceView.getHolder();
        if (hasSurface) {
            // The activity was paused but not stopped, so the surface still
            // exists. Therefore
            // surfaceCreated() won't be called, so init the camera here.
            initCamera(surfaceHolder);
        } else {
            // Install the callback and wait for surfaceCreated() to init the
            // camera.
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
            surfaceHolder.addCallback(this);
        }

        pictureLuminanceManager.start();

        // Re-arms the one-time automatic torch for the next dark reading.
        isAutoTurnOnFlashlight = true;

        inactivityTimer.onResume();

        source = IntentSource.NONE;
        decodeFormats = null;
        characterSet = null;
        // The saved preference replaces whatever the launch Intent or a guide result set for the
        // charging guide flag.
        mNotShowChargingScanGuide = SPUtils.getBoolean("stake", "charging_scan_guide", false);
        // Back in charging mode, codes are blocked again until a fresh charge status reply
        // arrives.
        if (!mIsInScanLoginMode) {
            mIsGetHttpResult = false;
            requestCharging();
        }
    }

    @Override
    public void onPause() {
        // Auto brightness is restored only if it was on when the activity was created.
        if (mStartAutoBrightness) {
            BrightnessTools.startAutoBrightness(this);
        }
        BrightnessTools.setBrightness(this, mScreenBrightness);

        // Stops the capture handler and drops it, so the next initCamera creates a new one.
        if (handler != null) {
            handler.quitSynchronously();
            handler = null;
        }
        inactivityTimer.onPause();
        pictureLuminanceManager.pause();
        // Unchecking the switch fires onCheckedChanged, which turns the torch off before the
        // driver is closed.
        mFlashLightSwitch.setChecked(false);
        cameraManager.closeDriver();
        // With no surface, the callback added in onResume is still registered, so it is removed
        // and a late surfaceCreated cannot open the camera while the screen is paused.
        if (!hasSurface) {
            SurfaceView surfaceView = (SurfaceView) findViewById(R.id.capture_preview_view);
            SurfaceHolder surfaceHolder = surfaceView.getHolder();
            surfaceHolder.removeCallback(this);
        }
        super.onPause();
    }

    /**
     * Holds the real onDestroy work and is run by the closure inside RestoreAspect.doDestroy; the
     * finally block makes the debug log hook run even when teardown throws.
     */
    public static final void onDestroyBody(ScanCaptureActivity activity, JoinPoint joinPoint) {
        try {
            activity.inactivityTimer.shutdown();
            activity.pictureLuminanceManager.stop();
            activity.superOnDestroy();
        } finally {
            DebugLogAspect.aspectOf().afterActivityOnDestroy(joinPoint);
        }
    }

    @Override
    public void onDestroy() {
        try {
            JoinPoint joinPoint = Factory.makeJP(onDestroyStaticPart, this, this);
            RestoreAspect aspect = RestoreAspect.aspectOf();
            // Order must match ScanCaptureActivity$OnDestroyClosure.run: activity first, then join
            // point.
            Object[] state = {this, joinPoint};
            aspect.doDestroy(new ScanCaptureActivity$OnDestroyClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Looks up each view from activity_zxq_capture; the right-hand title icon is shown with the
     * prompt image and serves as the scan guide button.
     */
    public final void initView() {
        mTvBack = findViewById(R.id.back);
        mTvHeadTitle = findViewById(R.id.title_tv);
        mImvScanGuide = findViewById(R.id.right);
        mImvScanGuide.setVisibility(View.VISIBLE);
        mImvScanGuide.setImageResource(R.drawable.qr_code_icon_prompt);
        mImvFlashLight = findViewById(R.id.imv_flashlight);
        mTvBarcodeNotice = findViewById(R.id.barcode_notice);
        mBToInputCodePage = findViewById(R.id.bt_to_input_code_page);
        mRlAllFunction = findViewById(R.id.rl_all_function);
        mTvLogin = findViewById(R.id.tv_login);
        mTvCharging = findViewById(R.id.tv_charging);
        mBt2ToInputCodePage = findViewById(R.id.bt2_to_input_code_page);
        mTvStakeSupplier = findViewById(R.id.tv_stake_supplier);
        mFlashLightSwitch = findViewById(R.id.flashlight);
        scanView = findViewById(R.id.scan_view);
    }

    /**
     * First starts the supplier request, whose reply fills the supplier label. Then it sets up the
     * screen from the Intent's mCodeFrom: 0 is charging scan, 1 and 2 are charging with the
     * Bluetooth stake notice, and 80 is car binding. Any other value, including the missing-extra
     * default -1, becomes login mode 4 with analysis code 3. The extras are read again here, so a
     * missing one resets the field to -1 or false whatever ARouter injected.
     */
    public final void initData() {
        //获取supplier
        requestGetSupplier();
        Intent intent = getIntent();
        if (intent != null) {
            mCodeFrom = intent.getIntExtra("mCodeFrom", -1);
            mNotShowChargingScanGuide = intent.getBooleanExtra("mNotShowChargingScanGuide", false);
            switch (mCodeFrom) {
                case 0:
                    mTvHeadTitle.setText(getString(R.string.charging_scan));
                    mTvBarcodeNotice.setText(getString(R.string.point_the_phone_at_the_code));
                    mImvScanGuide.setVisibility(View.GONE);
                    mBToInputCodePage.setVisibility(View.VISIBLE);
                    mRlAllFunction.setVisibility(View.GONE);
                    break;
                case 1:
                case 2:
                    mTvHeadTitle.setText(getString(R.string.charging_scan));
                    mTvBarcodeNotice.setText(getString(R.string.bluetooth_stake_notice));
                    mImvScanGuide.setVisibility(View.GONE);
                    mBToInputCodePage.setVisibility(View.VISIBLE);
                    mRlAllFunction.setVisibility(View.GONE);
                    break;
                case 80:
                    // The bind-car warning screen opens first unless the caller passes
                    // mNotShowBindCarScanGuide as true.
                    if (!getIntent().getBooleanExtra("mNotShowBindCarScanGuide", false)) {
                        startActivity(new Intent(this, BindCarWithSacnWarnActivity.class));
                    }
                    mTvHeadTitle.setText(getString(R.string.capture_scan_title));
                    mTvBarcodeNotice.setText(getString(R.string.point_the_phone_at_the_code));
                    mImvScanGuide.setVisibility(View.VISIBLE);
                    mBToInputCodePage.setVisibility(View.INVISIBLE);
                    mRlAllFunction.setVisibility(View.VISIBLE);
                    break;
                default:
                    mTvHeadTitle.setText(getString(R.string.capture_scan_title));
                    mTvBarcodeNotice.setText(getString(R.string.point_the_phone_at_the_code));
                    mImvScanGuide.setVisibility(View.VISIBLE);
                    mBToInputCodePage.setVisibility(View.INVISIBLE);
                    mRlAllFunction.setVisibility(View.VISIBLE);
                    // Example: a launch with no mCodeFrom extra gives -1 and lands here, so later
                    // codes take the case 4 branch in handleNewDecode.
                    mCodeFrom = 4;
                    mCodeFromForAnalysis = 3;
                    break;
            }
        }
    }

    public final void registerClickListener() {
        mTvBack.setOnClickListener(this);
        mImvScanGuide.setOnClickListener(this);
        mImvFlashLight.setOnClickListener(this);
        mBToInputCodePage.setOnClickListener(this);
        mTvLogin.setOnClickListener(this);
        mTvCharging.setOnClickListener(this);
        mBt2ToInputCodePage.setOnClickListener(this);
        findViewById(R.id.tv_album).setOnClickListener(this);
        // The switch reports through onCheckedChanged rather than onClick.
        mFlashLightSwitch.setOnCheckedChangeListener(this);
    }

    @Override
    public void onStop() {
        // Unchecking the switch turns the torch off through onCheckedChanged.
        mFlashLightSwitch.setChecked(false);
        super.onStop();
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.back) {
            finish();
        } else if (i == R.id.imv_flashlight) {//调节闪光灯
            // Flips isFlashlightOpen and passes the new value to the camera.
            cameraManager.setTorch(isFlashlightOpen = !isFlashlightOpen);
        } else if (i == R.id.bt_to_input_code_page) {
            Intent intentQR = new Intent(this, ChargingInputQrcodeActivity.class);
            intentQR.putExtra("mCodeFrom", mCodeFrom);
            startActivity(intentQR);
        } else if (i == R.id.right) {
            Intent intentGuide = new Intent(this, ChargingTransparentActivity.class);
            // The guide gets type 5 in login mode and type 6 in charging mode.
            int type = mIsInScanLoginMode ? 5 : 6;
            intentGuide.putExtra("mCodeFrom", type);
            startActivity(intentGuide);
        } else if (i == R.id.tv_login) {//点击扫码登录
            mTvBarcodeNotice.setText(getString(R.string.point_the_phone_at_the_code));
            mIsInScanLoginMode = true;
            showLoginPressed(true);
        } else if (i == R.id.tv_charging) {//扫码充电
            mIsInScanLoginMode = false;
            mTvBarcodeNotice.setText(getString(R.string.point_the_phone_at_the_stake_code));
            showLoginPressed(false);
            // With the guide suppressed, a status request is sent only on the first tap or after
            // the previous reply has arrived, so repeated taps do not add requests while one is
            // pending.
            if (mNotShowChargingScanGuide) {
                if (mIsFirstRequestHttp || mIsGetHttpResult) {
                    mIsGetHttpResult = false;
                    mIsFirstRequestHttp = false;
                    requestCharging();
                }
            } else {
                // Opening the guide marks the result as received, so codes scanned in charging
                // mode are handled without a status reply.
                mIsGetHttpResult = true;
                Intent intent = new Intent("org.calderel.teleri.chargetransparent");
                intent.putExtra("mCodeFrom", 6);
                startActivity(intent);
            }
        } else if (i == R.id.bt2_to_input_code_page) {
            Intent intentQR = new Intent(this, ChargingInputQrcodeActivity.class);
            intentQR.putExtra("mCodeFrom", mCodeFrom);
            startActivity(intentQR);
        } else if (i == R.id.tv_album) {//从相册选二维码图片，结果由 onActivityResult 的 100 解析
            // Request code 100 is handled in onActivityResult.
            startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 100);
        }
    }

    /**
     * @param isPressed isPressed : true,登录按钮按下;
     *                  isPressed : false,充电按钮按下
     */
    public final void showLoginPressed(boolean isPressed) {
        Drawable loginNorDrawable = ContextCompat.getDrawable(this, R.drawable.qr_code_icon_login_nor);
        Drawable loginPreDrawable = ContextCompat.getDrawable(this, R.drawable.qr_code_icon_login_press);
        Drawable chongdianNorDrawable = ContextCompat.getDrawable(this, R.drawable.qr_code_icon_chongdian_nor);
        Drawable chongdianPreDrawable = ContextCompat.getDrawable(this, R.drawable.qr_code_icon_chongdian_press);

        loginNorDrawable.setBounds(0, 0, loginNorDrawable.getMinimumWidth(), loginNorDrawable.getMinimumHeight());
        loginPreDrawable.setBounds(0, 0, loginPreDrawable.getMinimumWidth(), loginPreDrawable.getMinimumHeight());
        chongdianNorDrawable.setBounds(0, 0, chongdianNorDrawable.getMinimumWidth(), chongdianNorDrawable.getMinimumHeight());
        chongdianPreDrawable.setBounds(0, 0, chongdianPreDrawable.getMinimumWidth(), chongdianPreDrawable.getMinimumHeight());

        // Checks one tab and unchecks the other. Login mode uses code 4 and charging mode code 0,
        // and the second input button and the supplier label show only in charging mode.
        mTvLogin.setChecked(isPressed);
        mTvCharging.setChecked(!isPressed);

        mCodeFrom = (isPressed ? 4 : 0);
        mBt2ToInputCodePage.setVisibility(isPressed ? View.INVISIBLE : View.VISIBLE);
        mTvStakeSupplier.setVisibility(!isPressed ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_FOCUS:
            case KeyEvent.KEYCODE_CAMERA:
                // Handle these events so they don't launch the Camera app
                return true;
            // Use volume up/down to zoom
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                cameraManager.zoomOut();
                return true;
            case KeyEvent.KEYCODE_VOLUME_UP:
                cameraManager.zoomIn();
                return true;
            case KeyEvent.KEYCODE_BACK:
                // While a result is shown, Back restarts the preview instead of closing the
                // screen.
                if (source == IntentSource.NONE && lastResult != null) {
                    restartPreviewAfterDelay(0L);
                    return true;
                }
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other result codes, such as a cancelled pick, are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 100:
                    //获取选中图片的路径
                    Cursor cursor = getContentResolver().query(data.getData(), null, null, null, null);
                    // photoPath keeps its previous value when the cursor is empty or lacks the
                    // DATA column.
                    if (cursor != null) {
                        try {
                            if (cursor.moveToFirst() && cursor.getColumnIndex(MediaStore.Images.Media.DATA) >= 0) {
                                photoPath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                            }
                        } finally {
                            cursor.close();
                        }
                    }
                    final ProgressDialog progressDialog = new ProgressDialog(this);
                    progressDialog.setMessage("正在扫描...");
                    progressDialog.setCancelable(false);
                    progressDialog.show();
                    // Decoding runs off the UI thread, and the outcome returns through mHandler.
                    new Thread(new Runnable() { // 开线程解析二维码扫描结果
                        @Override
                        public void run() {
                            Bitmap bitmap = BitmapUtils.getCompressedBitmap(photoPath);
                            BitmapDecoder decoder = new BitmapDecoder(ScanCaptureActivity.this);
                            Result result = decoder.getRawResult(bitmap);
                            if (result != null) {
                                Message m = mHandler.obtainMessage();
                                m.what = 200;
                                m.obj = ResultParser.parseResult(result).toString();
                                mHandler.sendMessage(m);
                            } else {
                                Message m = mHandler.obtainMessage();
                                m.what = 300;
                                mHandler.sendMessage(m);
                            }
                            progressDialog.dismiss();
                        }
                    }).start();
                    break;
                case 101:
                    // Result code 101 brings back the guide screen's choice about showing the
                    // charging guide again.
                    mNotShowChargingScanGuide = data.getBooleanExtra("mNotShowChargingScanGuide", false);
                    break;
            }
        }
    }

    /**
     * Holds the activity weakly, so queued messages do not keep a finished activity alive; a 200
     * message for an activity that is gone is dropped.
     */
    static class MyHandler extends Handler {
        public WeakReference<ScanCaptureActivity> activityReference;

        public MyHandler(ScanCaptureActivity activity) {
            activityReference = new WeakReference<ScanCaptureActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case 200:
                    // the picture's code goes on as a camera frame's does
                    if (activityReference.get() != null) {
                        activityReference.get().handleNewDecode((String) msg.obj);
                    }
                    break;
                case 300:
                    // Shows a failure toast for a picture with no readable code.
                    Toast.makeText(activityReference.get(), "解析图片失败", Toast.LENGTH_SHORT).show();
                    break;
            }
            super.handleMessage(msg);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (holder == null) {
            LogUtils.w(TAG, "*** WARNING *** surfaceCreated() gave us a null surface!");
        }
        // The flag makes initCamera run only once per surface even if the callback repeats;
        // onResume covers the case where the surface already existed.
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Clearing the flag makes the next onResume wait for surfaceCreated instead of opening the
        // camera at once.
        hasSurface = false;
    }

    /**
     * A valid barcode has been found, so dispatch its contents.
     *
     * @param code The contents of the barcode.
     */
    public void handleNewDecode(String code) {
        // Restarts the inactivity timer on each decoded code.
        inactivityTimer.onActivity();

        LogUtils.i("handleNewDecode code : " + code);

        // The prefix has 12 letters and substring(13) skips one more character, so aichichengzi/42
        // opens the maintenance page with 42.
        if (code.startsWith("aichichengzi")) {
            String idStr = code.substring(13);
            BasicWebData basicWebData = new BasicWebData(idStr);
            ARouter.getInstance().build("/maintain/index").withParcelable("BASIC_WEB_DATA", basicWebData).navigation();
        } else if (code.startsWith("aichijuzi")) {
            Intent intent = new Intent(this, BCallActivity.class);
            intent.putExtra("url", code.substring(10));
            startActivity(intent);
        } else {
            // Only non-prefixed codes are gated this way: in charging mode before a status reply,
            // the code is dropped and the preview restarted.
            if (!mIsInScanLoginMode && !mIsGetHttpResult) {
                restartPreviewAfterDelay(0L);
                return;
            }
            // Values of mCodeFrom other than 0, 1, 2, 4 and 80 fall through with no action.
            switch (mCodeFrom) {
                case 0:
                case 1:
                case 2:
                    Intent intent1 = new Intent("org.calderel.teleri.chargetransparent");
                    intent1.putExtra("code", code);
                    intent1.putExtra("mCodeFrom", mCodeFrom);
                    intent1.putExtra("mCodeFromForAnalysis", mCodeFromForAnalysis);
                    startActivity(intent1);
                    /**
                     * mCodeFrom为1或者2时，扫完直接关闭本页面
                     */
                    if (mCodeFrom == 1 || mCodeFrom == 2) {
                        finish();
                    }
                    break;
                case 4:
                    Intent intent = new Intent("org.calderel.teleri.chargetransparent");
                    intent.putExtra("code", code);
                    intent.putExtra("mCodeFrom", mCodeFrom);
                    intent.putExtra("canBeIdentified", true);
                    startActivity(intent);
                    break;
                case 80:
                    // The bind-car flow gets the code through EventBus, and this screen closes.
                    EventBus.getDefault().post(new ResultForBindCarWithScanMessage(code));
                    finish();
                    break;
            }
        }
    }

    /**
     * Without a capture handler only the status view is reset; with one, restart_preview is also
     * queued after delayMS milliseconds.
     */
    public void restartPreviewAfterDelay(long delayMS) {
        if (handler != null) {
            handler.sendEmptyMessageDelayed(R.id.restart_preview, delayMS);
        }
        resetStatusView();
    }

    public final void resetStatusView() {
        viewfinderView.setVisibility(View.VISIBLE);
        lastResult = null;
    }

    /**
     * @param surfaceHolder SurfaceView holder
     */
    public final void initCamera(SurfaceHolder surfaceHolder) {
        if (surfaceHolder == null) {
            throw new IllegalStateException("No SurfaceHolder provided");
        }
        // A late surface callback that comes after onResume already opened the camera returns here
        // without a second openDriver.
        if (cameraManager.isOpen()) {
            LogUtils.w(TAG, "initCamera() while already open -- late SurfaceView callback?");
            return;
        }
        try {
            cameraManager.openDriver(surfaceHolder);
            if (handler == null) {
                // Wraps the capture handler so that each decode_succeeded message, after the base
                // handling, is passed to handleNewDecode with its obj as the text.
                handler = new CaptureActivityHandler(this, decodeFormats,
                        decodeHints, characterSet, cameraManager, viewfinderView) {
                    @Override
                    public void handleMessage(Message message) {
                        super.handleMessage(message);
                        if (message.what == R.id.decode_succeeded) {
                            handleNewDecode((String) message.obj);
                        }
                    }
                };
            }

            // Sends on a result saved while no handler existed, if there is one.
            decodeOrStoreSavedBitmap(null, null);
            //对扫描区域的扫描线View动态改变layout_margin值
            Rect framingRect = cameraManager.getFramingRect();
            // Fits the scan-line view to the camera framing rect: a rect from (100,300) to
            // (600,800) gives top and left margins of 300 and 100 and a size of 500 by 500.
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) scanView.getLayoutParams();
            lp.setMargins(framingRect.left, framingRect.top, 0, 0);
            lp.width = framingRect.width();
            lp.height = framingRect.height();
            scanView.setLayoutParams(lp);
            scanView.invalidate();
            // Reuses onClick on the guide icon, which opens ChargingTransparentActivity with type
            // 5 because mode 4 is login mode; the flag is committed, so this happens once until
            // app data is cleared.
            SharedPreferences preferences = getSharedPreferences("charing_scan_first_hint", MODE_PRIVATE);
            if (mCodeFrom == 4 && !preferences.getBoolean("charing_scan_first_hint", false)) {//首次进入时显示扫码提示信息
                onClick(mImvScanGuide);
                preferences.edit().putBoolean("charing_scan_first_hint", true).commit();
            }
        } catch (IOException e) {
            // An IOException while opening the driver leads to the no-permission screen.
            LogUtils.w(TAG, e);
            displayFrameworkBugMessageAndExit();
        } catch (RuntimeException e) {
            LogUtils.w(TAG, "Unexpected error initializing camera", e);
            // Any other runtime failure relaunches this screen and finishes the current instance.
            UIUtils.startActivity(this, ScanCaptureActivity.class);
            finish();
        }
    }

    /**
     * With no handler, the result is kept in savedResultToShow. Once a handler exists, the kept or
     * newly given result is sent as decode_succeeded and the slot is cleared, so initCamera's call
     * with nulls only flushes a kept result.
     */
    public final void decodeOrStoreSavedBitmap(Bitmap bitmap, Result result) {
        // Bitmap isn't used
        if (handler == null) {
            savedResultToShow = result;
        } else {
            if (result != null) {
                savedResultToShow = result;
            }
            if (savedResultToShow != null) {
                Message message = Message.obtain(handler, R.id.decode_succeeded, savedResultToShow);
                handler.sendMessage(message);
            }
            savedResultToShow = null;
        }
    }

    /**
     * Opens the screen registered for this action with the launch mode, then closes the scanner.
     */
    public final void displayFrameworkBugMessageAndExit() {
        Intent intent = new Intent("org.calderel.teleri.CameraNoPermission");
        intent.putExtra("mCodeFrom", mCodeFrom);
        startActivity(intent);
        finish();
    }

    /**
     * Asks the charge SDK for the account vehicle's charge status at the current location. Either
     * reply sets mIsGetHttpResult, which unblocks charging-mode codes, and runtime errors from the
     * call are only printed.
     */
    public final void requestCharging() {
        Location location = ZXQUtils.getLocation();
        try {
            String vin = Framework.getAccountInject().getVin();
            int mRequestId = BMChargeManager.bindHelper().getChargeStatus("", vin, location, new OnGetChargeStatusListener() {
                @Override
                public void onSuccess(final SdkChargeServiceStatusData data) {
                    mIsGetHttpResult = true;
                    // An empty status counts as 0; statuses 7 and 9 open ChargingServiceActivity
                    // with the full data, and any other value does nothing more.
                    final int status = Integer.parseInt(TextUtils.isEmpty(data.status) ? "0" : data.status);

                    switch (status) {
                        case 7:
                        case 9:
                            Intent intent = new Intent(getApplicationContext(), ChargingServiceActivity.class);
                            intent.putExtra("isFromMainState", true);
                            intent.putExtra("data", data);
                            startActivity(intent);
                            break;
                        default:
                            break;
                    }
                }

                @Override
                public void onFailed(final ApiException exception) {
                    mIsGetHttpResult = true;
                    OnErrorResponse.getInstance().accept(exception);
                }
            });
            mRequestIdList.add(mRequestId);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the supplier text for the label; on failure the label shows the loading text,
     * because updateStakeSupplier treats an empty value as loading.
     */
    public final void requestGetSupplier() {
        try {
            BMChargeManager.bindHelper().getSuppliers( new OnChargeCommonListener() {
                @Override
                public void onSuccess(String data) {
                    LogUtils.d("supplier resultJson : " + data);
                    updateStakeSupplier(org.calderel.teleri.charge.ChargingScanGuideActivity.supplierNames(data));
                }

                @Override
                public void onFailed(ApiException exception) {
                    OnErrorResponse.getInstance().accept(exception);
                    updateStakeSupplier("");
                }
            });
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the supplier after a fixed prefix and colors only the supplier part; with a prefix of
     * length 10 and a supplier of length 4 the span runs from 10 to 14. The color is the theme's
     * Button@common normal background, with green_primary used when there is no style and passed
     * to parseColor as its fallback.
     */
    public final void updateStakeSupplier(String value) {
        String supplier = TextUtils.isEmpty(value) ? getString(R.string.common_loading_dataing) : value;
        String prefixStr = getString(R.string.stake_supplier);
        SpannableString spannableSupplier = new SpannableString(prefixStr + supplier);
        org.calderel.teleri.ui.model.style.Button buttonStyle =
                (org.calderel.teleri.ui.model.style.Button) ThemeManager.getTheme().getStyle("Button@common");
        int buttonColor = buttonStyle == null ?
                ContextCompat.getColor(this, R.color.green_primary) :
                ColorUtil.parseColor(buttonStyle.getBg_normal(), ContextCompat.getColor(this, R.color.green_primary));
        spannableSupplier.setSpan(new ForegroundColorSpan(buttonColor), prefixStr.length(), (prefixStr + supplier).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvStakeSupplier.setText(spannableSupplier, TextView.BufferType.SPANNABLE);
    }

    /**
     * Allows one automatic torch switch-on per dark period; it is cleared when it fires and set
     * again by bright readings and by onResume.
     */
    public boolean isAutoTurnOnFlashlight = true;
    /**
     * Read and flipped only by the flashlight icon in onClick, and reset by onResume.
     */
    public boolean isFlashlightOpen;
    public CheckBox mFlashLightSwitch;
    /**
     * Holds the latest dark or bright reading, which onCheckedChanged uses to hide the switch when
     * the torch goes off in bright light.
     */
    public boolean isScanEnvDark = false;

    @Override
    public void onLuminanceChanged(long intensity, boolean isDarkEnvironment) {
        // The update is posted to the switch's view queue, so it runs on the UI thread.
        mFlashLightSwitch.post(() -> {
            isScanEnvDark = isDarkEnvironment;
            if (isDarkEnvironment) {//当前是黑暗环境
                mFlashLightSwitch.setVisibility(View.VISIBLE);
                if (isAutoTurnOnFlashlight) {//当前让进入该流程才自动打开闪光灯
                    mFlashLightSwitch.setChecked(true);
                    isAutoTurnOnFlashlight = false;
                }
            } else {//当前是明亮环境
                isAutoTurnOnFlashlight = true;
                if (!mFlashLightSwitch.isChecked()) {//闪光灯没有打开，则隐藏闪光灯，否则保持原有状态
                    mFlashLightSwitch.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        // The checked state drives the torch; turning it off in bright light hides the switch
        // again, while in the dark it stays visible.
        if (isChecked) {
            cameraManager.setTorch(true);
            mFlashLightSwitch.setText(R.string.flashlight_on);
        } else {
            cameraManager.setTorch(false);
            mFlashLightSwitch.setText(R.string.flashlight_off);
            if (!isScanEnvDark) {//如果当前是明亮环境
                mFlashLightSwitch.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Casts to the inferred unchecked type T so a checked Throwable escapes without being
     * declared; the RuntimeException return type only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Gives the static onCreateBody access to SuperActivity.onCreate, which it cannot reach
     * through super.
     */
    private void superOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Gives the static onDestroyBody access to SuperActivity.onDestroy in the same way.
     */
    private void superOnDestroy() {
        super.onDestroy();
    }
}
