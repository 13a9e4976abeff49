/*
 * Animation helper whose single rotation factory is native; callers pass start and end angles,
 * pivot values, duration, repeat count and whether the final state is kept.
 */
package org.calderel.teleri.utils;

import android.view.animation.Animation;

import com.j2c.enhance.SoLoad295726598;

public class AnimationUtils {
    static {
        // Loads the native library before setRotate can be called.
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", AnimationUtils.class);
    }

    /**
     * 旋转动画
     *
     */
    public native static Animation setRotate(float fromDegrees, float toDegrees,
                                  float pivotXValue, float pivotYValue,
                                  long durationMillis, int repeatCount,
                                  boolean fillAfter);
}
