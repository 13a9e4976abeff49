/*
 * A Runnable that captures a MyCameraView, the Camera and one preview frame's bytes in final
 * fields, for its native run method to use.
 */
package org.calderel.teleri.bindcar;

import android.hardware.Camera;

import com.j2c.enhance.SoLoad295726598;

public class MyCameraView$3 implements Runnable {
    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", MyCameraView$3.class);
    }

    public final MyCameraView cameraView;

    public final Camera camera;

    /**
     * The array is stored by reference, not copied. If the caller reuses the buffer, this task
     * sees the new contents.
     */
    public final byte[] data;

    public MyCameraView$3(MyCameraView cameraView, Camera camera, byte[] data) {
        this.cameraView = cameraView;
        this.camera = camera;
        this.data = data;
    }

    @Override
    public native void run() ;
}
