package org.calderel.teleri.utils;

import com.j2c.enhance.SoLoad295726598;

import io.reactivex.ObservableEmitter;

import org.calderel.teleri.share.data.ViewTag;
import org.calderel.teleri.share.inter.OnShareListener;

/**
 * Share result listener for showShareDialog and the only holder of its emitter. Unlike $4 it also
 * overrides onDataEeror, which adds one more outcome this listener must handle.
 */
public class VehiclePositionUtils$7 implements OnShareListener {
    public final VehiclePositionUtils this$0;
    public final ObservableEmitter val$emitter;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", VehiclePositionUtils$7.class);
    }

    public VehiclePositionUtils$7(VehiclePositionUtils utils, ObservableEmitter emitter) {
        this$0 = utils;
        val$emitter = emitter;
    }

    @Override
    public native void onCancel(int type);

    @Override
    public native void onDataEeror(int type);

    @Override
    public native void onError(int type);

    @Override
    public native void onGotoShare(int type, ViewTag viewTag);

    @Override
    public native void onSuccess(int type);

    @Override
    public native void onUnSupport(int type);
}
