/*
 * Image-load listener that holds a VehiclePositionUtils$3 subscriber, a round head image view and
 * the Rx emitter of marker views. Both outcomes, loadFailed and onCompleted, are native and
 * receive a Bitmap. The nested VehiclePositionUtils$3$1$1 reaches these fields through its this$2
 * reference to this object.
 */
package org.calderel.teleri.utils;

import android.graphics.Bitmap;

import com.j2c.enhance.SoLoad295726598;

import io.reactivex.ObservableEmitter;

import org.calderel.teleri.ui.utils.glide.listener.SimpleLoadListener;
import org.calderel.teleri.widget.CircleImageView;

public class VehiclePositionUtils$3$1 extends SimpleLoadListener<Bitmap> {
    public final VehiclePositionUtils$3 this$1;
    public final CircleImageView val$imageHead;
    public final ObservableEmitter val$emitter;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", VehiclePositionUtils$3$1.class);
    }

    public VehiclePositionUtils$3$1(VehiclePositionUtils$3 subscriber, CircleImageView imageHead, ObservableEmitter emitter) {
        super();
        this$1 = subscriber;
        val$imageHead = imageHead;
        val$emitter = emitter;
    }

    @Override
    public native void loadFailed(Bitmap bitmap);

    @Override
    public native void onCompleted(Bitmap bitmap);
}
