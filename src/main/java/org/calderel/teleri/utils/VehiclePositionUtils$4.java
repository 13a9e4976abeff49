package org.calderel.teleri.utils;

import com.j2c.enhance.SoLoad295726598;

import io.reactivex.ObservableEmitter;

import org.calderel.teleri.share.data.ViewTag;
import org.calderel.teleri.share.inter.OnShareListener;

/**
 * Share result listener for toShare and the only holder of its emitter. Cancel, error, success and
 * unsupported must all be handled here, or that subscriber receives nothing.
 */
public class VehiclePositionUtils$4 implements OnShareListener {
    public final VehiclePositionUtils this$0;
    public final ObservableEmitter val$emitter;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", VehiclePositionUtils$4.class);
    }

    public VehiclePositionUtils$4(VehiclePositionUtils utils, ObservableEmitter emitter) {
        this$0 = utils;
        val$emitter = emitter;
    }

    @Override
    public native void onCancel(int type);

    @Override
    public native void onError(int type);

    @Override
    public native void onGotoShare(int type, ViewTag viewTag);

    @Override
    public native void onSuccess(int type);

    @Override
    public native void onUnSupport(int type);
}
