/*
 * Applies the CarBody theme to a stack of image layers supplied by a CarBodyLayerOwner. For each
 * layer the owner returns, a theme image replaces the layer's bitmap and pauses that layer's own
 * decorator so it does not overwrite the image. Without a theme, the layer decorators are resumed
 * to restore their own styling. The Car layer also publishes a ratio on
 * Event.CAR_BODY_ALPHA_PERCENT: it is measured from the theme image, or fixed when no theme
 * applies.
 */
package org.calderel.teleri.ui.decorator;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.calderel.teleri.core.event.Event;
import org.calderel.teleri.ui.model.style.CarBody;
import org.calderel.teleri.ui.styleable.BanmaImageView;
import org.calderel.teleri.ui.utils.UIUtils;

public class CarBodyDecorator extends BaseDecorator<CarBodyDecorator.CarBodyLayerOwner, CarBody> {

    @Override
    public Class getStyleClass() {
        return CarBody.class;
    }

    @Override
    public void onStyle(@Nullable CarBody style) {
        if (view == null) {
            return;
        }
        for(CarBodyLayer layer : CarBodyLayer.values()) {
            BanmaImageView iv = view.getLayer(layer);
            // Layers the owner does not provide are skipped.
            if (iv == null) continue;
            if (style == null) {
                if (layer == CarBodyLayer.Car) {
                    Event.CAR_BODY_ALPHA_PERCENT.onNext(0.173913);
                }
                iv.getDecorator().resume();
            } else {
                String path = getLayerPath(style, layer);
                Bitmap bm = style.getBitmap(path);
                // A missing bitmap leaves the layer and its decorator untouched.
                if (bm != null) {
                    iv.setImageBitmap(bm);
                    if (layer == CarBodyLayer.Car) {
                        UIUtils.AlphaOptions options = new UIUtils.AlphaOptions();
                        options.setDirection(0);
                        options.setIgnoreDp(3);
                        // The measured value arrives through this callback and is forwarded
                        // unchanged.
                        UIUtils.getAlphaBgHeight(iv, options, new UIUtils.OnParamsBackListener() {
                            @Override
                            public void onBack(double ratio) {
                                Event.CAR_BODY_ALPHA_PERCENT.onNext(ratio);
                            }
                        });
                    }
                    iv.getDecorator().pause();
                }
            }
        }
    }

    public final String getLayerPath(CarBody style, CarBodyLayer layer)
    {
        String path = "";
        // Maps the layer to its style image path; a layer without a case keeps the empty path.
        switch(layer) {
            case Car: path = style.getHomepage_car(); break;
            case Light: path = style.getHomepage_car_light(); break;
            case Lock: path = style.getHomepage_car_lock(); break;
            case Unlocking: path = style.getHomepage_car_unlocking(); break;
            case PowerOff: path = style.getHomepage_car_power_off(); break;
            case TrunkLock: path = style.getHomepage_car_trunk_lock(); break;
            case DriverDoor: path = style.getHomepage_car_driver_door(); break;
            case DriverRearDoor: path = style.getHomepage_car_driver_rear_door(); break;
            case Trunk: path = style.getHomepage_car_trunk(); break;
            case SideDoor: path = style.getHomepage_car_side_door(); break;
            case SideDoor2: path = style.getHomepage_car_side_door2(); break;
        }
        return path;
    }

    /**
     * Null is allowed for layers the owner does not display; onStyle skips them.
     */
    public interface CarBodyLayerOwner {
        @Nullable BanmaImageView getLayer(@NonNull CarBodyLayer layer);
    }
}
