/*
 * Runnable that keeps its UpdateValueChangeUtils in this$0. run is native, and the static block
 * calls SoLoad295726598.loadJ2CSo for this class.
 */
package org.calderel.teleri.utils;

import com.j2c.enhance.SoLoad295726598;

public class UpdateValueChangeUtils$1 implements Runnable {

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", UpdateValueChangeUtils$1.class);
    }

    public UpdateValueChangeUtils$1(UpdateValueChangeUtils _this) {this.this$0 = _this; }

    @Override
    public native void run();

    public final UpdateValueChangeUtils this$0;
}
