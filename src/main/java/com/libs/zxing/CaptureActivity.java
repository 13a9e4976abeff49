/*
 * Runs a camera barcode scan whose on-screen mode and post-scan destination depend on the integer
 * mode in mCodeFrom, which initData sets from the launching intent and showLoginPressed changes.
 * onResume lowers the screen brightness, builds a new CameraManager and opens the camera once the
 * preview surface exists, which it tracks with hasSurface across the surface callbacks. The
 * CaptureActivityHandler made in initCamera passes decode_succeeded messages to handleNewDecode,
 * which starts the next screen by intent action string. onPause undoes this in reverse: it
 * restores brightness, stops the handler and closes the camera. An image picked from the gallery
 * is decoded on a worker thread, and the outcome is posted to mHandler, which shows a toast.
 */
package com.libs.zxing;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.PagerAdapter;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.Result;
import com.google.zxing.client.android.camera.CameraManager;
import com.google.zxing.client.android.common.BitmapUtils;
import com.google.zxing.client.android.decode.BitmapDecoder;
import com.google.zxing.client.android.decode.CaptureActivityHandler;
import com.google.zxing.client.android.view.ViewfinderView;
import com.google.zxing.client.result.ResultParser;

import org.calderel.teleri.R;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.Collection;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * This activity opens the camera and does the actual scanning on a background
 * thread. It draws a viewfinder to help the user place the barcode correctly,
 * shows feedback as the image processing is happening, and then overlays the
 * results when a scan is successful.
 */
@SuppressWarnings({"unused", "ResultOfMethodCallIgnored"})
public final class CaptureActivity extends FragmentActivity implements SurfaceHolder.Callback, View.OnClickListener {

    // Message codes that the gallery-decode thread in onActivityResult posts to mHandler;
    // MyHandler switches on them to pick the toast text.
    public static final int PARSE_BARCODE_FAIL = 300;
    public static final int PARSE_BARCODE_SUC = 200;
    // Request code that onActivityResult treats as an image-pick result; it must differ from
    // Constant.REQUEST_CODE_CHARGING_GUIDE (101) or the two switch cases would clash.
    public static final int REQUEST_CODE = 100;
    public static final String TAG = CaptureActivity.class.getSimpleName();
    public static final int mDefaultIndext = 15;

    // Recreated in every onResume and closed in onPause, so the flashlight click and the
    // volume-key zoom rely on the activity being resumed.
    public CameraManager cameraManager;
    // Null until initCamera builds it; onPause stops and clears it, and onResume sets it to null
    // again so a fresh one is bound to the new CameraManager.
    public CaptureActivityHandler handler;
    // Holds a result in decodeOrStoreSavedBitmap while no handler exists yet.
    public Result savedResultToShow;
    public ViewfinderView viewfinderView;
    // Set by handleDecode and cleared by resetStatusView; while it is non-null, the back key
    // restarts the preview instead of leaving.
    public Result lastResult;
    // True from surfaceCreated until surfaceDestroyed; onResume uses it to choose between opening
    // the camera now and waiting for the callback.
    public boolean hasSurface;
    public IntentSource source;
    public InactivityTimer inactivityTimer;
    // Passed into the CaptureActivityHandler constructor; onResume resets the formats and the
    // character set to null before each camera start.
    public Collection<BarcodeFormat> decodeFormats;
    public Map<DecodeHintType, ?> decodeHints;
    public String characterSet;
    public AmbientLightManager ambientLightManager;
    public int battery_value;
    public int mDistance;

    //控件
    public ImageView mTvBack;// 返回
    public TextView mTvHeadTitle;
    public ImageView mImvFlashLight;
    public ImageView mImvScanGuide;
    public TextView mTvBarcodeNotice;
    public TextView mTvScanNotice;
    public TextView mBtToInputCodePage;
    public RelativeLayout mRlAllFunction;
    public TextView mTvLogin;
    public TextView mTvCharging;
    public Button mBt2ToInputCodePage;

    // Torch state mirrored on the UI side; onResume resets it to false because each resume builds
    // a new CameraManager.
    public boolean isFlashlightOpen;
    // Built while the activity is constructed on the main thread, so messages from the
    // gallery-decode thread are handled on the UI thread, where a Toast may be shown.
    public Handler mHandler = new MyHandler(this);
    // File path read from the picked image's "_data" column and then read by the decode thread.
    public String photoPath;
    // Holds a Constant.SCAN_* value: initData keeps 0–2 and maps every other extra to 4
    // (SCAN_LOGIN), and showLoginPressed switches it between 4 and 0; handleNewDecode routes on
    // it.
    public int mCodeFrom = -1;// 来源（0：公共桩充电1：蓝牙桩充电2：蓝牙桩设置3：首页模块中扫描二维码 ）

    public int titleCount;//定义头部标题  用于页面

    //页面传过来的，是否显示第一次扫描引导页
    public boolean mNotShowChargingScanGuide;
    // handleDecode compares it with "charging_service" to choose between the purchase page and the
    // login-car page.
    public String mChargingService;
    // requestWindowFeature has to come before setContentView, and initView has to run after it
    // because it looks up the inflated views. The brightness mode and level are read here, before
    // onResume overrides them, so that onPause can put the originals back.
    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setFullScreenAndTransparentStatusBar();
        setContentView(R.layout.capture);
        //在 Android 中，0 表示最低亮度，255 表示最高亮度
        mStartAutoBrightness = BrightnessTools.isAutoBrightness(this.getContentResolver());
        mScreenBrightness = BrightnessTools.getScreenBrightness(CaptureActivity.this);
        hasSurface = false;
        inactivityTimer = new InactivityTimer(this);
        ambientLightManager = new AmbientLightManager(this);
        initView();
        initData();
        registerClickListener();
    }

    // Caches the layout's views; initData, registerClickListener and showLoginPressed all write to
    // these fields.
    private void initView () {
        mTvBack = findViewById(R.id.ivBack);
        mTvHeadTitle = findViewById(R.id.tv_head_title);
        mImvFlashLight = findViewById(R.id.imv_flashlight);
        mImvScanGuide = findViewById(R.id.imv_scan_guide);
        mTvBarcodeNotice = findViewById(R.id.barcode_notice);
        mTvScanNotice = findViewById(R.id.tv_scan_notice);
        mBtToInputCodePage = findViewById(R.id.bt_to_input_code_page);
        mRlAllFunction = findViewById(R.id.rl_all_function);
        mTvLogin = findViewById(R.id.tv_login);
        mTvCharging = findViewById(R.id.tv_charging);
        mBt2ToInputCodePage = findViewById(R.id.bt2_to_input_code_page);
    }

    /**
     * 初始化数据
     */
    private void initData () {
        // Example: an extra of 3 falls to the default branch, so mCodeFrom becomes 4,
        // mCodeFromForAnalysis becomes 3 and the login/charging tabs are shown; -1 (no extra)
        // gives the same result.
        Intent intent = getIntent();
        if (null != intent) {
            // 根据传递过来的信息显示不同的界面： 0：公共桩充电， 1：蓝牙桩充电， 2:蓝牙桩设置, 3:车机扫码
            mCodeFrom = intent.getIntExtra("mCodeFrom", -1);
            mNotShowChargingScanGuide = intent.getBooleanExtra("mNotShowChargingScanGuide", false);
            switch (mCodeFrom){
                case 0:// 公共桩充电
                    mTvHeadTitle.setText(getString(R.string.charging_scan));
                    mTvBarcodeNotice.setText(getString(R.string.qrcode_notice));
                    mImvScanGuide.setVisibility(View.GONE);
                    mBtToInputCodePage.setVisibility(View.VISIBLE);
                    mRlAllFunction.setVisibility(View.GONE);
                    break;
                case 1:// 蓝牙桩充电
                    mTvHeadTitle.setText(getString(R.string.charging_scan));
                    mTvBarcodeNotice.setText(getString(R.string.qrcode_notice));
                    mImvScanGuide.setVisibility(View.GONE);
                    mBtToInputCodePage.setVisibility(View.VISIBLE);
                    mRlAllFunction.setVisibility(View.GONE);
                case 2:// 蓝牙桩设置
                    mTvHeadTitle.setText(getString(R.string.charging_scan));
                    mTvBarcodeNotice.setText(getString(R.string.qrcode_notice));
                    mImvScanGuide.setVisibility(View.GONE);
                    mBtToInputCodePage.setVisibility(View.VISIBLE);
                    mRlAllFunction.setVisibility(View.GONE);
                    break;
                // Login or home-page entry: shows the guide icon and the tab bar, hides the
                // manual-input button, and keeps the original origin 3 in mCodeFromForAnalysis,
                // which handleNewDecode later forwards for stake scans.
                default:// 默认值，扫描登录车，或首页模块中扫描二维码行为。
                    mTvHeadTitle.setText(getString(R.string.capture_scan_title));
                    mTvBarcodeNotice.setText(getString(R.string.qrcode_notice_scan_login));
                    mImvScanGuide.setVisibility(View.VISIBLE);
                    mBtToInputCodePage.setVisibility(View.INVISIBLE);
                    mRlAllFunction.setVisibility(View.VISIBLE);
                    mCodeFrom = 4;
                    mCodeFromForAnalysis = 3;
                    break;
            }
        }
    }

    /**
     * 注册点击事件
     */
    private void registerClickListener () {
        // All seven clickable views report to this activity's onClick, which tells them apart by
        // view id.
        mTvBack.setOnClickListener(this);
        mImvScanGuide.setOnClickListener(this);
        mImvFlashLight.setOnClickListener(this);
        mBtToInputCodePage.setOnClickListener(this);
        mTvLogin.setOnClickListener(this);
        mTvCharging.setOnClickListener(this);
        mBt2ToInputCodePage.setOnClickListener(this);

    }

    // Dispatches on view id; the manual-input and guide screens are started with implicit intents
    // by action string, and mCodeFrom is forwarded so they know the current mode.
    @Override
    public void onClick (View v) {
        int id = v.getId();
        if (id == R.id.ivBack) { // 返回
            finish();
        } else if (id == R.id.imv_flashlight) {
            // The flag is flipped before setTorch, so the icon state and the torch stay in step;
            // this needs cameraManager, which onResume creates.
            isFlashlightOpen = !isFlashlightOpen;
            cameraManager.setTorch(isFlashlightOpen);
        } else if (id == R.id.bt_to_input_code_page) { // 手动输入码
            Intent btToInputIntent = new Intent("org.calderel.teleri.manuallyqrcode");
            btToInputIntent.putExtra("mCodeFrom", mCodeFrom);
            startActivity(btToInputIntent);
        } else if (id == R.id.imv_scan_guide) { // 扫码引导界面
            Intent guideIntent = new Intent("org.calderel.teleri.chargetransparent");
            // The guide screen receives SHOW_GUIDE_DIALOG (5) in the same "mCodeFrom" extra key
            // that is otherwise used for the scan mode.
            guideIntent.putExtra("mCodeFrom", Constant.SHOW_GUIDE_DIALOG);
            startActivity(guideIntent);
        } else if (id == R.id.tv_login) {
            showLoginPressed(true);
        } else if (id == R.id.tv_charging) {
            showLoginPressed(false);
            // While this flag is false, every tap on the charging tab opens the charging guide for
            // a result; onActivityResult then updates the flag from the returned extra.
            if (!mNotShowChargingScanGuide) {
                Intent toChargingScanGuideActivity = new Intent("org.calderel.teleri.chargetransparent");
                toChargingScanGuideActivity.putExtra("mCodeFrom", Constant.SHOW_CHARGING_GUIDE_DIALOG);
                startActivityForResult(toChargingScanGuideActivity, Constant.REQUEST_CODE_CHARGING_GUIDE);
            }
        } else if (id == R.id.bt2_to_input_code_page) { // 手动输入码
            Intent bt2ToInputIntent = new Intent("org.calderel.teleri.manuallyqrcode");
            bt2ToInputIntent.putExtra("mCodeFrom", mCodeFrom);
            startActivity(bt2ToInputIntent);
        }
    }

    /**
     * 开始桩图片的显示修改
     *
     * @param startStatus true:修改为开始桩图片的显示    false:修改为桩图片的显示
     */
    private void showLoginPressed (boolean startStatus) {
        // The drawables need explicit bounds because setCompoundDrawables draws them with their
        // current bounds; without setBounds the icons would take up no space.
        Drawable loginNotNor = ContextCompat.getDrawable(this, R.drawable.qr_code_icon_login_nor);
        Drawable loginNotPress = ContextCompat.getDrawable(this, R.drawable.qr_code_icon_login_press);
        Drawable chargeNotNor = ContextCompat.getDrawable(this, R.drawable.qr_code_icon_chongdian_nor);
        Drawable chargeNotPress = ContextCompat.getDrawable(this, R.drawable.qr_code_icon_chongdian_press);

        loginNotNor.setBounds(0, 0, loginNotNor.getMinimumWidth(), loginNotNor.getMinimumHeight());
        loginNotPress.setBounds(0, 0, loginNotPress.getMinimumWidth(), loginNotPress.getMinimumHeight());
        chargeNotNor.setBounds(0, 0, chargeNotNor.getMinimumWidth(), chargeNotNor.getMinimumHeight());
        chargeNotPress.setBounds(0, 0, chargeNotPress.getMinimumWidth(), chargeNotPress.getMinimumHeight());

        // The selected tab gets the opaque highlight colour 0xff13d9c9 and the other tab gets
        // white.
        mTvLogin.setTextColor(startStatus ? 0xff13d9c9 : Color.WHITE);
        mTvLogin.setCompoundDrawables(startStatus ? loginNotPress : loginNotNor, null, null, null);

        mTvCharging.setTextColor(startStatus ? Color.WHITE : 0xff13d9c9);
        mTvCharging.setCompoundDrawables(startStatus ? chargeNotNor : chargeNotPress, null, null, null);

        mTvScanNotice.setVisibility(startStatus ? View.INVISIBLE : View.VISIBLE);
        if (startStatus) {
            mTvLogin.setBackgroundResource(R.drawable.qr_code_icon_bg_hightlight);
            // 0xffffff has a zero alpha byte, so the unselected tab's background is fully
            // transparent.
            mTvCharging.setBackgroundColor(0xffffff);
        } else {
            mTvLogin.setBackgroundColor(0xffffff);
            mTvCharging.setBackgroundResource(R.drawable.qr_code_icon_bg_hightlight);
        }

        // Switches scanning between login mode (4) and public-stake mode (0), which changes the
        // branch handleNewDecode takes for the next result.
        mCodeFrom = startStatus ? Constant.SCAN_LOGIN : Constant.SCAN_PUBLIC_STAKE;
        mTvBarcodeNotice.setText(getString(startStatus ? R.string.qrcode_notice_scan_login : R.string.qrcode_notice));
        // The second manual-input button is visible only in charging mode.
        mBt2ToInputCodePage.setVisibility(startStatus ? View.INVISIBLE : View.VISIBLE);
    }

    // Auto brightness is turned off first so that the fixed level of 80 (on the 0–255 scale) holds
    // while the camera runs.
    @Override
    public void onResume () {
        super.onResume();

        // CameraManager must be initialized here, not in onCreate(). This is
        // necessary because we don't want to open the camera driver and
        // measure the screen size if we're going to show the help on
        // first launch. That led to bugs where the scanning rectangle was
        // the wrong size and partially off screen.
        BrightnessTools.stopAutoBrightness(CaptureActivity.this);
        BrightnessTools.setBrightness(CaptureActivity.this, 80);

        cameraManager = new CameraManager(this.getApplication());
        isFlashlightOpen = false;

        viewfinderView = findViewById(R.id.capture_viewfinder_view);
        viewfinderView.setCameraManager(cameraManager);


        // Both are cleared so that initCamera builds a new handler against this resume's
        // CameraManager and the back key does not act on a stale result.
        handler = null;
        lastResult = null;

        SurfaceView surfaceView = findViewById(R.id.capture_preview_view);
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

        inactivityTimer.onResume();

        // With source always NONE after resume, onKeyDown's back-key branch depends only on
        // lastResult.
        source = IntentSource.NONE;
        decodeFormats = null;
        characterSet = null;
    }

    // Brightness is restored first; then the handler is stopped and cleared before the camera
    // driver is closed, and onResume rebuilds both.
    @Override
    public void onPause () {
        //亮度改回来,当退出当前app时，调整窗体亮度
        if (mStartAutoBrightness) {
            BrightnessTools.startAutoBrightness(CaptureActivity.this);
        }
        BrightnessTools.setBrightness(CaptureActivity.this, mScreenBrightness);
        if (handler != null) {
            handler.quitSynchronously();
            handler = null;
        }
        inactivityTimer.onPause();
        ambientLightManager.stop();
        cameraManager.closeDriver();
        // If no surface was created, the callback is removed so that a late surfaceCreated cannot
        // open the camera while paused; an existing surface keeps the callback, so
        // surfaceDestroyed can still clear hasSurface.
        if (!hasSurface) {
            SurfaceView surfaceView = findViewById(R.id.capture_preview_view);
            SurfaceHolder surfaceHolder = surfaceView.getHolder();
            surfaceHolder.removeCallback(this);
        }
        super.onPause();
    }

    // The inactivity timer is only paused and resumed with the activity; it is shut down here.
    @Override
    public void onDestroy () {
        inactivityTimer.shutdown();
        super.onDestroy();
    }

    // Back restarts the preview immediately (delay 0) when a result is showing; otherwise the
    // default handling closes the screen. Focus and camera keys are consumed, and the volume keys
    // zoom instead of changing the volume.
    @Override
    public boolean onKeyDown (int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (source == IntentSource.NONE && lastResult != null) {
                restartPreviewAfterDelay(0L);
                return true;
            }
        } else if (keyCode == KeyEvent.KEYCODE_FOCUS || keyCode == KeyEvent.KEYCODE_CAMERA) {
            // Handle these events so they don't launch the Camera app
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            cameraManager.zoomIn();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            cameraManager.zoomOut();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    // For an image pick, the "_data" column of the returned URI gives the file path; if the row or
    // the column is missing, photoPath keeps its previous value. Decoding then runs on a new
    // thread behind a non-cancelable progress dialog.
    @Override
    public void onActivityResult (int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_CODE:
                if (resultCode == RESULT_OK) {
                    ContentResolver resolver = getContentResolver();
                    Uri photoUri = data.getData();
                    Cursor cursor = resolver.query(photoUri, null, null, null, null);
                    if (cursor.moveToFirst() && cursor.getColumnIndex("_data") >= 0) {
                        photoPath = cursor.getString(cursor.getColumnIndex("_data"));
                    }
                    cursor.close();
                    final ProgressDialog progressDialog = new ProgressDialog(this);
                    progressDialog.setMessage("正在扫描...");
                    progressDialog.setCancelable(false);
                    progressDialog.show();
                    new Thread(new Runnable() {
                        @Override
                        public void run () {
                            Bitmap bitmap = BitmapUtils.getCompressedBitmap(photoPath);
                            BitmapDecoder decoder = new BitmapDecoder(CaptureActivity.this);
                            // A null raw result means no barcode was found and leads to
                            // PARSE_BARCODE_FAIL; otherwise the parsed text travels in msg.obj.
                            Result result = decoder.getRawResult(bitmap);
                            if (result != null) {
                                Message msg = mHandler.obtainMessage();
                                msg.what = PARSE_BARCODE_SUC;
                                msg.obj = ResultParser.parseResult(result).toString();
                                mHandler.sendMessage(msg);
                            } else {
                                Message msg = mHandler.obtainMessage();
                                msg.what = PARSE_BARCODE_FAIL;
                                mHandler.sendMessage(msg);
                            }
                            progressDialog.dismiss();
                        }
                    }).start();
                }
                break;
            // The charging guide returns whether it should be shown again, which onClick checks on
            // the next tap of the charging tab.
            case Constant.REQUEST_CODE_CHARGING_GUIDE:
                if (resultCode == RESULT_OK) {
                    mNotShowChargingScanGuide = data.getBooleanExtra("mNotShowChargingScanGuide", false);
                }
                break;
            default:
                break;
        }
    }

    // A null holder is only logged here; initCamera then throws IllegalStateException for it. The
    // hasSurface check makes sure the camera is opened only once per surface.
    @Override
    public void surfaceCreated (SurfaceHolder holder) {
        if (holder == null) {
            Log.e(TAG, "*** WARNING *** surfaceCreated() gave us a null surface!");
        }
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }
    }

    // Once cleared, the next onResume installs the callback and waits instead of opening the
    // camera on a surface that is gone.
    @Override
    public void surfaceDestroyed (SurfaceHolder holder) {
        hasSurface = false;
    }

    @Override
    public void surfaceChanged (SurfaceHolder holder, int format, int width, int height) {

    }

    /**
     * A valid barcode has been found, so give an indication of success and show
     * the results.
     *
     * @param rawResult The contents of the barcode.
     * @param scaleFactor amount by which thumbnail was scaled
     * @param barcode A greyscale bitmap of the camera data which was decoded.
     */
    public void handleDecode (Result rawResult, Bitmap barcode, float scaleFactor) {
        // Records the result and draws the decoded bitmap over the viewfinder. If mChargingService
        // equals "charging_service" it opens the purchase page; otherwise it opens the login-car
        // page with the parsed text in the "result" extra. Either way the scanner then finishes.
        inactivityTimer.onActivity();

        lastResult = rawResult;
        viewfinderView.drawResultBitmap(barcode);
        String print = ResultParser.parseResult(rawResult).toString();
        Log.d("ZXQ", "result:" + print);
        Log.i("TAG","result:" + print);
        if(!TextUtils.isEmpty(mChargingService) && "charging_service".equals(mChargingService)){
            //充电公共桩，充电UI
            Intent intent = new Intent("org.calderel.teleri.chargingpurchase");
            startActivity(intent);
            finish();
        }else {
            //扫描登录车
            Intent intent = new Intent("org.calderel.teleri.scanlogincar");
            intent.putExtra("result", ResultParser.parseResult(rawResult).toString());
            startActivity(intent);
        }
        finish();
    }

    //获取扫描后的二维码，根据来源跳转
    public void handleNewDecode(String result) {
        // Routes on mCodeFrom: stake modes 0–2 go to the transparent page with the code and both
        // origin values, and the activity finishes only for the Bluetooth modes 1 and 2. Login
        // mode (4) goes to the same page with canBeIdentified set by a full-string match of
        // "BMAC.*", so "BMAC12" gives true and "xBMAC" gives false. Any other mode starts nothing.
        inactivityTimer.onActivity();
        Log.d(Constant.TAG, "result:" + result);
        Log.i("TAG","handleNewDecode_code : " + result);
        if (mCodeFrom == Constant.SCAN_FROM_HOMEPAGE) {
            Pattern.compile("BMAC.*").matcher(result).matches();
        }
        Intent intent = null;
        if (mCodeFrom == Constant.SCAN_PUBLIC_STAKE || mCodeFrom == Constant.SCAN_BLUETOOTH_STAKE || mCodeFrom == Constant.SCAN_BLUETOOTH_STAKE_SETTING) {
            intent = new Intent("org.calderel.teleri.chargetransparent");
            intent.putExtra("code", result);
            intent.putExtra("mCodeFrom", mCodeFrom);
            intent.putExtra("mCodeFromForAnalysis", mCodeFromForAnalysis);
            startActivity(intent);
            if (mCodeFrom == Constant.SCAN_BLUETOOTH_STAKE || mCodeFrom == Constant.SCAN_BLUETOOTH_STAKE_SETTING) {
                finish();
            }
        } else if (mCodeFrom == Constant.SCAN_LOGIN) {
            if (Pattern.compile("BMAC.*").matcher(result).matches()) {
                intent = new Intent("org.calderel.teleri.chargetransparent");
                intent.putExtra("code", result);
                intent.putExtra("mCodeFrom", mCodeFrom);
                intent.putExtra("canBeIdentified", true);
                startActivity(intent);
            } else {
                // 二维码不可以识别的类型，进行错误提示
                intent = new Intent("org.calderel.teleri.chargetransparent");
                intent.putExtra("code", result);
                intent.putExtra("mCodeFrom", mCodeFrom);
                intent.putExtra("canBeIdentified", false);
                startActivity(intent);
            }
        }

    }
    // Stays -1 unless initData's default branch sets it to 3; it is sent only in the stake branch
    // of handleNewDecode.
    public int mCodeFromForAnalysis = -1;

    /** * 延迟指定毫秒后重新启动扫描 */
    public void restartPreviewAfterDelay (long delayMS) {
        // The restart is posted only when a handler exists, but the viewfinder is reset either
        // way.
        if (handler != null) {
            handler.sendEmptyMessageDelayed(R.id.restart_preview, delayMS);
        }
        resetStatusView();
    }

    /** * Returns the viewfinder so that activities can use it. * @return the viewfinder */
    public ViewfinderView getViewfinderView () {
        return viewfinderView;
    }

    /** * Returns the Handler. * @return the Handler */
    public Handler getHandler () {
        return handler;
    }

    /** * Returns the CameraManager. * @return the CameraManager */
    public CameraManager getCameraManager () {
        return cameraManager;
    }

    // 重置UI
    private void resetStatusView () {
        viewfinderView.setVisibility(View.VISIBLE);
        lastResult = null;
    }

    /** * 重绘取景框 */
    public void drawViewfinder () {
        viewfinderView.drawViewfinder();
    }

    // Opens the camera driver and then creates the decode handler; both steps can throw. The
    // anonymous subclass runs the base handling first, then passes decode_succeeded payloads to
    // handleNewDecode as a String.
    private void initCamera (SurfaceHolder surfaceHolder) {
        if (surfaceHolder == null) {
            throw new IllegalStateException("No SurfaceHolder provided");
        }
        // Returns early if the camera is already open, for example when onResume has opened it and
        // the surface callback arrives later.
        if (cameraManager.isOpen()) {
            Log.w(TAG, "initCamera() while already open -- late SurfaceView callback?");
            return;
        }
        try {
            cameraManager.openDriver(surfaceHolder);
            // Creating the handler starts the preview, which can also throw a
            // RuntimeException.
            if (handler == null) {
                handler = new CaptureActivityHandler(this, decodeFormats, decodeHints, characterSet, cameraManager, viewfinderView) {
                    @Override
                    public void handleMessage (Message msg) {
                        super.handleMessage(msg);
                        if (msg.what == R.id.decode_succeeded) {// 解析成功，回调
                            handleNewDecode((String)msg.obj);
                        }
                    }
                };
            }
            // Delivers any result that was stored while the handler did not exist.
            decodeOrStoreSavedBitmap(null, null);
            //如果是来自扫码登录，再判断一下是否首次进入
            SharedPreferences sharedPreferences = getSharedPreferences(Constant.CHARGING_SCAN_FIRST_HINT,MODE_PRIVATE);
            boolean firstHint = sharedPreferences.getBoolean(Constant.CHARGING_SCAN_FIRST_HINT, false);
            if (mCodeFrom ==  Constant.SCAN_LOGIN && !firstHint){
                //SP 还未存储    第一次进入app，加载扫码使用引导
                onClick(mImvScanGuide);
                //标记已经更新过
                sharedPreferences.edit().putBoolean(Constant.CHARGING_SCAN_FIRST_HINT, true).commit();
            }
        } catch (IOException ioe) {
            // Any failure to open the camera or start the preview sends the user to the
            // camera-permission page and finishes this screen.
            Log.w(TAG, ioe);
            displayFrameworkBugMessageAndExit();
        } catch (RuntimeException e) {
            // Barcode Scanner has seen crashes in the wild of this variety:
            // java.?lang.?RuntimeException: Fail to connect to camera service
            Log.w(TAG, "Unexpected error initializing camera", e);
            displayFrameworkBugMessageAndExit();
        }
    }

    // With no handler, the argument replaces the stored result, even when it is null. With a
    // handler, a non-null argument replaces the stored one, any stored result is sent as
    // decode_succeeded, and the store is cleared.
    private void decodeOrStoreSavedBitmap (Bitmap bitmap, Result result) {
        // Bitmap isn't used yet -- will be used soon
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

    // Forwards mCodeFrom so the permission page knows which scan mode failed.
    private void displayFrameworkBugMessageAndExit () {
        Intent intent = new Intent("org.calderel.teleri.CameraNoPermission");
        intent.putExtra("mCodeFrom", mCodeFrom);
        startActivity(intent);
        finish();
    }

    // Holds the activity only weakly, so queued toast messages do not keep a finished activity in
    // memory.
    static class MyHandler extends Handler {

        public WeakReference<Activity> activityReference;

        public MyHandler(Activity activity) {
            activityReference = new WeakReference<Activity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case PARSE_BARCODE_SUC:
                    Toast.makeText(activityReference.get(), "解析成功，结果为：" + msg.obj, Toast.LENGTH_SHORT).show();
                    break;
                case PARSE_BARCODE_FAIL:
                    Toast.makeText(activityReference.get(), "解析图片失败", Toast.LENGTH_SHORT).show();
                    break;
            }
            super.handleMessage(msg);
        }
    }

    /**
     * 沉浸状态栏
     */
    @TargetApi(19)
    public void setFullScreenAndTransparentStatusBar () {
        // FLAG_LAYOUT_NO_LIMITS lets the window extend under the system bars. On Lollipop and
        // later, the layout flags together with a transparent status-bar colour put the content
        // behind the bar; older versions use the translucent-status flag instead.
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
            View decorView = window.getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    //在 Android 中，0 表示最低亮度，255 表示最高亮度
    public int mScreenBrightness;
    // Both are captured in onCreate and written back in onPause.
    public boolean mStartAutoBrightness;

    // Pages over a fixed array of views: instantiateItem adds the view at a position and returns
    // that view as its key, so isViewFromObject can compare by identity and destroyItem can remove
    // it directly.
    private class ScanGuideAdapter extends PagerAdapter {

        public View[] views;

        public ScanGuideAdapter(View[] views) {
            this.views = views;
        }

        @Override
        public int getCount () {
            return views.length;
        }

        @Override
        public Object instantiateItem (ViewGroup container, int position) {
            container.addView(views[position]);
            return views[position];
        }

        @Override
        public void destroyItem (ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject (View view, Object object) {
            return view == object;
        }
    }
}
