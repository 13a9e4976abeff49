/*
 * Opens the camera when its surface is created, shows the preview on that surface and then tells
 * the listener. It releases the camera when the surface goes away. setConfig and the listener must
 * be set before the surface is created, since surfaceCreated reads them at that point.
 */
package com.yunos.zebrax.zebracarpoolsdk.ui.view;

import android.content.Context;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.yunos.zebrax.zebracarpoolsdk.utils.CameraUtil;
import com.yunos.zebrax.zebracarpoolsdk.utils.LogUtil;

import java.util.List;

/** The camera picture of the face check (the face check screen drives the camera). */
@SuppressWarnings("deprecation")
public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {

    public interface CameraSurfaceCreatedListener {
        void onSurfaceCreated();
    }

    private boolean frontCamera;
    /**
     * With recording on, the camera is released only if CameraUtil still holds one when the
     * surface is destroyed.
     */
    private boolean forRecord;
    private CameraSurfaceCreatedListener surfaceCreatedListener;

    public CameraPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
    }

    /** front: the front camera; record: the picture is recorded too (the recorder takes the camera). */
    public void setConfig(boolean front, boolean record) {
        frontCamera = front;
        forRecord = record;
    }

    public void setSurfaceCreatedListener(CameraSurfaceCreatedListener listener) {
        surfaceCreatedListener = listener;
    }

    /** The largest preview size the camera offers (the recorder records at it). */
    public Camera.Size getBestSize() {
        // Uses the camera CameraUtil holds, which surfaceCreated opens.
        Camera camera = CameraUtil.getCamera();
        Camera.Size best = null;
        List<Camera.Size> sizes = camera.getParameters().getSupportedPreviewSizes();
        for (Camera.Size s : sizes) {
            // Sizes are compared by area, so 1920x1080 beats 1280x720.
            if (best == null || s.width * s.height > best.width * best.height) {
                best = s;
            }
        }
        // An empty size list falls back to the current preview size.
        return best != null ? best : camera.getParameters().getPreviewSize();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            Camera camera = CameraUtil.open(frontCamera);
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (Exception e) {
            LogUtil.d("CameraPreview", "camera: " + e);
            // If opening the camera or starting the preview fails, the listener is not called.
            return;
        }
        if (surfaceCreatedListener != null) {
            surfaceCreatedListener.onSurfaceCreated();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (!forRecord || CameraUtil.getCamera() != null) {
            CameraUtil.release();
        }
    }
}
