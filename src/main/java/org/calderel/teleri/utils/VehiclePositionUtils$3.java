/*
 * Source of an Observable of View for one map marker. It captures the photo URL, the marker layout
 * view, a style object, a drawable, a default image view and the marker bean. Its native subscribe
 * receives the emitter through which the resulting View is delivered.
 */
package org.calderel.teleri.utils;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.j2c.enhance.SoLoad295726598;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import org.calderel.teleri.bean.LatLonPointBean;
import org.calderel.teleri.ui.model.style.ImageView;
import org.calderel.teleri.ui.styleable.BanmaImageView;

public class VehiclePositionUtils$3 implements ObservableOnSubscribe<View> {
    public final VehiclePositionUtils this$0;
    public final String val$mPhotoUrl;
    public final View val$mMarkerLayout;
    public final ImageView val$style;
    public final Drawable val$drawable;
    public final BanmaImageView val$imgDefault;
    public final LatLonPointBean val$markerBean;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", VehiclePositionUtils$3.class);
    }

    public VehiclePositionUtils$3(VehiclePositionUtils utils,
                                  String photoUrl,
                                  View markerLayout,
                                  ImageView style,
                                  Drawable drawable,
                                  BanmaImageView imgDefault,
                                  LatLonPointBean markerBean) {
        this$0 = utils;
        val$mPhotoUrl = photoUrl;
        val$mMarkerLayout = markerLayout;
        val$style = style;
        val$drawable = drawable;
        val$imgDefault = imgDefault;
        val$markerBean = markerBean;
    }

    /**
     * The listener classes VehiclePositionUtils$3$1, $3$2 and $3$3 each take this object and an
     * ObservableEmitter in their constructors, and they read the captured values above through
     * their this$1 field.
     */
    @Override
    public native void subscribe(ObservableEmitter<View> emitter) throws Exception;
}
