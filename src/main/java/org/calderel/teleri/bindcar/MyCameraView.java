/*
 * A SurfaceView that ties a Camera preview to its own surface. Both constructors call init, which
 * registers the view as its holder's callback, and the surface and preview callbacks are declared
 * native. State is shared through public fields: mCamera and isPreviewOn are what stopPreview
 * checks before acting. The image size and frame-rate fields default to 1920, 1080 and 30. One
 * cached thread pool, shared by all instances, is created when the class initializes.
 */
package org.calderel.teleri.bindcar;

import android.content.Context;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.j2c.enhance.SoLoad295726598;

import java.lang.invoke.MethodHandles;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MyCameraView extends SurfaceView implements SurfaceHolder.Callback, Camera.PreviewCallback {

    public SurfaceHolder mHolder;
    public Camera mCamera;
    public boolean isPreviewOn;

    public int imageWidth = 1920;
    public int imageHeight = 1080;
    public int frameRate = 30;
    public boolean mDoParse = false;
    public OnMyCameraListener onMyCameraListener;

    /**
     * A cached pool creates threads on demand and reuses idle ones, so it has no fixed thread
     * limit.
     */
    public static ExecutorService mExecutorService;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", MyCameraView.class);
        // Created in the same static block after the loadJ2CSo call, so the pool exists before any
        // instance is built.
        mExecutorService = Executors.newCachedThreadPool();
    }

    public native void openCamera() ;

    public native void initCameraParams();

    public native void startPreview();

    /** Stops a running preview; with no camera open there is nothing to stop. */
    public void stopPreview() {
        // With a null camera, or a preview already marked off, the call does nothing. Clearing the
        // flag after stopping makes a second call a no-op.
        if (mCamera != null && isPreviewOn) {
            mCamera.stopPreview();
            isPreviewOn = false;
        }
    }

    public native void release();

    @Override
    public native void onPreviewFrame(byte[] data, Camera camera);

    @Override
    public native void surfaceCreated(SurfaceHolder holder);

    @Override
    public native void surfaceChanged(SurfaceHolder holder, int format, int width, int height);

    @Override
    public native void surfaceDestroyed(SurfaceHolder holder);

    public static native Bitmap rotateToDegrees(Bitmap bitmap, float degrees);

    public final native void savePhoto(String path, String filePath, Bitmap b);

    public Runnable doAutoFocus = new Runnable() {
        static {
            // MethodHandles.lookup().lookupClass() yields this nested class itself, which has no
            // name to write as a class literal.
            SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", MethodHandles.lookup().lookupClass());
        }

        @Override
        public native void run();
    };

    public Camera.AutoFocusCallback autoFocusCB = new Camera.AutoFocusCallback() {
        static {
            SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", MethodHandles.lookup().lookupClass());
        }

        @Override
        public native void onAutoFocus(boolean success, Camera camera);
    };

    /** The view follows its own surface: the preview starts when it is created and stops when it goes. */
    public final void init() {
        mHolder = getHolder();
        // Registering the callback is what routes surfaceCreated, surfaceChanged and
        // surfaceDestroyed to this view. Without it, none of them is called.
        mHolder.addCallback(this);
    }

    public native void setOnCameraListener(OnMyCameraListener onMyCameraListener);

    public MyCameraView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public MyCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Callbacks the owner supplies through setOnCameraListener: one takes no argument and the
     * other receives a file path string.
     */
    public interface OnMyCameraListener {
        void openCameraError();

        void getPhoto(String filePath);
    }
}
