/*
 * Touch listener whose onTouch is native; the static block loads the library for this class before
 * any touch is handled.
 */
package org.calderel.teleri.utils;

import android.view.MotionEvent;
import android.view.View;

import com.j2c.enhance.SoLoad295726598;

public final class KeyBoardUtils$2 implements View.OnTouchListener {
    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", KeyBoardUtils$2.class);
    }

    @Override
    public native boolean onTouch(View v, MotionEvent event);
}
