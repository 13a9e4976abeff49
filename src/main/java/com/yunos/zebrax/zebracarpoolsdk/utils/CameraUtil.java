/*
 * Keeps at most one open camera in a static field: open() releases any camera held before, scans
 * the devices for the first whose facing matches the request, then stores and returns it. All
 * three methods synchronize on the class.
 */
package com.yunos.zebrax.zebracarpoolsdk.utils;

import android.hardware.Camera;

/**
 * The one camera the face check opens: the front one where asked and present, else the first.
 */
@SuppressWarnings("deprecation")
public class CameraUtil {
    private static Camera camera;

    public static synchronized Camera open(boolean front) {
        release();
        // Id 0 is the fallback when no camera has the requested facing.
        int id = 0;
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (front == (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT)) {
                id = i;
                break;
            }
        }
        camera = Camera.open(id);
        return camera;
    }

    public static synchronized Camera getCamera() {
        return camera;
    }

    public static synchronized void release() {
        if (camera != null) {
            camera.release();
            camera = null;
        }
    }
}
