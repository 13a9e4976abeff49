/*
 * A touch listener that holds a view and a UITools.OnClickListener from its constructor; onTouch
 * has no Java body and is supplied by the native library loaded in the static block.
 */
package org.calderel.teleri.security.common.commontool;

import android.view.MotionEvent;
import android.view.View;

import com.j2c.enhance.SoLoad295726598;

public final class UITools$1 implements View.OnTouchListener {
    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", UITools$1.class);
    }

    public final View val$t;
    public final UITools.OnClickListener val$listener;

    public UITools$1(View view, UITools.OnClickListener listener) {
        this.val$t = view;
        this.val$listener = listener;
    }

    @Override
    public native boolean onTouch(View view, MotionEvent motionEvent);
}
