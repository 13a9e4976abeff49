/*
 * Maps ViewType ordinals to small case numbers for switches over ViewType, and unlisted constants
 * keep 0. Each assignment sits in its own try that ignores NoSuchFieldError. If a constant is
 * missing from the ViewType loaded at run time, the other entries are still filled.
 */
package org.calderel.teleri.homepage.cardetail;

/**
 * Ordinal lookup table for switches over {@link ViewType}.
 */
public class CarViewHelper$12 {
    /**
     * The array is sized from ViewType.values() on class load, giving one slot per constant. For
     * example, TYPE_TEM_UP's slot holds 2 and TYPE_PROXIMITY_CHARGING's slot holds 9.
     */
    public static final int[] $SwitchMap$org$zxq$teleri$homepage$cardetail$ViewType = new int[ViewType.values().length];

    static {
        try {
            $SwitchMap$org$zxq$teleri$homepage$cardetail$ViewType[ViewType.TYPE_TEM_DOWN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$org$zxq$teleri$homepage$cardetail$ViewType[ViewType.TYPE_TEM_UP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$org$zxq$teleri$homepage$cardetail$ViewType[ViewType.TYPE_AIR_CLEAN.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$org$zxq$teleri$homepage$cardetail$ViewType[ViewType.TYPE_VENTILATOR.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$org$zxq$teleri$homepage$cardetail$ViewType[ViewType.TYPE_HEAT_DRIVER.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$org$zxq$teleri$homepage$cardetail$ViewType[ViewType.TYPE_HEAT_DRIVER_WHEEL.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$org$zxq$teleri$homepage$cardetail$ViewType[ViewType.TYPE_HEAT_CUSTOM.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$org$zxq$teleri$homepage$cardetail$ViewType[ViewType.TYPE_PROXIMITY_ENGINE.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$org$zxq$teleri$homepage$cardetail$ViewType[ViewType.TYPE_PROXIMITY_CHARGING.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
    }
}
