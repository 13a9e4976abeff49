/*
 * Bitmap-load callback nested in the image-load listener VehiclePositionUtils$3$1. It keeps that
 * listener as this$2, which gives its native OnLoadBitmap access to the listener's captured head
 * view and emitter.
 */
package org.calderel.teleri.utils;

import android.graphics.Bitmap;

import com.j2c.enhance.SoLoad295726598;

import org.calderel.teleri.ui.model.style.ImageBase;

public class VehiclePositionUtils$3$1$1 implements ImageBase.OnLoadBitmapListener {
    public final VehiclePositionUtils$3$1 this$2;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", VehiclePositionUtils$3$1$1.class);
    }

    public VehiclePositionUtils$3$1$1(VehiclePositionUtils$3$1 listener) {
        this$2 = listener;
    }

    @Override
    public native void OnLoadBitmap(Bitmap bitmap);
}
