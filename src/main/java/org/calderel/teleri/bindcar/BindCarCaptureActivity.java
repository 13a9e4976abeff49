/*
 * Shows a camera preview under a scanning mask with a back button on top. The static block loads
 * the native library that backs the dialog, copy, handler and click methods, then builds the join
 * point that each onDestroy passes to DebugLogAspect. Results travel through mHandler, which holds
 * the activity only weakly, and through the static access$ methods that read the dialog and
 * handler, store the result text and show the result dialog. On destroy the parent teardown runs,
 * then the preview stops, then the aspect is told.
 */
package org.calderel.teleri.bindcar;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import com.j2c.enhance.SoLoad295726598;

import java.lang.ref.WeakReference;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.calderel.teleri.R;
import org.calderel.teleri.core.aop.DebugLogAspect;
import org.calderel.teleri.dialog.ZXQDialog;
import org.calderel.teleri.ui.base.BaseActivity;

public class BindCarCaptureActivity extends BaseActivity implements ZXQDialog.OnBtnClickListener {

    public static JoinPoint.StaticPart ajc$tjp_0 = null;

    public MaskView mMv;

    public MyCameraView mCameraView;

    /**
     * Static, so the last result stored through access$102 outlives the activity instance and is
     * shared by every instance.
     */
    public static String mRecognitionResult;

    public ZXQDialog mResultDialog;

    public ImageView mImvBack;

    /**
     * Made per instance; its handleMessage is native and reaches this activity only through a weak
     * reference, so a message still queued after finish does not keep the activity in memory.
     */
    public final Handler mHandler = new ResultHandler(this);

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", BindCarCaptureActivity.class);
        ajc$preClinit();
    }

    // Builds the AspectJ join point for onDestroy
    public static void ajc$preClinit() {
        Factory factory;
        // Built once when the class loads and reused by every onDestroy call through
        // Factory.makeJP.
        ajc$tjp_0 = (factory = new Factory("BindCarCaptureActivity.java", BindCarCaptureActivity.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("4", "onDestroy", "org.calderel.teleri.bindcar.BindCarCaptureActivity", "", "", "",
                "void"), 142);
    }

    // Accessors used by the native code of the nested classes
    public static ZXQDialog access$000(BindCarCaptureActivity activity) {
        return activity.mResultDialog;
    }

    public static String access$102(String mRecognitionResult) {
        BindCarCaptureActivity.mRecognitionResult = mRecognitionResult;
        // Returns the stored value, so a caller can assign and use it in one expression.
        return mRecognitionResult;
    }

    public static void access$200(BindCarCaptureActivity activity) {
        activity.showRecognitionResultDialog();
    }

    public static Handler access$300(BindCarCaptureActivity activity) {
        return activity.mHandler;
    }

    // Body of onDestroy woven around by DebugLogAspect
    public static final void onDestroy_aroundBody0(BindCarCaptureActivity activity, JoinPoint point) {
        // Parent teardown runs before the preview stops, and the finally block makes sure
        // afterActivityOnDestroy runs even if either step throws.
        try {
            activity.super$onDestroy();
            // mCameraView is null if initView never ran, and then there is no preview to stop.
            if (activity.mCameraView != null) {
                activity.mCameraView.stopPreview();
            }
        } finally {
            DebugLogAspect.aspectOf().afterActivityOnDestroy(point);
        }
    }

    @Override
    public void onDestroy() {
        onDestroy_aroundBody0(this, Factory.makeJP(ajc$tjp_0, this, this));
    }

    @Override
    public native void cancelClick();

    @Override
    public void handleClick(View view) {
        // Only the back icon is handled here; clicks on any other view are ignored.
        if (view.getId() == R.id.imv_back) {
            finish();
        }
    }

    public native boolean copyFileToSDCard();

    @Override
    public native void okClick();

    /** The preview starts when the camera view's surface is created. */
    @Override
    public void initData() {
    }

    /** Camera preview under the scanning mask, with a back button on top. */
    @Override
    public void initView() {
        setContentView(R.layout.activity_bind_car_capture);
        mCameraView = (MyCameraView) findViewById(R.id.camera_view);
        mMv = (MaskView) findViewById(R.id.mask_view);
        mImvBack = (ImageView) findViewById(R.id.imv_back);
    }

    @Override
    public void registerClickListener() {
        mImvBack.setOnClickListener(this);
    }

    private static class ResultHandler extends Handler {

        public WeakReference<BindCarCaptureActivity> mWeakReference;

        static {
            SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", ResultHandler.class);
        }

        public ResultHandler(BindCarCaptureActivity activity) {
            // get() returns null once the activity has been collected.
            mWeakReference = new WeakReference<BindCarCaptureActivity>(activity);
        }

        @Override
        public native void handleMessage(Message msg);
    }

    public final native void showRecognitionResultDialog();

    public class copyFileThread extends Thread {

        static {
            SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", copyFileThread.class);
        }

        @Override
        public native void run();
    }

    /**
     * Gives the static onDestroy_aroundBody0 a way to call BaseActivity.onDestroy, which a static
     * method cannot reach with super.
     */
    private void super$onDestroy() {
        super.onDestroy();
    }
}
