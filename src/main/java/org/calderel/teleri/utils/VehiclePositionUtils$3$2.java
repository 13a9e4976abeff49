/*
 * Bitmap-load callback that holds a VehiclePositionUtils$3 subscriber and the emitter of marker
 * views. Its native OnLoadBitmap receives the loaded Bitmap, with the emitter and the subscriber's
 * captured values at hand. Its fields match VehiclePositionUtils$3$3 one for one.
 */
package org.calderel.teleri.utils;

import android.graphics.Bitmap;

import com.j2c.enhance.SoLoad295726598;

import io.reactivex.ObservableEmitter;

import org.calderel.teleri.ui.model.style.ImageBase;

public class VehiclePositionUtils$3$2 implements ImageBase.OnLoadBitmapListener {
    public final VehiclePositionUtils$3 this$1;
    public final ObservableEmitter val$emitter;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", VehiclePositionUtils$3$2.class);
    }

    public VehiclePositionUtils$3$2(VehiclePositionUtils$3 subscriber, ObservableEmitter emitter) {
        this$1 = subscriber;
        val$emitter = emitter;
    }

    @Override
    public native void OnLoadBitmap(Bitmap bitmap);
}
